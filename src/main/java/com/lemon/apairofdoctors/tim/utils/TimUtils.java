/*
 * Static helpers built on the V2TIM IM SDK and its TUI kit. They cover login and logout, one-time
 * SDK setup, ringing and vibration for incoming video calls, conversation-list rendering and
 * merging, emoji substitution, chat notice-bar and order-card views, and routing to chat screens.
 * initSdk creates the shared MediaPlayHelper and Vibrator and registers the message,
 * call-signaling and friend listeners, so ringing, vibration and those events depend on it running
 * first. The signaling listener starts ringing for an accepted invitation, and the reject,
 * timeout, accept and cancel callbacks stop it. Conversation rows come from
 * TIMConversation2ConversationInfo or getChatMsgList, go through msgListMerge, and are drawn by
 * showChatListItemData, which uses emojiJudge for text previews.
 */
package com.lemon.apairofdoctors.tim.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Vibrator;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.lemon.apairofdoctors.MyApplication;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.ChatHistoryListAdapter;
import com.lemon.apairofdoctors.bean.MsgTipsBean;
import com.lemon.apairofdoctors.bean.NoticeBean;
import com.lemon.apairofdoctors.bean.VideoNoSuspendBean;
import com.lemon.apairofdoctors.bean.VideoRejectedBean;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.tim.ChatUserInfo;
import com.lemon.apairofdoctors.tim.helper.ChatMsgHelper;
import com.lemon.apairofdoctors.tim.helper.MsgNotifyHelper;
import com.lemon.apairofdoctors.tim.ui.VideoMessageAct;
import com.lemon.apairofdoctors.tim.ui.chatmsg.ChatMsgAct;
import com.lemon.apairofdoctors.tim.ui.customermsg.CustomMsgAct;
import com.lemon.apairofdoctors.tim.ui.noticemsg.NoticeMsgAct;
import com.lemon.apairofdoctors.ui.activity.MainActivity;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.GsonUtils;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ShapeUtils;
import com.lemon.apairofdoctors.utils.TimeUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.album.ImagePickUtils;
import com.lemon.apairofdoctors.utils.child_text_click.TextSpanUtil;
import com.lemon.apairofdoctors.utils.event.EventHelper;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.vo.ChatOrderInfoVo;
import com.lemon.apairofdoctors.vo.HealChatInfoVo;
import com.lemon.apairofdoctors.vo.IllnessInfoJson;
import com.lemon.apairofdoctors.vo.UserSigVO;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMFriendCheckResult;
import com.tencent.imsdk.v2.V2TIMFriendGroup;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMFriendshipListener;
import com.tencent.imsdk.v2.V2TIMFriendshipManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMReceiveMessageOptInfo;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSignalingListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.trtccalling.model.impl.base.SignallingData;
import com.tencent.liteav.trtccalling.model.util.MediaPlayHelper;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.util.DateTimeUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.CallModel;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;
import com.tencent.qcloud.tuikit.tuichat.component.noticelayout.NoticeLayout;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils;
import com.tencent.qcloud.tuikit.tuiconversation.TUIConversationConstants;
import com.tencent.qcloud.tuikit.tuiconversation.TUIConversationService;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationMessageInfo;
import com.tencent.qcloud.tuikit.tuiconversation.bean.DraftInfo;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView;
import com.tencent.qcloud.tuikit.tuiconversation.util.ConversationMessageInfoUtil;
import com.tencent.qcloud.tuikit.tuiconversation.util.ConversationUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimUtils {
    /**
     * Tag passed to ContactUtils error callbacks in getMsgNoticeSetting.
     */
    private static String TAG = "TimUtils";

    //腾讯云IM的SDKAppID
    private static final int TIM_SDK_APP_ID = 0;

    /**
     * Both are created in initSdk; startRing, stopRing, startVibrator and stopVIbrator check for
     * null, so calls before initSdk do nothing.
     */
    private static MediaPlayHelper mMediaPlayHelper;
    private static Vibrator vibrator;

    /**
     * Stores the user id in ChatUserInfo before the asynchronous TUILogin call. On success the
     * caller's callback runs first, then the live-service login is sent with the app id TUILogin
     * reports. On failure only the caller's callback is told, and the live login is skipped.
     * callBack may be null.
     */
    public static void login(final String userId, final V2TIMCallback callBack, String userSig) {
        ChatUserInfo.getInstance().setUserId(userId);
        TUILogin.login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callBack != null) callBack.onSuccess();
                loginTUIKitLive(TUILogin.getSdkAppId(), userId, userSig);
            }

            @Override
            public void onError(int code, String desc) {
                if (callBack != null) callBack.onError(code, desc);
            }
        });
    }

    /**
     * The map keys "sdkAppId", "userId" and "userSig" are the arguments handed to the
     * "methodLogin" call of the "TUILiveService" service through TUICore.
     */
    private static void loginTUIKitLive(int sdkAppId, String userId, String userSig) {
        Map<String, Object> map = new HashMap<>();
        map.put("sdkAppId", sdkAppId);
        map.put("userId", userId);
        map.put("userSig", userSig);
        TUICore.callService("TUILiveService", "methodLogin", map);
    }


    /**
     * The live-service logout is sent first. TUILogin.logout then runs asynchronously, and
     * ChatMsgHelper.onLogout runs right after it is started, without waiting for its result. The
     * token and auto-login flag are cleared only in the success callback, so a failed logout
     * leaves them set.
     */
    public static void logout() {
        logoutTUIKitLive();
        TUILogin.logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                LogUtil.getInstance().w("TIM已退出登录");
                ChatUserInfo.getInstance().setToken("");
                ChatUserInfo.getInstance().setAutoLogin(false);
            }

            @Override
            public void onError(int code, String desc) {
                LogUtil.getInstance().w("退出登录失败：" + code + " " + desc);
            }
        });
        ChatMsgHelper.onLogout();
    }

    private static void logoutTUIKitLive() {
        TUICore.callService("TUILiveService", "methodLogout", null);
    }

    /**
     * True only when the SDK reports the logged-in status; logging in or logged out both give
     * false.
     */
    public static boolean isLogined() {
        return V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED;
    }

    /**
     * 初始化TIMsdk
     */
    public static void initSdk() {
        // The ring helper, vibrator and MsgNotifyHelper are set up before initSDK, and the
        // message, signaling and friend listeners are registered after it. Every call adds a new
        // set of listeners.
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(4);

        V2TIMManager v2TIMManager = V2TIMManager.getInstance();
        mMediaPlayHelper = new MediaPlayHelper(MyApplication.getInstance());
        vibrator = (Vibrator) MyApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        MsgNotifyHelper.getInstance().init();
        v2TIMManager.initSDK(MyApplication.getInstance(), TIM_SDK_APP_ID, config);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
                // Each new message goes to MsgNotifyHelper three times in this order: in-app
                // notify view, fast inquiry order handling, then system notification.
                MsgNotifyHelper.getInstance().showMsgNotifyView(msg);
                MsgNotifyHelper.getInstance().FastInquiryOrder(msg);
                MsgNotifyHelper.getInstance().showSystemNotifi(msg);

            }
        });
        V2TIMManager.getSignalingManager().addSignalingListener(new V2TIMSignalingListener() {
            @Override
            public void onReceiveNewInvitation(String inviteID, String inviter, String groupID, List<String> inviteeList, String data) {
                super.onReceiveNewInvitation(inviteID, inviter, groupID, inviteeList, data);
                // An invitation with no invitees is ignored.
                if (inviteeList == null || inviteeList.size() == 0) return;
                // Only the invitee equal to the logged-in user is handled. A null data string or
                // unparsable signalling data ends the whole callback. An empty or unknown cmd
                // moves on to the next invitee. A handled "hangup" or "videoCall" returns after
                // the switch.
                for (String invitee : inviteeList) {
                    if (TextUtils.equals(invitee, TUILogin.getLoginUser())) {//满足被邀请人
                        if (data == null) return;
                        SignallingData signallingData = GsonUtils.gsonToBean(data, SignallingData.class);
                        if (signallingData == null || signallingData.getData() == null) return;
                        SignallingData.DataInfo dataInfo = signallingData.getData();
                        String cmd = dataInfo.getCmd();
                        if (TextUtils.isEmpty(cmd)) continue;
                        switch (cmd) {
                            case "hangup":
                                break;
                            case "videoCall":
                                // A video call is already showing for this invite id, so the call
                                // is reported through videoMessage and rejected as line busy
                                // without ringing.
                                if (MsgNotifyHelper.getInstance().isShowVideo(inviteID)) {
                                    videoMessage(invitee, inviter, 3, 0);
                                    videoReject(signallingData, inviteID);
                                    return;
                                }
                                MyApplication mApplication = (MyApplication) MyApplication.getInstance();

                                // With no current activity the invitation is dropped: no reject is
                                // sent and nothing rings.
                                Activity activity = mApplication.getCurrentActivity();
                                if (activity == null) return;
                                // An open VideoMessageAct is treated like a busy line: the call is
                                // reported and rejected, the same as the branch above.
                                if (activity instanceof VideoMessageAct) {
                                    videoMessage(invitee, inviter, 3, 0);
                                    videoReject(signallingData, inviteID);
                                    return;
                                }
                                // With the overlay permission granted, the incoming-call dialog is
                                // shown and ringing and vibration start. Without it, only an event
                                // carrying the data, invite id and inviter is posted, and nothing
                                // rings here.
                                if (XXPermissions.isGranted(MyApplication.getApp(), "android.permission.SYSTEM_ALERT_WINDOW")) {
                                    MsgNotifyHelper.getInstance().toVideoDialog(data, inviteID, inviter);
                                    startVibrator();
                                    startRing();
                                } else {
                                    VideoNoSuspendBean videoNoSuspendBean = new VideoNoSuspendBean(data, inviteID, inviter);
                                    EventHelper.sendVideoNoSuspend(videoNoSuspendBean);
                                }
                                break;
                            // Any other cmd skips the final return, so the loop keeps checking the
                            // remaining invitees.
                            default:
                                continue;
                        }
                        return;
                    }
                }
            }

            @Override
            public void onInviteeRejected(String inviteID, String invitee, String data) {
                super.onInviteeRejected(inviteID, invitee, data);
                // Reject, timeout and accept each stop the ring and vibration before posting their
                // event.
                stopRing();
                stopVIbrator();
                EventHelper.sendVideoReject(new VideoRejectedBean(inviteID, data));
            }

            @Override
            public void onInvitationTimeout(String inviteID, List<String> inviteeList) {
                super.onInvitationTimeout(inviteID, inviteeList);
                stopRing();
                stopVIbrator();
                EventHelper.sendVideoTime(inviteeList);
            }

            @Override
            public void onInviteeAccepted(String inviteID, String invitee, String data) {
                super.onInviteeAccepted(inviteID, invitee, data);
                stopRing();
                stopVIbrator();
                EventHelper.sendVideoAccepted(data);
            }

            @Override
            public void onInvitationCancelled(String inviteID, String inviter, String data) {
                super.onInvitationCancelled(inviteID, inviter, data);
                // Cancel posts its event first, then stops ringing and vibration and closes the
                // video dialog.
                EventHelper.sendVideCancelled();
                stopRing();
                stopVIbrator();
                MsgNotifyHelper.getInstance().dissmissVideo();
            }
        });
        //对客服时起作用
        V2TIMManager.getFriendshipManager().addFriendListener(new V2TIMFriendshipListener() {
            @Override
            public void onFriendListAdded(List<V2TIMFriendInfo> users) {
                // Only changes to the "customerService001" friend are forwarded. One event is
                // posted for each matching entry, and null lists are ignored.
                if (users == null) return;
                for (V2TIMFriendInfo user : users) {
                    if (TextUtils.equals(user.getUserID(), "customerService001")) {
                        EventHelper.sendCustomerAddEvent();
                    }
                }
            }

            @Override
            public void onFriendListDeleted(List<String> userIDList) {
                if (userIDList == null) return;
                for (String imName : userIDList) {
                    if (TextUtils.equals(imName, "customerService001")) {
                        EventHelper.sendCustomerDeleteEvent();
                    }
                }
            }
        });
    }

    public static void startVibrator() {
        // Does nothing when no vibrator is available or initSdk has not run.
        if (vibrator != null && vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();
                // The pattern waits 0 ms, vibrates 1000 ms and pauses 1000 ms. The repeat index 0
                // loops it from the start until stopVIbrator cancels it. From Lollipop on, it
                // carries notification-usage audio attributes.
                vibrator.vibrate(new long[]{0, 1000, 1000}, 0, audioAttributes);
            } else {
                vibrator.vibrate(new long[]{0, 1000, 1000}, 0);
            }

        }
    }

    public static void stopVIbrator() {
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.cancel();
        }
    }

    public static void startRing() {
        if (mMediaPlayHelper == null) return;
        mMediaPlayHelper.start(R.raw.phone_ringing);
    }

    public static void stopRing() {
        if (mMediaPlayHelper == null) return;
        // Stops the shared helper's playback, which startRing began with the phone_ringing
        // resource.
        mMediaPlayHelper.getResId();
        mMediaPlayHelper.stop();
    }

    public static void videoReject(SignallingData signallingData, String inviteId) {
        SignallingData.DataInfo dataInfo = new SignallingData.DataInfo();
        // Changes the caller's signallingData in place: it sets the call action and line-busy
        // extra and replaces its data with a new DataInfo whose message is "lineBusy". It then
        // sends the Gson JSON as the reject payload for inviteId.
        signallingData.setCallAction(6);
        signallingData.setLineBusy(CallModel.SIGNALING_EXTRA_KEY_LINE_BUSY);
        dataInfo.setMessage("lineBusy");
        signallingData.setData(dataInfo);
        Gson gson = new Gson();
        String data = gson.toJson(signallingData);
        V2TIMManager.getSignalingManager().reject(inviteId, data, new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }


    /**
     * Passes null as the group-name list; the overload below wraps a single name in a one-element
     * list.
     */
    public static void getFriendGroup(V2TIMValueCallback<List<V2TIMFriendGroup>> callback) {
        V2TIMManager.getFriendshipManager().getFriendGroups(null, callback);
    }

    public static void getFriendGroup(String groupName, V2TIMValueCallback<List<V2TIMFriendGroup>> callback) {
        List<String> groupNames = new ArrayList<>();
        groupNames.add(groupName);
        V2TIMManager.getFriendshipManager().getFriendGroups(groupNames, callback);
    }

    /**
     * 根据好友分组名称返回对应的好友id集合
     */
    public static List<String> getFriendListByGroupName(List<V2TIMFriendGroup> groups, String groupName) {

        // Returns the friend-id list of the first group whose name equals groupName. A null groups
        // list or no match gives a new empty list, so callers can call contains without a null
        // check.
        if (groups == null) return new ArrayList<>();

        for (V2TIMFriendGroup group : groups) { //遍历集合

            if (TextUtils.equals(groupName, group.getName())
            )
                return group.getFriendIDList();
        }
        return new ArrayList<>();
    }

    public static ConversationInfo TIMConversation2ConversationInfo(V2TIMConversation data) {
        ConversationInfo conversationInfo = ConversationUtils.convertV2TIMConversation(data);
        List<Object> list1 = new ArrayList<>();
        // Replaces the converted icon list with exactly one entry. With an empty face URL it is
        // the default avatar resource id (an Integer), otherwise the URL string, so the list mixes
        // types.
        if (TextUtils.isEmpty(data.getFaceUrl())) {
            list1.add(R.mipmap.ic_chat_avatar);
        } else {
            list1.add(data.getFaceUrl());
        }
        conversationInfo.setIconUrlList(list1);
        return conversationInfo;

    }

    /**
     * Fills one conversation row. In order it sets the revoke text, the retry icon, the title, the
     * preview and time (from the draft or the last message), the unread badge or mute icons, and
     * the avatar.
     */
    public static void showChatListItemData(ConversationInfo conversationInfo, ConversationIconView headIcon, TextView tvTitle, TextView tvSubTitle, TextView tvTime, TextView tvUnRead, ImageView swipeBtn
            , ImageView muteImage, ImageView muteImage_unread) {
        ConversationMessageInfo lastMessage = conversationInfo.getLastMessage();
        //消息已撤回
        if (lastMessage != null && lastMessage.getStatus() == 275) {
            // For the status the comment above marks as revoked, the last message's extra is
            // replaced with a revoke notice. Own messages and one-to-one messages use fixed
            // strings; group messages prefix the sender's group name card, or the sender id when
            // the card is empty, converted for HTML.
            if (lastMessage.isSelf()) {
                lastMessage.setExtra(TUIConversationService.getAppContext().getString(R.string.revoke_tips_you));
            } else if (lastMessage.isGroup()) {
                lastMessage.setExtra(TUIConversationConstants.covert2HTMLString(TextUtils.isEmpty(lastMessage.getGroupNameCard()) ? lastMessage.getFromUser() : lastMessage.getGroupNameCard())
                        + TUIConversationService.getAppContext().getString(R.string.revoke_tips));
            } else {
                lastMessage.setExtra(TUIConversationService.getAppContext().getString(R.string.revoke_tips_other));
            }
        }

        // The resend button is shown only for the status the inline comment marks as send-failed.
        if (lastMessage != null && lastMessage.getStatus() == 3) {//消息发送失败
            swipeBtn.setVisibility(View.VISIBLE);
        } else {
            swipeBtn.setVisibility(View.GONE);
        }

        tvTitle.setText(conversationInfo.getTitle());

        // Both views are cleared first, so a row with no draft and no last message shows no stale
        // preview or time.
        tvSubTitle.setText("");
        tvTime.setText("");
        DraftInfo draft = conversationInfo.getDraft();
        if (draft != null && !TextUtils.isEmpty(draft.getDraftText())) {//处理草稿
            // The draft wins over the last message. Characters 0 to 4 of the text, the "[草稿]"
            // prefix, are colored opaque red. The draft time is in seconds and multiplied by 1000
            // for Date.
            TextSpanUtil.setSubTextColor(tvSubTitle, "[草稿]" + draft.getDraftText(), 0, 4, 0xffff0000);
            tvTime.setText(DateTimeUtil.getTimeFormatText(new Date(draft.getDraftTime() * 1000L)));
        } else {

            if (lastMessage != null) {
                //自定义消息
                if (lastMessage.getMsgType() == 128){

                    // For custom messages the element's description picks the preview label; the
                    // payload itself is read only for "system".
                    V2TIMCustomElem elem=lastMessage.getTimMessage().getCustomElem();

                    String msgType=elem.getDescription();

                    // System messages are parsed as MsgTipsBean and show its title as HTML. When
                    // parsing fails or the title is empty, the raw payload is rendered as HTML
                    // instead.
                    if (TextUtils.equals("system",msgType)){

                        String customData=new String(elem.getData());
                        MsgTipsBean msgTipsBean=GsonUtils.gsonToBean(customData,MsgTipsBean.class);
                        if (msgTipsBean!=null&& !TextUtils.isEmpty(msgTipsBean.title)){
                            tvSubTitle.setText(Html.fromHtml(msgTipsBean.title));
                        }else {
                            tvSubTitle.setText(Html.fromHtml(customData));
                        }
                    } else if (TextUtils.equals("evaluate",msgType)){
                        tvSubTitle.setText("[邀请您评价]");
                    }else if (TextUtils.equals("evaluateFinish",msgType)){
                        tvSubTitle.setText("[谢谢您的评价]");
                    }else if (TextUtils.equals("endChat",msgType)){//客服发
                        tvSubTitle.setText("[客服请求结束此次会话]");
                    }else if (TextUtils.equals("aheadEnd",msgType)){//医生发
                        tvSubTitle.setText("[医生请求结束此次咨询]");
                    }else if (TextUtils.equals("img",msgType)){
                        tvSubTitle.setText("[图片]");
                    }else if (TextUtils.equals("videoCall",msgType)||V2TIMManager.getSignalingManager().getSignalingInfo(lastMessage.getTimMessage())!=null){
                        // The "videoCall" description or any message carrying signaling info shows
                        // the video-call label.
                        tvSubTitle.setText("[视频通话]");
                    } else {
                        // An empty description shows the illness-card label; any other unknown
                        // description shows the upgrade prompt.
                        if (TextUtils.isEmpty(msgType)){
                            tvSubTitle.setText("[病情卡片]");
                        }else {
                            tvSubTitle.setText("当前版本不支持查看该类型消息，请升级APP后查看");
                        }
                    }
                }else {

                    V2TIMMessage v2TIMMessage=lastMessage.getTimMessage();
                    // Non-custom messages that carry signaling info also show as video calls.
                    // Otherwise the preview is the message's extra text, with emoji tokens
                    // replaced, rendered as HTML. A null extra leaves the cleared subtitle empty.
                    if (V2TIMManager.getSignalingManager().getSignalingInfo(v2TIMMessage)!=null){
                        tvSubTitle.setText("[视频通话]");
                    }else {
                        if (lastMessage.getExtra() != null)
                            tvSubTitle.setText(Html.fromHtml(emojiJudge(lastMessage.getExtra().toString())));
                    }

                }
                // Message time is in seconds and is multiplied by 1000 for Date.
                tvTime.setText(DateTimeUtil.getTimeFormatText(new Date(lastMessage.getMsgTime() * 1000L)));
                String userId = conversationInfo.getId();
                // Notice accounts other than customer service replace whatever preview was chosen
                // above with the title from the notice JSON.
                if (ChatMsgHelper.isNotice(userId)
                        && !TextUtils.equals(userId, "customerService001")) {
                    tvSubTitle.setText(getNoticeMsgContent(conversationInfo.getShowName(), lastMessage));
                }
            }
        }
        // Under do-not-disturb the count badge is hidden and the mute icon is shown, plus a small
        // dot when anything is unread.
        if (conversationInfo.isShowDisturbIcon()) {
            tvUnRead.setVisibility(View.GONE);
            muteImage.setVisibility(View.VISIBLE);
            if (conversationInfo.getUnRead() > 0) {
                muteImage_unread.setVisibility(View.VISIBLE);
            } else {
                muteImage_unread.setVisibility(View.GONE);
            }
        } else {
            muteImage.setVisibility(View.GONE);
            muteImage_unread.setVisibility(View.GONE);
            // Without do-not-disturb the count is capped: 120 unread shows "99+", and 99 shows
            // "99".
            if (conversationInfo.getUnRead() > 0 && !conversationInfo.isShowDisturbIcon()) {
                tvUnRead.setVisibility(View.VISIBLE);
                if (conversationInfo.getUnRead() > 99) {
                    tvUnRead.setText("99+");
                } else {
                    tvUnRead.setText(conversationInfo.getUnRead() + "");
                }
            } else {
                // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not
                // shift.
                tvUnRead.setVisibility(View.INVISIBLE);
            }
        }

        //加载头像
        headIcon.setRadius(100);
        // The avatar is cleared before loading, so a reused view never shows the previous image;
        // nothing is loaded when the icon list is null.
        headIcon.clearImage();
        if (conversationInfo.getIconUrlList() != null) {
            headIcon.setConversation(conversationInfo);
        }
    }

    /**
     * Builds a preview text for a single raw message. The labels match showChatListItemData, with
     * three differences: notice accounts are checked first, video calls are recognised only by the
     * "videoCall" description, and null is returned when conversion yields nothing or there is no
     * extra text.
     */
    public static CharSequence messageText(final V2TIMMessage item) {
        ConversationMessageInfo msgInfo = ConversationMessageInfoUtil.createMessageInfo(item);
        if (msgInfo != null) {
            String userId = msgInfo.getUserId();
            if (ChatMsgHelper.isNotice(userId) && !TextUtils.equals(userId, "customerService001")) {
                return getNoticeMsgContent(msgInfo.getNickName(), msgInfo);
            }
            //自定义消息
            if (msgInfo.getMsgType() == 128){
                V2TIMCustomElem elem=msgInfo.getTimMessage().getCustomElem();
                String msgType=elem.getDescription();
                if (TextUtils.equals("system",msgType)){

                    String customData=new String(elem.getData());
                    MsgTipsBean msgTipsBean=GsonUtils.gsonToBean(customData,MsgTipsBean.class);
                    if (msgTipsBean!=null&& !TextUtils.isEmpty(msgTipsBean.title)){
                        return Html.fromHtml(msgTipsBean.title);
                    }else {
                        return Html.fromHtml(customData);
                    }
                } else if (TextUtils.equals("evaluate",msgType)){
                    return "[邀请您评价]";
                }else if (TextUtils.equals("evaluateFinish",msgType)){
                    return "[谢谢您的评价]";
                }else if (TextUtils.equals("endChat",msgType)){//客服发
                    return "[客服请求结束此次会话]";
                }else if (TextUtils.equals("aheadEnd",msgType)){//医生发
                    return "[医生请求结束此次咨询]";
                }else if (TextUtils.equals("img",msgType)){
                    return "[图片]";
                }
                else if (TextUtils.equals("videoCall",msgType)){
                    return "[视频通话]";
                }
                else {
                    if (TextUtils.isEmpty(msgType)){
                        return "[病情卡片]";
                    }else {
                        return  "当前版本不支持查看该类型消息，请升级APP后查看";
                    }
                }
            }
            if (msgInfo.getExtra() != null) {
                return Html.fromHtml(emojiJudge(msgInfo.getExtra().toString()));
            }
        }
        return null;
    }

    private static String getNoticeMsgContent(String userId, ConversationMessageInfo msgInfo) {
        try {
            // Reads only the custom element's payload as NoticeBean JSON and returns its title.
            // Any exception, such as a message without a custom element or unparsable JSON, yields
            // null.
            String msgData = new String(msgInfo.getTimMessage().getCustomElem().getData());
            Gson gson = new Gson();
            NoticeBean noticeBean = gson.fromJson(msgData, NoticeBean.class);
            return noticeBean.title;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Replaces bracketed tokens with the value at the same index in FaceManager's filter values.
     * For example, in "hi[a][b]" with "[a]" as filter 2, "[a]" at offsets 2 to 5 becomes value 2,
     * and "[b]", not a filter, is replaced by its own text.
     */
    public static String emojiJudge(String str) {
        // An empty or null input gives an empty string, never null.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String[] fliterArray = FaceManager.getEmojiFilters();
        // With no emoji filters loaded, the text is returned unchanged.
        if (fliterArray == null || fliterArray.length == 0) {
            return str;
        }

        SpannableStringBuilder spannableString = new SpannableStringBuilder(str);

        // Matches a shortest run of one or more non-whitespace characters inside square brackets,
        // so "[ab]" matches but "[a b]" and "[]" do not.
        String search = "\\[(\\S+?)\\]";
        Pattern pattern = Pattern.compile(search);
        Matcher m = pattern.matcher(str);

        List<EmojiData> emojiValues = new ArrayList<>();
        int lastEnd = -1;
        while (m.find()) {
            int start;
            String emojiName = m.group();
            // Searches for the matched text from the end of the previous match, so a repeated
            // token like "[a][a]" maps to successive positions instead of the first one twice.
            if (lastEnd != -1) {
                start = str.indexOf(emojiName, lastEnd);
            } else {
                start = str.indexOf(emojiName);
            }
            lastEnd = start + emojiName.length();
            int index = findeEmoji(emojiName);
            String[] fliterValueArray = FaceManager.getEmojiFiltersValues();
            // Defaults to the token itself, so tokens that are not emoji filters are written back
            // unchanged.
            String emojiValue = emojiName;
            if (index != -1 && fliterValueArray != null && fliterValueArray.length >= index) {
                emojiValue = fliterValueArray[index];
            }
            EmojiData data = new EmojiData();
            data.setStart(start);
            data.setEnd(lastEnd);
            data.setEmojiText(emojiValue);
            emojiValues.add(data);
        }

        // When nothing in brackets was found, the original string is returned.
        if (emojiValues.isEmpty()) {
            return str;
        }

        //从后往前替换，避免前面的替换影响后面的下标
        for (int i = emojiValues.size() - 1; i >= 0; i--) {
            // Example: when "[a]" (3 chars) is replaced by a 1-char value, every later offset
            // would move back by 2, so walking from the end keeps the stored offsets valid.
            EmojiData emojiData = emojiValues.get(i);
            String emojiValue = emojiData.getEmojiText();
            int start = emojiData.getStart();
            int end = emojiData.getEnd();
            // Entries with an empty replacement or an unset offset are skipped.
            if (!TextUtils.isEmpty(emojiValue) && (start != -1) && (end != -1)) {
                spannableString.replace(start, end, emojiValue);
            }
        }
        // Only the replaced text comes back as a plain String; the builder's spans are dropped.
        str = spannableString.toString();
        return str;

    }


    /**
     * 查找表情下标
     */
    private static int findeEmoji(String emoji) {
        // Linear search for an exact match among the emoji filters. It returns -1 for empty input,
        // no filters, or no match.
        if (TextUtils.isEmpty(emoji)) return -1;
        String[] fliterArray = FaceManager.getEmojiFilters();
        if (fliterArray == null || fliterArray.length == 0)
            return -1;
        for (int i = 0; i < fliterArray.length; i++) {
            String item = fliterArray[i];
            if (emoji.equals(item)) return i;
        }
        return -1;
    }

    public static List<ConversationInfo> getChatMsgList(List<V2TIMFriendGroup> groups, List<V2TIMConversation> conversationList, String content) {
        //医生
        List<String> doctorList = TimUtils.getFriendListByGroupName(groups, "doctor");
        //患者
        List<String> patientList = TimUtils.getFriendListByGroupName(groups, "patient");
        // Keeps conversations whose user is in the "doctor" or "patient" friend group, skipping
        // live-broadcast groups. Only titles that contain a non-empty content string are kept, so
        // an empty or null content gives an empty list.
        List<ConversationInfo> friends = new ArrayList<>();
        for (V2TIMConversation v2TIMConversation : conversationList) {
            // Membership in the doctor group is checked first, so a user in both groups is flagged
            // as a doctor.
            boolean isDoctor = doctorList.contains(v2TIMConversation.getUserID());
            if (isDoctor || patientList.contains(v2TIMConversation.getUserID())) {

                ConversationInfo conversationInfo = TimUtils.TIMConversation2ConversationInfo(v2TIMConversation);
                if (conversationInfo == null) continue;
                if ("AVChatRoom".equals(v2TIMConversation.getGroupType()))//过滤直播群
                    continue;//过滤直播群

                if (!TextUtils.isEmpty(content) && conversationInfo.getTitle().contains(content)) {
                    conversationInfo.getUnRead();
                    // Matching rows are marked with type 1 and the doctor flag.
                    conversationInfo.setType(1);
                    conversationInfo.setDoctor(isDoctor);
                    friends.add(conversationInfo);
                }
            }
        }

        return friends;
    }

    /**
     * 删除会话
     */
    public static void deleteChat(String conversationId, V2TIMCallback callback) {
        // Logs the id, then deletes the conversation asynchronously; the result goes only to the
        // caller's callback.
        LogUtil.getInstance().e("删除会话id：" + conversationId);
        V2TIMManager.getConversationManager().deleteConversation(conversationId, callback);
    }

    /**
     * 判断与客服的好友关系
     */
    public static void checkCustomerFriendShip(V2TIMValueCallback<List<V2TIMFriendCheckResult>> callback) {
        // Checks the friend relation with "customerService001", using the same check type as
        // checkFriendShip.
        List<String> customerIds = new ArrayList<>();
        customerIds.add("customerService001");
        V2TIMManager.getFriendshipManager().checkFriend(customerIds, 1, callback);
    }

    /**
     * 通过名字判断于该人的好友关系
     */
    public static void checkFriendShip(final String imName, final V2TIMValueCallback<List<V2TIMFriendCheckResult>> callback) {
        // Wraps the single name in a list because the SDK call takes a list of user ids.
        List<String> customerIds = new ArrayList<>();
        customerIds.add(imName);
        V2TIMManager.getFriendshipManager().checkFriend(customerIds, 1, callback);
    }

    /**
     * 方法描述：加载头像
     */
    public static void loadUserIcon(List<ConversationInfo> friends, V2TIMValueCallback<List<V2TIMFriendInfoResult>> callback) {
        // Asks for friend info for each conversation's id, in list order. When DataUtils reports
        // the list empty, the method returns at once and the callback is never called.
        if (DataUtils.isEmpty(friends)) return;

        V2TIMFriendshipManager v2timFriendshipManager = V2TIMManager.getFriendshipManager();
        List<String> userIdList = new ArrayList<>();
        for (ConversationInfo item : friends) {
            userIdList.add(item.getId());
        }
        v2timFriendshipManager.getFriendsInfo(userIdList, callback);
    }

    /**
     * 方法描述：加载头像
     */
    public static void loadUserIcon2(List<ConversationInfo> friends) {
        if (DataUtils.isEmpty(friends)) return;
        V2TIMFriendshipManager v2timFriendshipManager = V2TIMManager.getFriendshipManager();
        v2timFriendshipManager.getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfos) {


            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * 方法描述：判断是否设置了消息免打扰
     */
    public static void getMsgNoticeSetting(String imName, final IUIKitCallback<Boolean> callback) {
        // Reads the receive-message option for one user. An empty result reports error -1.
        // Otherwise the callback gets true only when the first entry's option equals 2.
        List<String> userIdList = new ArrayList<>();
        userIdList.add(imName);
        V2TIMManager.getMessageManager().getC2CReceiveMessageOpt(userIdList, new V2TIMValueCallback<List<V2TIMReceiveMessageOptInfo>>() {
            @Override
            public void onSuccess(List<V2TIMReceiveMessageOptInfo> v2TIMReceiveMessageOptInfos) {
                if (v2TIMReceiveMessageOptInfos == null || v2TIMReceiveMessageOptInfos.isEmpty()) {
                    ContactUtils.callbackOnError(callback, TAG, -1, "getC2CReceiveMessageOpt null");
                    return;
                }

                V2TIMReceiveMessageOptInfo msgInfo = v2TIMReceiveMessageOptInfos.get(0);
                int optType = msgInfo.getC2CReceiveMessageOpt();

                ContactUtils.callbackOnSuccess(callback, optType == 2);
            }

            @Override
            public void onError(int code, String desc) {
                ContactUtils.callbackOnError(callback, TAG, code, desc);
            }
        });
    }


    /**
     * Holds one match found by emojiJudge: the start offset (inclusive) and end offset (exclusive)
     * in the original string, and the text that replaces it.
     */
    private static class EmojiData {
        private int start;
        private int end;
        private String emojiText;

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public String getEmojiText() {
            return emojiText;
        }

        public void setEmojiText(String emojiText) {
            this.emojiText = emojiText;
        }
    }

    /**
     * Styles the chat notice bar once. It stays always shown, starts on the loading text with the
     * next button hidden, and the text view's parent is widened to match the parent.
     */
    public static void initNoticeLayout(ChatView chatView) {
        NoticeLayout noticeLayout = chatView.getNoticeLayout();
        noticeLayout.alwaysShow(true);
        TextView textView = noticeLayout.getContent();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        textView.setTextColor(textView.getResources().getColor(R.color.black_333));
        textView.setText(R.string.loading_order_info);

        // Child 0 is the bar's background container; setNoticeStatus recolors this same child.
        noticeLayout.getChildAt(0).setBackgroundColor(Color.WHITE);
        ((View) textView.getParent()).getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        TextView nextBtn = noticeLayout.getContentExtra();
        nextBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        nextBtn.setText(R.string.next_chat);
        nextBtn.setVisibility(View.GONE);
        nextBtn.setBackgroundResource(R.drawable.sel_bg_white_btn_radius_50);
        // 8 dp serves both as the button's vertical padding and as the text's margins; 4 dp is the
        // button's outer margin.
        int vMargin = DensityUtil.dp2px(8);
        int horizontalPadding = DensityUtil.dp2px(16);
        int interval = DensityUtil.dp2px(4);
        nextBtn.setPadding(horizontalPadding, vMargin, horizontalPadding, vMargin);
        ((ViewGroup.MarginLayoutParams) nextBtn.getLayoutParams()).setMargins(interval, interval, interval, interval);

        // The cast requires the text's parent to be a LinearLayout. Width 0 with weight 1 lets the
        // text take all space left beside the button.
        LinearLayout.LayoutParams tvContentLp = (LinearLayout.LayoutParams) textView.getLayoutParams();
        tvContentLp.setMargins(vMargin, vMargin, vMargin, vMargin);
        tvContentLp.width = 0;
        tvContentLp.weight = 1;
        tvContentLp.gravity = Gravity.CENTER_VERTICAL;
        // A new layout pass is requested so the changed margins and widths take effect.
        noticeLayout.requestLayout();
    }

    /**
     * Loading returns early with a white bar and gray text. Every other status first turns the bar
     * blue with white text and shows the button, then success fills in the queue or completion
     * text. Any other status, including NOTICE_STATUS_FAILED, falls through to the failure text
     * with a reload button.
     */
    public static void setNoticeStatus(ChatOrderInfoVo chatOrderInfo, ChatView chatView, int status, boolean isRefreshChatInfo) {
        NoticeLayout noticeLayout = chatView.getNoticeLayout();
        View container = noticeLayout.getChildAt(0);
        TextView textView = noticeLayout.getContent();
        TextView nextBtn = noticeLayout.getContentExtra();
        Resources resources = chatView.getResources();
        //加载中
        if (status == TimUtils.NOTICE_STATUS_LOADING) {
            container.setBackgroundResource(R.color.white);
            textView.setText(R.string.loading_order_info);
            textView.setTextColor(resources.getColor(R.color.gray_666));
            nextBtn.setVisibility(View.GONE);
            return;
        }
        //加载完成
        container.setBackgroundResource(R.color.blue_5c9eff);
        textView.setTextColor(resources.getColor(R.color.white));
        nextBtn.setVisibility(View.VISIBLE);
        if (status == TimUtils.NOTICE_STATUS_SUCCESS) {
            // Only when currentUserType is "2" and the chat info is not being refreshed does the
            // bar show the queue. For example, queueNum "3" gives "剩余排队人数3人" with a "下一位" button,
            // and "0" hides the button.
            if (TextUtils.equals(chatOrderInfo.currentUserType, "2") && !isRefreshChatInfo) {
                //没有其他排队的患者
                if (TextUtils.equals("0", chatOrderInfo.queueNum)) {
                    textView.setText("没有其他排队的咨询者了");
                    nextBtn.setVisibility(View.GONE);
                } else {
                    textView.setText("剩余排队人数" + chatOrderInfo.queueNum + "人");
                    nextBtn.setText("下一位");
                }
            } else {//非打开对话时的医生，或患者都显示本次对话结束
                // Any other success case reverts to the white style, hides the button and shows
                // the completion text from TimeUtils.
                container.setBackgroundResource(R.color.white);
                textView.setTextColor(resources.getColor(R.color.black_333));
                nextBtn.setVisibility(View.GONE);
                String content = TimeUtils.getOrderCompleteTimeText(chatOrderInfo);
                textView.setText(content);
            }
            return;
        }
        //失败
        textView.setText(R.string.order_info_load_failed);
        // The failure state keeps the blue style set above.
        nextBtn.setText(R.string.reload);
    }

    /**
     * Sets the bar to the ended-consultation state: white background, dark text, no button.
     */
    public static void setNoticeStatus(ChatView chatView) {
        NoticeLayout noticeLayout = chatView.getNoticeLayout();
        View container = noticeLayout.getChildAt(0);
        TextView textView = noticeLayout.getContent();
        TextView nextBtn = noticeLayout.getContentExtra();
        Resources resources = chatView.getResources();
        container.setBackgroundResource(R.color.white);
        textView.setTextColor(resources.getColor(R.color.black_333));
        nextBtn.setVisibility(View.GONE);
        textView.setText("本次咨询已结束");
    }

    public static void setUserAvatar(String avataUrl) {

    }

    /**
     * Status values for setNoticeStatus; any value other than LOADING or SUCCESS is handled as a
     * failure.
     */
    public static final int NOTICE_STATUS_LOADING = 0;
    public static final int NOTICE_STATUS_SUCCESS = 1;
    public static final int NOTICE_STATUS_FAILED = 2;

    public static View createOrderMsgLayout(FragmentActivity activity, TUIMessageBean messageInfo) {
        LinearLayout contentFl = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.msg_order, null);

        // Inflates the order card. The title gets rounded top corners only, while the card body is
        // white with all four corners rounded, both at 8 dp.
        int titleBgColor = Color.parseColor("#5C9EFF");
        int cornerRadius = DensityUtil.dp2px(8);
        View titleView = contentFl.findViewById(R.id.lly_title_OrderMsg);


        titleView.setBackground(ShapeUtils.createRectangleShape(titleBgColor,
                cornerRadius, cornerRadius, 0, 0));
        contentFl.setBackground(ShapeUtils.createRectangleShape(Color.WHITE, cornerRadius));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        // Own messages align right, others align left.
        if (messageInfo.isSelf())
            contentFl.setGravity(Gravity.RIGHT);
        else
            contentFl.setGravity(Gravity.LEFT);
        contentFl.setLayoutParams(lp);

        // The custom payload is parsed as IllnessInfoJson. On an exception the card is still
        // returned, with only the fields set before the failure filled.
        try {
            V2TIMCustomElem elem = messageInfo.getTimMessage().getCustomElem();
            String jsonData = new String(elem.getData());
            Gson gson = new Gson();
            IllnessInfoJson orderInfoVo = gson.fromJson(jsonData, IllnessInfoJson.class);
            // Age and sex are joined by three spaces; for example, age 30 and sex "男" give "30
            // 男".
            setOrderInfoText(contentFl, R.id.tv_name_MsgOrder, orderInfoVo.age + "   " + orderInfoVo.sex);
            setOrderInfoText(contentFl, R.id.tv_time_MsgOrder, orderInfoVo.createTime);

            setOrderInfoText(contentFl, R.id.tv_infoText_MsgOrder, orderInfoVo.description);
            setOrderInfoText(contentFl, R.id.tv_chatIntention_msgOrder, orderInfoVo.consultCategory);
            // information is a comma-separated list of image URLs.
            setOrderImage(contentFl, R.id.lly_images_MsgOrder, orderInfoVo.information);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contentFl;
    }

    private static void setOrderImage(View contentFl, int imgContainerId, String imgUrl) {
        ViewGroup imgContainer = contentFl.findViewById(imgContainerId);

        // With an empty URL string the image row is hidden and "无" is shown instead.
        BaseTv noImgTv = imgContainer.findViewById(R.id.tv_noImg_MsyOrderItem);
        LinearLayout imgLayout = imgContainer.findViewById(R.id.lly_imgGroup_msgOrder);
        if (TextUtils.isEmpty(imgUrl)) {
            noImgTv.setVisibility(View.VISIBLE);
            imgLayout.setVisibility(View.GONE);
            noImgTv.setText("无");
            return;
        } else {
            noImgTv.setVisibility(View.GONE);
            imgLayout.setVisibility(View.VISIBLE);
        }
        // URLs are matched to the fixed ImageView children by position. For example, 2 URLs with 3
        // children load children 0 and 1 and make child 2 INVISIBLE, which keeps its space. URLs
        // beyond the child count are not shown.
        String[] imgUrls = imgUrl.split(",");

        for (int i = 0; i < imgLayout.getChildCount(); i++) {
            ImageView child = (ImageView) imgLayout.getChildAt(i);
            if (i >= imgUrls.length) {
                child.setVisibility(View.INVISIBLE);
                continue;
            }
            child.setVisibility(View.VISIBLE);
            ImageUtils.loadImageCenterCrop(child.getContext(), imgUrls[i], child, R.color.gray_f2f3f7);

            // Each image opens the full-screen viewer over all URLs, starting at its own index.
            child.setOnClickListener(new OnOrderInfoImageClickListener(i, imgUrls));
        }
    }

    /**
     * 方法描述：set订单信息
     */
    private static void setOrderInfoText(View msgInfoLayout, int resId, String text) {
        // The id must resolve to a TextView inside the card.
        TextView tv = msgInfoLayout.findViewById(resId);
        tv.setText(text);
    }

    /**
     * Keeps the whole URL array and the clicked position, so the viewer can page through every
     * image starting at that one.
     */
    private static class OnOrderInfoImageClickListener implements View.OnClickListener {
        private int index;
        private String[] imgUrls;

        public OnOrderInfoImageClickListener(int index, String[] imgUrls) {
            this.index = index;
            this.imgUrls = imgUrls;
        }

        @Override
        public void onClick(View v) {
            ImagePickUtils.showBigImgUrl(v.getContext(), imgUrls, index, true);
        }
    }

    private static class OrderDetailListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Walks up the parent chain from the clicked view to the ancestor with id
            // msg_content_fl and clears that ancestor's background.
            while (v instanceof View) {
                v = (View) v.getParent();
                if (v.getId() == R.id.msg_content_fl) break;

            }
            v.setBackground(null);
        }
    }

    /**
     * All toChatAct overloads open ChatMsgAct. They differ only in whether the consultation info
     * or the draft is passed; the other argument stays null.
     */
    public static void toChatAct(String userId, String userName, DraftInfo draftInfo) {
        ChatMsgAct.openActivity(userId, userName, null, draftInfo);
    }

    /**
     * 打开单聊房间
     *
     * @param id       聊天对象id
     * @param showName 聊天对象昵称
     */
    public static void toChatAct(String id, String showName, boolean isMutable) {
        ChatMsgAct.openActivity(id, showName, null, null);
    }

    public static void toChatAct(String userId, String userName, HealChatInfoVo healChatInfo) {
        ChatMsgAct.openActivity(userId, userName, healChatInfo, null);
    }

    /**
     * True when any notice entry stored through SPUtils has this imName. A missing or empty list,
     * or any exception, gives false.
     */
    public static boolean isNotice(String imName) {
        try {
            UserSigVO uservo = SPUtils.getInstance().getTimNotice();
            if (uservo == null || DataUtils.isEmpty(uservo.list)) return false;
            int len = uservo.list.size();
            for (int i = 0; i < len; i++) {
                if (TextUtils.equals(imName, uservo.list.get(i).imName)) return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Routes a conversation tap to the screen for its notice entry. It returns false when no
     * stored entry matches, so the caller can open a normal chat instead.
     */
    public static boolean toNoticeAct(Activity activity, ConversationInfo data) {
        try {
            UserSigVO uservo = SPUtils.getInstance().getTimNotice();
            if (uservo == null || DataUtils.isEmpty(uservo.list)) return false;
            String imName = data.getId();
            int len = uservo.list.size();
            for (int i = 0; i < len; i++) {
                if (TextUtils.equals(uservo.list.get(i).imName, imName)) {
                    // "service" opens the customer-service screen, passing the draft text when
                    // there is one and an empty string otherwise.
                    if (TextUtils.equals(uservo.list.get(i).pathUrl, "service")) {//客服
                        String description = "";
                        if (data != null && data.getDraft() != null) {
                            description = data.getDraft().getDraftText();
                        }
                        CustomMsgAct.openActivity(description);
                        return true;
                    }
                    if (TextUtils.equals(uservo.list.get(i).pathUrl, "notice")) {//消息通知
                        NoticeMsgAct.openActivity(data);
                        return true;
                    }
                    // An empty pathUrl or "imList" opens the main screen's chat tab.
                    if (TextUtils.isEmpty(uservo.list.get(i).pathUrl) || TextUtils.equals(uservo.list.get(i).pathUrl, "imList")) {//会话列表
                        toMain(activity);
                        return true;
                    }
                    // Any other pathUrl shows the not-supported toast, then falls back to the main
                    // screen. Every matching entry therefore returns true.
                    if (!(TextUtils.isEmpty(uservo.list.get(i).pathUrl))) {
                        ToastUtil.showShortToast(R.string.service_not_supported);
                        toMain(activity);
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static void toMain(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // The extra asks MainActivity to open with the chat list showing.
        intent.putExtra("OPEN_MAIN_SHOW_CHAT", true);
        activity.startActivity(intent);
    }

    public static void msgListMerge(ChatHistoryListAdapter adapter, List<ConversationInfo> newMsgList) {
        // Merges position by position, editing the list the adapter returns in place and sending a
        // fine-grained notification for each change.
        List<ConversationInfo> oldMsgList = adapter.getData();
        //复制一份旧列表用于比较
        List<ConversationInfo> oldMsgListCopy = new ArrayList<>();
        // The snapshot keeps the old rows at their old positions while oldMsgList is changed
        // inside the loop.
        oldMsgListCopy.addAll(oldMsgList);
        int newMsgCount = newMsgList.size();
        for (int i = 0; i < newMsgCount; i++) {
            ConversationInfo newMsg = newMsgList.get(i);
            ConversationInfo oldMsg = getOldItem(oldMsgListCopy, i);
            // Example: old [A, B, C] and new [A, B'] change position 1 and then trim C. New rows
            // past the old end are appended.
            if (!msgEquals(newMsg, oldMsg)) {
                if (oldMsg == null) {
                    oldMsgList.add(newMsg);
                    // an empty list showed its empty view at row 0, which the rows now replace
                    if (oldMsgListCopy.isEmpty()) adapter.notifyDataSetChanged();
                    else adapter.notifyItemInserted(i);
                    continue;
                }
                // A different row at an existing position replaces the old one in place.
                oldMsgList.set(i, newMsg);
                adapter.notifyItemChanged(i);
                continue;
            }
            // Equal rows may still differ in do-not-disturb state; only that flag is copied onto
            // the existing object.
            if (newMsg.isShowDisturbIcon() == oldMsg.isShowDisturbIcon()) continue;
            oldMsg.setShowDisturbIcon(newMsg.isShowDisturbIcon());
            adapter.notifyItemChanged(i);
        }
        // Removes trailing rows from the end, one at a time, until the lengths match, notifying
        // each removal.
        while (newMsgList.size() < oldMsgList.size()) {
            int lastIndex = oldMsgList.size() - 1;
            oldMsgList.remove(lastIndex);
            adapter.notifyItemRemoved(lastIndex);
        }
    }

    private static boolean msgEquals(ConversationInfo newMsg, ConversationInfo oldMsg) {
        // Rows are equal only with the same id, last message time, unread count and draft time,
        // and with non-null last messages of the same status. A null last message on either side
        // counts as a change.
        if (oldMsg == null) return false;
        return TextUtils.equals(newMsg.getId(), oldMsg.getId())
                && newMsg.getLastMessageTime() == oldMsg.getLastMessageTime()
                && newMsg.getUnRead() == oldMsg.getUnRead()
                && msgDraftEquals(newMsg, oldMsg)
                && newMsg.getLastMessage() != null
                && oldMsg.getLastMessage() != null
                && newMsg.getLastMessage().getStatus() == oldMsg.getLastMessage().getStatus()
                ;
    }

    /**
     * 判断草稿是否相等
     */
    private static boolean msgDraftEquals(ConversationInfo newMsg, ConversationInfo oldMsg) {
        // Two missing drafts are equal and one missing draft is a difference. Otherwise only the
        // draft times are compared, not the text.
        if (newMsg.getDraft() == null && oldMsg.getDraft() == null) return true;
        if (newMsg.getDraft() == null || oldMsg.getDraft() == null) return false;
        return newMsg.getDraft().getDraftTime() == oldMsg.getDraft().getDraftTime();
    }

    private static ConversationInfo getOldItem(List<ConversationInfo> data, int index) {
        // Returns null past the end of the old list, which msgListMerge reads as a new row to
        // append.
        if (index >= data.size()) return null;
        return data.get(index);
    }

    public static void initTitleUnreadTv(ChatView chatView) {
        TextView titleTv = chatView.getTitleBar().getLeftTitle();
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        titleTv.setTextColor(chatView.getResources().getColor(R.color.black_333));
        // Vertical padding is half the horizontal padding.
        int padding = DensityUtil.dp2px2(8);
        int paddingV = padding / 2;
        // Sets the minimum width to one digit's width plus both side paddings, so a single-digit
        // count stays at least that wide and centered.
        float textWidth = titleTv.getPaint().measureText("2");
        titleTv.setMinWidth((int) (textWidth + 2 * padding));
        titleTv.setPadding(padding, paddingV, padding, paddingV);
        titleTv.setGravity(Gravity.CENTER);
    }

    public static void setTitleUnread(ChatView chatView, int unreadCount) {
        TextView titleTv = chatView.getTitleBar().getLeftTitle();
        // A zero count clears both text and background, so no badge shape shows.
        if (unreadCount == 0) {
            titleTv.setText(null);
            titleTv.setBackground(null);
        } else {
            // Counts over 99 show "99+"; for example, 150 shows "99+", and 7 shows "7" on the gray
            // rounded background.
            titleTv.setText(unreadCount > 99 ? "99+" : unreadCount + "");
            titleTv.setBackgroundResource(R.drawable.shape_bg_gray_corners_10);
        }
    }

    /**
     * Sends the call record to the server through HttpService on RxSchedulers' schedulers; both
     * the success and error callbacks do nothing.
     */
    private static void videoMessage(String toImName, String fromImName, int type, int status) {
        new HttpService().video_message(toImName, fromImName, type, status)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver() {
                    @Override
                    public void error(int code, String err) {

                    }

                    @Override
                    public void success(Object o) {

                    }
                });

    }
}
