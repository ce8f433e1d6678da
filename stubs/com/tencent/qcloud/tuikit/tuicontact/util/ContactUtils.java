// Stand-in for TUIKit's contact callback helpers (not served); null callbacks are ignored.
package com.tencent.qcloud.tuikit.tuicontact.util;

import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;

public class ContactUtils {
    public static <T> void callbackOnError(IUIKitCallback<T> callback, String module, int code, String desc) {
        if (callback != null) callback.onError(module, code, desc);
    }

    public static <T> void callbackOnSuccess(IUIKitCallback<T> callback, T data) {
        if (callback != null) callback.onSuccess(data);
    }
}
