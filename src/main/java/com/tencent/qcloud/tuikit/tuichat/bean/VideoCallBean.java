/*
 * Holds call data: an action code, room and user IDs, cancel state, duration as text and as an
 * int, and a photo, name and title.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

public class VideoCallBean {
    public int action;
    public String roomID;
    public String callUserID;
    public String inviteID;
    public String putUserID;

    public String cancelState;//用户取消（取消任务）

    public String videoCallDuration;
    public int duration;
    //头像
    public String photoUrl;
    public String name;
    public String title;
}
