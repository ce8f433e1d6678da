// Stand-in for the TUICalling module's ringtone player (not served): loops a raw resource.
package com.tencent.liteav.trtccalling.model.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

public class MediaPlayHelper {
    private final Context context;
    private MediaPlayer player;
    private int resId = -1;

    public MediaPlayHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Plays resId in a loop, replacing what was playing. */
    public void start(int resId) {
        stop();
        try {
            player = MediaPlayer.create(context, resId);
            if (player == null) return;
            this.resId = resId;
            player.setLooping(true);
            player.start();
        } catch (RuntimeException e) {
            Log.w("MediaPlayHelper", "cannot play " + resId + ": " + e);
            player = null;
        }
    }

    public void stop() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not started
            }
            player.release();
            player = null;
        }
        resId = -1;
    }

    /** The resource playing, -1 when none. */
    public int getResId() {
        return resId;
    }
}
