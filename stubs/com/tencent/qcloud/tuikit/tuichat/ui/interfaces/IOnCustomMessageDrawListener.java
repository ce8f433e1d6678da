// Stand-in for TUIKit chat's custom message drawing callback (not served).
package com.tencent.qcloud.tuikit.tuichat.ui.interfaces;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public interface IOnCustomMessageDrawListener {
    void onDraw(ICustomMessageViewGroup parent, TUIMessageBean info, int position);
}
