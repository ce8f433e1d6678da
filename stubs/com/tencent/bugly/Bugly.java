// Stand-in for the Bugly crash-reporting SDK (a crash-reporting service with native parts): start-up is accepted and nothing is reported.
package com.tencent.bugly;

import android.content.Context;

public final class Bugly {

    private Bugly() {
    }

    public static void init(Context context, String appId, boolean isDebug) {
    }
}
