/*
 * Holds the data, invite id and inviter of a video call event. fromUserId is not set by the
 * constructor and has to be assigned afterwards.
 */
package com.lemon.apairofdoctors.bean;

/**
 * 文件描述：解决视频无挂断
 */

public class VideoNoSuspendBean {
    public String data;
    public String inviteID;//邀请ID
    public String inviter;//邀请者
    public VideoNoSuspendBean(String data, String inviteID, String inviter) {
        this.data = data;
        this.inviteID = inviteID;
        this.inviter = inviter;
    }
    public String fromUserId;
}
