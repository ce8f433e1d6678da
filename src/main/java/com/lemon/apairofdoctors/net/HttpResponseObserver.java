package com.lemon.apairofdoctors.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 文件描述：请求网络的观察者. Judges a response as {@link HttpResponseOb} does, with two more rules
 * for its own callers: the codes that their error handlers act on are failures with their own
 * code, and a raw JSON String result is judged by its "code" (200 is success) and handed on as
 * the String.
 */
public abstract class HttpResponseObserver<T> extends HttpResponseOb<T> {

    @Override
    public void onNext(T result) {
        if (result instanceof BaseResponse && isCallerFailure(((BaseResponse) result).getResponseCode())) {
            BaseResponse response = (BaseResponse) result;
            error(response.getResponseCode(), response.getResponseMsg() == null ? "" : response.getResponseMsg());
        } else if (result instanceof String) {
            try {
                JSONObject jsonObject = JSON.parseObject((String) result);
                if (jsonObject.getIntValue("code") == 200) {
                    success(result);
                } else {
                    String msg = jsonObject.getString("msg");
                    error(jsonObject.getIntValue("code"), msg == null ? "" : msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                error(-1, "解析错误，请重试");
            }
        } else {
            super.onNext(result);
        }
    }

    // The codes that the callers' error handlers act on: 10101 (LoginPresenter), 10105 and
    // 60001-60003 (MyWalletActivity), 10122 (WithdrawalActivity), 10126 (SmsCodeVerifyAct),
    // 70001-70005 (EventCouponsActivity), 80001 (AnswerDetailsActivity), 80002
    // (PutQuestionsActivity), 90001 and 90002 (ExchangeDetailsActivity, ReceivingAddressActivity),
    // 90004 (the note screens' gifts), 90005 (GoldCoinCoreActivity).
    private static boolean isCallerFailure(int code) {
        switch (code) {
            case 10101: case 10105: case 10122: case 10126:
            case 60001: case 60002: case 60003:
            case 70001: case 70002: case 70003: case 70004: case 70005:
            case 80001: case 80002:
            case 90001: case 90002: case 90004: case 90005:
                return true;
            default:
                return false;
        }
    }
}
