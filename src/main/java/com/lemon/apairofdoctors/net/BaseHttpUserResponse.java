/*
 * Response envelope with code, message and String data. Only the code and message are exposed,
 * through BaseResponse.
 */
package com.lemon.apairofdoctors.net;

/**
 * 文件描述：Response返回为User类型的base类
 */
public class BaseHttpUserResponse<T> implements BaseResponse {

    public int code;
    public String message;
    public String data;

    @Override
    public int getResponseCode() {
        return code;
    }

    @Override
    public String getResponseMsg() {
        return message;
    }

    private T user;



}
