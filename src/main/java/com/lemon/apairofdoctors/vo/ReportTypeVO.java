/*
 * Flat record with an id, a name, a sort value and common audit and paging fields, all public.
 */
package com.lemon.apairofdoctors.vo;

public class ReportTypeVO {
    public String id;
    public String remark;
    public String updateBy;
    public int pageNo;
    public String name;
    public int pageSize;
    public int sort;
    public int version;
    public String createBy;
    public String createTime;
    public int delFlag;
    public String updateTime;
}
