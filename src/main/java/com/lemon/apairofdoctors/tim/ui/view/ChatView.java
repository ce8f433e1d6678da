/*
 * Callback contract for ChatPresenter, with one success and one failure method per request.
 * showVIew has an empty body, so subclasses only implement these callbacks.
 */
package com.lemon.apairofdoctors.tim.ui.view;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.vo.ChatOrderInfoVo;
import com.lemon.apairofdoctors.vo.HealChatInfoVo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public abstract class ChatView implements VIew {

    @Override
    public void showVIew(String msg) {

    }

    public abstract void onChatOrderSuccess(ChatOrderInfoVo orderInfoVo);

    public abstract void onChatOrderFailed();

    /**
     * messageInfo and onlyCopy are the values given to takeOrders, returned unchanged with the
     * response's chatData.
     */
    public abstract void onTakeOrdersSuccess(ChatOrderInfoVo chatOrderInfoVo, TUIMessageBean messageInfo, boolean onlyCopy);

    public abstract void onTakeOrdersFailed(int code, String msg);

    public abstract void startHealChatSuccess(HealChatInfoVo data);

    public abstract void startHealChatFailed(int code, String msg);
}
