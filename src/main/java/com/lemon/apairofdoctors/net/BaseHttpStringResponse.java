/*
 * Response envelope with a String payload that is also a BaseResponseBean, so it can serve as the
 * payload type of the generic envelopes here.
 */
package com.lemon.apairofdoctors.net;

/**
 * 文件描述：Response返回为String类型的解析实体
 */
public class BaseHttpStringResponse implements BaseResponse, BaseResponseBean {

    public int code;
    public String message;
    public String data;

    public String getData() {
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
