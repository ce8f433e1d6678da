/*
 * Holds the full details of one consultation order: refund data, patient and doctor identities and
 * photos, the disease description, prices and discount, order and payment times, state and type,
 * plus the doctor's income breakdown. Most fields are private with getters. The public fields
 * (finishedTime, officeName, professionId, consultType, doctorWorkAge, the two profession ids, the
 * price-split fields) are read directly. diseaseInfoId is the only private field with a setter.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;
import java.util.List;

public class OrderDetailsVO implements BaseResponseBean {
    /**
     * refundState is an int and defaults to 0 when absent, while payType, sex and state are
     * Integer and stay null; check the Integer fields before unboxing.
     */
    private int refundState;
    private Integer payType;
    private String paidMoney;
    private String refundUser;
    private String refundCategoryName;
    private String cancelReason;
    private String refundApplyTime;
    public String refundAuditTime;
    private String refundTradeNo;
    private String userId;
    private String doctorUserId;
    private String receiveTime;
    public String finishedTime;
    public String officeName;
    /**
     * professionId and receiveUserProfessionId are both primitive longs, so a missing value reads
     * as 0.
     */
    public long professionId;
    private String doctorPhoneUrl;
    private String doctorName;
    private String doctorTitle;
    private String doctorOfficeTitle;
    public Integer consultType;
    public String doctorWorkAge;
    private String doctorHospitalName;
    private String diseaseInfoId;
    private Integer sex;
    private String age;
    private String content;
    private String photo;
    private List<OrderDetailsVO.DiseaseConsultDTO> diseaseConsult;
    /**
     * consultationPrice, discountMoney and paidMoney are strings; nothing here derives one from
     * the others.
     */
    private String consultationPrice;
    private String discountMoney;
    private String orderNo;
    private String orderTime;
    private String payTime;
    private Integer state;
    private String id;
    public long receiveUserProfessionId;
    private int type;
    private String userPhoneUrl;
    private String userName;
    /**
     * The income split (service price, commission, doctor income, rate) is public and without
     * getters. speed is an int that defaults to 0, and the money values are strings.
     */
    public String servicePrice;
    public String commission;
    public String doctorIncomePrice;
    public int speed;
    public String servicePriceRate;

    public int getRefundState() {
        return refundState;
    }

    public Integer getPayType() {
        return payType;
    }

    public String getPaidMoney() {
        return paidMoney;
    }

    public String getRefundUser() {
        return refundUser;
    }

    public String getRefundCategoryName() {
        return refundCategoryName;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public String getRefundApplyTime() {
        return refundApplyTime;
    }

    public String getRefundTradeNo() {
        return refundTradeNo;
    }

    public String getUserId() {
        return userId;
    }

    public String getDoctorUserId() {
        return doctorUserId;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getDoctorPhoneUrl() {
        return doctorPhoneUrl;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorTitle() {
        return doctorTitle;
    }

    public String getDoctorOfficeTitle() {
        return doctorOfficeTitle;
    }

    public String getDoctorHospitalName() {
        return doctorHospitalName;
    }

    public String getDiseaseInfoId() {
        return diseaseInfoId;
    }

    /**
     * The only setter for a private field here; it lets the linked disease record id be replaced
     * on an existing object.
     */
    public void setDiseaseInfoId(String diseaseInfoId) {
        this.diseaseInfoId = diseaseInfoId;
    }

    public Integer getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getContent() {
        return content;
    }

    public String getPhoto() {
        return photo;
    }

    public List<OrderDetailsVO.DiseaseConsultDTO> getDiseaseConsult() {
        return diseaseConsult;
    }

    public String getConsultationPrice() {
        return consultationPrice;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public Integer getState() {
        return state;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getUserPhoneUrl() {
        return userPhoneUrl;
    }

    public String getUserName() {
        return userName;
    }

    public static class DiseaseConsultDTO {
    }
}
