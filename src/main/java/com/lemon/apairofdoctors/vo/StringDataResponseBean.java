/*
 * Generic response wrapper: getResponseCode and getResponseMsg expose code and message, and data
 * carries a payload of type T.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponse;

public class StringDataResponseBean<T> implements BaseResponse {

    public int code;
    public String message;
    public T data;

    @Override
    public int getResponseCode() {
        return code;
    }

    @Override
    public String getResponseMsg() {
        return message;
    }
}
