/*
 * Holds one commodity record as public fields with no methods or checks. Every numeric field is a
 * boxed Integer that is null when unset.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class GoldCommodityVO implements BaseResponseBean {

    public Integer version;
    public Integer delFlag;
    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;
    public String remark;
    public String id;
    public String img;
    public Integer type;
    public String couponId;
    public String name;
    public Integer gold;
    public Integer state;
    public Integer surplus;
    public Integer total;
    public String details;
    /**
     * picHeight and picWidth are Integer here, whereas GoldCoinExchangeVO stores them as Double,
     * so copying between the two needs a conversion.
     */
    public Integer picHeight;
    public Integer picWidth;
    public Integer pageNo;
    public Integer pageSize;

}
