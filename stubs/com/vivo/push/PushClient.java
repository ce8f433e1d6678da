// Stand-in for the vivo push SDK (a push service): turning push on answers state 0 and a registration id; nothing is pushed.
package com.vivo.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class PushClient {

    private static PushClient sInstance;

    private final Context mContext;
    private String mRegId;

    private PushClient(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushClient getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushClient(context);
        }
        return sInstance;
    }

    public void turnOnPush(final IPushActionListener listener) {
        String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        // One id per app and device.
        mRegId = UUID.nameUUIDFromBytes((mContext.getPackageName() + ":" + androidId)
                .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStateChanged(0);
                }
            }
        });
    }

    /**
     * The registration id, or null before push was turned on.
     */
    public String getRegId() {
        return mRegId;
    }
}
