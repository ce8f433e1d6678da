/*
 * Holds an institution's company name, phone, service region and three district ids.
 */
package com.lemon.apairofdoctors.bean;

public class SubmitMechanismBean {
    /**
     * 机构名称
     */
    public String   company;
    /**
     * 联系电话
     */
    public String   phone;

    /**
     * 服务区域
     */
    public String region;

    /**
     * Primitive ints, so an unset level reads as 0.
     */
    public int districtOne;
    public int districtTwo;
    public int districtThree;

}
