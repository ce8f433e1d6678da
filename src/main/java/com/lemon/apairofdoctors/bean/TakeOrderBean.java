/*
 * Bundles a chat order, its message, a retry flag, a list position and a stop flag.
 */
package com.lemon.apairofdoctors.bean;

import com.lemon.apairofdoctors.vo.ChatOrderInfoVo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public class TakeOrderBean {
    public ChatOrderInfoVo vo;
    public boolean retry;
    public TUIMessageBean msg;
    public int position;
    public boolean isStop;

    /**
     * The parameters come in a different order from the fields: the message comes before retry.
     */
    public TakeOrderBean(ChatOrderInfoVo vo, TUIMessageBean msg, boolean retry, int position, boolean isStop) {
        this.vo = vo;
        this.msg = msg;
        this.retry = retry;
        this.position = position;
        this.isStop = isStop;
    }
}
