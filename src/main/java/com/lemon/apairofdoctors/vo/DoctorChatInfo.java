/*
 * Public-field holder for a doctor's chat summary. Name, photo, title, prices, score and today's
 * figures are strings, and queueNum is an int.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class DoctorChatInfo implements BaseResponseBean {

    public String doctorName;
    public String doctorPhoto;
    public String title;
    public String consultationPrice;
    public String videoPrice;
    public String score;
    public String todayReceiveNum;
    public String todayIncome;
    public int queueNum;
    public String orderReceiveState;
}
