// Stand-in for TUIKit chat's custom message container interface (not served).
package com.tencent.qcloud.tuikit.tuichat.ui.interfaces;

import android.view.View;

public interface ICustomMessageViewGroup {
    /** Replaces the content of the message bubble with view. */
    void addMessageContentView(View view);
}
