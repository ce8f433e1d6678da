/*
 * Withdrawal amount response: a type, service cost and service money as strings, and a Double
 * money amount.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class WalletTakeOutNumVO implements BaseResponseBean {

    private Integer type; //1 普通 2中信
    /**
     * serveCost and serveMoney are strings here, unlike the Double serveCost in TakeOutQueryVO.
     */
    private String serveCost;
    private String serveMoney;
    // 微信
    private Double money;

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getServeCost() {
        return serveCost;
    }

    public void setServeCost(String serveCost) {
        this.serveCost = serveCost;
    }

    public String getServeMoney() {
        return serveMoney;
    }

    public void setServeMoney(String serveMoney) {
        this.serveMoney = serveMoney;
    }
}
