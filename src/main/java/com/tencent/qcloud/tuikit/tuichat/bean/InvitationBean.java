/*
 * Holds an invitation's id in one public field and has no behaviour.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

public class InvitationBean {
    public String orderId;//邀请id
}
