/*
 * Response envelope whose payload is a boxed Integer, so data stays null rather than 0 when it is
 * not filled in. The code and message are exposed through BaseResponse.
 */
package com.lemon.apairofdoctors.net;

/**
 * 文件描述：Response返回为Integer类型的解析实体
 */
public class BaseHttpIntResponse implements BaseResponse {

    public int code;
    public String message;
    public Integer data;

    public Integer getData() {
        return data;
    }

    @Override
    public String getResponseMsg() {
        return message;
    }

    @Override
    public int getResponseCode() {
        return code;
    }


}
