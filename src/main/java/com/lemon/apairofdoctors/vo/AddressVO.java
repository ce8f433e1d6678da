/*
 * Carries the same fields as the default-address holder but is also Serializable, so an instance
 * can be written with Java object serialization. Every field is a String or an int, and these
 * serialize without extra code.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

import java.io.Serializable;

public class AddressVO implements BaseResponseBean, Serializable {

    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;
    public int delFlag;
    public int pageNo;
    public int pageSize;
    public String id;
    public String name;
    public String phone;
    public String provinceId;
    public String cityId;
    public String districtId;
    public String provinceName;
    public String cityName;
    public String districtName;
    public String userId;
    public String address;
    public int defaultType;
}
