/*
 * Public-field holder for a named switch entry: audit and paging fields, sign, location, an
 * Integer state and remark. The boxed types let absent values stay null.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class ButtonSwitchVO implements BaseResponseBean {

    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;
    public Integer delFlag;
    public Integer pageNo;
    public Integer pageSize;
    public String id;
    public Integer version;
    public String name;
    public String sign;
    public String location;
    public Integer state;
    public String remark;
}
