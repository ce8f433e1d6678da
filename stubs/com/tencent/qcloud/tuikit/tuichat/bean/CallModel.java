// Stand-in for TUIKit chat's call model (not served); the app uses its line-busy marker.
package com.tencent.qcloud.tuikit.tuichat.bean;

public class CallModel {
    /** Marks a reject sent because the callee is already in a call. */
    public static final String SIGNALING_EXTRA_KEY_LINE_BUSY = "line_busy";
}
