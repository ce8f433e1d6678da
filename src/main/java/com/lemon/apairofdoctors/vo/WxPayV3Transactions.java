/*
 * Holds a WeChat Pay v3 transaction result: snake_case field names match the JSON keys, with
 * nested amount, payer and promotion detail objects.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class WxPayV3Transactions  implements BaseResponseBean {

    public AmountDTO amount;
    public String appid;
    public String attach;
    public String bank_type;
    public String mchid;
    public String out_trade_no;
    public PayerDTO payer;
    public Object scene_info;
    public PromotionDetailDTO promotion_detail;
    public String success_time;
    public String trade_state;
    public String trade_state_desc;
    public String trade_type;
    public String transaction_id;

    public static class AmountDTO {
        /**
         * In WeChat Pay v3, total and payer_total are integers in the smallest currency unit, fen
         * for CNY, so 100 means 1.00.
         */
        public Integer payer_total;
        public Integer total;
        public String currency;
        public String payer_currency;
    }

    public static class PayerDTO {
        public String openid;
    }

    /**
     * Every promotion field is typed Object, so values stay untyped and readers must check and
     * cast them.
     */
    public static class PromotionDetailDTO {
        public Object goods_detail;
        public Object amount;
        public Object merchant_contribute;
        public Object other_contribute;
        public Object scope;
        public Object type;
        public Object name;
        public Object stock_id;
        public Object wechatpay_contribute;
        public Object currency;
        public Object coupon_id;
    }
}
