/*
 * Holds one page of records with paging fields (total, size, current, pages) and a records list of
 * RecordsBean rows, each a flat order record with payment, refund, doctor and patient columns. The
 * envelope counters are primitive int and boolean, so a missing value reads as 0 or false rather
 * than null, unlike the boxed types in GoodsOrderAllListVO.
 */
package com.lemon.apairofdoctors.vo;

import java.util.List;

public class NotToAccountVO {

    public int        total;
    public int        size;
    public int        current;
    public Object     countId;
    public Object     maxLimit;
    public boolean       optimizeCountSql;
    public boolean       hitCount;
    public boolean       searchCount;
    public int        pages;
    public List<?>    orders;
    public List<RecordsBean> records;

    /**
     * Money fields use mixed types: paidMoney and doctorIncomePrice are Strings, discountMoney,
     * consultationPrice, servicePrice and servicePriceRate are doubles, and paidPrice is Object,
     * so arithmetic needs a conversion chosen per field.
     */
    public static class RecordsBean {

        public String  id;
        public int     version;
        public String  createBy;
        public String  createTime;
        public String   updateBy;
        public String updateTime;
        public String  remark;
        public int     delFlag;
        public int     pageNo;
        public int     pageSize;
        public String  orderNo;
        public String  orderTime;
        public int     state;
        public String  paidMoney;
        public double  discountMoney;
        public String  userId;
        public int     payType;
        public String  payTime;
        public int     payState;
        public int     refundState;
        public String  sourceType;
        public String  userCouponId;
        public String  receiveTime;
        public String  receiveUserId;
        public Object  consultatioPrice;
        public Object  finishedTime;
        public String  diseaseInfoId;
        public Object  cancelTime;
        public Object  cancelUserId;
        public Object  cancelReason;
        public Object  refundApplyTime;
        public Object  refundAuditTime;
        public String  refundAuditUser;
        public String  refundAuditReason;
        public Object  refundUserId;
        public Object  refundTradeNo;
        public Object  refundCategoryName;
        public Object  refundCategoryId;
        public double  consultationPrice;
        public Object  paidPrice;
        public String  doctorIncomePrice;
        public double servicePrice;
        public double servicePriceRate;
        public Object settlementState;
        public String  userName;
        public String  age;
        /**
         * sex is an int here while age is a String.
         */
        public int     sex;
        public Object  photo;
        public String  doctorUserId;
        public String  doctorName;
        public String  doctorTitle;
        public String  doctorOfficeTitle;
        public String  doctorPhoneUrl;
        public String  doctorHospitalName;
        public String  content;
        public String  userPhoneUrl;
        public Object  leanCloudMsgId;
        public Object  leanCloudTimestamp;
        /**
         * accountingDate is kept as a plain string, and this class does no date parsing.
         */
        public String  accountingDate;
    }
}
