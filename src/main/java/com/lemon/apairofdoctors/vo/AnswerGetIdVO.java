/*
 * Holds the fields of one answer response: name, doctorTitle, officeTitle, hospitalName, content,
 * editTime, ids, and several counts and status strings. Most fields are private with getters only,
 * while professionId, participationMoney, commentNum and rewardMoney are public fields. Setters
 * exist only for doctorZanNum, collectNum, zanNum, zanStatus and collectStatus, so those are the
 * values a caller can update in place after the object is built.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class AnswerGetIdVO implements BaseResponseBean {
    /**
     * Boxed, so it is null when unset, while the double fields default to 0.
     */
    public Long professionId;
    public double participationMoney;
    private int delFlag;
    private String phoneUrl;
    private String name;
    private String doctorTitle;
    private String officeTitle;
    private String hospitalName;
    private String content;
    /**
     * The Integer counts may be null, and unboxing a null one into an int throws
     * NullPointerException.
     */
    private Integer doctorZanNum;
    private String editTime;
    private Integer collectNum;
    private Integer zanNum;
    private String zanStatus;
    public Integer commentNum;
    private String collectStatus;
    public double rewardMoney;
    private String id;
    private String userId;

    public int getDelFlag() {
        return delFlag;
    }

    public String getPhoneUrl() {
        return phoneUrl;
    }

    public String getName() {
        return name;
    }

    public String getDoctorTitle() {
        return doctorTitle;
    }

    public String getOfficeTitle() {
        return officeTitle;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getContent() {
        return content;
    }

    public Integer getDoctorZanNum() {
        return doctorZanNum;
    }

    public void setDoctorZanNum(Integer doctorZanNum) {
        this.doctorZanNum = doctorZanNum;
    }

    public String getEditTime() {
        return editTime;
    }

    public Integer getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(Integer collectNum) {
        this.collectNum = collectNum;
    }

    public Integer getZanNum() {
        return zanNum;
    }

    public void setZanNum(Integer zanNum) {
        this.zanNum = zanNum;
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

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }
}
