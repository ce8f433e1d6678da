/*
 * Holds one page of answer records as a list of nested RecordsDTO entries, each describing an
 * answer, its author and its counters. Callers reach each answer through getRecords() and read its
 * fields through getters or, for rewardMoney, professionId and participationMoney, directly.
 * Status and count fields have setters, so a caller can change one entry in place after the object
 * is built, while identity and text fields stay read-only.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;
import java.util.List;

public class AnswerListVO implements BaseResponseBean {
    /**
     * No constructor or setter writes this list, so it stays null unless filled from outside the
     * class; callers should expect null as well as an empty list.
     */
    private List<AnswerListVO.RecordsDTO> records;

    public List<AnswerListVO.RecordsDTO> getRecords() {
        return records;
    }

    /**
     * Static nested class, so instances exist without an outer AnswerListVO and can be handled on
     * their own.
     */
    public static class RecordsDTO {
        /**
         * Public primitive double, so it reads 0.0 rather than null when never assigned.
         */
        public double rewardMoney;
        private String id;
        private String userId;
        private String phoneUrl;
        private String name;
        private String officeTitle;
        private String doctorTitle;
        private String hospitalName;
        /**
         * zanStatus and collectStatus are Strings, not booleans, and have setters; the code that
         * toggles them decides which strings are stored.
         */
        private String zanStatus;
        private String collectStatus;
        /**
         * The counters are boxed Integers, so each may be null when never set, and unboxing one
         * into an int would throw NullPointerException.
         */
        private Integer commentNum;
        private Integer zanNum;
        private Integer doctorZanNum;
        private Integer collectNum;
        /**
         * Public and boxed, unlike the primitive money fields, so it can be null.
         */
        public Integer professionId;
        private String content;
        private String editTime;
        public double participationMoney;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getPhoneUrl() {
            return phoneUrl;
        }

        public String getName() {
            return name;
        }

        public String getOfficeTitle() {
            return officeTitle;
        }

        public String getDoctorTitle() {
            return doctorTitle;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getZanStatus() {
            return zanStatus;
        }

        public void setZanStatus(String zanStatus) {
            this.zanStatus = zanStatus;
        }

        public String getCollectStatus() {
            return collectStatus;
        }

        public void setCollectStatus(String collectStatus) {
            this.collectStatus = collectStatus;
        }

        public Integer getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(Integer commentNum) {
            this.commentNum = commentNum;
        }

        public Integer getZanNum() {
            return zanNum;
        }

        public void setZanNum(Integer zanNum) {
            this.zanNum = zanNum;
        }

        public Integer getDoctorZanNum() {
            return doctorZanNum;
        }

        public void setDoctorZanNum(Integer doctorZanNum) {
            this.doctorZanNum = doctorZanNum;
        }

        public Integer getCollectNum() {
            return collectNum;
        }

        public void setCollectNum(Integer collectNum) {
            this.collectNum = collectNum;
        }

        public String getContent() {
            return content;
        }

        public String getEditTime() {
            return editTime;
        }
    }
}
