/*
 * Holds one step-reward row from a response, pairing an Integer step with an Integer gold value
 * alongside the usual audit and paging columns.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class GoldStepListVO implements BaseResponseBean {
    public String  createBy;
    public String  createTime;
    public Integer delFlag;
    public Integer gold;
    public String  id;
    public Integer pageNo;
    public Integer pageSize;
    public String  remark;
    public Integer state;
    public Integer step;
    public String  updateBy;
    public String  updateTime;
    public Integer version;

    /**
     * isStep and isGold both start false, and nothing in this class sets them, so code that marks
     * a row must write them directly.
     */
    public boolean isStep = false;
    public boolean isGold;
}
