/*
 * Response with a numeric code and a message, both public fields.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class RegisterCheckBean implements BaseResponseBean {
    public int code;
    public String message;//暂未处理，默认成功会有不同的文字
}
