// Stand-in for the TRTC video-call SDK (a native device/service): the room: entering and leaving answer the listener as a room would;
// users of the other side are those the IM stand-in's peers bring in (remoteUserEnter/remoteUserLeave), each with video on;
// no audio or picture flows, and video views get a blank render view.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.TextureView;

import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TRTCCloud {

    private static TRTCCloud sInstance;
    /** Users of the other side in each room, by room id. */
    private static final Map<String, Set<String>> sRemoteUsers = new HashMap<>();

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TXDeviceManager mDeviceManager = new TXDeviceManager();
    private final Map<String, TextureView> mRemoteViews = new HashMap<>();
    private TRTCCloudListener mListener;
    private TextureView mLocalView;
    private boolean mInRoom;
    private String mRoomId;
    private boolean mLocalAudio;
    private boolean mLocalAudioMuted;
    private int mAudioCaptureVolume = 100;

    private TRTCCloud(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCloud(context);
        }
        return sInstance;
    }

    public static synchronized void destroySharedInstance() {
        if (sInstance != null) {
            sInstance.mHandler.removeCallbacksAndMessages(null);
            sInstance.mListener = null;
        }
        sInstance = null;
    }

    /** Not an SDK call: a user of the other side enters a room and turns its video on. */
    public static void remoteUserEnter(String roomId, String userId) {
        TRTCCloud cloud;
        synchronized (TRTCCloud.class) {
            Set<String> users = sRemoteUsers.get(roomId);
            if (users == null) sRemoteUsers.put(roomId, users = new LinkedHashSet<>());
            if (!users.add(userId)) return;
            cloud = sInstance;
        }
        if (cloud != null) cloud.tell(roomId, userId, true);
    }

    /** Not an SDK call: a user of the other side leaves a room (hangs up). */
    public static void remoteUserLeave(String roomId, String userId) {
        TRTCCloud cloud;
        synchronized (TRTCCloud.class) {
            Set<String> users = sRemoteUsers.get(roomId);
            if (users == null || !users.remove(userId)) return;
            cloud = sInstance;
        }
        if (cloud != null) cloud.tell(roomId, userId, false);
    }

    private static synchronized List<String> remoteUsers(String roomId) {
        Set<String> users = sRemoteUsers.get(roomId);
        return users == null ? new ArrayList<String>() : new ArrayList<>(users);
    }

    /** Tells the listener, if this cloud is in that room, that a remote user came or went. */
    private void tell(final String roomId, final String userId, final boolean entered) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null || !mInRoom || !roomId.equals(mRoomId)) {
                    return;
                }
                mListener.onUserVideoAvailable(userId, entered);
                if (!entered && mListener != null) {
                    mListener.onRemoteUserLeaveRoom(userId, 0);
                }
            }
        });
    }

    public void setListener(TRTCCloudListener listener) {
        mListener = listener;
    }

    public TXDeviceManager getDeviceManager() {
        return mDeviceManager;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        final long start = SystemClock.elapsedRealtime();
        final boolean valid = params != null && params.userId != null && params.strRoomId != null;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) {
                    return;
                }
                if (valid) {
                    mInRoom = true;
                    mRoomId = params.strRoomId;
                    mListener.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start));
                    for (String userId : remoteUsers(mRoomId)) {
                        if (mListener != null) mListener.onUserVideoAvailable(userId, true);
                    }
                } else {
                    mListener.onError(-3316, "invalid room parameters", null);
                    mListener.onEnterRoom(-3316);
                }
            }
        });
    }

    public void exitRoom() {
        final boolean wasInRoom = mInRoom;
        mInRoom = false;
        mRemoteViews.clear();
        // The call is over: the other side's users leave the room with it.
        synchronized (TRTCCloud.class) {
            sRemoteUsers.remove(mRoomId);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null && wasInRoom) {
                    mListener.onExitRoom(0);
                }
            }
        });
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        mDeviceManager.switchCamera(frontCamera);
        mLocalView = new TextureView(mContext);
        if (view != null) {
            view.addVideoView(mLocalView);
        }
    }

    public void updateLocalView(TXCloudVideoView view) {
        if (mLocalView != null && view != null) {
            view.addVideoView(mLocalView);
        }
    }

    public void stopLocalPreview() {
        mLocalView = null;
    }

    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
        TextureView remote = new TextureView(mContext);
        mRemoteViews.put(userId, remote);
        if (view != null) {
            view.addVideoView(remote);
        }
    }

    public void updateRemoteView(String userId, int streamType, TXCloudVideoView view) {
        TextureView remote = mRemoteViews.get(userId);
        if (remote != null && view != null) {
            view.addVideoView(remote);
        }
    }

    public void stopRemoteView(String userId, int streamType) {
        mRemoteViews.remove(userId);
    }

    public void startLocalAudio(int quality) {
        mLocalAudio = true;
    }

    public void stopLocalAudio() {
        mLocalAudio = false;
    }

    public void muteLocalAudio(boolean mute) {
        mLocalAudioMuted = mute;
    }

    public void setAudioCaptureVolume(int volume) {
        mAudioCaptureVolume = Math.max(0, Math.min(150, volume));
    }

    /**
     * Experimental switches such as noise suppression are accepted; there is no audio to apply them to.
     */
    public String callExperimentalAPI(String jsonStr) {
        return "";
    }
}
