/*
 * Carries the duration and order id of a hung-up video call, both set through the constructor.
 */
package com.lemon.apairofdoctors.bean;

/**
 * 文件描述：视频挂断
 */

public class VideoHangUPBean {

    public VideoHangUPBean(int time, String orderid) {
        this.time = time;
        this.orderid = orderid;
    }

    public int time;
    public String orderid;
}
