package com.tencent.qcloud.tuikit.tuichat.bean;

//对话评价
public class RatingBean {
    /**
     * Score is held as a string; parse it before comparing.
     */
    public String score;//评价得分
    public String content;//服务评价
}
