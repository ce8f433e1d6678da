/*
 * One recharge option: an id, a rmb price as a Double that may be null, and an int coin amount.
 * type and choice are public fields read and written directly.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class RechargeListVO implements BaseResponseBean {
    public int type;
    public boolean choice;
    private String id;
    private Double rmb;
    private int coin;

    public RechargeListVO() {
    }

    /**
     * Sets only type, leaving id and rmb null and coin 0 until the setters fill them.
     */
    public RechargeListVO(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public Double getRmb() {
        return rmb;
    }

    public void setRmb(Double rmb) {
        this.rmb = rmb;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
