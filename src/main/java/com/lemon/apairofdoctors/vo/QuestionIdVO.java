/*
 * Details of one question: the asker's id, name and photo, the title, content, photo, sex, age,
 * creation time and follow status, plus collect and doctor counts. Reward, balance, the free flags
 * and time are public fields read directly. followStatus, collectNum and doctorCount have setters,
 * so the object can be updated in place.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class QuestionIdVO implements BaseResponseBean {
    /**
     * rewardMoney and balance are primitive doubles, so an absent value reads as 0.0.
     */
    public double rewardMoney;
    private Integer type;
    private String userId;
    private String questionPhotoUrl;
    private String questionUsername;
    public double balance;
    private String followStatus;
    private String title;
    private Integer sex;
    private String age;
    private String createTime;
    private Integer collectNum;
    private String content;
    /**
     * free and yesOrNo are ints defaulting to 0, while freeEnd is an Integer that can be null.
     */
    public int free;
    public int yesOrNo;
    public Integer freeEnd;
    public String time;
    private String photo;
    private Integer doctorCount;

    public Integer getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getQuestionPhotoUrl() {
        return questionPhotoUrl;
    }

    public String getQuestionUsername() {
        return questionUsername;
    }

    public String getFollowStatus() {
        return followStatus;
    }

    /**
     * followStatus is held as text, not a number or boolean.
     */
    public void setFollowStatus(String followStatus) {
        this.followStatus = followStatus;
    }

    public String getTitle() {
        return title;
    }

    public Integer getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getCollectNum() {
        return collectNum;
    }

    /**
     * collectNum and doctorCount are Integer, so their setters accept null and callers must check
     * before unboxing.
     */
    public void setCollectNum(Integer collectNum) {
        this.collectNum = collectNum;
    }

    public String getContent() {
        return content;
    }

    public String getPhoto() {
        return photo;
    }

    public Integer getDoctorCount() {
        return doctorCount;
    }

    public void setDoctorCount(Integer doctorCount) {
        this.doctorCount = doctorCount;
    }
}
