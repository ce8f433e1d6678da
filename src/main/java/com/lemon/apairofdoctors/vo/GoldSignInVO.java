/*
 * Holds a sign-in result as a response bean: a date string and an Integer day count, each null
 * when absent.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class GoldSignInVO implements BaseResponseBean {
    public String date;
    public Integer day;
}
