package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class OrderCouponVO implements BaseResponseBean {
    private String paidMoney;
    private String discountMoney;
    private String upperLimit;
    private String status;

    public String getPaidMoney() {
        return paidMoney;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public String getUpperLimit() {
        return upperLimit;
    }

    public String getStatus() {
        return status;
    }
}
