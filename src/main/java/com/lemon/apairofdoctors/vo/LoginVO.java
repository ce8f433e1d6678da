/*
 * Carries a login result: user id, token, display name, avatar URL and an int user type, plus
 * three public int status fields read directly. userType is the only private field with a setter,
 * so it alone can be changed through a method after the object exists.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class LoginVO implements BaseResponseBean {
    private String userId;
    private String userToken;
    private String userName;
    private String userPhotoUrl;
    private int userType;
    public int noteIssueStatus;
    public int answerStatus;
    public int orderReceiveState;

    public String getUserId() {
        return userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhotoUrl() {
        return userPhotoUrl;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
