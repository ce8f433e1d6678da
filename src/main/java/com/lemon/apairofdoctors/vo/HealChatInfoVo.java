/*
 * Holds chat-session state for an order, is both a response bean and Serializable, and converts
 * itself into a ChatOrderInfoVo.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

import java.io.Serializable;

public class HealChatInfoVo implements BaseResponseBean, Serializable {
    public String orderState;
    public String queueNum;
    public long   timestamp;
    public String currentUserType;
    public String orderId;
    public String rank;
    public String userId;
    public String userName;

    /**
     * Builds a new ChatOrderInfoVo on each call, copying orderState, queueNum, timestamp,
     * currentUserType, orderId and rank; userId and userName are not carried over.
     */
    public ChatOrderInfoVo toChatOrderInfo() {
        ChatOrderInfoVo chatOrderInfoVo = new ChatOrderInfoVo();
        chatOrderInfoVo.orderState = orderState;
        chatOrderInfoVo.queueNum = queueNum;
        chatOrderInfoVo.timestamp = timestamp;
        chatOrderInfoVo.currentUserType = currentUserType;
        chatOrderInfoVo.orderId = orderId;
        chatOrderInfoVo.rank = rank;
        return  chatOrderInfoVo;
    }
}
