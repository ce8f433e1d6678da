/*
 * Holds the invite id and data of a rejected video call, both fixed by the constructor.
 */
package com.lemon.apairofdoctors.bean;

/**
 * 文件描述：拒绝视频通话
 */

public class VideoRejectedBean {
    public String inviteID;
    public String data;
    public VideoRejectedBean(String inviteID, String data) {
        this.inviteID = inviteID;
        this.data = data;
    }
}
