/*
 * Holds a server reply whose payload is a single Boolean, and exposes its code and message through
 * the BaseResponse accessors.
 */
package com.lemon.apairofdoctors.Model;

import com.lemon.apairofdoctors.net.BaseResponse;

public class BaseHttpBooleanResponse implements BaseResponse {

    public int code;
    public String message;
    public Boolean data;

    public Boolean getData() {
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
