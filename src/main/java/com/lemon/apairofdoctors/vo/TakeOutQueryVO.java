/*
 * Withdrawal query response: balance, a count, least and highest amounts, an accuracy value, a
 * type and a service cost, plus a separate WeChat type and service cost. Every field is a boxed
 * type behind a getter and setter, so any can be null and unboxing a null throws
 * NullPointerException.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class TakeOutQueryVO implements BaseResponseBean {
    private Double balance;
    private Integer number;
    /**
     * Least and highest money are independent Doubles; this class sets them only as given.
     */
    private Double leastMoney;
    private Double highestMoney;
    private Integer accuracy;
    private Integer type;
    private Double serveCost;
    //微信
    private Integer wxType;
    private Double wxServeCost;

    /**
     * The WeChat accessors mirror type and serveCost as a second, parallel pair.
     */
    public Integer getWxType() {
        return wxType;
    }

    public void setWxType(Integer wxType) {
        this.wxType = wxType;
    }

    public Double getWxServeCost() {
        return wxServeCost;
    }

    public void setWxServeCost(Double wxServeCost) {
        this.wxServeCost = wxServeCost;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public Double getLeastMoney() {
        return leastMoney;
    }

    public void setLeastMoney(Double leastMoney) {
        this.leastMoney = leastMoney;
    }

    public Double getHighestMoney() {
        return highestMoney;
    }

    public void setHighestMoney(Double highestMoney) {
        this.highestMoney = highestMoney;
    }

    public Integer getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(Integer accuracy) {
        this.accuracy = accuracy;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Double getServeCost() {
        return serveCost;
    }

    public void setServeCost(Double serveCost) {
        this.serveCost = serveCost;
    }
}
