package com.lemon.apairofdoctors.net;

/**
 * 文件描述：返回数据基类
 */

public interface BaseResponseBean {
}
