/*
 * Public-field holder for a service charge entry. Its numbers are boxed Integers, so any of them
 * may be null when absent, and serveCost is kept as a String rather than a number.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class ApiServiceChargeVO implements BaseResponseBean {

    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;
    public Integer delFlag;
    public Integer pageNo;
    public Integer pageSize;
    public String id;
    public String name;
    public String code;
    public String position;
    public Integer type;
    public String serveCost;
    public String remark;
    public Integer version;
}
