/*
 * Carries a profile record: identity, contact and hospital details, prices, counters, several
 * integer states and a follow status. Most fields are private with getters; walletBalance,
 * followNum and fansNum also have setters, so a caller can update the balance or the follow
 * counters in place. The public fields (videoPrice, professionId, level, hospitalId,
 * doctorWorkAge, hospitalType, info, noteNum, answerNum, videoOnOff) have no accessor and are read
 * or written directly.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class CustomerHomePageVO implements BaseResponseBean {
    /**
     * Boxed Double and Integer fields may be null; the primitive ints noteIssueStatus,
     * answerStatus, delFlag and videoOnOff default to 0 instead.
     */
    private Double score;
    public Double videoPrice;
    private Integer idAttestationState;
    private Integer type;
    private int noteIssueStatus;
    private int answerStatus;
    private Integer orderReceiveState;
    private String photoUrl;
    private String name;
    private String title;
    /**
     * professionId is a primitive long here but an Integer in AnswerListVO.RecordsDTO and a Long
     * in HomeQuestionSelectListVO.RecordsDTO, so moving it between these types needs a conversion
     * and, from the boxed ones, a null check.
     */
    public long professionId;
    public String level;
    /**
     * The wallet balance is kept as a String, not a number, so any arithmetic on it needs parsing
     * first.
     */
    private String walletBalance;
    private Integer attestationState;
    public String hospitalId;
    private String id;
    private String phone;
    private Integer followNum;
    private String officeTitle;
    public String doctorWorkAge;
    private String hospitalName;
    private String forte;
    private String synopsis;
    public String hospitalType;
    public String info;
    private Integer fansNum;
    private int delFlag;
    private Double consultationPrice;
    private Integer sex;
    private Integer receiveNum;
    /**
     * queueNum is a String although the other counts in this class are Integers.
     */
    private String queueNum;
    public Integer noteNum;
    public Integer answerNum;
    private String followStatus;
    public int videoOnOff;

    public Double getScore() {
        return score;
    }

    public Integer getIdAttestationState() {
        return idAttestationState;
    }

    public Integer getType() {
        return type;
    }

    public int getNoteIssueStatus() {
        return noteIssueStatus;
    }

    public int getAnswerStatus() {
        return answerStatus;
    }

    public Integer getOrderReceiveState() {
        return orderReceiveState;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getWalletBalance() {
        return walletBalance;
    }

    public void setWalletBalance(String walletBalance) {
        this.walletBalance = walletBalance;
    }

    public Integer getAttestationState() {
        return attestationState;
    }

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getFollowNum() {
        return followNum;
    }

    public void setFollowNum(Integer followNum) {
        this.followNum = followNum;
    }

    public String getOfficeTitle() {
        return officeTitle;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getForte() {
        return forte;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public Integer getFansNum() {
        return fansNum;
    }

    public void setFansNum(Integer fansNum) {
        this.fansNum = fansNum;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public Double getConsultationPrice() {
        return consultationPrice;
    }

    public Integer getSex() {
        return sex;
    }

    public Integer getReceiveNum() {
        return receiveNum;
    }

    public String getQueueNum() {
        return queueNum;
    }

    public String getFollowStatus() {
        return followStatus;
    }
}
