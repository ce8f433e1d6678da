/*
 * Response envelope with a single typed response-bean payload. The code and message pass through
 * BaseResponse so that HttpResponseOb can check them before it calls success.
 */
package com.lemon.apairofdoctors.net;

/**
 * 文件描述：Response返回为JavaBean的base类
 */
public class BaseHttpResponse<T extends BaseResponseBean> implements BaseResponse {

    public int code;
    public String message;
    public T data;

    @Override
    public String getResponseMsg() {
        return message;
    }

    @Override
    public int getResponseCode() {
        return code;
    }

    public T getData() {
        return data;
    }

}
