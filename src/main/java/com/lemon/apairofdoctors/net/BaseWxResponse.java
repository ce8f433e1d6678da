/*
 * Response envelope that pairs a typed payload with an order bean. The code and message go through
 * BaseResponse, while data and order come from plain getters.
 */
package com.lemon.apairofdoctors.net;

public class BaseWxResponse<T, K extends BaseResponseBean> implements BaseResponse {
    public int code;
    public String message;
    public T data;
    public K order;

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

    public K getOrder() {
        return order;
    }



}
