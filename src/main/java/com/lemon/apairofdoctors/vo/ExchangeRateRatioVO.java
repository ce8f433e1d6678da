package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class ExchangeRateRatioVO implements BaseResponseBean {
    private String rate;

    public String getRate() {
        return rate;
    }
}
