/*
 * One sign-in entry: a day number, a gold amount and a date string, with common audit and paging
 * fields; the boxed numbers can be null.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class SignInAllListVO  implements BaseResponseBean {

    public String id;
    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;
    public Integer pageNo;
    public Integer pageSize;
    public Integer version;
    public Integer delFlag;
    public String remark;
    public Integer day;
    public Integer gold;
    public String date;

}
