/*
 * Public-field holder for one address record: audit strings, paging ints, names and ids for
 * province, city and district, the owning userId, the address text and defaultType. It has no
 * behaviour, and implementing BaseResponseBean lets it stand wherever that type is expected.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class AddressDefaultGetuserVO implements BaseResponseBean {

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
