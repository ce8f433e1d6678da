// Stand-in for the Meizu push SDK (a push service): registration is accepted; nothing is pushed.
package com.meizu.cloud.pushsdk;

import android.content.Context;

public final class PushManager {

    private PushManager() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
