package com.lemon.apairofdoctors.tim.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives a tap on a vivo push notification. vivo opens the app with no extras, so the message's
 * "ext" parameter is kept here, and OfflineMessageDispatcher reads it with getParams.
 */
public class VIVOPushMessageReceiverImpl extends BroadcastReceiver {

    private static String params;

    public static String getParams() {
        return params;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getStringExtra("ext") != null) {
            params = intent.getStringExtra("ext");
        }
    }
}
