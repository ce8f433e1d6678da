/*
 * Response record with title, summary, source name and URL, image and list strings, a province
 * name and an html string, plus common audit and paging fields.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class ShowapiNuwDetailsVO  implements BaseResponseBean {

    public String id;
    public String title;
    public String summary;
    public Object createBy;
    public String createTime;
    public Object updateBy;
    public String updateTime;
    public Integer pageNo;
    public Integer pageSize;
    public Integer version;
    public Integer delFlag;
    public String remark;
    public String dataUpdateTime;
    public String infoSource;
    public String sourceUrl;
    /**
     * imgList and allList are single strings, not lists.
     */
    public String imgList;
    public String allList;
    public String provinceName;
    public String html;
}
