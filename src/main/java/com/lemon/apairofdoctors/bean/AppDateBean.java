package com.lemon.apairofdoctors.bean;

/**
 * 版本更新时间
 */
public class AppDateBean {
    //医生功能
    public static final String doctor_function = "2023.4.7_doctor_function";
    //医生报价奖励
    public static final String doctor_offer_reward = "2023.4.3_doctor_offer_reward";
}
