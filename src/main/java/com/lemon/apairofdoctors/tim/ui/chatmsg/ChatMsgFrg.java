/*
 * Adapts the chat library's one-to-one chat screen to a consultation order: it restyles the title
 * bar, input bar and message list, and it gates text, photos, voice, video and quick replies on
 * the order held in chatOrderInfo. Order data arrives from the host activity through
 * setChatOrderInfo or setChatOrderInfoLoadFailed, or through sticky EventBus events.
 * chatOrderInfoStatus (0 loading, 1 loaded, 2 failed) and the order together drive
 * resetInputEnable and resetNoticeStatus. initChatView dereferences msgAdp, so getAdapter must
 * already have run, and the adapter's first data refresh starts the first order load. Actions that
 * need an accepted order first show a take-order dialog and pass control to the activity's
 * takeOrders, whose result comes back through onTakeOrdersSuccess or onTakeOrdersFailed.
 */
package com.lemon.apairofdoctors.tim.ui.chatmsg;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.bean.TakeOrderBean;
import com.lemon.apairofdoctors.bean.VideoHangUPBean;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.tim.helper.ChatMsgHelper;
import com.lemon.apairofdoctors.tim.helper.MsgNotifyHelper;
import com.lemon.apairofdoctors.tim.ui.CustomMoreFragment;
import com.lemon.apairofdoctors.tim.ui.FloatVideoWindowService;
import com.lemon.apairofdoctors.tim.ui.VideoMessageAct;
import com.lemon.apairofdoctors.tim.ui.chatmsg.quickreply.add.reply.QuickReplyActivity;
import com.lemon.apairofdoctors.tim.utils.TimUtils;
import com.lemon.apairofdoctors.tim.widget.ChatMsgLayout;
import com.lemon.apairofdoctors.ui.activity.home.CustomerHomePageActivity;
import com.lemon.apairofdoctors.ui.activity.my.order.OrderRecordsActivity;
import com.lemon.apairofdoctors.ui.activity.my.profile.UserProfileAct;
import com.lemon.apairofdoctors.ui.dialog.DoctorRemarksDialog;
import com.lemon.apairofdoctors.ui.dialog.HintDialog;
import com.lemon.apairofdoctors.ui.dialog.TitleHintDialog;
import com.lemon.apairofdoctors.ui.dialog.TitleNoticeDialog;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.DoubleClickUtils;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.KeyboardUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.PermissionPageManagement;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ServiceUtils;
import com.lemon.apairofdoctors.utils.StringUtils;
import com.lemon.apairofdoctors.utils.TimeUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.album.ImagePickUtils;
import com.lemon.apairofdoctors.utils.event.EventHelper;
import com.lemon.apairofdoctors.views.helper.TextHelper;
import com.lemon.apairofdoctors.vo.ChatOrderInfoVo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.liteav.trtccalling.model.impl.base.CallModel;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.InvitationBean;
import com.tencent.qcloud.tuikit.tuichat.bean.MessageProperties;
import com.tencent.qcloud.tuikit.tuichat.bean.TimImgBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.ICustomMessageViewGroup;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatFragment;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.InputView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageRecyclerView;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.yanzhenjie.album.ActionCompress;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * C2C 聊天界面
 */
public class ChatMsgFrg extends TUIC2CChatFragment {

    /**
     * Created once and reused, so the instance removed from ChatMsgHelper in onStop is the same
     * one added in onStart.
     */
    private MsgListener listener;
    /**
     * Created in getAdapter and kept so that order updates, the doctor badge, rating items and
     * finish messages can be pushed into the list.
     */
    private ChatMsgAdp msgAdp;
    /**
     * Replaces the library's "more" input panel; resetCustomMoreFrg switches its item count
     * between 1 and 3 depending on the order.
     */
    private CustomMoreFragment customMoreFragment;
    /**
     * Stays null until setChatOrderInfo receives a non-null order; handlers that run before that
     * either return early or assume an order has already been set.
     */
    private ChatOrderInfoVo chatOrderInfo;
    /**
     * 0 while a load is in flight (set by loadOrderInfo), 1 once an order is set, 2 after the
     * activity reports a failed load; the notice button and the input rules branch on this value.
     */
    private int chatOrderInfoStatus;
    /**
     * Cached input field; quick-reply text is appended to it and it is cleared whenever the order
     * state disables input.
     */
    private EditText inputText;
    /**
     * Keeps video permission denials from stacking several settings dialogs; only the dialog's
     * cancel button clears it again.
     */
    private boolean isTipsDialogShow = false;
    /**
     * Guards the adapter's refresh callback so that only the first refresh triggers loadOrderInfo.
     */
    private boolean msgHasInit = false;
    /**
     * Set once the overlay-permission prompt has been offered for a video consultation, so later
     * order updates in the same fragment do not offer it again.
     */
    private boolean Permissions = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent builds chatView here, and every customization in initChatView needs that
        // view, so the call must come first.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //定制化配置
        initChatView();
        return view;
    }

    /**
     * Applies every one-time customization to the freshly built chat view and binds all click
     * handlers; the input starts disabled until an order is loaded.
     */
    private void initChatView() {
        chatView.getNoticeLayout().alwaysShow(true);
        InputView inputLayout = chatView.getInputLayout();
        // Input stays disabled until resetInputEnable finds an order state that allows typing.
        inputLayout.disableInput(true);
        inputText = inputLayout.getInputText();

        TimUtils.initNoticeLayout(chatView);

        MessageRecyclerView messageLayout = chatView.getMessageLayout();
        // A radius of 22 is half of the 44-pixel side, so avatars are drawn as circles.
        messageLayout.setAvatarSize(new int[]{44, 44});
        messageLayout.setAvatarRadius(22);

        TimUtils.initTitleUnreadTv(chatView);

        MessageProperties.getInstance().setAvatar(R.mipmap.ic_chat_avatar);

        //右侧气泡文字颜色
        messageLayout.setRightChatContentFontColor(Color.WHITE);
        //左侧气泡文字颜色
        messageLayout.setLeftChatContentFontColor(Color.BLACK);

        messageLayout.setOnItemClickListener(new MsgRvItemListener());

        // Custom-element messages are drawn as order cards through CustomMsgDrawListener; msgAdp
        // must already exist at this point.
        msgAdp.setOnCustomMessageDrawListener2(new CustomMsgDrawListener());

        ((ChatMsgLayout) chatView).setOnMsgSendListener(new MsgSendListener());

        customMoreFragment = new CustomMoreFragment();
        customMoreFragment.setOnActionClickListener(this::moreInputClick);
        View moreView = customMoreFragment.setChatLayout(chatView);
        // The custom panel's view takes the place of the stock "more" input.
        inputLayout.replaceMoreInput(moreView);

        TitleBarLayout titleBar = chatView.getTitleBar();
        titleBar.setLeftIcon(R.mipmap.ic_back_black);
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setRightIcon(R.mipmap.ic_order_black);
        // Opens the order history for the current user type and the peer's name; without loaded
        // order data only a toast is shown.
        titleBar.setOnRightClickListener((v) -> {
            if (chatOrderInfo != null) {
                String chatName = chatView.getChatInfo().getChatName();
                OrderRecordsActivity.intoOrder(getActivity(), TextHelper.parseInt(chatOrderInfo.currentUserType), chatName);
            } else {
                ToastUtil.showShortToast("数据异常，无法跳转");
            }
        });

        titleBar.getRemarks().setVisibility(View.VISIBLE);
        // Both the middle title and the remarks label open the remark editor.
        titleBar.getMiddleTitle().setOnClickListener(v -> RemarksClick(v));
        titleBar.getRemarks().setOnClickListener(v -> RemarksClick(v));

        // The notice's extra button either retries a failed load or starts the next consultation;
        // see onNoticeBtnClick.
        chatView.getNoticeLayout().getContentExtra().setOnClickListener(v -> onNoticeBtnClick());
        // Tapping the notice text shows loadMsg, which records where the current order object came
        // from, for example the EventBus path or a successful take-order.
        chatView.getNoticeLayout().getContent().setOnClickListener(v -> {
            if (chatOrderInfo == null) {
                ToastUtil.showShortToast("消息实体类为空");
            } else {
                ToastUtil.showShortToast("消息加载为：" + chatOrderInfo.loadMsg);
            }
        });

        // The video bar starts a call directly with type 1, while the chat video button first asks
        // for confirmation and then uses type 0.
        chatView.getVIdeoLayout().setOnClickListener(v -> videoclick(1));
        chatView.getChatVideo().setOnClickListener((v) -> showVideoOrderDialog());

        //语音按钮点击时先申请录音权限
        chatView.getInputLayout().findViewById(R.id.voice_input_switch).setOnClickListener(v -> voiceClick());

        String s = new Gson().toJson(getChatInfo());
        // Logs the incoming chat info as JSON.
        LogUtil.getInstance().e("chatInfo:" + s);

        // If the caller passed no display name, the peer's nickname is fetched from the IM
        // service.
        if (TextUtils.isEmpty(titleBar.getMiddleTitle().getText().toString())) {
            loadNickName();
        }
    }

    /**
     * Kept so that setRemark can close the editor once the save call returns.
     */
    private DoctorRemarksDialog doctorRemarksDialog;

    /**
     * Opens the remark editor prefilled with the current remark; it does nothing until an order is
     * loaded, because the remark lives on chatOrderInfo.
     */
    private void RemarksClick(View v) {
        if (chatOrderInfo == null) {
            return;
        }
        doctorRemarksDialog = new DoctorRemarksDialog(getContext(), chatOrderInfo.userRemarks);
        doctorRemarksDialog.setListener(remark -> {
            RemarkListener(remark);
        });
        doctorRemarksDialog.show();
    }

    /**
     * Sends the remark id, peer id and new text to the host activity, which calls setRemark with
     * the saved values.
     */
    private void RemarkListener(String remark) {
        //调接口
        getBaseAct().getApiTabRemarks(chatOrderInfo.userRemarksId, chatView.getChatInfo().getId(), remark);
    }

    /**
     * Callback after a remark is saved: closes the editor, stores the id and text on the order,
     * and shows the text or the "设置备注" placeholder when it is empty; chatOrderInfo must already be
     * set.
     */
    public void setRemark(String userRemarksId, String userRemarks) {
        if (doctorRemarksDialog != null) {
            if (doctorRemarksDialog.isShowing()) {
                doctorRemarksDialog.dismiss();
            }
        }
        chatOrderInfo.userRemarksId = userRemarksId;
        chatOrderInfo.userRemarks = userRemarks;

        if (TextUtils.isEmpty(chatOrderInfo.userRemarks)) {
            //设置备注
            chatView.getTitleBar().setRemarksText("设置备注");
        } else {
            chatView.getTitleBar().setRemarksText(chatOrderInfo.userRemarks);
        }

    }

    /**
     * Starts a video call for this order after a double-click guard, a busy check and a camera and
     * microphone request; type is 1 from the video bar and 0 from the confirmation dialog, and it
     * is passed on to VideoMessageAct.
     */
    private void videoclick(int type) {
        if (DoubleClickUtils.isFastClick()) {
            return;
        }

        // A running floating call service blocks a new call only when it belongs to another order;
        // a call for this same order gets past this check.
        if (ServiceUtils.isWorked("com.lemon.apairofdoctors.tim.ui.FloatVideoWindowService", getActivity())
                && FloatVideoWindowService.getId().equals(chatOrderInfo.orderId) == false) {
            ToastUtil.showShortToast("正在通话中，无法再次发起");
            return;
        }


        // Both permissions are requested together; onGranted with all false means only some were
        // granted.
        XXPermissions.with(this)
                .permission(Permission.CAMERA)
                .permission(Permission.RECORD_AUDIO)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            // Zero or negative remaining call time stops the call before any
                            // screen is opened.
                            if (chatOrderInfo.videoCallDuration <= 0) {
                                ToastUtil.showShortToast("通话时长已用完，无法拨打通话");
                                return;
                            }
                            String id = chatView.getChatInfo().getId();
                            String chatName = chatView.getChatInfo().getChatName();

                            CallModel model = new CallModel();
                            model.callId = "VideoCallRequestYICE@@";
                            // The room id is the order id, which ties the call to this
                            // consultation.
                            model.roomId = chatOrderInfo.orderId;
                            model.callType = 2;
                            model.action = 1;
                            model.sender = TUILogin.getLoginUser();
                            // Hands the call model, peer id and name, remaining seconds, call
                            // type, the take-order and waiting flags and the peer photo to the
                            // video screen.
                            VideoMessageAct.intoVideoMessage(getActivity(), model, id, chatName
                                    , null, chatOrderInfo.videoCallDuration, type
                                    , chatOrderInfo.isNeedTakeOrder(), chatOrderInfo.isWaiting(), chatOrderInfo.userPhoto);
                        } else {
                            // Partial grant: a settings dialog names only the permissions that are
                            // still missing.
                            if (isTipsDialogShow) {
                                return;
                            }
                            isTipsDialogShow = true;
                            //提示开启权限获取功能
                            String camera = "相机权限";
                            String photograph = "拍照、";
                            String RECORD = "麦克风权限";
                            String voice = "语音、";
                            for (int i = 0; i < permissions.size(); i++) {
                                if (permissions.get(i).equals(Permission.CAMERA)) {
                                    camera = "";
                                    photograph = "";
                                }
                                if (permissions.get(i).equals(Permission.RECORD_AUDIO)) {
                                    RECORD = "";
                                    voice = "";
                                }
                            }

                            TipsDialog(camera, photograph, RECORD, voice);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (isTipsDialogShow) {
                            return;
                        }
                        isTipsDialogShow = true;
                        //提示开启权限获取功能
                        String camera = "";
                        String photograph = "";
                        String RECORD = "";
                        String voice = "";

                        for (int i = 0; i < permissions.size(); i++) {
                            if (permissions.get(i).equals(Permission.CAMERA)) {
                                camera = "相机权限";
                                photograph = "拍照、";
                            }

                            if (permissions.get(i).equals(Permission.RECORD_AUDIO)) {
                                RECORD = "麦克风权限";
                                voice = "语音、";
                            }
                        }

                        TipsDialog(camera, photograph, RECORD, voice);
                    }
                });

    }

    /**
     * Builds the settings prompt by concatenating the given fragments, so empty fragments simply
     * drop out of the sentence; confirm opens the app's permission settings, and only cancel
     * resets isTipsDialogShow.
     */
    private void TipsDialog(String camera, String photograph, String RECORD, String voice) {
        new TitleHintDialog("权限申请",
                "在设置-应用-医册-权限中开启" + camera + RECORD + ",以正常使用"
                        + photograph + voice + "视频等功能", "去设置", "取消"
        )
                .setOnConfirmClickListener(dialog -> {
                    PermissionPageManagement.goToSetting(getActivity());
                })
                .setOnCancelClickListener(() -> {
                    isTipsDialogShow = false;
                })
                .setCallback((tvLeft, tvRight) -> {
                    // Both buttons are restyled to 17dp, with different colors for cancel and
                    // confirm.
                    tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    tvLeft.setTextColor(getResources().getColor(R.color.black_333));

                    tvRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    tvRight.setTextColor(getResources().getColor(R.color.home_text));
                }).show(getActivity().getSupportFragmentManager(), "jurisdiction");
    }

    /**
     * Lets the host activity forward touch events to the input bar.
     */
    public void initEvent(MotionEvent e) {
        chatView.getInputLayout().initEvent(e);
    }

    @Override
    public void onStart() {
        // The unread-count listener is registered only while the fragment is started and removed
        // again in onStop.
        super.onStart();
        if (listener == null) {
            listener = new MsgListener();
        }
        ChatMsgHelper.addListener(listener);
    }

    @Override
    public void onStop() {
        super.onStop();
        ChatMsgHelper.removeListener(listener);
    }

    /**
     * Reports whether the top activity of the most recent task matches the given package and
     * class; getRunningTasks(1) returns at most one task.
     */
    public static boolean isClsRunning(Context context, String packName, String clsName) {
        //获得ActivityManager服务的对象
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //获得当前运行的task(任务)
        List<ActivityManager.RunningTaskInfo> taskInfoList = mActivityManager.getRunningTasks(1);
        ActivityManager.RunningTaskInfo runningTaskInfo = taskInfoList.get(0);
        if (runningTaskInfo != null) {
            if (TextUtils.equals(runningTaskInfo.topActivity.getPackageName(), packName)
                    && TextUtils.equals(runningTaskInfo.topActivity.getClassName(), clsName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks the IM SDK for the peer's profile; on success the first entry's nickname becomes both
     * the title and the chat name, and on error the title stays empty.
     */
    private void loadNickName() {
        LogUtil.getInstance().e("未附带名字，自己获取");
        // A one-element list holding only the peer's id.
        List<String> userIDList = Arrays.asList(getChatInfo().getId());
        V2TIMManager.getInstance().getUsersInfo(userIDList, new V2TIMSendCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                if (!DataUtils.isEmpty(v2TIMUserFullInfos)) {
                    String name = v2TIMUserFullInfos.get(0).getNickName();

                    LogUtil.getInstance().e("获取成功：" + name);

                    chatView.getTitleBar().setTitle(name, ITitleBarLayout.Position.MIDDLE);
                    chatView.getChatInfo().setChatName(name);
                }
            }

            @Override
            public void onError(int i, String s) {
                //获取用户信息错误
            }

            @Override
            public void onProgress(int progress) {
                //获取用户信息进度
            }
        });
    }

    /**
     * Same double-click and busy guards as the video call, except that any running call service
     * blocks voice input, whichever order it belongs to.
     */
    private void voiceClick() {
        if (DoubleClickUtils.isFastClick()) {
            return;
        }
        if (ServiceUtils.isWorked("com.lemon.apairofdoctors.tim.ui.FloatVideoWindowService", getActivity())) {
            ToastUtil.showShortToast("正在通话中，无法再次发起");
            return;
        }

        XXPermissions.with(this)
                .permission(Permission.RECORD_AUDIO).
                request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            InputView inputLayout = chatView.getInputLayout();
                            View voiceBtn = inputLayout.findViewById(R.id.voice_input_switch);
                            //触发输入法语音按钮点击
                            inputLayout.onClick(voiceBtn);
                        } else {
                            ToastUtil.showShortToast("语音权限已拒绝，无法使用语音消息功能");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // doNotAskAgain separates permanent denial, which needs the system
                        // settings, from a single refusal.
                        if (doNotAskAgain) {
                            ToastUtil.showShortToast("无法获取语音权限，请去系统设置页面打开录音权限");
                        } else {
                            ToastUtil.showShortToast("语音权限已拒绝，无法使用语音消息功能");
                        }
                    }
                });
    }

    /**
     * Status 2 retries the load. Status 1 with orderState "1" tells the user the order must be
     * accepted first, and any other loaded state hides the keyboard and starts the next
     * consultation. Status 0 ignores the click.
     */
    private void onNoticeBtnClick() {
        if (chatOrderInfoStatus == 2) {
            loadOrderInfo("加载失败按钮点击");
        } else if (chatOrderInfoStatus == 1) {
            if (TextUtils.equals(chatOrderInfo.orderState, "1")) {
                ToastUtil.showShortToast(R.string.current_order_need_accept_to_reply_next);
            } else {
                KeyboardUtils.hideSoftInput(chatView.getInputLayout().getInputText().getWindowToken(), getBaseAct());
                getBaseAct().startConsultation();
            }
        }
    }

    /**
     * Routes "more" panel actions: 3 is quick reply, 2 is the finish request, 0 is the gallery and
     * 1 the camera. For 0 and 1 an unaccepted order first shows the take-order dialog, and which
     * is passed to takeOrders as the position so that onTakeOrdersSuccess can resume the same
     * action.
     */
    private void moreInputClick(int which) {
        //处理扩展功能点击事件
        if (which == 3) {
            showQuickReplyDialog();
            return;
        }

        if (which == 2) {
            showFinishRequestDialog();
            return;
        }

        //处理0、1选图、拍照事件
        if (chatOrderInfo == null) {
            return;
        }
        if (chatOrderInfo.isNeedTakeOrder()) {
            showTakeOrderDialog((dialog) -> {
                dialog.dismiss();
                getBaseAct().takeOrders(chatOrderInfo.orderId, null, false, which, false);
            });
            return;
        }

        toRequestPermission(which);
    }

    /**
     * Quick replies also need an accepted order. Position 3 passed to takeOrders makes
     * onTakeOrdersSuccess call this method again once the order is taken.
     */
    private void showQuickReplyDialog() {
        if (chatOrderInfo == null) {
            return;
        }

        if (chatOrderInfo.isNeedTakeOrder()) {//未接单
            showTakeOrderDialog((dialog) -> {
                dialog.dismiss();
                getBaseAct().takeOrders(chatOrderInfo.orderId, null, false, 3, false);
            });
            return;
        }

        // The same request code is checked in onActivityResult to pick up the chosen reply text.
        QuickReplyActivity.intoQuickReply(getBaseAct(), 125584);
    }

    /**
     * Offers to send a finish request only when an order is loaded, already accepted (orderState
     * not "1") and in the chatting state.
     */
    private void showFinishRequestDialog() {
        if (chatOrderInfo == null) {
            ToastUtil.showShortToast("订单状态错误");
            return;
        }

        if (TextUtils.equals("1", chatOrderInfo.orderState)) {
            ToastUtil.showShortToast("请先接单");
            return;
        }
        if (chatOrderInfo.isChating() == false) {
            ToastUtil.showShortToast("订单状态错误");
            return;
        }

        new TitleHintDialog(null, getString(R.string.hint_finish_chat)
                , getString(R.string.confirm_send), getString(R.string.cancel))
                .setCallback((tvLeft, tvRight) -> {
                    tvRight.setTextColorRes(R.color.black_333);
                    tvRight.setGravity(Gravity.START);
                    tvRight.setTextSizeDp(17);
                })
                .setOnConfirmClickListener(this::sendFinishRequest)
                .setCanceledOnTouchOutside(true)
                .show(getBaseAct().getSupportFragmentManager(), "FinishRequestDialog");
    }

    /**
     * Sends the peer id and order id to the host activity, then closes the dialog.
     */
    private void sendFinishRequest(TitleHintDialog dialog) {
        getBaseAct().sendFinishRequest(chatView.getChatInfo().getId(), chatOrderInfo.orderId);
        dialog.dismiss();
    }

    /**
     * Needs both storage management and camera permission. which 0 opens the gallery and 1 the
     * camera, and any other value does nothing even when permissions are granted. Permanent denial
     * opens the system permission page for the denied items.
     */
    private void toRequestPermission(final int which) {
        XXPermissions.with(this)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .permission(Permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            if (which == 0) {
                                toImagePick(SPUtils.getInstance().getUserId(), chatView.getChatInfo().getId());
                            } else if (which == 1) {
                                toTakeCamera(SPUtils.getInstance().getUserId(), chatView.getChatInfo().getId());
                            }
                        } else {
                            ToastUtil.showShortToast("获取部分权限成功，但部分权限未正常授予");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            ToastUtil.showShortToast("被永久拒绝授权，请手动授予相关权限");
                            XXPermissions.startPermissionActivity(getBaseAct(), permissions);
                        } else {
                            ToastUtil.showShortToast("获取相关权限失败");
                        }
                    }
                });
    }

    private void toTakeCamera(String fromId, String toId) {
        // The sender id comes from the stored login user id and the receiver id from the chat
        // info.
        getBaseAct().toTakeCameraImg(fromId, toId);
    }

    private void toImagePick(String fromId, String toId) {
        // Each picked file is sent separately through the host activity with the compress flag the
        // picker reports; an empty selection sends nothing.
        ImagePickUtils.imagePick(getBaseAct(), new ActionCompress<ArrayList<AlbumFile>>() {
            @Override
            public void onAction(ArrayList<AlbumFile> result, boolean isCompress) {
                if (DataUtils.isEmpty(result)) {
                    return;
                }
                for (AlbumFile file : result) {
                    String msg = file.getPath();
                    getBaseAct().showLoading(R.string.loading);
                    getBaseAct().sendImg(msg, fromId, toId, isCompress);
                }
            }
        }, true);
    }

    /**
     * Builds an image message from a local file path and sends it as a first attempt; any failure
     * while building or sending only shows a toast.
     */
    private void sendImage(String uri) {
        try {
            TUIMessageBean message = ChatMessageBuilder.buildImageMessage(Uri.fromFile(new File(uri)));
            chatView.sendMessage(message, false);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortToast("图片选择失败，请重新选择图片");
            return;
        }
    }

    /**
     * Creates the adapter and wires its callbacks back into this fragment. The order is exposed
     * through a supplier lambda, so the adapter always reads the current chatOrderInfo rather than
     * a copy taken at creation.
     */
    @Override
    protected MessageAdapter getAdapter() {
        msgAdp = new ChatMsgAdp();
        msgAdp.setOnSystemMsgListener((this::onSystemMsg));
        msgAdp.setOnDataRefreshListener(() -> {
            // Only the first data refresh loads the order; later refreshes rely on the events and
            // callbacks below.
            if (!msgHasInit) {
                msgHasInit = true;
                loadOrderInfo("loadOrderInfo");
            }
        });
        msgAdp.setOnFinishRequestBtnListener(this::onFinishRequestBtnClick);
        msgAdp.setImgListener(new ChatMsgAdp.OnImgListener() {
            @Override
            public void onImgClick(View v, TimImgBean data) {
                onImgClickView(v, data);
            }

            @Override
            public void onImgLongClick(int position, TUIMessageBean msg, View v) {
                //显示菜单
                chatView.getMessageLayout().showItemPopMenu(position - 1, msg, v);
            }
        });
        msgAdp.setGetOrderInfo(() -> {
            return chatOrderInfo;
        });
        return msgAdp;
    }

    private void onImgClickView(View v, TimImgBean data) {
        ImagePickUtils.showBigImg(getBaseAct(), data.url);
    }

    /**
     * The agree button asks for confirmation and then sends state "1"; any other button sends
     * state "2" at once. A null view or invitation is ignored.
     */
    private void onFinishRequestBtnClick(View v, InvitationBean data) {
        if (data == null || v == null) {
            return;
        }
        int vId = v.getId();
        if (vId == R.id.tv_agree) {
            showConfirmDialog(data);
        } else {
            sendFinish("2", data);
        }
    }

    private void onSystemMsg() {
        // A system message can change the order state, so the order is reloaded.
        loadOrderInfo("收到系统消息数据加载");
    }

    private void showConfirmDialog(InvitationBean data) {
        new TitleHintDialog(null, getString(R.string.hint_confirm_finish_chat)
                , getString(R.string.confirm), getString(R.string.cancel))
                .setCallback((tvLeft, tvRight) -> {
                    tvRight.setTextColorRes(R.color.black_333);
                    tvRight.setGravity(Gravity.CENTER);
                    tvRight.setTextSizeDp(17);
                })
                .setOnConfirmClickListener(dialog -> {
                    dialog.dismiss();
                    sendFinish("1", data);
                })
                .setCanceledOnTouchOutside(true)
                .show(getBaseAct().getSupportFragmentManager(), "ConfirmFinishDialog");
    }

    /**
     * Only the invitation's order id is used; the activity performs the actual finish call.
     */
    private void sendFinish(String state, InvitationBean data) {
        String orderId = data.orderId;
        getBaseAct().finishChat(orderId, state);
    }

    /**
     * Resets the status to 0 before asking the activity, so the notice shows the loading state and
     * input is disabled until setChatOrderInfo or setChatOrderInfoLoadFailed answers. The null
     * check covers a fragment detached from its activity.
     */
    private void loadOrderInfo(String loadInfo) {
        chatOrderInfoStatus = 0;
        resetNoticeStatus();
        resetInputEnable();

        if (getBaseAct() != null) {
            getBaseAct().loadChatOrderInfo(loadInfo);
        }
    }

    /**
     * Decides input and video-button visibility. Any status other than 1 disables input. With a
     * loaded order in state "1" or "2": a waiting doctor opened from the list gets a cleared,
     * disabled input. A waiting doctor opened elsewhere gets a disabled input plus the chat-video
     * button for a video consult (consultType 1), otherwise typing with no video. Everyone else
     * can type, and a video consult shows the video bar unless waiting. Other states clear and
     * disable input and hide both video controls.
     */
    private void resetInputEnable() {
        if (chatView == null) {
            return;
        }
        InputView inputLayout = chatView.getInputLayout();
        if (chatOrderInfoStatus != 1) {
            inputLayout.disableInput(true);
        } else {
            // Refreshes the remaining-time label before its visibility is decided.
            surplusTime();
            if (TextUtils.equals(chatOrderInfo.orderState, "2")
                    || TextUtils.equals(chatOrderInfo.orderState, "1")) {
                if (chatOrderInfo.isDoctor() && chatOrderInfo.isWaiting() && isFromList) {
                    inputText.setText("");
                    inputLayout.disableInput(true);
                } else if (chatOrderInfo.isDoctor() && chatOrderInfo.isWaiting()) {
                    if (chatOrderInfo.consultType == 1) {
                        inputLayout.disableInput(true);
                        chatView.getVIdeoLayout().setVisibility(View.GONE);
                        chatView.getChatVideo().setVisibility(View.VISIBLE);
                    } else {
                        inputLayout.disableInput(false);
                        chatView.getVIdeoLayout().setVisibility(View.GONE);
                        chatView.getChatVideo().setVisibility(View.GONE);
                    }
                } else {
                    inputLayout.disableInput(false);
                    if (chatOrderInfo.consultType == 1) {
                        if (chatOrderInfo.isWaiting()) {
                            chatView.getVIdeoLayout().setVisibility(View.GONE);
                        } else {
                            chatView.getVIdeoLayout().setVisibility(View.VISIBLE);
                        }
                        chatView.getChatVideo().setVisibility(View.GONE);
                    } else {
                        chatView.getVIdeoLayout().setVisibility(View.GONE);
                        chatView.getChatVideo().setVisibility(View.GONE);
                    }
                }
            } else {
                inputText.setText("");
                inputLayout.disableInput(true);
                chatView.getVIdeoLayout().setVisibility(View.GONE);
                chatView.getChatVideo().setVisibility(View.GONE);
            }
        }


        // After the input bar changes, the list is kept pinned to the end when it is idle or
        // already at the bottom; the scroll is posted 20 ms later instead of running in this pass.
        MessageRecyclerView rv = chatView.getMessageLayout();

        boolean slideToBottom = rv.isSlideToBottom();
        if (rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || slideToBottom) {
            rv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rv.scrollToEnd();
                }
            }, 20);
        }
    }

    /**
     * Shows the remaining call time formatted by TimeUtils, or the used-up text when the duration
     * is 0 or less.
     */
    private void surplusTime() {
        if (chatOrderInfo.videoCallDuration > 0) {
            chatView.getVIdeoLayout().setText("发起视频" + TimeUtils.getOrderChatVideoTime(chatOrderInfo.videoCallDuration));
        } else {
            chatView.getVIdeoLayout().setText("视频通话已用完");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume can run many times, so the EventBus registration is guarded; the matching
        // unregister happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        MsgNotifyHelper instance = MsgNotifyHelper.getInstance();
        // Tells the notification helper which chat is on screen; onPause clears it again.
        instance.setChatDetailShowing(true);
        instance.setCurrentChatUserId(chatView.getChatInfo().getId());
    }

    @Override
    public void onPause() {
        super.onPause();

        MsgNotifyHelper instance = MsgNotifyHelper.getInstance();
        instance.setChatDetailShowing(false);
        instance.setCurrentChatUserId(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky subscription on the main thread: the latest posted event of each kind is also
     * delivered right after registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        switch (event.getEvent()) {
            // The queue count is updated only when the event's time is later than the stored
            // countTime, but the time is stored in every case. For example, stored 100 and event
            // time 120 with count 3 gives queueNum "3" and countTime 120; a later event with time
            // 110 and count 5 keeps "3" but stores 110.
            case OFTEN_LINK_EVENT: {
                if (chatOrderInfo != null) {
                    EventHelper.OfterLinkBean data = (EventHelper.OfterLinkBean) event.getData();
                    if (chatOrderInfo.countTime < data.time) {
                        chatOrderInfo.queueNum = data.count + "";
                    }

                    chatOrderInfo.countTime = data.time;

                    resetNoticeStatus();
                }
                break;
            }
            // The payload is expected to be a ChatOrderInfoVo; see onOrderChange.
            case PAYMENT_ORDER: {
                Object data = event.getData();
                //下单支付监听
                onOrderChange(data);
                break;
            }
            case COMPLETE_EVALUATION: {
                Object data = event.getData();
                //评价信息提交
                onRatingSubmit(data);
                break;
            }
            case VIDEO_TIME: {
                // The payload is a list of user ids. If this peer is listed and its order is
                // waiting and still untaken, the order is taken with position -1 and isStop true,
                // so success only refreshes the order.
                List<String> list = (List<String>) event.getData();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).equals(chatView.getChatInfo().getId())) {
                        if (chatOrderInfo.isWaiting() && chatOrderInfo.isNeedTakeOrder()) {
                            getBaseAct().takeOrders(chatOrderInfo.orderId, null, false, -1, true);
                        }
                    }
                }
                break;
            }
            case VIDEO_HANGUP: {
                // Only a hang-up for this order updates the remaining call time and its label.
                VideoHangUPBean data = (VideoHangUPBean) event.getData();
                if (TextUtils.equals(data.orderid, chatOrderInfo.orderId)) {
                    chatOrderInfo.videoCallDuration = data.time;
                    surplusTime();
                }
                break;
            }
            case VIDEO_ERROR: {
                // Reuses the take-order failure path with the exact message that
                // onTakeOrdersFailed checks for.
                onTakeOrdersFailed("订单状态错误，不可接诊");
                break;
            }
            case VIDEO_STATE: {
                // Carries a take-order result, which is unpacked into the same success handler
                // that the activity calls.
                TakeOrderBean takeOrderBean = (TakeOrderBean) event.getData();
                onTakeOrdersSuccess(takeOrderBean.vo, takeOrderBean.msg, takeOrderBean.retry, takeOrderBean.position, takeOrderBean.isStop);
            }
        }
    }

    /**
     * Only a String id hides the matching rating item; other payloads are ignored.
     */
    private void onRatingSubmit(Object event) {
        if (event != null && event instanceof String) {
            changeRatingItem((String) event);
        }
    }

    private void changeRatingItem(String id) {
        msgAdp.changeRatingItemHide(id);
    }

    /**
     * Accepts a new order only if its target user is this chat's peer, and tags it with its source
     * before applying it.
     */
    private void onOrderChange(Object event) {
        if (event != null) {
            ChatOrderInfoVo vo = (ChatOrderInfoVo) event;
            if (TextUtils.equals(vo.targetUserId, chatView.getChatInfo().getId())) {
                vo.loadMsg = "从eventBus获取";
                setChatOrderInfo(vo);
            }
        }

    }

    /**
     * The fragment assumes it is hosted by ChatMsgAct; it returns null when detached.
     */
    public ChatMsgAct getBaseAct() {
        return (ChatMsgAct) getActivity();
    }

    /**
     * 订单信息设置成功
     *
     * @param vo 订单信息
     */
    public void setChatOrderInfo(ChatOrderInfoVo vo) {
        // A null order keeps the previous state and only asks TimUtils to reset the notice for
        // this view.
        if (vo == null) {
            TimUtils.setNoticeStatus(chatView);
            return;
        }

        LogUtil.getInstance().e("获取成功：" + vo.userName);
        chatView.getTitleBar().setTitle(vo.userName, ITitleBarLayout.Position.MIDDLE);
        chatView.getChatInfo().setChatName(vo.userName);

        if (TextUtils.isEmpty(vo.userRemarks)) {
            //设置备注
            chatView.getTitleBar().setRemarksText("设置备注");
        } else {
            chatView.getTitleBar().setRemarksText(vo.userRemarks);
        }

        // The doctor badge on the peer's messages is shown only when the current user is the
        // patient.
        setDoctorIcon(vo.isPatient(), vo.professionId);

        String s = new Gson().toJson(vo);
        LogUtil.getInstance().e("setChatOrderInfo---" + this + "   " + s);
        // Status and order are stored before resetInputEnable and resetNoticeStatus, because both
        // read them.
        this.chatOrderInfoStatus = 1;
        this.chatOrderInfo = vo;

        // For a video consultation the overlay-permission prompt is offered once per fragment.
        if (!Permissions && vo.consultType == 1) {
            suspension();
            Permissions = true;
        }

        resetInputEnable();
        resetNoticeStatus();
        resetCustomMoreFrg();
        // Rebinds all rows so that adapter drawing which reads the order through the supplier
        // picks up the new state.
        msgAdp.notifyDataSetChanged();
    }

    /**
     * Prompts only while the overlay permission is missing; confirming requests it, and the grant
     * callback does nothing further.
     */
    private void suspension() {
        if (XXPermissions.isGranted(getContext(), Permission.SYSTEM_ALERT_WINDOW) == false) {
            new TitleNoticeDialog("别错过视频通话邀请！", "开启悬浮框权限以获得实时视频邀请", "立即开启", "以后再说", R.mipmap.ic_open_suspend, true)
                    .setOnConfirmClickListener((TitleNoticeDialog dialog) -> {
                        XXPermissions.with(getContext())
                                .permission(Permission.SYSTEM_ALERT_WINDOW).
                                request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                    }
                                });
                        dialog.dismiss();
                    })
                    .show(getBaseAct().getSupportFragmentManager(), "ACTION_VIEW");
        }
    }

    /**
     * Sets the profession badge on the adapter for future binds and also patches rows already on
     * screen, skipping the user's own messages and rows with no item.
     */
    private void setDoctorIcon(boolean isPatient, long professionId) {
        if (!isPatient) {
            return;
        }
        msgAdp.setLeftDoctorIcon(professionId);
        MessageRecyclerView messageLayout = chatView.getMessageLayout();
        int childCount = messageLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = messageLayout.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The child's layout position maps the on-screen view back to its adapter item.
            int viewLayoutPosition = params.getViewLayoutPosition();
            TUIMessageBean item = msgAdp.getItem(viewLayoutPosition);
            if (item == null) {
                continue;
            }
            if (item.isSelf()) {
                continue;
            }
            ImageView imageView = child.findViewById(R.id.iv_leftUserDoctorIcon);
            if (imageView != null) {
                ImageUtils.loadDoctorProfession(imageView, professionId);
            }
        }
    }

    /**
     * Patients, or a missing order, get a one-item "more" panel; other users get three items.
     */
    private void resetCustomMoreFrg() {
        if (chatOrderInfo == null || chatOrderInfo.isPatient()) {
            customMoreFragment.setMaxCount(1);
        } else {
            customMoreFragment.setMaxCount(3);
        }
    }

    /**
     * Read from the "fromChatList" argument (default true) on each resetNoticeStatus;
     * resetInputEnable uses it for waiting doctors.
     */
    private boolean isFromList;

    private void resetNoticeStatus() {
        isFromList = getArguments().getBoolean("fromChatList", true);
        TimUtils.setNoticeStatus(chatOrderInfo, chatView, chatOrderInfoStatus, isFromList);
    }

    /**
     * Marks the load as failed, which disables input and lets the notice button retry.
     */
    public void setChatOrderInfoLoadFailed() {
        chatOrderInfoStatus = 2;
        resetInputEnable();
        resetNoticeStatus();
    }

    /**
     * When the notice text exactly matches the given string, the whole notice is rebuilt.
     * Otherwise it is redrawn only for a loaded order whose isNeedRefreshTime is true.
     */
    public void refreshTime() {
        if (TextUtils.equals("此次咨询将在后结束", chatView.getNoticeLayout().getContent().getText())) {
            resetNoticeStatus();
            return;
        }

        boolean fromChatList = getArguments().getBoolean("fromChatList", true);
        if (chatOrderInfoStatus == 1 && chatOrderInfo != null && chatOrderInfo.isNeedRefreshTime()) {
            TimUtils.setNoticeStatus(chatOrderInfo, chatView, chatOrderInfoStatus, fromChatList);
        }
    }

    /**
     * Hides the finish-request message that belongs to the given order.
     */
    public void onFinishChat(String orderId) {
        msgAdp.hideFinishMsg(orderId);
    }

    @Override
    public String getTargetId() {
        ChatInfo chatInfo = chatView.getChatInfo();
        if (chatInfo != null) {
            return chatInfo.getId();
        }
        return null;
    }

    /**
     * Called with the camera result: the photo URI becomes an image message sent as a first
     * attempt, not a retry.
     */
    public void onGetTakeCamera(Uri uri) {
        //生成消息实体对象
        TUIMessageBean message = ChatMessageBuilder.buildImageMessage(uri);
        //发送消息
        chatView.sendMessage(message, false);
    }

    /**
     * Confirming the dialog starts the call with type 0.
     */
    private void showVideoOrderDialog() {
        new HintDialog(getString(R.string.take_video_order_hint), getString(R.string.confirm_take_orders))
                .setOnBtnClickListener(new HintDialog.OnBtnClickListener() {
                    @Override
                    public void onClick(HintDialog dialog) {
                        dialog.dismiss();
                        videoclick(0);
                    }
                })
                .setOnViewInitCallback((view) -> {
                    TextView tv_msg = view.findViewById(R.id.tv_msg_HintDialog);
                    tv_msg.setGravity(Gravity.START);
                }).show(getActivity().getSupportFragmentManager(), "VideoHintDialog");
    }

    /**
     * Shared take-order confirmation; each caller supplies what happens on confirm.
     */
    private void showTakeOrderDialog(HintDialog.OnBtnClickListener listener) {
        new HintDialog(getString(R.string.take_order_hint), getString(R.string.confirm_take_orders))
                .setOnBtnClickListener(listener)
                .setOnViewInitCallback((view) -> {
                    TextView tv_msg = view.findViewById(R.id.tv_msg_HintDialog);
                    tv_msg.setGravity(Gravity.START);
                }).show(getActivity().getSupportFragmentManager(), "HintDialog");
    }

    /**
     * Always posts a sticky TAKE_ORDERS event first, then ignores results for other orders. isStop
     * stops after the order update. Position 3 reopens quick replies. A held message is sent with
     * its retry flag; with no message, toRequestPermission(position) resumes a gallery (0) or
     * camera (1) action, and -1 does nothing there.
     */
    public void onTakeOrdersSuccess(ChatOrderInfoVo vo, TUIMessageBean msg, boolean retry, int position, boolean isStop) {
        BaseEvent baseEvent = new BaseEvent(BaseEvent.Event.TAKE_ORDERS, null);
        EventBus.getDefault().postSticky(baseEvent);

        if (!TextUtils.equals(vo.orderId, chatOrderInfo.orderId)) {
            return;
        }
        vo.loadMsg = "订单接单成功";
        setChatOrderInfo(vo);

        if (isStop) {
            return;
        }

        if (position == 3) {
            showQuickReplyDialog();
        } else {
            if (msg == null) {
                toRequestPermission(position);
            } else {
                chatView.sendMessage(msg, retry);
            }
        }
    }

    /**
     * The status-changed message leads to a dialog whose button depends on whether a queue
     * remains; queueNum is parsed with a default of 0. Any other failure shows a toast with the
     * message.
     */
    public void onTakeOrdersFailed(String msg) {
        if (TextUtils.equals("订单状态错误，不可接诊", msg)) {
            if (chatOrderInfo != null && StringUtils.parseInt(chatOrderInfo.queueNum, 0) != 0) {
                showTakeErrorDialog(true);
            } else {
                showTakeErrorDialog(false);
            }
        } else {
            ToastUtil.showShortToast("接单失败：" + msg);
        }
    }

    /**
     * With a queue waiting, the button hides the keyboard and starts the next consultation;
     * without one, it closes the activity.
     */
    private void showTakeErrorDialog(boolean hasNextConsultation) {
        String message = getString(R.string.this_orders_status_has_changed);
        String buttonTxt = hasNextConsultation
                ? getString(R.string.next_chat) : getString(R.string.back_to_consultation_list);

        new HintDialog(message, buttonTxt).setOnViewInitCallback(new HintDialog.OnViewInitCallback() {
            @Override
            public void onTitleInit(TextView tvTitle) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(R.string.take_order_failed);
            }

            @Override
            public void onViewInit(View dialogView) {
            }
        }).setOnBtnClickListener((dialog) -> {
            dialog.dismiss();
            if (hasNextConsultation) {
                KeyboardUtils.hideSoftInput(chatView.getInputLayout().getInputText().getWindowToken(), getBaseAct());
                getBaseAct().startConsultation();
            } else {
                getBaseAct().finish();
            }
        }).show(getBaseAct().getSupportFragmentManager(), "TakeErrorDialog");
    }

    /**
     * Appends the chosen quick reply to the current input rather than replacing it; for example
     * "您好" plus "请描述症状" becomes "您好请描述症状". A missing extra leaves the input unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //快捷回复返回的内容追加到输入框
        if (requestCode == 125584) {
            getBaseAct();
            if (resultCode == Activity.RESULT_OK && data != null) {
                String content = data.getStringExtra("content");
                if (content != null) {
                    String text = inputText.getText().toString();
                    StringBuffer buffer = new StringBuffer().append(text).append(content);
                    inputText.setText(buffer.toString());
                }
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        // Supplies this fragment's own layout to the parent class.
        return R.layout.frg_chat_msg;
    }

    public void onGetProfessionId(String professionId) {
    }

    /**
     * Shows the total unread count in the title and shows 0 when loading fails.
     */
    private class MsgListener implements ChatMsgHelper.OnMesRefreshListener {
        @Override
        public void onMsgRefresh(int count, List<ConversationInfo> list) {
            TimUtils.setTitleUnread(chatView, count);
        }

        @Override
        public void onMsgLoadFailed(String msg) {
            TimUtils.setTitleUnread(chatView, 0);
        }
    }

    /**
     * Returning true blocks the send. With no order loaded nothing is sent, and an untaken order
     * shows the take-order dialog holding the message; otherwise the send goes ahead.
     */
    private class MsgSendListener implements ChatMsgLayout.OnMsgSendListener {
        @Override
        public boolean onMsgSendStart(TUIMessageBean msg, boolean retry) {
            if (chatOrderInfo == null) {
                return true;
            }

            if (chatOrderInfo.isNeedTakeOrder()) {
                showTakeOrderDialog(new ChatMsgFrg.TakeOrdersListener(msg, retry));
                return true;
            }
            return false;
        }

        @Override
        public void onMsgSendSuccess() {

        }

        @Override
        public void onMsgSendFailed20009() {
            // Error 20009 on send triggers an order reload.
            loadOrderInfo("消息发送失败数据加载");
        }
    }

    /**
     * Keeps the blocked message and its retry flag until the user confirms taking the order.
     */
    private class TakeOrdersListener implements HintDialog.OnBtnClickListener {

        private TUIMessageBean msg;
        private boolean retry;

        public TakeOrdersListener(TUIMessageBean msg, boolean retry) {
            this.msg = msg;
            this.retry = retry;
        }

        @Override
        public void onClick(HintDialog dialog) {
            dialog.dismiss();
            // The state is checked again because the order may have changed while the dialog was
            // open. If it still needs taking, the message goes with takeOrders and is sent by
            // onTakeOrdersSuccess; otherwise it is sent at once.
            if (chatOrderInfo.isNeedTakeOrder()) {
                getBaseAct().takeOrders(chatOrderInfo.orderId, msg, retry, -1, false);
            } else {
                chatView.sendMessage(msg, retry);
            }
        }
    }

    /**
     * Only custom-element messages are drawn here, as an order card built by TimUtils; other
     * message types are left to the default rendering.
     */
    private class CustomMsgDrawListener implements IOnCustomMessageDrawListener {
        @Override
        public void onDraw(ICustomMessageViewGroup parent, TUIMessageBean msg, int position) {
            if (msg.getTimMessage().getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                return;
            }
            View customView = TimUtils.createOrderMsgLayout(getActivity(), msg);
            parent.addMessageContentView(customView);
        }
    }

    /**
     * A long press opens the item menu at position minus one. Tapping the user's own avatar opens
     * their profile, and tapping the peer's opens the peer's home page with id, avatar and
     * nickname; both require a loaded order.
     */
    private class MsgRvItemListener extends OnItemClickListener {
        @Override
        public void onMessageLongClick(View view, int position, TUIMessageBean messageInfo) {
            chatView.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
        }

        @Override
        public void onUserIconClick(View view, int position, TUIMessageBean messageInfo) {
            if (messageInfo == null || chatOrderInfo == null) {
                return;
            }
            String userId = messageInfo.getFromUser();
            String chatName = getChatInfo().getChatName();
            if (messageInfo.isSelf()) {
                UserProfileAct.openActivity(getActivity());
            } else {
                LogUtil.getInstance().e("chatOrderInfo.currentUserType：" + chatOrderInfo.currentUserType);
                CustomerHomePageActivity.intoHomepage(getActivity(), userId
                        , messageInfo.getFaceUrl(), messageInfo.getNickName()
                        , null, null, null, null, null);
            }
        }
    }

}
