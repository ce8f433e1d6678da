/*
 * Holds the state of one consult order in a chat. It answers role and stage questions by comparing
 * the string codes currentUserType and orderState. TextUtils.equals does the comparing, so a null
 * code makes each check false instead of throwing. Only the no-argument constructor stamps
 * countTime with the creation time in milliseconds.
 */
package com.lemon.apairofdoctors.vo;

import android.text.TextUtils;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class ChatOrderInfoVo implements BaseResponseBean {
    public String queueNum;//排队数
    public String userPhoto;
    public String userName;
    public int consultType;
    public String estimatedFinishTime;
    public long professionId;

    public String loadMsg;
    public int videoCallDuration;
    public long timestamp;

    public String currentUserType;//当前用户身份：1-患者，2-医生。
    public String orderState;//状态:"1:排队中,2:会诊中".
    public String orderId;//订单Id
    public String rank;//排名
    public String targetUserId;//聊天对象id
    public String userRemarks;
    public String userRemarksId;

    /**
     * True only when the order is queuing (state "1") and the current user is a doctor (type "2"),
     * following the codes noted on the fields.
     */
    public boolean isNeedTakeOrder() {
        return TextUtils.equals("1", orderState) && TextUtils.equals("2", currentUserType);
    }

    public boolean isDoctor() {
        return TextUtils.equals(currentUserType, "2");
    }

    @Override
    public String toString() {
        return "ChatOrderInfoVo{" +
                "queueNum='" + queueNum + '\'' +
                ", timestamp=" + timestamp +
                ", currentUserType='" + currentUserType + '\'' +
                ", orderState='" + orderState + '\'' +
                ", orderId='" + orderId + '\'' +
                ", rank='" + rank + '\'' +
                '}';
    }

    public boolean isChating() {
        return TextUtils.equals(orderState, "2");
    }

    public boolean isWaiting() {
        return TextUtils.equals("1", orderState);
    }

    /**
     * Same test as isChating: true only for state "2".
     */
    public boolean isNeedRefreshTime() {
        return TextUtils.equals("2", orderState);
    }

    public boolean isPatient() {
        return TextUtils.equals(currentUserType, "1");
    }

    // 无参构造时为创建对象时的时间
    public long countTime;

    public ChatOrderInfoVo() {
        countTime = System.currentTimeMillis();
    }

    /**
     * Sets only the five given fields. countTime stays 0 here, unlike with the no-argument
     * constructor.
     */
    public ChatOrderInfoVo(String currentUserType, String orderState, String orderId, String rank, String targetUserId) {
        this.currentUserType = currentUserType;
        this.orderState = orderState;
        this.orderId = orderId;
        this.rank = rank;
        this.targetUserId = targetUserId;
    }
}
