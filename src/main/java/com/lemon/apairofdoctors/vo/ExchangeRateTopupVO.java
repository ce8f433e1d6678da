/*
 * Holds two public fields: a String trade_state and a boxed Integer doctorBean, which is null when
 * unset.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class ExchangeRateTopupVO implements BaseResponseBean {

    public String trade_state;
    public Integer doctorBean;

}
