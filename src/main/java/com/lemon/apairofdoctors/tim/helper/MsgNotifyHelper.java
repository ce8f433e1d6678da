/*
 * Decides whether and how to alert the user about each incoming instant message or call
 * invitation, showing banners and popups over whatever activity is in front. showMsgNotifyView
 * drops messages sent by this user and messages from before login, and refreshes the stored user
 * status for certain assistant broadcasts. It then asks TimUtils for the sender's notice setting
 * and the friend groups; the Callback passes senders that are not waiting on to toOtherCheck
 * (sound, chat banner, video-cancel event) and toFastDialog (fast-consult order banner). Video
 * invitations go through showVideoToast, whose buttons send accept or reject signalling. The
 * single instance holds state shared by all of these: login time, which chat screens are showing,
 * the open video and fast banners, the last invite ID, a lazily created media player and the
 * latest loading dialog, plus the static initTime that stays 0 until init runs.
 */
package com.lemon.apairofdoctors.tim.helper;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.xtoast.XToast;
import com.lemon.apairofdoctors.MyApplication;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.WindowCoutonAdapter;
import com.lemon.apairofdoctors.bean.CoutonNotificationBean;
import com.lemon.apairofdoctors.bean.MsgTipsBean;
import com.lemon.apairofdoctors.bean.NoticeBean;
import com.lemon.apairofdoctors.bean.SystemNotifiCationBean;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.tim.ChatFastInfo;
import com.lemon.apairofdoctors.tim.ui.BaseMsgAct;
import com.lemon.apairofdoctors.tim.ui.VideoMessageAct;
import com.lemon.apairofdoctors.tim.ui.chatmsg.ChatMsgAct;
import com.lemon.apairofdoctors.tim.ui.customermsg.CustomMsgAct;
import com.lemon.apairofdoctors.tim.ui.noticemsg.NoticeMsgAct;
import com.lemon.apairofdoctors.tim.utils.TimUtils;
import com.lemon.apairofdoctors.ui.activity.MainActivity;
import com.lemon.apairofdoctors.ui.activity.home.LookingForDoctorActivity;
import com.lemon.apairofdoctors.ui.activity.home.WebActivity;
import com.lemon.apairofdoctors.ui.dialog.LoadingDialog;
import com.lemon.apairofdoctors.ui.dialog.TitleHintDialog;
import com.lemon.apairofdoctors.utils.ApplyUtiils;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.DoubleClickUtils;
import com.lemon.apairofdoctors.utils.GsonUtils;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.PermissionPageManagement;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ServiceUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.event.EventHelper;
import com.lemon.apairofdoctors.views.CircleImageView;
import com.lemon.apairofdoctors.vo.TakeOrdersResponseBean;
import com.lemon.apairofdoctors.vo.UserSigVO;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMFriendGroup;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSignalingInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.trtccalling.model.impl.base.SignallingData;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.component.gatherimage.UserIconView;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.CallModel;
import com.tencent.qcloud.tuikit.tuichat.bean.VideoCallBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationMessageInfo;
import com.tencent.qcloud.tuikit.tuiconversation.util.ConversationMessageInfoUtil;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * All state lives in the one instance returned by getInstance, except initTime, which is static.
 */
public class MsgNotifyHelper {

    /**
     * Messages from this sender ID carry a custom element whose JSON showMsgNotifyView reads as a
     * NoticeBean broadcast.
     */
    private static final String ID_ASSISTANT = "assistant";

    /**
     * Created on the first getInstance call and then returned by every later call.
     */
    private static MsgNotifyHelper helper;

    /**
     * Countdown created and restarted by resetTimer; its onFinish calls hideMsgNotifyView, which
     * cancels it.
     */
    private MsgTimer currentTimer;
    /**
     * Set from outside; while it is true, toOtherCheck still plays the sound but returns before
     * showing the message banner.
     */
    private boolean chatListShowing;
    //视频对话框不超过一个
    XToast<XToast<?>> xVideoFast;
    /**
     * Holds only the dialog from the most recent showLoading, so hideLoading dismisses that one
     * and no earlier dialog.
     */
    private LoadingDialog loadingDialog;
    /**
     * Epoch milliseconds. Messages whose timestamp, multiplied by 1000, is at or before this value
     * are ignored by showMsgNotifyView and FastInquiryOrder.
     */
    private long loginTime;

    private boolean chatDetailShowing;
    private String currentChatUserId;

    /**
     * Give this in epoch milliseconds, because it is compared against message timestamps
     * multiplied by 1000.
     */
    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public boolean isChatListShowing() {
        return chatListShowing;
    }

    public void setChatListShowing(boolean chatListShowing) {
        this.chatListShowing = chatListShowing;
    }

    public boolean isChatDetailShowing() {
        return chatDetailShowing;
    }

    public void setChatDetailShowing(boolean chatDetailShowing) {
        this.chatDetailShowing = chatDetailShowing;
    }

    public String getCurrentChatUserId() {
        return currentChatUserId;
    }

    public void setCurrentChatUserId(String currentChatUserId) {
        this.currentChatUserId = currentChatUserId;
    }

    private MsgNotifyHelper() {

    }

    /**
     * Creates the instance on first use; later calls return the same object.
     */
    public static MsgNotifyHelper getInstance() {
        if (helper == null) {
            helper = new MsgNotifyHelper();
        }
        return helper;
    }

    /**
     * Only cancels the countdown. The banner from sendXToast closes by itself after its own 3000
     * ms duration.
     */
    public void hideMsgNotifyView() {
        if (currentTimer != null) {
            currentTimer.cancel();
        }
    }

    /**
     * Entry point for one incoming message. SDK timestamps are in seconds, so they are multiplied
     * by 1000 before the comparison with loginTime; for example, a message stamped 1000 s is
     * dropped when loginTime is 1000000 ms or later.
     */
    public void showMsgNotifyView(final V2TIMMessage msg) {
        if (msg.isSelf()) {
            return;
        }
        if (msg.getTimestamp() * 1000 <= loginTime) {
            return;
        }
        // Assistant messages must carry a custom element with JSON data. After the status refresh
        // below, processing goes on into the normal alert path.
        if (TextUtils.equals(msg.getSender(), ID_ASSISTANT)) {
            //处理小助手广播消息
            byte[] data = msg.getCustomElem().getData();
            String noticeMsg = new String(data);
            NoticeBean noticeBean = new Gson().fromJson(noticeMsg, NoticeBean.class);
            //刷新用户身份
            if (TextUtils.equals(noticeBean.title, "您已成功认证为医生用户！")|| TextUtils.equals(noticeBean.title, "您已成功认证为医疗机构用户！")) {
                SPUtils.getInstance().saveStatus(noticeBean.answerStatus, noticeBean.noteIssueStatus, noticeBean.orderReceiveState);
                EventHelper.sendUserStatusChanged();
                EventBus.getDefault().postSticky(new BaseEvent(BaseEvent.Event.MY_USER,null));
            }
        }
        // The alert path runs only when the lookup succeeds with false. A result of true or null,
        // or an error, ends here with no sound or banner.
        TimUtils.getMsgNoticeSetting(msg.getSender(), new IUIKitCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean noticeSetting) {
                if (noticeSetting != null && !noticeSetting) {
                    // Callback keeps the sender and the message, so the friend-group result can
                    // decide which alerts to show.
                    TimUtils.getFriendGroup(new Callback(msg.getSender(), msg));
                }
            }
            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
    }

    /**
     * Turns a custom message received after login into a fast-tips event. It works only on a
     * message whose description is exactly "system", and the event carries the orderId from its
     * JSON together with the sender's user ID and nickname. A message without a custom element, or
     * with any other description, is ignored.
     */
    public void FastInquiryOrder(V2TIMMessage timMessage) {
        if (timMessage.getTimestamp() * 1000 <= loginTime) {
            return;
        }
        final V2TIMCustomElem customElem = timMessage.getCustomElem();
        if (customElem == null) {
            return;
        }
        String desc = customElem.getDescription();
        if (TextUtils.isEmpty(desc)) {
            return;
        }
        if (!TextUtils.equals(desc, "system")) {
            return;
        }

        // The parser supplies the sender's ID and nickname. The raw custom data is decoded
        // separately as MsgTipsBean to get orderId.
        TUIMessageBean messageBean = ChatMessageParser.parseMessage(timMessage);
        String targetUserId = messageBean.getUserId();
        String nickName = messageBean.getNickName();
        byte[] msgBytes = timMessage.getCustomElem().getData();
        String msg = new String(msgBytes);
        Gson gson = new Gson();
        MsgTipsBean msgTipsBean = gson.fromJson(msg, MsgTipsBean.class);
        String orderId = msgTipsBean.orderId;
        EventHelper.sendFastTipsOrder(orderId, targetUserId, nickName);
    }

    /**
     * Shows the invitation banner. The banner's display time is set inside showVideoToast to 30 *
     * 1000 ms.
     */
    public void toVideoDialog(String signallingData, String inviteID, String inviter) {
        showVideoToast(signallingData, inviteID, inviter, 30 * 1000);
    }

    /**
     * 极速订单弹窗
     */
    private void toFastDialog(V2TIMMessage message) {
        // Only messages from the last 180 seconds get the banner. For example, at now = 1000000 ms
        // the cutoff is 820000 ms, so a message stamped 800 s (800000 ms) is skipped.
        long currentTime = System.currentTimeMillis();
        if (message.getTimestamp() * 1000 < currentTime - 180 * 1000) {
            return;
        }
        // Continues only for senders that ChatMsgHelper.isHideFast accepts; no other sender ever
        // gets the fast-consult banner.
        boolean isAssistantMsg = ChatMsgHelper.isHideFast(message.getSender());
        if (!isAssistantMsg) {
            return;
        }
        sendFastXToast(message);
    }

    /**
     * Handles ordinary messages: it plays the notification sound, shows the chat banner, and fires
     * a video-cancelled event for one kind of video-call payload. It skips messages older than
     * initTime, messages from hidden accounts, and messages that carry signalling info.
     */
    private void toOtherCheck(V2TIMMessage message) {
            // initTime is 0 until init runs, and until then this check filters nothing.
            if (message.getTimestamp() * 1000 < initTime) {
                return;
            }
            boolean isAssistantMsg = ChatMsgHelper.isHideAccount(message.getSender());
        if (isAssistantMsg) {
            return;
        }
        // A non-null signalling info marks an invitation-type message. Such messages get neither
        // sound nor banner here.
        V2TIMSignalingInfo info = V2TIMManager.getSignalingManager().getSignalingInfo(message);
        if (info != null) {
            return;
        }

        //通知
        playMusic(message);
        if (isChatListShowing()) {
            return;
        }
            // A custom element described as "system" that was sent by this user gets no banner.
            if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                V2TIMCustomElem customElem = message.getCustomElem();
                if (customElem != null && TextUtils.equals("system", customElem.getDescription())) {
                    if (message.isSelf()) {
                        return;
                    }
                }
            }
            sendXToast(message);
            // The decoder gives the sender ID and the message type. Notice accounts other than
            // customerService001 stop after the banner. For a message of type value 128, a custom
            // element described as "videoCall" is parsed as VideoCallBean so that its action can
            // be checked.
            ConversationMessageInfo decode = ConversationMessageInfoUtil.createMessageInfo(message);
            if (decode != null) {
                String SenderId = decode.getUserId();
                if (ChatMsgHelper.isNotice(SenderId) && !TextUtils.equals(SenderId, "customerService001")) {
                    return;
                }

                if (decode.getMsgType() == 128) {
                    V2TIMCustomElem customElem = decode.getTimMessage().getCustomElem();
                    //视频通话和语音
                    if (TextUtils.equals(customElem.getDescription(), "videoCall")) {
                        byte[] msgBytes = customElem.getData();
                        String msg = new String(msgBytes);
                        Gson gson = new Gson();
                        VideoCallBean videoCallBean = gson.fromJson(msg, VideoCallBean.class);
                        // Only action value 4 posts the video-cancelled event; any other action
                        // ends here.
                        if (videoCallBean.action == 4) {
                            EventHelper.sendVideCancelled();
                        }
                    }
                }

        }
    }

    /**
     * Plays the bundled raw sound on the notification stream, unless the screen in front is a
     * BaseMsgAct whose target is empty or is the sender. The player is created and prepared once,
     * on first use, and is reused by every later call.
     */
    private void playMusic(V2TIMMessage message) {
        Activity currentActivity = ((MyApplication) MyApplication.getInstance()).getCurrentActivity();
        if (currentActivity == null) {
            return;
        }
        boolean needShow = true;
        // Being inside a message screen for this sender, or inside one with no target, counts as
        // already seeing the message.
        if (currentActivity instanceof BaseMsgAct) {
            String activityId = ((BaseMsgAct) currentActivity).getTargetId();
            if (TextUtils.isEmpty(activityId) || TextUtils.equals(activityId, message.getSender())) {
                needShow = false;
            }
        }
        if (!needShow) {
            return;
        }
        if (mediaPlayer == null) {
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                // The android.resource URI is built from the package name and the raw resource ID,
                // so the sound is read from the app's own resources.
                String resourceUri = "android.resource://" + MyApplication.getInstance().getPackageName() + "/" + R.raw.video_msg;
                mediaPlayer.setDataSource(MyApplication.getInstance(), Uri.parse(resourceUri));
                mediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mediaPlayer.start();
    }

    /**
     * Shows a top banner for 3000 ms with the sender's avatar, nickname and message text over the
     * current activity. It uses the same suppression rule as playMusic. Tapping the banner opens
     * the matching screen through toMsgAct.
     */
    private void sendXToast(V2TIMMessage message) {
        Activity currentActivity = ((MyApplication) MyApplication.getInstance()).getCurrentActivity();
        if (currentActivity == null) {
            return;
        }
        boolean needShow = true;
        if (currentActivity instanceof BaseMsgAct) {
            String activityId = ((BaseMsgAct) currentActivity).getTargetId();
            if (TextUtils.isEmpty(activityId) || TextUtils.equals(activityId, message.getSender())) {
                needShow = false;
            }
        }
        if (!needShow) {
            return;
        }

        XToast xToast = new XToast<>(currentActivity);
        View view = xToast.setContentView(R.layout.window_msg_notifi).getContentView();
        view.setOnClickListener(v -> {
            toMsgAct(currentActivity, message);
        });

        // The margins are set on the content view's existing params, so the root of the layout has
        // to provide MarginLayoutParams for this cast to succeed.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.topMargin = 20;
        layoutParams.leftMargin = 20;
        layoutParams.rightMargin = 20;
        layoutParams.bottomMargin = 20;

        UserIconView userIconView = view.findViewById(R.id.iv_avatar_WindowMsgNotifi);
        TextView tvName = view.findViewById(R.id.tv_name_WindowMsgNotifi);
        TextView tvMsg = view.findViewById(R.id.tv_msg_WindowMsgNotifi);
        // UserIconView takes a list of icon sources, so the single face URL is wrapped in a list
        // with one item.
        List<Object> iconUrlList = new ArrayList<>();
        iconUrlList.add(message.getFaceUrl());
        userIconView.setIconUrls(iconUrlList);
        userIconView.setRadius(DensityUtil.dp2px2((float) 44));
        tvName.setText(message.getNickName());
        tvMsg.setText(TimUtils.messageText(message));

        xToast.setHorizontalMargin(20)
                .setAnimStyle(R.style.TopAnimStyle)
                .setGravity(Gravity.TOP)
                .setDuration(3000)
                .show();

    }

    /**
     * Shows a centred, dimmed popup for messages from "systemNotification" whose JSON has
     * showdialog equal to "1". The link row appears only when h5 is non-empty, and tapping it
     * opens h5 in WebActivity. Both the close icon and the link cancel the popup.
     */
    public void showSystemNotifi(V2TIMMessage message) {
        if (TextUtils.isEmpty(message.getSender())) {
            return;
        }
        if (!TextUtils.equals(message.getSender(), "systemNotification")) {
            return;
        }
        V2TIMCustomElem customElem = message.getCustomElem();
        if (customElem == null) {
            return;
        }
        byte[] data = customElem.getData();
        String msg = new String(data);
        SystemNotifiCationBean bean = new Gson().fromJson(msg, SystemNotifiCationBean.class);
        // An empty showdialog ends here, and so does any value other than "1".
        if (TextUtils.isEmpty(bean.showdialog)) {
            return;
        }
        if (!TextUtils.equals(bean.showdialog, "1")) {
            return;
        }
        Activity currentActivity = ((MyApplication) MyApplication.getInstance()).getCurrentActivity();
        if (currentActivity == null) {
            return;
        }
        XToast xToast = new XToast<>(currentActivity);
        View view = xToast.setContentView(R.layout.windows_system_notifi).getContentView();
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvUrl = view.findViewById(R.id.tv_url);

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xToast.cancel();
            }
        });
        tvUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.intoWeb(currentActivity, "", bean.h5);
                xToast.cancel();
            }
        });
        if (TextUtils.isEmpty(bean.h5)) {
            tvUrl.setVisibility(View.GONE);
        } else {
            tvUrl.setVisibility(View.VISIBLE);
        }

        // When content is empty, the text view keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(bean.content)) {
            tvContent.setText(bean.content);
        }
        xToast.setGravity(Gravity.CENTER)
                .setBackgroundDimAmount(0.5f)
                .setOutsideTouchable(false)
                .show();
    }

    /**
     * Static. Shows a centred coupon popup that lists bean.couponArr, with a button that opens
     * LookingForDoctorActivity. It also asks the message manager to delete the message that
     * carried the coupons, whether or not the user acts on the popup.
     */
    public static void showCoutonToast(V2TIMMessage message, CoutonNotificationBean bean) {
        Activity currentActivity = ((MyApplication) MyApplication.getInstance()).getCurrentActivity();
        if (currentActivity == null) {
            return;
        }
        XToast xToast = new XToast<>(currentActivity);
        View view = xToast.setContentView(R.layout.windows_couton_notification).getContentView();
        view.findViewById(R.id.iv_close).setOnClickListener(v -> xToast.cancel());
        view.findViewById(R.id.tv_to_use).setOnClickListener(v -> {
            LookingForDoctorActivity.intoLookingForDoctor(currentActivity);
            xToast.cancel();
        });
        TextView tvTitile = view.findViewById(R.id.tv_name);
        tvTitile.setText("——" + bean.activityName + "——");
        // 获取RecyclerView和Adapter
        RecyclerView modelRecyclerview = view.findViewById(R.id.recycle_view);
        // A list of more than five coupons gets a fixed height of 330 dp, so the list scrolls
        // instead of growing the popup; five or fewer keep the layout's own height.
        if (bean.couponArr.size() > 5) {
            ViewGroup.LayoutParams params = modelRecyclerview.getLayoutParams();
            params.height = DensityUtil.dp2px((float) 330);
            modelRecyclerview.setLayoutParams(params);
        }
        WindowCoutonAdapter modeldapter = new WindowCoutonAdapter(bean.couponArr);
        LinearLayoutManager modelmanager = new LinearLayoutManager(currentActivity);
        modelmanager.setOrientation(LinearLayoutManager.VERTICAL);
        modelRecyclerview.setLayoutManager(modelmanager);
        modelRecyclerview.setAdapter(modeldapter);
        modeldapter.setNewInstance(bean.couponArr);
        List<V2TIMMessage> list = new ArrayList<>();
        list.add(message);
        // The result of the delete is ignored in both callbacks, and the popup is shown either
        // way.
        V2TIMManager.getMessageManager().deleteMessages(list, new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String desc) {

            }
        });
        xToast.setGravity(Gravity.CENTER)
                .setBackgroundDimAmount(0.5f)
                .setOutsideTouchable(false)
                .show();
    }

    /**
     * Lets other classes check or close the current video banner; it is null until the first
     * showVideoToast.
     */
    public XToast<XToast<?>> getVideoFast() {
        return xVideoFast;
    }

    /**
     * Keeps at most one invitation banner: if one is already showing, the call returns. The
     * caller's name and portrait come from the signalling JSON when it is non-empty. The answer
     * and hang-up buttons pass the invite data to answer and ringOff.
     */
    public void showVideoToast(String signallingData, String inviteID, String inviter, int duration) {
        if (xVideoFast != null && xVideoFast.isShowing()) {
            return;
        }
        Activity currentActivity = ((MyApplication) MyApplication.getInstance()).getCurrentActivity();
        // With overlay permission the banner is built on the application context; without it, it
        // needs a current activity and gives up if there is none.
        boolean granted = XXPermissions.isGranted(MyApplication.getApp(), Permission.SYSTEM_ALERT_WINDOW);
        if (granted) {
            xVideoFast = new XToast<>(MyApplication.getApp());
        } else {
            if (currentActivity == null) {
                return;
            }
            xVideoFast = new XToast<>(currentActivity);
        }
        View view = xVideoFast.setContentView(R.layout.windows_msg_video_notifi).getContentView();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.topMargin = 20;
        layoutParams.leftMargin = 20;
        layoutParams.rightMargin = 20;
        layoutParams.bottomMargin = 20;

        CircleImageView civHeadPortrait = view.findViewById(R.id.civ_head_portrait);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvContent = view.findViewById(R.id.tv_content);
        ImageView ivVideoAnswer = view.findViewById(R.id.iv_video_answer);
        ImageView ivVideoRingOff = view.findViewById(R.id.iv_video_ring_off);

        if (!TextUtils.isEmpty(signallingData)) {
            SignallingData callBean = GsonUtils.gsonToBean(signallingData, SignallingData.class);
            tvName.setText(callBean.getName());
            ImageUtils.loadCircularImg(MyApplication.getInstance(), callBean.getPortrait(), civHeadPortrait, 0);
        }
        tvContent.setText("[邀请你进行视频通话]");

        //挂断接听代码块
        ivVideoAnswer.setOnClickListener(v -> answer(signallingData, inviteID, inviter, v));
        ivVideoRingOff.setOnClickListener(v -> ringOff(signallingData, inviteID, v, inviter));
        // throughPermission reads this field, not an argument, when it accepts. A newer invitation
        // overwrites it.
        this.inviteID = inviteID;
        xVideoFast.setHorizontalMargin(20)
                .setAnimStyle(R.style.TopAnimStyle)
                .setGravity(Gravity.TOP)
                .setDuration(30 * 1000)
                .show();
        // The lifecycle callbacks only write log lines.
        xVideoFast.setOnToastLifecycle(new XToast.OnLifecycle() {
            @Override
            public void onRecycler(XToast<?> toast) {
                LogUtil.getInstance().e("---Toast---recycler");
            }

            @Override
            public void onDismiss(XToast<?> toast) {
                LogUtil.getInstance().e("---Toast---dismiss");
            }

            @Override
            public void onShow(XToast<?> toast) {
                LogUtil.getInstance().e("---Toast---show");
            }
        });


    }

    /**
     * Returns true when a banner is showing for a different invite ID, or, when no banner is
     * showing, when FloatVideoWindowService is running. Otherwise it returns false. For example,
     * with a banner for "a", a query for "b" gives true and a query for "a" gives false.
     */
    public boolean isShowVideo(String inviteID) {
        if (xVideoFast != null && xVideoFast.isShowing()) {
            if (this.inviteID.equals(inviteID)) {
                return false;
            } else {
                return true;
            }
        } else {
            boolean worked = ServiceUtils.isWorked("com.lemon.apairofdoctors.tim.ui.FloatVideoWindowService",
                    MyApplication.getInstance());
            if (worked) {
                return true;
            } else {
                return false;
            }

        }
    }

    /**
     * Cancels the banner only while it is showing, so calling it again, or before any banner
     * exists, does nothing.
     */
    public void dissmissVideo() {
        if (xVideoFast != null && xVideoFast.isShowing()) {
            xVideoFast.cancel();
        }
    }

    /**
     * Rejects the invitation. It builds a reply with the room ID, callAction 3 and the line-busy
     * extra, and sends it with reject. The tapped view stays unclickable until either callback
     * runs. Success posts the cancelled event, reports the call through videoMessage and closes
     * the banner. Failure shows a toast (a fixed text for code 20009, the SDK message otherwise)
     * and closes the banner.
     */
    private void ringOff(String signallingData, String inviteID, View v, String inviter) {
        if (DoubleClickUtils.isFastClick()) {
            return;
        }
        v.setClickable(false);
        Gson gson = new Gson();
        Map map = gson.fromJson(signallingData, Map.class);
        // Gson maps untyped JSON numbers to Double, so a numeric room_id of 1234 becomes "1234.0";
        // a string value passes through unchanged.
        String roomID = String.valueOf(map.get("room_id"));
        SignallingData signallingData1 = createSignallingData();
        SignallingData.DataInfo data = new SignallingData.DataInfo();
        GsonBuilder gsonBuilder = new GsonBuilder();
        signallingData1.setRoomId(roomID);
        signallingData1.setData(data);
        signallingData1.setCallAction(3);
        signallingData1.setLineBusy(CallModel.SIGNALING_EXTRA_KEY_LINE_BUSY);

        gson = gsonBuilder.create();
        String msgData = gson.toJson(signallingData1);

        V2TIMManager.getSignalingManager().reject(inviteID, msgData, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                v.setClickable(true);
                EventHelper.sendVideCancelled();
                videoMessage(TUILogin.getLoginUser(), inviter, 2, 0);
                if (xVideoFast.isShowing()) {
                    xVideoFast.cancel();
                }
            }

            @Override
            public void onError(int i, String s) {
                EventHelper.sendVideCancelled();
                v.setClickable(true);
                if (i == 20009) {
                    ToastUtil.showShortToast("操作失败，请检查订单是否已结束");
                } else {
                    ToastUtil.showShortToast(s);
                }
                dissmissVideo();
            }
        });
    }

    /**
     * Header fields for the reject payload built in ringOff. throughPermission reuses the parsed
     * incoming object instead, so its header fields are the ones the inviter sent.
     */
    private SignallingData createSignallingData() {
        SignallingData signalingData = new SignallingData();
        signalingData.setVersion(4);
        signalingData.setBusinessID("av_call");
        signalingData.setPlatform("Android");
        return signalingData;
    }

    /**
     * Handles a tap on answer. With no current activity it only relaunches the app and makes the
     * button clickable again, so the user has to tap again to answer. Otherwise it brings the app
     * forward if it is not in the foreground, then asks for camera and microphone. If both are
     * granted it goes on to throughPermission; a partial grant or a denial opens the settings hint
     * dialog naming what is missing.
     */
    private void answer(String data, String inviteID, String inviter, View v) {
        if (DoubleClickUtils.isFastClick()) {
            return;
        }
        v.setClickable(false);
        Activity currentActivity = ((MyApplication) MyApplication.getInstance()).getCurrentActivity();
        AppCompatActivity finalActivity = null;
        if (currentActivity instanceof AppCompatActivity) {
            finalActivity = (AppCompatActivity) currentActivity;
        }
        if (currentActivity == null) {
            Intent launchIntent = MyApplication.getApp().getPackageManager()
                    .getLaunchIntentForPackage(MyApplication.getApp().getPackageName());
            if (launchIntent != null) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getApp().startActivity(launchIntent);
            }
            v.setClickable(true);
            return;
        }
        // The app's launch intent is started when the app is not in the foreground, before the
        // permission request.
        if (!ApplyUtiils.isAppRunningForegroup(currentActivity)) {
            Activity finalCurrentActivity = currentActivity;
            Intent intent = finalCurrentActivity.getPackageManager()
                    .getLaunchIntentForPackage(finalCurrentActivity.getPackageName());
            finalCurrentActivity.startActivity(intent);
        }
        // Copies used inside the anonymous permission callback.
        AppCompatActivity finalActivity1 = finalActivity;
        Activity finalCurrentActivity1 = currentActivity;
        XXPermissions.with(currentActivity)
                .permission(Permission.CAMERA)
                .permission(Permission.RECORD_AUDIO)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (allGranted) {
                            //总权限通过
                            throughPermission(data, finalCurrentActivity1, inviter, v);
                        } else {
                            if (finalActivity1 == null) {
                                return;
                            }
                            // Stops a second settings dialog from stacking. The flag is cleared
                            // by the dialog's buttons.
                            if (isTipsDialogShow) {
                                return;
                            }
                            isTipsDialogShow = true;
                            String cameraRes = "相机权限";
                            String cameraRes2 = "拍照、";
                            String recordRes = "麦克风权限";
                            String recordRes2 = "语音、";
                            // Here permissions lists the granted ones, so the text for each
                            // granted permission is blanked. For example, if only CAMERA is
                            // granted, the dialog names only the microphone permission and voice.
                            for (int i = 0; i < permissions.size(); i++) {
                                if (permissions.get(i).equals(Permission.CAMERA)) {
                                    cameraRes = "";
                                    cameraRes2 = "";
                                }
                                if (permissions.get(i).equals(Permission.RECORD_AUDIO)) {
                                    recordRes = "";
                                    recordRes2 = "";
                                }

                            }
                            TipsDialog(cameraRes, cameraRes2, recordRes, recordRes2, finalActivity1);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // Re-enables the button so the user can try again after handling the
                        // dialog.
                        v.setClickable(true);
                        if (finalActivity1 == null) {
                            return;
                        }
                        if (isTipsDialogShow) {
                            return;
                        }
                        isTipsDialogShow = true;
                        String cameraRes = "";
                        String cameraRes2 = "";
                        String recordRes = "";
                        String recordRes2 = "";
                        // Here permissions lists the denied ones, so the text is filled in for
                        // each of them. For example, denying only RECORD_AUDIO gives a dialog that
                        // names only the microphone.
                        for (int i = 0; i < permissions.size(); i++) {
                            if (permissions.get(i).equals(Permission.CAMERA)) {
                                cameraRes = "相机权限";
                                cameraRes2 = "拍照、";
                            }
                            if (permissions.get(i).equals(Permission.RECORD_AUDIO)) {
                                recordRes = "麦克风权限";
                                recordRes2 = "语音、";
                            }
                        }
                        TipsDialog(cameraRes, cameraRes2, recordRes, recordRes2, finalActivity1);
                    }
                });

    }

    /**
     * Shared by both permission callbacks in answer. Only the dialog's confirm and cancel handlers
     * set it back to false.
     */
    private boolean isTipsDialogShow = false;

    /**
     * Builds the hint by concatenation, so empty pieces drop out: with both permissions missing it
     * names camera and microphone, and with one missing it names only that one. Confirm opens the
     * permission page through PermissionPageManagement, and both buttons clear isTipsDialogShow.
     */
    private void TipsDialog(String cameraRes,
                            String cameraRes2,
                            String recordRes,
                            String recordRes2,
                            AppCompatActivity activity) {
        TitleHintDialog dialog = new TitleHintDialog("权限申请", "在设置-应用-医册-权限中开启" + cameraRes + recordRes + ",以正常使用" + cameraRes2
                + recordRes2 + "视频等功能", "去设置", "取消");
        dialog
                .setOnConfirmClickListener(new TitleHintDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(TitleHintDialog dialogs) {
                        isTipsDialogShow = false;
                        PermissionPageManagement.goToSetting(activity);
                    }
                })
                .setOnCancelClickListener(new TitleHintDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClick() {
                        isTipsDialogShow = false;
                    }
                })
                .setCallback((tvTitle, tvHint) -> {
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    tvTitle.setTextColor(activity.getResources().getColor(R.color.black_333));
                    tvHint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    tvHint.setTextColor(activity.getResources().getColor(R.color.home_text));
                })
                .show(activity.getSupportFragmentManager(), "jurisdiction");
    }

    /**
     * Accepts the invitation. Its data section is replaced with cmd acceptToAudio plus the order
     * flags and room ID copied from the original, callAction is set to 7, and the result is sent
     * with accept for the stored inviteID. On success it closes the banner and opens
     * VideoMessageAct with a call model built from the room ID and the inviter, passing the video
     * time from the signalling. Failure is handled as in ringOff.
     */
    private void throughPermission(String data, Activity currentActivity, String inviter, View v) {
        Gson gson = new Gson();
        //公共参数
        SignallingData signallingData = gson.fromJson(data, SignallingData.class);
        String roomID = signallingData.getRoomId();
        SignallingData.DataInfo data1 = new SignallingData.DataInfo();
        data1.setCmd("acceptToAudio");
        // getData() on the parsed signalling must be non-null, so the incoming JSON has to carry a
        // data section.
        data1.setNeed_take_order(signallingData.getData().isNeed_take_order());
        data1.setOrder_waiting(signallingData.getData().isOrder_waiting());
        data1.setRoomID(signallingData.getData().getRoomID());
        GsonBuilder gsonBuilder = new GsonBuilder();
        signallingData.setRoomId(roomID);
        signallingData.setData(data1);
        signallingData.setCallAction(7);
        Gson build = gsonBuilder.create();
        String msgData = build.toJson(signallingData);

        V2TIMManager.getSignalingManager().accept(inviteID, msgData, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                EventHelper.sendVideCancelled();
                v.setClickable(true);
                LogUtil.getInstance().e("mInviteeId++" + inviteID);
                if (xVideoFast.isShowing()) {
                    xVideoFast.cancel();
                }
                com.tencent.liteav.trtccalling.model.impl.base.CallModel model = new com.tencent.liteav.trtccalling.model.impl.base.CallModel();
                model.roomId = roomID;
                model.callType = 2;
                model.action = 7;
                model.sender = inviter;
                VideoMessageAct.intoVideoMessage(currentActivity, model,
                        TUILogin.getUserId(),
                        TUILogin.getNickName(),

                        inviteID,
                        signallingData.getVideoTime(), 1,
                        false, false,
                        null);
            }

            @Override
            public void onError(int i, String s) {
                EventHelper.sendVideCancelled();
                v.setClickable(true);
                if (i == 20009) {
                    ToastUtil.showShortToast("操作失败，请检查订单是否已结束");
                } else {
                    ToastUtil.showShortToast(s);
                }
                dissmissVideo();
            }
        });
    }

    /**
     * An empty message falls back to the rob_bill string. Every call creates a new dialog, which
     * is shown only while the activity is not finishing; hideLoading dismisses the latest one.
     */
    public void showLoading(String message, Activity activity) {
        if (TextUtils.isEmpty(message)) {
            message = activity.getString(R.string.rob_bill);
        }
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setText(message);
        LogUtil.getInstance().e("Helper--asa" + activity.isFinishing());
        if (!activity.isFinishing()) {
            LogUtil.getInstance().e("Helper--sas" + activity.isFinishing());
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    /**
     * Looks the sender up by imName in the stored notice-account list. A match routes by its
     * pathUrl through openAct; if there is no match, the ordinary chat screen opens with the
     * sender's ID and nickname.
     */
    private void toMsgAct(Activity activity, V2TIMMessage message) {
        String targetId = message.getSender();
        List<UserSigVO.ListBean> list = SPUtils.getInstance().getTimNotice().list;
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).imName, targetId)) {
                openAct(activity, list.get(i).pathUrl, targetId, message);
                return;
            }
        }

        ChatMsgAct.openActivity(targetId, message.getNickName(), null, null);
    }

    /**
     * Routes by pathUrl: "service" opens CustomMsgAct, and "notice" opens NoticeMsgAct with the
     * target and nickname. An empty value or "imList" goes to the main screen, and any other value
     * shows a not-supported toast and then also goes to the main screen.
     */
    private void openAct(Activity activity, String pathUrl, String targetId, V2TIMMessage message) {
        if (TextUtils.equals(pathUrl, "service")) {
            CustomMsgAct.openActivity();
        } else if (TextUtils.equals(pathUrl, "notice")) {
            NoticeMsgAct.openActivity(targetId, message.getNickName());
        } else if (TextUtils.isEmpty(pathUrl) || TextUtils.equals(pathUrl, "imList")) {
            toMain(activity);
        } else if (!TextUtils.isEmpty(pathUrl)
                && !TextUtils.equals(pathUrl, "imList")) {
            ToastUtil.showShortToast(R.string.service_not_supported);
            toMain(activity);

        }
    }

    /**
     * Starts MainActivity with the OPEN_MAIN_SHOW_CHAT extra set to true, for MainActivity to
     * read.
     */
    private static void toMain(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("OPEN_MAIN_SHOW_CHAT", true);
        activity.startActivity(intent);
    }

    private void setMegInfo(V2TIMMessage message) {
        List<Object> iconUrlList = new ArrayList<>();
        iconUrlList.add(message.getFaceUrl());
    }


    /**
     * A single countdown of 2000 ms whose tick interval equals its length. onTick is empty, so
     * only onFinish, which calls hideMsgNotifyView, has any effect.
     */
    public class MsgTimer extends CountDownTimer {

        public MsgTimer() {
            super(2000, 2000);
        }

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            hideMsgNotifyView();
        }
    }

    /**
     * Receives the friend groups and shows the alerts unless the sender is in the group named
     * "wait". An empty list, or a list with no "wait" group, counts as not waiting, and then
     * toOtherCheck and toFastDialog both run, in that order. A lookup error only logs, so no alert
     * follows.
     */
    private class Callback implements V2TIMValueCallback<List<V2TIMFriendGroup>> {
        private String sender;
        private V2TIMMessage msg;

        public Callback(String sender, V2TIMMessage msg) {
            this.sender = sender;
            this.msg = msg;
        }

        @Override
        public void onSuccess(List<V2TIMFriendGroup> v2TIMFriendGroups) {
            if (!DataUtils.isEmpty(v2TIMFriendGroups)) {
                List<String> waitingList = null;
                for (V2TIMFriendGroup v2TIMFriendGroup : v2TIMFriendGroups) {
                    // Only the first group named "wait" is used.
                    if (TextUtils.equals(v2TIMFriendGroup.getName(), "wait")) {
                        waitingList = v2TIMFriendGroup.getFriendIDList();
                        break;
                    }
                }
                if (waitingList == null) {
                    toOtherCheck(msg);
                    toFastDialog(msg);
                } else {
                    if (!waitingList.contains(sender)) {
                        toOtherCheck(msg);
                        toFastDialog(msg);
                    }
                }
            } else {
                toOtherCheck(msg);
                toFastDialog(msg);
            }
        }

        @Override
        public void onError(int code, String desc) {
            LogUtil.getInstance().e("获取分组失败：" + code + "   " + desc);
        }
    }

    /**
     * Shared HTTP client for the take-orders request and the video-message report.
     */
    private HttpService httpService = new HttpService();

    //极速问诊弹窗
    private XToast<XToast<?>> xToastFast;

    /**
     * Shows the fast-consult banner for 180000 ms, recycling any banner of this kind that is
     * already on screen. The custom payload, parsed as ChatFastInfo, gives the masked name, the
     * target department and the expected income. Accept shows the loading dialog and calls
     * FastHttp; Ignore recycles the banner.
     */
    private void sendFastXToast(V2TIMMessage message) {
        Activity currentActivity = ((MyApplication) MyApplication.getInstance()).getCurrentActivity();
        if (currentActivity == null) {
            return;
        }

        if (xToastFast != null && xToastFast.isShowing()) {
            xToastFast.recycle();
        }

        xToastFast = new XToast<>(currentActivity);
        View view = xToastFast.setContentView(R.layout.window_msg_fast_notifi).getContentView();

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.topMargin = 20;
        layoutParams.leftMargin = 20;
        layoutParams.rightMargin = 20;
        layoutParams.bottomMargin = 20;

        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvDepartment = view.findViewById(R.id.tv_department);
        TextView tvMoney = view.findViewById(R.id.tv_money);
        TextView tvIgnore = view.findViewById(R.id.tv_ignore);
        TextView tvAccept = view.findViewById(R.id.tv_accept);


        // Needs a message that decodes to a custom element; its data is the ChatFastInfo JSON.
        byte[] data = ConversationMessageInfoUtil.createMessageInfo(message).getTimMessage().getCustomElem().getData();
        String custonMessage = new String(data);
        ChatFastInfo chatFastInfo = GsonUtils.gsonToBean(custonMessage, ChatFastInfo.class);
        if (!TextUtils.isEmpty(chatFastInfo.userName)) {
            // Only the first character of userName is shown here. The full name stays in the
            // object passed to FastHttp later.
            tvName.setText("极速咨询-" + chatFastInfo.userName.substring(0, 1) + "***");
        } else {
            tvName.setText("极速咨询-" + "***");
        }
        tvDepartment.setText("目标科室：" + chatFastInfo.officeTitle);
        tvMoney.setText("预计收入：￥" + chatFastInfo.doctorIncomePrice);
        ForegroundColorSpan redColorSpan = new ForegroundColorSpan(currentActivity.getResources().getColor(R.color.home_fraction));
        SpannableStringBuilder spannableString = new SpannableStringBuilder(tvMoney.getText().toString());
        // Colours the text from index 5 to the end. For example, with doctorIncomePrice 50 the
        // text "预计收入：￥50" has length 8, so indices 5 to 7, "￥50", are coloured.
        spannableString.setSpan(redColorSpan, 5, tvMoney.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMoney.setText(spannableString);
        List<Object> iconUrlList = new ArrayList<>();
        iconUrlList.add(message.getFaceUrl());
        CharSequence msgText = TimUtils.messageText(message);

        xToastFast.setHorizontalMargin(20)
                .setAnimStyle(R.style.TopAnimStyle)
                .setGravity(Gravity.TOP)
                .setDuration(180 * 1000)
                .show();
        tvAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtils.isFastClick()) {
                    return;
                }
                showLoading("", currentActivity);
                FastHttp(chatFastInfo, currentActivity, xToastFast);
            }
        });

        tvIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xToastFast.recycle();
            }
        });
    }

    /**
     * Calls takeOrders for the order ID. On success it hides the loading dialog, opens the chat
     * with the patient's user ID and name, and recycles the banner. On error it hides the loading
     * dialog, shows the server message and also recycles the banner, so the banner closes either
     * way.
     */
    private void FastHttp(ChatFastInfo chatFastInfo, Activity activity, XToast<XToast<?>> xToastFast) {
        httpService.takeOrders(chatFastInfo.orderId)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<TakeOrdersResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void success(TakeOrdersResponseBean responseBean) {
                        hideLoading();
                        TimUtils.toChatAct(chatFastInfo.userId, chatFastInfo.userName, true);
                        xToastFast.recycle();
                    }

                    @Override
                    public void error(int code, String errorMsg) {
                        hideLoading();
                        ToastUtil.showShortToast(errorMsg);
                        xToastFast.recycle();
                    }
                });
    }

    /**
     * Epoch milliseconds of the first init call; it stays 0 until then.
     */
    private static long initTime;

    /**
     * Creates the countdown on first use; otherwise cancels it, so that start begins the full 2000
     * ms again.
     */
    private void resetTimer() {
        if (currentTimer == null) {
            currentTimer = new MsgTimer();
        } else {
            currentTimer.cancel();
        }
        currentTimer.start();
    }

    /**
     * Only the first call records the time. Later calls keep it, so toOtherCheck always filters
     * against the earliest init.
     */
    public void init() {
        if (initTime == 0) {
            initTime = System.currentTimeMillis();
        }
    }

    /**
     * Created lazily by playMusic and reused for every later sound.
     */
    MediaPlayer mediaPlayer;

    /**
     * Invite ID of the most recent video banner. isShowVideo compares against it, and
     * throughPermission's accept sends it.
     */
    private String inviteID;

    /**
     * Reports a call event to the server without waiting on it; both outcomes are ignored. ringOff
     * calls it with the logged-in user as caller, the inviter as callee, action 2 and added 0.
     */
    private void videoMessage(String caller, String callee, int action, int added) {
        httpService.video_message(caller, callee, action, added)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver() {
                    @Override
                    public void error(int code, String errorMsg) {
                    }

                    @Override
                    public void success(Object objects) {
                    }

                });
    }
}
