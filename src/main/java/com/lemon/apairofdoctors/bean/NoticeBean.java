/*
 * Holds one notice item: text, links, question and answer info, the sender, and a user type that
 * the three isX methods check.
 */
package com.lemon.apairofdoctors.bean;

import android.text.TextUtils;

public class NoticeBean {
    public String time;
    public String title;
    public String name;
    public String num;
    public String h5;
    public String img;
    public String content;
    public String type;
    public String target;
    public String comment;
    public String questionId;
    public String orderReceiveState;
    /**
     * 发起的信息应答状态
     * 0,未应答
     * 1,已应答
     */
    public String answerStatus;
    public String noteIssueStatus;
    public String contentTitle;
    public String extend;
    /*发起通知的用户id*/
    public String launchUserId;
    /*用户头像*/
    public String photoUrl;
    /*是否回答了该问题 1未回答 2已回答*/
    public String answerId;
    /*导诊类型*/
    public long professionId;

    /*医生职称*/
    public String doctorTitle;

    /**
     * 用户类型
     * 2  医生
     * 3  医院
     * 4  科普
     */
    public String userType;

    /**
     * 是否是医生,
     * @return boolean
     */
    public boolean isDoctor(){
        // TextUtils.equals compares the exact strings, so a null or "02" userType gives false.
        return TextUtils.equals("2",userType);
    }

    /**
     * 是否是医院
     * @return boolean
     */
    public boolean isHospitalr(){
        // True only for the exact string "3".
        return TextUtils.equals("3",userType);
    }

    /**
     * 是否是科普
     * @return boolean
     */
    public boolean isPopularization(){
        // True only for the exact string "4".
        return TextUtils.equals("4",userType);
    }

}
