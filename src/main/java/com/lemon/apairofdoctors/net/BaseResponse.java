/*
 * Common contract that lets HttpResponseOb read the status code and message of any envelope.
 */
package com.lemon.apairofdoctors.net;

/**
 * 文件描述：请求网络的基类
 */

public interface BaseResponse {
    String getResponseMsg();
    int getResponseCode();
}
