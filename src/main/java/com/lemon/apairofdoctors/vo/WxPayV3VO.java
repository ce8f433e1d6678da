/*
 * Response body with trade_state and success_time under their snake-case names, read via getters,
 * plus public orderState, orderId and rank fields.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class WxPayV3VO implements BaseResponseBean {
    private String trade_state;
    private String success_time;
    public String orderState;
    public String orderId;
    public String rank;

    public String getTrade_state() {
        return trade_state;
    }

    public String getSuccess_time() {
        return success_time;
    }
}
