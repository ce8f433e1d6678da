/*
 * Response bean for a reply group with id, owner userId, content and an Integer sort, plus audit
 * columns. delFlag, remark and version are typed Object, so their runtime type depends on the
 * parser.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class IMAddReplyGroupVO implements BaseResponseBean {
    public String  createBy;
    public String  createTime;
    public Object  delFlag;
    public String  id;
    public Integer pageNo;
    public Integer pageSize;
    public Object  remark;
    public Integer sort;
    public String  updateBy;
    public String  updateTime;
    public String  userId;
    public Object  version;
    public String  content;
}
