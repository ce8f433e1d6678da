package com.lemon.apairofdoctors.tim.utils;

import com.tencent.qcloud.tuikit.tuichat.bean.OfflineMessageBean;

/**
 * Receives call invitations that arrive through an offline push.
 */
public interface IBaseLiveListener {
    void redirectCall(OfflineMessageBean bean);
}
