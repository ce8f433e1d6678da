package com.lemon.apairofdoctors.net;

/**
 * Payment response envelope holding a code, a message, String data, a prepay object of the first
 * type parameter and an order bean of the second. getWxPrepay returns the prepay field.
 * idAttestationState is boxed, so it stays null until it is set, and it is the only field with a
 * setter.
 */
public class BaseWxPayResponse<T, K extends BaseResponseBean> implements BaseResponse {
    public int code;
    public String message;
    public String data;
    public T prepay;
    public K order;
    public Integer idAttestationState;

    public T getWxPrepay() {
        return prepay;
    }

    @Override
    public String getResponseMsg() {
        return message;
    }

    @Override
    public int getResponseCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public K getOrder() {
        return order;
    }

    public Integer getIdAttestationState() {
        return idAttestationState;
    }

    public void setIdAttestationState(Integer idAttestationState) {
        this.idAttestationState = idAttestationState;
    }
}
