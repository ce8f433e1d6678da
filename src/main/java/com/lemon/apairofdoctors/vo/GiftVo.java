/*
 * Holds one gift record as public fields with no methods. The int fields, such as worth, sort and
 * version, read 0 when unset, while createBy and updateBy are typed Object and may hold any value.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class GiftVo implements BaseResponseBean {

    public Object createBy;
    public String createTime;
    public int delFlag;
    public String photoUrl;
    public String id;
    public String name;
    public String remark;
    public int sort;
    public Object updateBy;
    public String updateTime;
    public int version;
    public int worth;
    public int pageSize;
    public int pageNo;
}
