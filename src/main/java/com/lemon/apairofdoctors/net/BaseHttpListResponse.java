/*
 * Response envelope whose payload is a list of response beans. The raw code and message go out
 * through BaseResponse, and getData returns the list field exactly as it was filled.
 */
package com.lemon.apairofdoctors.net;

import java.util.List;

/**
 * 文件描述：Response返回为List类的base类
 */
public class BaseHttpListResponse<T extends BaseResponseBean> implements BaseResponse {

    public int code;
    public String message;
    public List<T> data;

    @Override
    public String getResponseMsg() {
        return message;
    }

    @Override
    public int getResponseCode() {
        return code;
    }

    public List<T> getData() {
        return data;
    }
}
