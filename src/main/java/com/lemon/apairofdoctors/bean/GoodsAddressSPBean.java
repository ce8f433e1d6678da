package com.lemon.apairofdoctors.bean;

/**
 * 存储收货地址内容
 */
public class GoodsAddressSPBean {
    /**
     * 姓名
     */
    public String name;
    /**
     * 手机号码
     */
    public String phone;
    /**
     * 省名称
     */
    public String provinceName;
    /**
     * 市名称
     */
    public String cityName;
    /**
     * 区名称
     */
    public String districtName;
    /**
     * 省地址id
     */
    public Integer districtOne;
    /**
     * 市地址id
     */
    public Integer districtTwo;
    /**
     * 区地址id
     */
    public Integer districtThree;
    /**
     * 详情地址
     */
    public String detalis;
}
