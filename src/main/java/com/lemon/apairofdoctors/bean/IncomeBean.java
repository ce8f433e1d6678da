/*
 * Holds a doctor's income figures as strings, along with a message time.
 */
package com.lemon.apairofdoctors.bean;

/**
 * 收入记录
 */
public class IncomeBean {
    /**
     * 服务费总额
     */
    public String total;
    /**
     * 医生今日获得的金额
     */
    public String todayIncome;
    /**
     * 医生累计收入
     */
    public String sumIncome;
    /**
     * A primitive long, so an unset time reads as 0.
     */
    public long msgTime;
    /**
     *未入账的订单金额
     */
    public String notReceived;
    /**
     *已结款金额
     */
    public String today;

}
