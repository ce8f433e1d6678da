/*
 * Income summary with total income, a count and a not-received amount. Fields start at "0.00", 0
 * and "0.00", so getters return these defaults until a setter or deserialization replaces them.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class WalletNotRecordedVO implements BaseResponseBean {

    private String totalIncome="0.00";//收入
    private Integer receiveNum=0;// 笔数
    private String notReceived="0.00";//未转入

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public Integer getReceiveNum() {
        return receiveNum;
    }

    public void setReceiveNum(Integer receiveNum) {
        this.receiveNum = receiveNum;
    }

    public String getNotReceived() {
        return notReceived;
    }

    public void setNotReceived(String notReceived) {
        this.notReceived = notReceived;
    }
}
