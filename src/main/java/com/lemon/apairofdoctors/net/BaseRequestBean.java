package com.lemon.apairofdoctors.net;

/**
 * 文件描述：Request请求类
 */

public class BaseRequestBean<T extends BaseResponseBean> {
}
