// Stand-in for TUIKit's toast helper (not served); shows toasts on the main thread.
package com.tencent.qcloud.tuicore.util;

import android.content.Context;
import android.widget.Toast;

import com.tencent.qcloud.tuicore.TUILogin;

public class ToastUtil {
    public static void toastLongMessage(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    public static void toastShortMessage(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    /**
     * TUIKit cancels the previous toast first; this stub just queues another.
     */
    private static void show(final String message, final int duration) {
        final Context context = TUILogin.getAppContext();
        if (context == null) return;
        BackgroundTasks.getInstance().runOnUiThread(() -> Toast.makeText(context, message, duration).show());
    }
}
