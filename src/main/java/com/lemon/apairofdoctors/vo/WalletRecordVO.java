/*
 * Response body for one wallet record in detail: trade and refund trade numbers, order number,
 * amounts and balance as strings, and pay type, state, reason and service charge. The public
 * fields, such as objType, giftName, inviteCode and remark, have no getters and can only be read
 * directly.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class WalletRecordVO implements BaseResponseBean {
    /**
     * Kept as a String here, whereas the list record's tradeType is an int.
     */
    private String tradeType;
    public String objTypeTitle;
    private String createTime;
    private String balance;
    public int objType;
    private String orderNo;
    private String tradeNo;
    public String userName;
    public String giftName;
    public String number;
    public int giftType;
    public String mainId;
    public String objTitle;
    public String inviteCode;
    private String money;
    private int payType;
    private String arrivalAmount;
    /**
     * An int, while the money, arrival amount and balance fields are strings.
     */
    private int serviceCharge;
    private int payState;
    private String payReason;
    private String refundTradeNo;
    public String remark;
    private String title;

    public String getTradeType() {
        return tradeType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getBalance() {
        return balance;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getMoney() {
        return money;
    }

    public int getPayType() {
        return payType;
    }

    public String getArrivalAmount() {
        return arrivalAmount;
    }

    public int getServiceCharge() {
        return serviceCharge;
    }

    public int getPayState() {
        return payState;
    }

    public String getPayReason() {
        return payReason;
    }

    public String getRefundTradeNo() {
        return refundTradeNo;
    }

    public String getTitle() {
        return title;
    }
}
