/*
 * Wraps one page of order-list rows in records. Each RecordsDTO summarises an order: the doctor's
 * and user's ids, names and photos, doctor titles and hospital, patient sex, age and description,
 * price, discount, paid amount, order time, state, refund state and type. diseaseInfoId,
 * evaluationId and state have setters, so a row can be updated in place. officeName, professionId,
 * consultType, doctorWorkAge and doctorIncomePrice are public fields.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;
import java.util.List;

public class OrderListVO implements BaseResponseBean {
    private List<OrderListVO.RecordsDTO> records;

    public List<OrderListVO.RecordsDTO> getRecords() {
        return records;
    }

    public static class RecordsDTO {
        private String id;
        private String paidMoney;
        private String doctorUserId;
        private String doctorName;
        private String doctorPhoneUrl;
        private String orderTime;
        private String diseaseInfoId;
        private String evaluationId;
        /**
         * An Integer with a setter, so a row's state can be replaced in place; it is null when
         * absent.
         */
        private Integer state;
        public String officeName;
        public long professionId;
        private String doctorTitle;
        private String doctorOfficeTitle;
        public Integer consultType;
        public String doctorWorkAge;
        private String doctorHospitalName;
        /**
         * Kept as a String here, unlike the Integer sex in OrderDetailsVO, so comparisons must be
         * done on text.
         */
        private String sex;
        private String age;
        private String content;
        /**
         * The field and its getter share this spelling, so code reading the price must call
         * getConsultatioPrice.
         */
        private String consultatioPrice;
        private String discountMoney;
        /**
         * An Integer here (null when absent), whereas OrderDetailsVO holds refundState as an int
         * defaulting to 0.
         */
        private Integer refundState;
        private String userPhoneUrl;
        /**
         * A primitive int, so a missing type reads as 0.
         */
        private int type;
        private String userName;
        public String doctorIncomePrice;
        private String userId;

        public String getId() {
            return id;
        }

        public String getPaidMoney() {
            return paidMoney;
        }

        public String getDoctorUserId() {
            return doctorUserId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getDoctorPhoneUrl() {
            return doctorPhoneUrl;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getDiseaseInfoId() {
            return diseaseInfoId;
        }

        public void setDiseaseInfoId(String diseaseInfoId) {
            this.diseaseInfoId = diseaseInfoId;
        }

        public String getEvaluationId() {
            return evaluationId;
        }

        /**
         * Lets a row record the evaluation id in place.
         */
        public void setEvaluationId(String evaluationId) {
            this.evaluationId = evaluationId;
        }

        public Integer getState() {
            return state;
        }

        public void setState(Integer state) {
            this.state = state;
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

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getContent() {
            return content;
        }

        public String getConsultatioPrice() {
            return consultatioPrice;
        }

        public String getDiscountMoney() {
            return discountMoney;
        }

        public Integer getRefundState() {
            return refundState;
        }

        public String getUserPhoneUrl() {
            return userPhoneUrl;
        }

        public int getType() {
            return type;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserId() {
            return userId;
        }
    }
}
