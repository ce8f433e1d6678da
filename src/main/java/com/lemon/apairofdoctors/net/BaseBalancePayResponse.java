package com.lemon.apairofdoctors.net;

/**
 * Payment response envelope carrying a status code, a message, a typed payload and an order bean.
 * The code and message are exposed through BaseResponse so that an observer can judge the result.
 */
public class BaseBalancePayResponse <T, K extends BaseResponseBean> implements BaseResponse {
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


}
