package com.lemon.yiduiyi.wxapi;

import com.lemon.apairofdoctors.event.BaseEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's callback screen for payments (WeChat requires it under the application id): the result goes
 * to the payment screens as the sticky WE_CART_PAY event, which each of them waits for.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().postSticky(new BaseEvent(BaseEvent.Event.WE_CART_PAY, resp));
        }
        finish();
    }
}
