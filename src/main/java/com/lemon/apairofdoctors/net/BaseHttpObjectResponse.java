/*
 * Response envelope carrying a GoldTaskMapVO payload. Its BaseResponse methods report a fixed code
 * of 0 and a null message, not the code and message fields, so only getData gives access to what
 * the envelope received.
 */
package com.lemon.apairofdoctors.net;

import com.lemon.apairofdoctors.vo.GoldTaskMapVO;

/**
 * 文件描述：Response返回为GoldTaskMapVO对象的base类
 */
public class BaseHttpObjectResponse implements BaseResponse {


    public int code;
    public String message;
    public GoldTaskMapVO data;

    public GoldTaskMapVO getData() {
        return data;
    }

    @Override
    public int getResponseCode() {
        return 0;
    }

    @Override
    public String getResponseMsg() {
        return null;
    }
    }
