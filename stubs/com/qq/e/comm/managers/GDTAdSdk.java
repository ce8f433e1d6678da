// Stand-in for the GDT ad SDK (an ad service; serves no ad): start-up of the ad SDK; accepted.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {

    private GDTAdSdk() {
    }

    public static void init(Context context, String appId) {
    }
}
