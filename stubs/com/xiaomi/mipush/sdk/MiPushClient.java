// Stand-in for the Xiaomi push SDK (a push service): registration is accepted; nothing is pushed.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public final class MiPushClient {

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
    }
}
