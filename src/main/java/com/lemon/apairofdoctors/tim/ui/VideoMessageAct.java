/*
 * Runs a one-to-one video call screen. Static launchers pack the call details into an Intent, and
 * handleIntent copies them back into fields. onCreate, or onPermissionGranted once permissions
 * arrive, then builds the views and either sends a call invitation over signalling (state 1) or
 * joins the TRTC room directly. mVideoState picks which signal invite() sends: 1 to call, 2 to
 * cancel before anyone joins, 5 to hang up a live call; the hang-up button, the countdown and the
 * remote-video listener all set it before calling invite(). Leaving the screen binds a
 * floating-window service that takes over the local preview, onRestart takes it back, and EventBus
 * events close the screen on reject, hang-up, time-out or order end.
 */
package com.lemon.apairofdoctors.tim.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.basic.TRTCBaseActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.bean.VideoHangUPBean;
import com.lemon.apairofdoctors.bean.VideoRejectedBean;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.tim.helper.MsgNotifyHelper;
import com.lemon.apairofdoctors.tim.utils.TimUtils;
import com.lemon.apairofdoctors.ui.dialog.TitleHintDialog;
import com.lemon.apairofdoctors.utils.AudioUtils;
import com.lemon.apairofdoctors.utils.DoubleClickUtils;
import com.lemon.apairofdoctors.utils.GsonUtils;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.event.EventHelper;
import com.lemon.apairofdoctors.views.BaseTv;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.liteav.trtccalling.model.impl.base.CallModel;
import com.tencent.liteav.trtccalling.model.impl.base.OfflineMessageBean;
import com.tencent.liteav.trtccalling.model.impl.base.OfflineMessageContainerBean;
import com.tencent.liteav.trtccalling.model.impl.base.SignallingData;
import com.tencent.liteav.trtccalling.model.impl.base.TRTCLogger;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for its own controls; onClick dispatches by view id, and most call
 * state lives in the fields below, shared by the signalling callbacks, the timer and the room
 * listener.
 */
public class VideoMessageAct extends TRTCBaseActivity implements View.OnClickListener {

    private static final String TAG = "VideoMessageAct";

    // TRTC 应用 SDKAppID
    private static final int SDK_APP_ID = 0;

    /**
     * Launches the call screen with startActivity, copying room id, sender, action, call type and
     * call id from the CallModel into extras under the same keys handleIntent reads. This overload
     * is the only one that sets isNeedTakeOrder, isWaiting and userPhoto; without them
     * handleIntent falls back to false, false and null.
     */
    public static void intoVideoMessage(Activity activity, CallModel callModel, String userId, String userName, String mInviteeId, int videoTime, int waiting, boolean isNeedTakeOrder, boolean isWaiting, String userPhoto) {
        Intent intent = new Intent(activity, VideoMessageAct.class);
        intent.putExtra("room_id", callModel.roomId);
        intent.putExtra("send_user_id", callModel.sender);
        intent.putExtra("video_time", videoTime);
        //当前用户ID
        intent.putExtra("user_id", userId);
        //用户名
        intent.putExtra("user_name", userName);
        //呼叫状态
        intent.putExtra("video_state", callModel.action);
        //通话类型
        intent.putExtra("video_calltype", callModel.callType);
        //邀请通话ID
        intent.putExtra("video_callid", callModel.callId);
        //邀请ID
        intent.putExtra("inviteeId", mInviteeId);
        //来电进来的等待时间
        intent.putExtra("waiting", waiting);
        //是否需要抢单
        intent.putExtra("isNeedTakeOrder", isNeedTakeOrder);
        //是否需要等待新订单
        intent.putExtra("isWaiting", isWaiting);
        intent.putExtra("userPhoto", userPhoto);
        activity.startActivity(intent);
    }


    /**
     * Same extras as the other launcher minus the order flags and photo, started for a result with
     * RequestCode. With no userPhoto extra, initView leaves the avatar and name hidden.
     */
    public static void intoVideoMessage(Activity activity, CallModel callModel, String userId, String userName, String mInviteeId, int videoTime, int waiting, int RequestCode) {
        Intent intent = new Intent(activity, VideoMessageAct.class);
        intent.putExtra("room_id", callModel.roomId);
        intent.putExtra("send_user_id", callModel.sender);
        intent.putExtra("video_time", videoTime);
        //当前用户ID
        intent.putExtra("user_id", userId);
        //用户名
        intent.putExtra("user_name", userName);
        //呼叫状态
        intent.putExtra("video_state", callModel.action);
        //通话类型
        intent.putExtra("video_calltype", callModel.callType);
        //邀请通话ID
        intent.putExtra("video_callid", callModel.callId);
        //邀请ID
        intent.putExtra("inviteeId", mInviteeId);
        //来电进来的等待时间
        intent.putExtra("waiting", waiting);
        activity.startActivityForResult(intent, RequestCode);
    }


    private HttpService httpService = new HttpService();

    /**
     * handleIntent seeds callId and action from the intent; invite() later overwrites callId,
     * timeout and version before the model is serialized into the offline push payload.
     */
    private CallModel callModel = new CallModel();

    private String mRoomId;     // 房间号

    private String mUserId;   //用户ID

    private String mUserName;

    /**
     * 1 sends an invitation, 2 cancels it and 5 hangs up; any other value makes onCreate enter the
     * room directly and makes invite() send nothing.
     */
    private int mVideoState; //呼叫状态

    private int mVideoCalltype; //通话类型

    private String mVideoCallid; //邀请通话ID

    /**
     * Replaced by the id returned from the signalling invite in state 1. It is used to cancel that
     * invitation and to match incoming rejection events; exitRoom clears it.
     */
    private String mInviteeId; //邀请ID

    private String mSendUserId; //发送方用户ID

    /**
     * Seconds left. startTask counts it down once a second and hangs up when it reaches 0; it is
     * also sent in the hang-up data and the hang-up event.
     */
    private int mVideoTime; //通话剩余时长

    private TextView mTvTitle;//标语

    private ImageView mIvHeadPortrait;


    private boolean mIsFrontCamera = true;        // 默认打开前置摄像头

    private TextView mTvMicrophone;

    private TextView mTvSpeaker;

    private TXDeviceManager mTXDeviceManager;

    /**
     * Ids of remote users whose video is available, in arrival order. It is created in initView,
     * so it is null until then, which HangUp checks for.
     */
    private List<String> mRemoteUidList;

    /**
     * Filled in initView with the single view trtc_view_1, so refreshRemoteVideoViews can only
     * place the first remote user.
     */
    private List<TXCloudVideoView> mRemoteViewList;

    /**
     * Starts out showing the local camera. Once the peer's video arrives, local video moves to the
     * small remote view and the peer takes this one; the floating service is also handed this
     * view.
     */
    private TXCloudVideoView mTXCVVLocalPreviewView; // 本地实时画面容器

    private View mLlFunction; //静音、扬声器操作布局

    /**
     * Only read in the video-availability log line.
     */
    private int mUserCount = 0;

    private TRTCCloud mTRTCCloud;   // TRTC SDK 实例对象

    private View mLlMicrophoneClick; // 麦克风点击布局

    private View mLlSpeakerClick; // 扬声器点击布局

    private View mLlVideoSwitchCamera;  //  翻转摄像头布局

    private ImageView mIvSwitchCamera;

    private ImageView mIvHangUp;

    private ImageView mHeadPortrait;

    private TextView mTvName;

    private boolean isNeedTakeOrder;

    private boolean isWaiting;

    private String userPhoto;

    private int waiting;

    /**
     * Set when the floating-window service connects.
     */
    private FloatVideoWindowService.MyBinder binder;

    ServiceConnection mVideoServiceConnection;

    /**
     * Set by minimize before binding and cleared wherever the service is unbound; onPause reads it
     * so it does not bind again while already bound.
     */
    private boolean isService = false; //服务是否绑定

    /**
     * Every finish() in this class is preceded by setting this flag. onPause then skips
     * minimizing, and losing the remote video no longer sends a second hang-up.
     */
    private boolean isFinish = false;

    /**
     * Becomes true once the peer's video is shown; only after that does losing the remote video
     * trigger a hang-up.
     */
    private boolean isConversation = false;

    /**
     * True while local video sits in the small view and remote video fills the main view;
     * setVideoWindow toggles it.
     */
    private boolean isMinWindow = false;

    private boolean mIsInRoom = false;

    /**
     * Despite its name, this is stamped when the peer's video appears, not on room entry. invite()
     * uses it for call duration, and the HTTP reports send it as Unix seconds.
     */
    private long mEnterRoomTime = 0;

    private int currVolume;

    private Timer timer = new Timer();
    private TimerTask task;

    /**
     * True from the tap on the settings button until the permission callback answers, so
     * TipsDialog does not reopen meanwhile.
     */
    private boolean isDialog = false;
    private TitleHintDialog tipsHintDialog;

    /**
     * Order matters: handleIntent must run before the start branch because mVideoState picks
     * between inviting and entering. EventBus registration is guarded because registering the same
     * subscriber twice throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_act_message);

        // A transparent status bar needs API 21 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        setAndroidNativeLightStatusBar(this, true);

        handleIntent();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // When permissions are already held, the views are built and the call started here;
        // otherwise onPermissionGranted repeats the same steps later.
        if (checkPermission()) {
            initView();
            if (mVideoState == 1) {
                invite();
            } else {
                enterRoom();
            }
        }


    }


    /**
     * 设置状态栏字体颜色，布局延伸到状态栏下
     *
     * @param activity
     * @param dark     是否使用黑色字体
     */
    public void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        // Each branch replaces the full set of system UI flags instead of adding to the ones
        // already set.
        if (dark) {
            // 状态栏亮色且黑色字体
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            // 默认字体颜色
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }


    private void handleIntent() {
        // With no intent, every field keeps its default and the room id stays null.
        if (getIntent() == null) {
            return;
        }

        // String.valueOf turns a missing room id into the text "null" rather than null.
        mRoomId = String.valueOf(getIntent().getStringExtra("room_id"));
        mSendUserId = getIntent().getStringExtra("send_user_id");
        mUserId = getIntent().getStringExtra("user_id");
        mUserName = getIntent().getStringExtra("user_name");
        mVideoState = getIntent().getIntExtra("video_state", 0);
        mVideoCalltype = getIntent().getIntExtra("video_calltype", 0);
        mVideoCallid = getIntent().getStringExtra("video_callid");
        mVideoTime = getIntent().getIntExtra("video_time", 0);
        isNeedTakeOrder = getIntent().getBooleanExtra("isNeedTakeOrder", false);
        isWaiting = getIntent().getBooleanExtra("isWaiting", false);
        userPhoto = getIntent().getStringExtra("userPhoto");
        String invite = getIntent().getStringExtra("inviteeId");
        // Only a non-empty invitee id overwrites the field, so it stays null when the extra is
        // absent or empty.
        if (!TextUtils.isEmpty(invite)) {
            mInviteeId = invite;
        }
        // Defaults to 1 when the caller did not supply a waiting time.
        waiting = getIntent().getIntExtra("waiting", 1);
        callModel.callId = mInviteeId;
        callModel.action = mVideoState;

    }

    /**
     * 按呼叫状态发送呼叫、取消或挂断信令
     */
    private void invite() {
        // Every signal carries version 4, the business id and the platform from
        // createSignallingData, plus the call type and room id.
        final SignallingData data = createSignallingData();
        data.setCallType(mVideoCalltype);
        data.setRoomId(mRoomId);
        GsonBuilder gsonBuilder = new GsonBuilder();
        switch (mVideoState) {
            // Outgoing call: the JSON data carries the caller's portrait, nickname, remaining time
            // and order flags, and the invitation is sent to mUserId with offline push info and a
            // 30-second timeout.
            case 1:
                data.setRoomId(mRoomId);
                data.setUserId(mSendUserId);

                SignallingData.DataInfo dataInfo = new SignallingData.DataInfo();
                dataInfo.setCmd("videoCall");
                dataInfo.setRoomID(mRoomId);
                data.setData(dataInfo);
                dataInfo.setUserIDs(mRemoteUidList);
                dataInfo.setWaiting(waiting);
                dataInfo.setNeed_take_order(isNeedTakeOrder);
                dataInfo.setOrder_waiting(isWaiting);
                data.setPortrait(TUILogin.getFaceUrl());
                data.setName(TUILogin.getNickName());
                data.setVideoTime(mVideoTime);
                data.setCallAction(1);
                final String json5 = gsonBuilder.create().toJson(data);

                //设置第三方离线推送
                callModel.callId = mVideoCallid;
                callModel.timeout = 30;
                callModel.version = 4;
                V2TIMOfflinePushInfo offlinePushInfo5 = createV2TIMOfflinePushInfo(
                        callModel, mInviteeId, TUILogin.getNickName());

                // The returned invite id is stored before either callback runs. The ring starts
                // and the room is entered only after signalling succeeds, and the backend is told
                // about the invitation at the same moment.
                mInviteeId = V2TIMManager.getSignalingManager().invite(mUserId, json5, true, offlinePushInfo5, 30, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        callModel.callId = mVideoCallid;
                        callModel.timeout = 30;
                        callModel.version = 4;
                        TimUtils.startRing();
                        video_invite_call(mSendUserId, mInviteeId, mUserId, mRoomId);
                        enterRoom();
                    }

                    @Override
                    public void onError(int code, String e) {
                        isFinish = true;
                        // On error code 20009 a reject event is posted before closing, so other
                        // subscribers learn of it too.
                        if (code == 20009) {
                            EventHelper.sendVideoReject(code);
                        }
                        finish();
                    }
                });
                break;
            // Cancel before the peer joined: it withdraws the invitation by mInviteeId, reports
            // call state 1, stops ring and vibration and unbinds the floating service if it is
            // bound. Both outcomes re-enable the hang-up button, which onClick disabled, and close
            // the screen.
            case 2:
                SignallingData.DataInfo dataInfo2 = new SignallingData.DataInfo();
                data.setCallEnd(callModel.duration);
                data.setData(dataInfo2);
                data.setCallAction(2);
                String json7 = gsonBuilder.create().toJson(data);
                V2TIMManager.getSignalingManager().cancel(mInviteeId, json7, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        mIvHangUp.setClickable(true);
                        videoMessage(mUserId, mSendUserId, 1, 0);
                        isFinish = true;
                        TimUtils.stopRing();
                        TimUtils.stopVIbrator();
                        if (isService && mVideoServiceConnection != null) {
                            isService = false;
                            unbindService(mVideoServiceConnection);
                        }
                        finish();
                    }

                    @Override
                    public void onError(int code, String e) {
                        mIvHangUp.setClickable(true);
                        if (code == 20009) {
                            ToastUtil.showShortToast("操作失败，请检查订单是否已结束");
                        } else {
                            ToastUtil.showShortToast(e);
                        }
                        isFinish = true;
                        finish();
                    }
                });
                break;
            // Hang-up during a call. The duration is whole seconds since mEnterRoomTime: joined at
            // 1,000,000 ms and now 1,095,500 ms gives 95. It is sent as a new invitation with no
            // push info and no timeout.
            case 5:
                SignallingData.DataInfo dataInfo3 = new SignallingData.DataInfo();
                data.setCallEnd(callModel.duration);
                int videoCallDuration = (int) ((System.currentTimeMillis() - mEnterRoomTime) / 1000);
                data.setCallEnd(videoCallDuration);
                dataInfo3.setCmd("hangup");
                dataInfo3.setCmdInfo(String.valueOf(videoCallDuration));
                dataInfo3.setVideo_time(mVideoTime);
                data.setData(dataInfo3);
                data.setCallAction(5);
                String json8 = gsonBuilder.create().toJson(data);
                TextUtils.equals(mSendUserId, TUILogin.getUserId());
                // Picks the other party: if mUserId is the logged-in user the peer is mSendUserId,
                // otherwise it is mUserId.
                String videoId = TextUtils.equals(mUserId, TUILogin.getUserId()) ? mSendUserId : mUserId;
                V2TIMManager.getSignalingManager().invite(videoId, json8, false, null, 0, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        mIvHangUp.setClickable(true);
                        callModel.callId = mVideoCallid;
                        callModel.timeout = 30;
                        callModel.version = 4;
                        // Reports start and end as Unix seconds. Long.valueOf throws
                        // NumberFormatException if either user id is not numeric.
                        videoBreak(String.valueOf((int) (mEnterRoomTime / 1000)), Long.valueOf(mSendUserId), String.valueOf((int) (System.currentTimeMillis() / 1000)), mInviteeId, Long.valueOf(mUserId), mRoomId);
                        exitRoom();
                        isFinish = true;
                        EventHelper.sendVideoHangup(new VideoHangUPBean(mVideoTime, mRoomId));
                        finish();
                    }

                    @Override
                    public void onError(int code, String e) {
                        mIvHangUp.setClickable(true);
                        // While a remote user is still present, a failed hang-up only shows a
                        // toast so the user can retry; with nobody left, the screen closes anyway.
                        if (mRemoteUidList.size() > 0) {
                            ToastUtil.showShortToast(e);
                        } else {
                            isFinish = true;
                            finish();
                        }
                    }
                });
                break;
        }
        LogUtil.getInstance().e("mInviteeId--" + mInviteeId);
    }


    /**
     * Each tick hops to the UI thread and formats the remaining seconds, leaving out zero parts:
     * 3725 gives 1时2分5秒 and 60 gives 1分. The initial delay of 0 shows the full time at once.
     */
    private void startTask() {
        task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        long hour = mVideoTime / 3600;
                        long minute = (mVideoTime - hour * 3600) / 60;
                        long miao = mVideoTime - hour * 3600 - minute * 60;
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("剩余通话时长").append("\n");
                        if (hour > 0) {
                            stringBuilder.append(hour).append("时");
                        }

                        if (minute > 0) {
                            stringBuilder.append(minute).append("分");
                        }

                        if (miao > 0) {
                            stringBuilder.append(miao).append("秒");
                        }
                        mTvTitle.setText(stringBuilder.toString());

                        // When the count hits 0, the timer is cancelled and invite() sends a
                        // hang-up in state 5. The decrement below still runs, so the field ends at
                        // -1.
                        if (mVideoTime == 0) {
                            if (timer != null) {
                                timer.cancel();
                            }
                            ToastUtil.showShortToast("通话时长已用完，将挂断通话");
                            mVideoState = 5;
                            invite();
                        }
                        mVideoTime--;
                    }
                });
            }
        };
        timer.schedule(task, 0, 1000);
    }


    /**
     * The model, with its sender set to the logged-in user, is serialized to JSON as the entity
     * content. The entity is wrapped in a container, serialized again and attached as the push
     * extension bytes; the title is the caller's name and the description comes from a string
     * resource.
     */
    private V2TIMOfflinePushInfo createV2TIMOfflinePushInfo(CallModel model,String videoId, String name) {
        OfflineMessageContainerBean containerBean = new OfflineMessageContainerBean();
        OfflineMessageBean entity = new OfflineMessageBean();
        model.sender = TUILogin.getLoginUser();
        entity.content = new Gson().toJson(model);
        entity.sender = TUILogin.getLoginUser();
        entity.action = 2;
        entity.sendTime = System.currentTimeMillis() / 1000;
        entity.nickname = name;
        containerBean.entity = entity;
        List<String> videoIds = new ArrayList<>();
        TRTCLogger.d(TAG, "createV2TIMOfflinePushInfo: entity = " + entity);
        videoIds.add(videoId);
        String content = new Gson().toJson(containerBean);
        V2TIMOfflinePushInfo info = new V2TIMOfflinePushInfo();
        info.setExt(content.getBytes());
        info.setAndroidOPPOChannelID("high_system");
        info.setDesc(getString(R.string.trtccalling_title_have_a_call_invitation));
        info.setTitle(name);
        info.setAndroidSound("new_order");
        return info;
    }

    /**
     * Builds the fields common to every signal; callers add call type, room, data and action.
     */
    private SignallingData createSignallingData() {
        SignallingData data = new SignallingData();
        data.setVersion(4);
        data.setBusinessID("av_call");
        data.setPlatform("Android");
        return data;
    }

    /**
     * Reuses the shared TRTCCloud instance and attaches a fresh listener, so room and video
     * callbacks reach this screen. The room is identified by the string room id, the user by the
     * login id, and the signature comes from stored preferences.
     */
    private void enterRoom() {

        mTRTCCloud = TRTCCloud.sharedInstance(getApplicationContext());
        mTRTCCloud.setListener(new TRTCCloudImplListener(this));
        mTXDeviceManager = mTRTCCloud.getDeviceManager();

        TRTCCloudDef.TRTCParams trtcParams = new TRTCCloudDef.TRTCParams();
        trtcParams.sdkAppId = SDK_APP_ID;                                    // 应用信息
        trtcParams.userId = TUILogin.getLoginUser();                        // 用户信息
        trtcParams.strRoomId = mRoomId;                                      // 房间信息
        trtcParams.userSig = SPUtils.getInstance().getTimNotice().genUserSig;
        // The local preview starts before joining, so the user sees their own camera while the
        // invitation is pending.
        mTRTCCloud.startLocalPreview(mIsFrontCamera, mTXCVVLocalPreviewView);  // 默认打开本地摄像头预览

        mTRTCCloud.setAudioCaptureVolume(70);
        // Requires mTRTCCloud to be assigned, which only happens in this method.
        enableANS(true);

        mTRTCCloud.startLocalAudio(1);

        mTRTCCloud.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);

    }


    /**
     * Sends a command through the experimental JSON API; enable = true builds
     * {"api":"enableAudioANS","params":{"enable":1}}. Any JSONException is only printed.
     */
    public void enableANS(boolean enable) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("api", "enableAudioANS");
            JSONObject params = new JSONObject();
            params.put("enable", enable ? 1 : 0);
            jsonObject.put("params", params);
            mTRTCCloud.callExperimentalAPI(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views and listeners and creates the remote lists; it must run before invite() or
     * enterRoom, because the room callbacks use these fields.
     */
    private void initView() {

        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIvHeadPortrait = (ImageView) findViewById(R.id.iv_head_portrait);
        mTXCVVLocalPreviewView = (TXCloudVideoView) findViewById(R.id.txcvv_main);
        mIvHangUp = (ImageView) findViewById(R.id.iv_hang_up);
        mIvSwitchCamera = (ImageView) findViewById(R.id.iv_switch_camera);
        mLlFunction = findViewById(R.id.ll_function);
        mLlMicrophoneClick = findViewById(R.id.ll_microphone_click);
        mLlSpeakerClick = findViewById(R.id.ll_speaker_click);
        mLlVideoSwitchCamera = findViewById(R.id.ll_video_switch_camera);
        mTvMicrophone = (TextView) findViewById(R.id.tv_microphone);
        mTvSpeaker = (TextView) findViewById(R.id.tv_speaker);
        mHeadPortrait = findViewById(R.id.head_portrait);
        mTvName = findViewById(R.id.tv_name);
        // 默认麦克风和扬声器都是打开状态
        mLlMicrophoneClick.setSelected(true);
        mLlSpeakerClick.setSelected(true);

        mIvHeadPortrait.setOnClickListener(this);
        mIvHangUp.setOnClickListener(this);
        mIvSwitchCamera.setOnClickListener(this);
        mLlMicrophoneClick.setOnClickListener(this);
        mLlSpeakerClick.setOnClickListener(this);
        mLlVideoSwitchCamera.setOnClickListener(this);

        mRemoteUidList = new ArrayList<String>();
        mRemoteViewList = new ArrayList<TXCloudVideoView>();

        TXCloudVideoView remoteVideoView1 = (TXCloudVideoView) findViewById(R.id.trtc_view_1);
        // Tapping the remote view swaps the two video areas, guarded against fast repeated taps.
        remoteVideoView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtils.isFastClick()) return;
                setVideoWindow();
            }
        });

        mRemoteViewList.add(remoteVideoView1);


        //禁止屏幕关闭
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The avatar and name are shown only when a photo URL was passed in;
        // refreshRemoteVideoViews hides them once the peer's video appears.
        if (!TextUtils.isEmpty(userPhoto)) {
            ImageUtils.loadImg(this, userPhoto, mHeadPortrait);
            mTvName.setText(mUserName);
            mHeadPortrait.setVisibility(View.VISIBLE);
            mTvName.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Runs the same start sequence as onCreate once the base class reports the permissions as
     * granted.
     */
    @Override
    protected void onPermissionGranted() {
        initView();
        if (mVideoState == 1) {
            invite();
        } else {
            enterRoom();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back minimizes instead of closing. The superclass handler is not called for this key, so
        // the default close does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            minimize();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Without overlay permission it shows TipsDialog, otherwise it moves the task to the back.
     * Either way it binds the floating service, reusing one connection object; on connect the
     * service gets the main video view and room id.
     */
    private void minimize() {
        if (!XXPermissions.isGranted(this, Permission.SYSTEM_ALERT_WINDOW)) {
            TipsDialog();
        } else {
            moveTaskToBack(true);
        }
        Intent intent = new Intent(this, FloatVideoWindowService.class);
        isService = true;

        if (mVideoServiceConnection == null) {
            mVideoServiceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                    binder = (FloatVideoWindowService.MyBinder) iBinder;
                    binder.getService();
                    binder.setVideo(mTXCVVLocalPreviewView, mRoomId);
                }

                @Override
                public void onServiceDisconnected(ComponentName componentName) {

                }
            };
        }
        bindService(intent, mVideoServiceConnection, Context.BIND_AUTO_CREATE);

    }


    private void TipsDialog() {
        // isDialog is set after the user chose to open settings and cleared by either permission
        // callback; granting calls minimize again.
        if (isDialog) return;
        //没有获取悬浮窗权限
        if (tipsHintDialog == null) {
            tipsHintDialog = new TitleHintDialog("悬浮权限未获取", "你的手机没有授予医册获得悬浮窗权限，视频通话最小化不能正常使用", "去设置", "取消")
                    .setOnConfirmClickListener(new TitleHintDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(TitleHintDialog mTitleHintDialog) {
                            XXPermissions.with(VideoMessageAct.this)
                                    .permission(Permission.SYSTEM_ALERT_WINDOW)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean allGranted) {
                                            isDialog = false;
                                            if (allGranted) {
                                                minimize();
                                            }
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                            isDialog = false;
                                        }
                                    });
                            isDialog = true;
                            mTitleHintDialog.dismiss();
                        }
                    })
                    .setCallback(new TitleHintDialog.Callback() {
                        @Override
                        public void onLayoutInit(TextView tvBnConfirm, BaseTv baseTv) {
                        }
                    });
        }
        // The dialog is built once and reused; the isAdded check keeps it from being shown twice.
        if (!tipsHintDialog.isAdded()) {
            tipsHintDialog.show(getSupportFragmentManager(), "permosson");
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen by other means, such as Home, also minimizes, unless the service is
        // already bound or the screen is finishing.
        if (!isService && !isFinish) {
            minimize();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_hang_up:
                // The button stays disabled until an invite() callback re-enables it, so one
                // hang-up cannot send two signals.
                if (DoubleClickUtils.isFastClick()) return;
                mIvHangUp.setClickable(false);
                HangUp();
                break;
            case R.id.iv_head_portrait:
                minimize();
                break;
            case R.id.iv_switch_camera:
            case R.id.ll_video_switch_camera:
                if (DoubleClickUtils.isFastClick()) return;
                switchCamera();
                break;
            case R.id.ll_microphone_click:
                if (DoubleClickUtils.isFastClick()) return;
                muteAudio();
                break;
            case R.id.ll_speaker_click:
                //是否插接耳机 是否蓝牙连接耳机
                if (AudioUtils.isBlueWired() || AudioUtils.isWired(this)) {
                    ToastUtil.showShortToast("您当前正在使用耳机");
                    return;
                }
                if (DoubleClickUtils.isFastClick()) return;
                audioRoute();
                break;
            default:
                break;
        }
    }


    /**
     * When returning from the background, the preview's TextureView may still be attached to the
     * floating window. It is detached from that parent and re-added to the preview container, and
     * then the service is unbound.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (mTXCVVLocalPreviewView != null) {
            TextureView videoView = mTXCVVLocalPreviewView.getVideoView();
            if (videoView != null && videoView.getParent() != null) {
                ((ViewGroup) videoView.getParent()).removeAllViews();
                mTXCVVLocalPreviewView.addVideoView(videoView);
            }
            if (isService) {
                isService = false;
                unbindService(mVideoServiceConnection);
            }
        }
    }

    /**
     * The flag flips even when there is no device manager yet, so the next enterRoom preview uses
     * the new side.
     */
    private void switchCamera() {
        mIsFrontCamera = !mIsFrontCamera;
        if (mTXDeviceManager != null) {
            mTXDeviceManager.switchCamera(mIsFrontCamera);
        }
    }


    /**
     * Selected means the mic is on: tapping while selected mutes it, and the selected state is
     * then inverted.
     */
    private void muteAudio() {
        boolean isMuteMic = mLlMicrophoneClick.isSelected();
        if (isMuteMic) {
            mTRTCCloud.muteLocalAudio(true);
            mTvMicrophone.setText(R.string.microphone_off);
        } else {
            mTRTCCloud.muteLocalAudio(false);
            mTvMicrophone.setText(R.string.microphone_on);
        }
        mLlMicrophoneClick.setSelected(!isMuteMic);
    }

    /**
     * Selected means speakerphone: tapping while selected routes audio to the earpiece, and the
     * opposite way otherwise.
     */
    private void audioRoute() {
        boolean isAudioRoute = mLlSpeakerClick.isSelected();
        if (isAudioRoute) {
            mTXDeviceManager.setAudioRoute(TXDeviceManager.TXAudioRoute.TXAudioRouteEarpiece);
            mTvSpeaker.setText(getString(R.string.speaker_off));
        } else {
            mTXDeviceManager.setAudioRoute(TXDeviceManager.TXAudioRoute.TXAudioRouteSpeakerphone);
            mTvSpeaker.setText(getString(R.string.speaker_on));
        }
        mLlSpeakerClick.setSelected(!isAudioRoute);

    }


    /**
     * With a remote user present it hangs up (state 5); otherwise it cancels the pending
     * invitation (state 2).
     */
    private void HangUp() {
        if (mRemoteUidList != null && mRemoteUidList.size() > 0) {
            mVideoState = 5;
            invite();
        } else {
            mVideoState = 2;
            invite();
        }

    }

    /**
     * Swaps which view shows local and remote video; with no remote user it does nothing.
     */
    private void setVideoWindow() {
        if (mRemoteUidList.size() <= 0) return;
        if (isMinWindow) {
            mTRTCCloud.updateLocalView(mTXCVVLocalPreviewView);
            mTRTCCloud.updateRemoteView(mRemoteUidList.get(0), 0, mRemoteViewList.get(0));
            isMinWindow = false;
        } else {
            mTRTCCloud.updateLocalView(mRemoteViewList.get(0));
            mTRTCCloud.updateRemoteView(mRemoteUidList.get(0), 0, mTXCVVLocalPreviewView);
            isMinWindow = true;
        }
    }


    /**
     * A sticky subscription on the main thread, so an event posted before registration is still
     * delivered once onCreate registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        switch (event.getEvent()) {
            case VIDEO_REJECT:
                VideoRejectedBean bean = (VideoRejectedBean) event.getData();
                // Only a rejection of this screen's own invitation closes it.
                if (TextUtils.equals(bean.inviteID, mInviteeId)) {
                    SignallingData data = GsonUtils.gsonToBean(bean.data, SignallingData.class);
                    isFinish = true;
                    finish();
                }
                break;
            // VIDEO_TIME reports call state 4, then falls through into the VIDEO_HANGUP handling
            // to unbind and close.
            case VIDEO_TIME:
                videoMessage(mUserId, mSendUserId, 4, 0);
            case VIDEO_HANGUP:
                if (isService) {
                    unbindService(mVideoServiceConnection);
                    isService = false;
                }
                isFinish = true;
                finish();
                break;
            case ORDER_END:
                // Dismisses the video notification before closing.
                MsgNotifyHelper.getInstance().dissmissVideo();
                isFinish = true;
                finish();
                break;
        }
    }

    /**
     * Unregisters, leaves the room, unbinds a bound service, and stops the countdown timer and its
     * task.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        exitRoom();
        if (isService && mVideoServiceConnection != null) {
            unbindService(mVideoServiceConnection);
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * Stops audio and preview before leaving, detaches the listener and destroys the shared
     * instance. It is called from the hang-up success path, room-entry errors and onDestroy; when
     * mTRTCCloud is already null, only the shared instance is destroyed.
     */
    private void exitRoom() {
        if (mTRTCCloud != null) {
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.stopLocalPreview();
            mTRTCCloud.exitRoom();
            mTRTCCloud.setListener(null);
            mInviteeId = "";
        }
        mTRTCCloud = null;
        TRTCCloud.destroySharedInstance();
    }

    /**
     * Only writes a log line.
     */
    public void stopCall() {
        TRTCLogger.d(TAG, "stopCall");
    }


    /**
     * Keeps a weak reference to the activity for the error toast and exit; the other callbacks use
     * the outer fields directly.
     */
    private class TRTCCloudImplListener extends TRTCCloudListener {

        private WeakReference<VideoMessageAct> mContext;

        public TRTCCloudImplListener(VideoMessageAct act) {
            super();
            mContext = new WeakReference<>(act);
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            Log.d(TAG, "sdk callback onError");
            VideoMessageAct activity = mContext.get();
            if (activity != null) {
                Toast.makeText(activity, "onError: " + errMsg + "[" + errCode + "]", Toast.LENGTH_SHORT).show();
                // 进房失败
                if (errCode == -3301) {
                    activity.exitRoom();
                }
            }
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            super.onRemoteUserLeaveRoom(userId, reason);

        }

        /**
         * Duplicate notifications are ignored: a user is added only once and removed only if
         * listed. The remote view is stopped before removal.
         */
        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            Log.d(TAG, "onUserVideoAvailable userId " + userId + ", mUserCount " + mUserCount + ",available " + available);
            int index = mRemoteUidList.indexOf(userId);
            if (available) {
                if (index != -1) {
                    return;
                }
                mRemoteUidList.add(userId);
                refreshRemoteVideoViews();
            } else {
                if (index == -1) {
                    return;
                }
                mTRTCCloud.stopRemoteView(userId, 0);
                mRemoteUidList.remove(index);
                refreshRemoteVideoViews();
            }
        }

        /**
         * 刷新远程用户的画面界面
         */
        private void refreshRemoteVideoViews() {
            for (int i = 0; i < mRemoteViewList.size(); i++) {
                if (i < mRemoteUidList.size()) {

                    String userId = mRemoteUidList.get(i);
                    TXCloudVideoView remoteVideoView = mRemoteViewList.get(i);
                    remoteVideoView.setVisibility(View.VISIBLE);
                    mLlFunction.setVisibility(View.VISIBLE);
                    mIvSwitchCamera.setVisibility(View.GONE);
                    mHeadPortrait.setVisibility(View.GONE);
                    mTvName.setVisibility(View.GONE);
                    mEnterRoomTime = System.currentTimeMillis();
                    isMinWindow = true;
                    mTRTCCloud.updateLocalView(mRemoteViewList.get(0));
                    mTRTCCloud.startRemoteView(mRemoteUidList.get(0), 0, mTXCVVLocalPreviewView);
                    mTRTCCloud.updateRemoteView(mRemoteUidList.get(0), 0, mTXCVVLocalPreviewView);
                    videoCall(String.valueOf((int) (mEnterRoomTime / 1000)), Long.valueOf(mSendUserId), mInviteeId, Long.valueOf(mUserId), mRoomId);
                    startTask();
                    isConversation = true;
                } else {
                    TXCloudVideoView remoteVideoView = mRemoteViewList.get(i);
                    remoteVideoView.setVisibility(View.GONE);
                    mIvSwitchCamera.setVisibility(View.VISIBLE);
                    mLlFunction.setVisibility(View.GONE);
                    if (isConversation && !isFinish) {
                        mVideoState = 5;
                        invite();
                    }
                }
            }
        }
    }


    /**
     * Reports the start of a call to the backend; both success and error are ignored.
     */
    private void videoCall(String callTime, long callUserID, String inviteID, long putUserID, String room_id) {
        httpService.video_call_reoom_invite(callTime, callUserID, inviteID, putUserID, room_id)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver() {
                    @Override
                    public void error(int code, String errorMsg) {

                    }

                    @Override
                    public void success(Object data) {
                    }
                });
    }


    /**
     * Reports the end of a call with start and end times in seconds; the response is ignored.
     */
    private void videoBreak(String callTime, long callUserID, String endTime, String inviteID, long putUserID, String room_id) {
        httpService.video_break_room_invite(callTime, callUserID, endTime, inviteID, putUserID, room_id)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver() {
                    @Override
                    public void error(int code, String errorMsg) {

                    }

                    @Override
                    public void success(Object data) {
                    }
                });
    }

    /**
     * Reports a call state: 1 when an invitation is cancelled and 4 on the time event; the
     * response is ignored.
     */
    private void videoMessage(String user_id, String sendId, int call_state, int type) {
        httpService.video_message(user_id, sendId, call_state, type)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver() {
                    @Override
                    public void error(int code, String errorMsg) {

                    }

                    @Override
                    public void success(Object data) {
                    }
                });
    }


    /**
     * 上报发起通话
     */
    private void video_invite_call(String callUserID, String inviteID, String putUserID, String room_id) {
        // Called only after the signalling invitation succeeds; the response is ignored.
        httpService.video_invite_call(callUserID, inviteID, putUserID, room_id).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver() {

                    @Override
                    public void success(Object result) {
                    }

                    @Override
                    public void error(int code, String msg) {
                    }
                });
    }

}
