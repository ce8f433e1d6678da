/*
 * Response wrapper with a fixed ChatOrderInfoVo payload in chatData; the two overrides return the
 * code and message fields.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponse;

public class TakeOrdersResponseBean implements BaseResponse {

    public int code;
    public String message;
    public ChatOrderInfoVo chatData;

    @Override
    public int getResponseCode() {
        return code;
    }

    @Override
    public String getResponseMsg() {
        return message;
    }

}
