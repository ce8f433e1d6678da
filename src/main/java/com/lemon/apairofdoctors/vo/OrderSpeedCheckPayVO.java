/*
 * Flat response bean for an order record with payment, refund, settlement and pricing columns.
 * Amounts are boxed Double and counters boxed Integer, so absent values stay null. Many columns
 * are typed Object, leaving their runtime type to the JSON parser.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class OrderSpeedCheckPayVO implements BaseResponseBean   {

    public String         id;
    public Object         version;
    public String         createBy;
    public String          createTime;
    public String         updateBy;
    public String          updateTime;
    public Object         remark;
    public Object         delFlag;
    public Integer        pageNo;
    public Integer        pageSize;
    public String         orderNo;
    public String          orderTime;
    public Double          paidMoney;
    public Object          discountMoney;
    public String         userId;
    public Integer          payType;
    public Object         payTime;
    public Integer          payState;
    public String          payTradeNo;
    public Object          refundState;
    public Object          refundType;
    public String         sourceType;
    public String         officeId;
    public String         userCouponId;
    public Object         receiveTime;
    public Object         receiveUserId;
    public Object         finishedTime;
    public Object         estimatedFinishTime;
    public Object         exceptionReason;
    public Object         diseaseInfoId;
    public Object         cancelTime;
    public Object         cancelUserId;
    public Object         cancelReason;
    public Object         refundApplyTime;
    public Object         refundAuditTime;
    public Object         refundAuditUser;
    public Object         refundAuditReason;
    public Object         refundUserId;
    public Object         refundTradeNo;
    public Object         refundCategoryName;
    public Object         refundCategoryId;
    public Double consultationPrice;
    public Double          doctorIncomePrice;
    public Double          servicePrice;
    /**
     * servicePriceRate is an Integer, unlike the Double amounts around it.
     */
    public Integer          servicePriceRate;
    public Object         speed;
    public Object         settlementState;
    public Object         consultType;
    /**
     * state is a separate Integer from payState, and this class does not relate the two.
     */
    public Integer        state;
}
