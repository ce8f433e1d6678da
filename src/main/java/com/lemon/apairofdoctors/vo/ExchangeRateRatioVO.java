/*
 * Carries a single integer rate, which reads 0 if never filled, so dividing by it needs a zero
 * check.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class ExchangeRateRatioVO implements BaseResponseBean {
    private int rate;

    public int getRate() {
        return rate;
    }
}
