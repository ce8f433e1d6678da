// Stand-in for the Aliyun video player SDK (a native decoder/renderer): a player over a list of sources; moveTo prepares a source and answers onPrepared, start/pause/stop/seek keep their state and report it, and no frame is decoded or drawn.
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.StsInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sources are kept by their uid. Moving to an unknown uid reports an error. The duration is 0, as
 * no media is read.
 */
public class AliListPlayer {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> mSources = new LinkedHashMap<>();
    private PlayerConfig mConfig = new PlayerConfig();
    private CacheConfig mCacheConfig = new CacheConfig();
    private IPlayer.OnPreparedListener mOnPrepared;
    private IPlayer.OnStateChangedListener mOnStateChanged;
    private IPlayer.OnRenderingStartListener mOnRenderingStart;
    private IPlayer.OnInfoListener mOnInfo;
    private IPlayer.OnErrorListener mOnError;
    private Surface mSurface;
    private String mCurrentUid;
    private int mState = IPlayer.idle;
    private long mPosition;
    private boolean mLoop;
    private boolean mReleased;

    AliListPlayer(Context context) {
    }

    public void addUrl(String url, String uid) {
        mSources.put(uid, url);
    }

    public void addVid(String vid, String uid) {
        mSources.put(uid, vid);
    }

    public void moveTo(String uid) {
        moveTo(uid, null);
    }

    public void moveTo(final String uid, StsInfo stsInfo) {
        if (mReleased) {
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
        mCurrentUid = uid;
        mPosition = 0;
        if (!mSources.containsKey(uid)) {
            setState(IPlayer.error);
            if (mOnError != null) {
                mOnError.onError(new ErrorInfo(-1, "no source for " + uid));
            }
            return;
        }
        setState(IPlayer.initalized);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mReleased || !uid.equals(mCurrentUid) || mState != IPlayer.initalized) {
                    return;
                }
                setState(IPlayer.prepared);
                if (mOnPrepared != null) {
                    mOnPrepared.onPrepared();
                }
            }
        });
    }

    public void start() {
        if (mState == IPlayer.prepared || mState == IPlayer.paused || mState == IPlayer.completion) {
            setState(IPlayer.started);
        }
    }

    public void pause() {
        if (mState == IPlayer.started) {
            setState(IPlayer.paused);
        }
    }

    public void stop() {
        if (mState != IPlayer.idle && mState != IPlayer.stopped) {
            mHandler.removeCallbacksAndMessages(null);
            setState(IPlayer.stopped);
        }
    }

    public void seekTo(long position, IPlayer.SeekMode mode) {
        // The duration here is 0, so every seek leaves the position at 0, while the SDK player
        // moves playback to the given time.
        mPosition = Math.max(0, Math.min(position, getDuration()));
    }

    /**
     * Fixed at 0 in this stub, unlike the SDK player, which gives the loaded media's length in
     * milliseconds.
     */
    public long getDuration() {
        return 0;
    }

    public void release() {
        stop();
        mReleased = true;
        mSources.clear();
    }

    public void setSurface(Surface surface) {
        mSurface = surface;
    }

    /**
     * Does nothing in this stub; the SDK player redraws the current frame on its surface.
     */
    public void redraw() {
    }

    /**
     * Only stored; playback here never reaches the end of a source, so it never loops as the SDK
     * player does.
     */
    public void setLoop(boolean loop) {
        mLoop = loop;
    }

    public PlayerConfig getConfig() {
        return mConfig;
    }

    public void setConfig(PlayerConfig config) {
        mConfig = config;
    }

    public void setCacheConfig(CacheConfig cacheConfig) {
        mCacheConfig = cacheConfig;
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        mOnPrepared = listener;
    }

    public void setOnStateChangedListener(IPlayer.OnStateChangedListener listener) {
        mOnStateChanged = listener;
    }

    public void setOnRenderingStartListener(IPlayer.OnRenderingStartListener listener) {
        mOnRenderingStart = listener;
    }

    public void setOnInfoListener(IPlayer.OnInfoListener listener) {
        mOnInfo = listener;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        mOnError = listener;
    }

    private void setState(int state) {
        if (mState == state) {
            return;
        }
        mState = state;
        if (mOnStateChanged != null) {
            mOnStateChanged.onStateChanged(state);
        }
    }
}
