/*
 * Read-only record of a payment order: id, receiving user, consultation price, coupon id,
 * discount, amount to pay and two timestamps.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class OrderPayVO implements BaseResponseBean {
    private String id;
    private String receiveUserId;
    private String consultationPrice;
    private String userCouponId;
    private String discountMoney;
    /**
     * The only numeric money field here: a Double that can be null. consultationPrice and
     * discountMoney stay strings.
     */
    private Double paidMoney;
    private String orderTime;
    private String updateTime;

    public String getId() {
        return id;
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public String getConsultationPrice() {
        return consultationPrice;
    }

    public String getUserCouponId() {
        return userCouponId;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public Double getPaidMoney() {
        return paidMoney;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
