/*
 * Read-only payment parameters: timestamp, nonce string, prepay id, signature and trade number.
 * All are strings, handed out exactly as stored.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class PayVO implements BaseResponseBean {
    private String timestamp;
    private String noncestr;
    private String prepayid;
    private String sign;
    private String tradeNo;

    public String getTimestamp() {
        return timestamp;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTradeNo() {
        return tradeNo;
    }
}
