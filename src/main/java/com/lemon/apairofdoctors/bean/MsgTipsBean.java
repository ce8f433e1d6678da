/*
 * Holds an order id, a user id and a nickname for a message tip.
 */
package com.lemon.apairofdoctors.bean;

public class MsgTipsBean {
    public String orderId;
    public String userId;
    public String nickName;
    public String type;
    //消息
    public String title;

    /**
     * Leaves type and title null until they are assigned directly.
     */
    public MsgTipsBean(String orderId, String userId, String nickName) {
        this.orderId = orderId;
        this.userId = userId;
        this.nickName = nickName;
    }
}
