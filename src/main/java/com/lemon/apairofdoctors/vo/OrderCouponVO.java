/*
 * Read-only holder of an order coupon result: an int status (0 when absent) and three money
 * amounts (paid, discount and upper limit), kept as strings and never parsed here.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class OrderCouponVO implements BaseResponseBean {
    private int status;
    private String paidMoney;
    private String discountMoney;
    private String upperLimit;

    public int getStatus() {
        return status;
    }

    public String getPaidMoney() {
        return paidMoney;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public String getUpperLimit() {
        return upperLimit;
    }
}
