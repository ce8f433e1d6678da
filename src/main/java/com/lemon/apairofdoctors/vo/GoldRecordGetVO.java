/*
 * Holds a boxed Integer gold, null when unset, and a date typed Object that may hold any value.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class GoldRecordGetVO implements BaseResponseBean {

    public Integer gold;
    public Object date;
}
