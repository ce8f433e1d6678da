/*
 * Customer-service chat screen built on the TUIKit one-to-one chat fragment. On view creation it
 * styles the chat view, disables text and audio input, and installs a more-input panel whose two
 * actions open the album or the camera once storage and camera permissions are granted. Text input
 * is later switched by checkIsFriend, which runs after the adapter's first data refresh triggers a
 * friendship check and again whenever a sticky CUSTOMER_CHANGE event arrives. The unread count in
 * the title follows a ChatMsgHelper listener held between onStart and onStop, and end-chat buttons
 * in the list are forwarded to the hosting CustomMsgAct.
 */
package com.lemon.apairofdoctors.tim.ui.customermsg;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.tim.helper.ChatMsgHelper;
import com.lemon.apairofdoctors.tim.ui.CustomMoreFragment;
import com.lemon.apairofdoctors.tim.utils.TimUtils;
import com.lemon.apairofdoctors.tim.widget.ChatMsgLayout;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.album.ImagePickUtils;
import com.tencent.imsdk.v2.V2TIMFriendCheckResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.bean.MessageProperties;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatFragment;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.InputView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageRecyclerView;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomMsgFrg extends TUIC2CChatFragment{

    /**
     * Set only inside getAdapter, so it stays null until the superclass has asked for the adapter.
     */
    private CustomMsgAdp msgAdp;
    /**
     * Makes the friendship check run once per fragment instance, although the adapter's refresh
     * callback can fire many times.
     */
    private boolean msgHasInit = false;
    private CustomMoreFragment customMoreFragment;
    private MsgListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initChatView reads chatView, so it runs after the superclass has built the view.
        initChatView();
        return view;
    }

    private void initChatView() {
        chatView.getNoticeLayout().alwaysShow(true);

        InputView inputLayout = chatView.getInputLayout();
        // Input starts disabled; only checkIsFriend(true) enables it again.
        inputLayout.disableInput(true);
        inputLayout.disableAudioInput(true);

        TimUtils.initNoticeLayout(chatView);
        TimUtils.initTitleUnreadTv(chatView);

        MessageRecyclerView messageLayout = chatView.getMessageLayout();
        // The radius of 22 is half of the 44 side.
        messageLayout.setAvatarSize(new int[]{ 44, 44 });
        messageLayout.setAvatarRadius(22);
        MessageProperties.getInstance().setAvatar(R.mipmap.ic_chat_avatar);
        messageLayout.setRightChatContentFontColor(Color.WHITE);
        messageLayout.setLeftChatContentFontColor(Color.BLACK);

        ((ChatMsgLayout) chatView).setOnMsgSendListener(new MsgSendListener());
        messageLayout.setOnItemClickListener(new MsgRvItemListener());

        customMoreFragment = new CustomMoreFragment();
        customMoreFragment.setMaxCount(1);
        // Position 0 opens the album and position 1 the camera; other positions do nothing in
        // moreInputClick.
        customMoreFragment.setOnActionClickListener(position -> moreInputClick(position));
        inputLayout.replaceMoreInput(customMoreFragment.setChatLayout(chatView));

        TitleBarLayout titleBar = chatView.getTitleBar();
        titleBar.setLeftIcon(R.mipmap.ic_back_black);
        // The right title action is removed, and INVISIBLE hides its icon while keeping its space
        // in the bar.
        titleBar.setOnRightClickListener(null);
        titleBar.getRightIcon().setVisibility(View.INVISIBLE);
        titleBar.setBackgroundColor(Color.WHITE);

        chatView.getNoticeLayout().getContent().setText(R.string.hint_custom_work_time);
    }

    @Override
    public void onStart(){
        super.onStart();
        // The same instance is reused across start/stop cycles, so the object removed in onStop is
        // the one that was added.
        if (listener == null) {
            listener = new MsgListener();
        }
        ChatMsgHelper.addListener(listener);
    }

    @Override
    public void onStop(){
        super.onStop();
        ChatMsgHelper.removeListener(listener);
    }

    private class MsgListener implements ChatMsgHelper.OnMesRefreshListener {
        @Override
        public void onMsgRefresh(int i, List<ConversationInfo> list) {
            // The unread total i is shown in the title bar; a load failure resets it to 0.
            TimUtils.setTitleUnread(chatView,i);
        }
        @Override
        public void onMsgLoadFailed(String s) {
            TimUtils.setTitleUnread(chatView,0);
        }
    }

    private void moreInputClick(final int position){
        // Both permissions are requested for either action, and an action launches only when all
        // of them are granted.
        XXPermissions.with(this)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .permission(Permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all){
                            if (position == 0){
                                toImagePick();
                            } else if(position == 1){
                                getBaseAct().toTakeCamera();
                            }
                        } else {
                            ToastUtil.showShortToast("获取部分权限成功，但部分权限未正常授予");
                        }
                    }
                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never is true for a permanent denial; the user is then sent to the
                        // settings page for the denied permissions.
                        if (never){
                            ToastUtil.showShortToast("被永久拒绝授权，请手动授予相关权限");
                            XXPermissions.startPermissionActivity(getBaseAct(), permissions);
                        } else {
                            ToastUtil.showShortToast("获取相关权限失败");
                        }
                    }
                });
    }

    private void toImagePick(){
        ImagePickUtils.imagePick(getBaseAct(),result->{
            // A null or empty result, such as a cancelled pick, sends nothing; otherwise each
            // picked file becomes its own image message.
            if(DataUtils.isEmpty(result)){
                return;
            }
            for (AlbumFile file:result){
                sendImage(file.getPath());
            }
        });
    }

    private void sendImage(String path){
        // new File(null) throws, and any failure while building or sending is caught and shown as
        // a toast.
        try{
            TUIMessageBean message = ChatMessageBuilder.buildImageMessage(Uri.fromFile(new File(path)));
            chatView.sendMessage(message, false);
        } catch (Exception e){
            e.printStackTrace();
            ToastUtil.showShortToast("图片选择失败，请重新选择图片");
        }
    }

    @Override
    protected MessageAdapter getAdapter() {
        // The superclass calls this to obtain its adapter, and the reference is kept for hiding
        // end-chat items later.
        msgAdp = new CustomMsgAdp();
        msgAdp.setOnDataRefreshListener(()->{
            if(!msgHasInit){
                msgHasInit = true;
                checkFriendShip();
            }
        });
        msgAdp.setOnEndCustomerClickListener((view,messageId)->
                onEndRequestBtnClick(view,messageId));
        return msgAdp;
    }

    private void checkFriendShip(){
        TimUtils.checkCustomerFriendShip(new CheckFriendCallback());
    }

    private class CheckFriendCallback implements V2TIMValueCallback<List<V2TIMFriendCheckResult>> {
        @Override
        public void onSuccess(List<V2TIMFriendCheckResult> data) {
            // An empty result is treated as a friend; otherwise only the first entry counts, and
            // only result type 1 enables input.
            if (DataUtils.isEmpty(data)){
                checkIsFriend(true);
            }
            else {
                int result = data.get(0).getResultType();
                LogUtil.getInstance().e("检测客服好友结果：" + result);
                checkIsFriend(result == 1);
            }
        }
        @Override
        public void onError(int code, String desc) {
            // A failed check still enables input after showing the error toast.
            ToastUtil.showShortToast(R.string.check_friend_failed);
            checkIsFriend(true);
        }
    }

    /**
     * Sends the given Uri as one image message, without the exception handling that sendImage
     * adds.
     */
    public void onGetTakeCamera(Uri uri){
        TUIMessageBean message = ChatMessageBuilder.buildImageMessage(uri);
        chatView.sendMessage(message, false);
    }

    private void checkIsFriend(boolean isFriend){
        if (isFriend) {
            chatView.getInputLayout().disableInput(false);
            MessageRecyclerView rv = chatView.getMessageLayout();
            // Auto-scroll happens only when the list is idle or already at the bottom, so a user
            // reading older messages is not pulled to the end.
            boolean slide = rv.isSlideToBottom();
            if (rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || slide){
                rv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rv.scrollToEnd();
                    }
                },20);
            }
        } else {
            chatView.getInputLayout().disableInput(true);
            // Disabling alone would leave an open keyboard, so the soft input is hidden as well.
            chatView.getInputLayout().hideSoftInput();
        }
    }

    private void onEndRequestBtnClick(View view, String messageId){
        // The tv_notAgree button maps to type 2; any other view id maps to type 1.
        int type = view.getId() == R.id.tv_notAgree ? 2 : 1;
        getBaseAct().endCustomerChat(type,messageId);
    }

    public void onEndCustomerRequestSuccess(String msgId){
        // Throws if called before getAdapter has created msgAdp.
        msgAdp.hideEndChatItem(msgId);
    }

    public void onEndCustomerRequestFailed(int code, String message){
        ToastUtil.showShortToast("停止客户服务请求失败："+ code+ "   " + message);
    }

    private class MsgRvItemListener extends OnItemClickListener {
        @Override
        public void onMessageLongClick(View view, int position, TUIMessageBean messageBean) {
            // The menu is shown for the clicked position minus one.
            chatView.getMessageLayout().showItemPopMenu(position - 1, messageBean, view);
        }
        @Override
        public void onUserIconClick(View view, int position, TUIMessageBean message) {
        }
    }

    private class MsgSendListener implements ChatMsgLayout.OnMsgSendListener {

        @Override
        public void onMsgSendFailed20009() {
            ToastUtil.showShortToast("当前客服通话已关闭，请在我的页面重新提交咨询问题");
            if (chatView != null){
                chatView.getInputLayout().disableInput(true);
                chatView.getInputLayout().hideSoftInput();
            }
        }

        @Override
        public void onMsgSendSuccess() {}

        @Override
        public boolean onMsgSendStart(TUIMessageBean userMsg, boolean isResend) {
            return false;
        }
    }

    public CustomMsgAct getBaseAct() {
        // Returns null when detached, and the cast fails if the fragment is hosted by another
        // activity.
        return (CustomMsgAct) getActivity();
    }

    /*.....................EventBus...................*/

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, so the check prevents a second
        // registration; unregistering happens only in onDestroy, so events still arrive while
        // paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 全局数据变化接收处
     * @param event 事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // Because the subscription is sticky, the last posted event is delivered right after
        // registering, so a CUSTOMER_CHANGE posted earlier still takes effect.
        switch (event.getEvent()) {
            case CUSTOMER_CHANGE:
                onCustomerChanged(event.getData());
                break;
            default:
                break;
        }
    }

    private void onCustomerChanged(Object obj){
        // A null payload is ignored; any other payload is cast to Boolean and decides whether
        // input is enabled.
        if (obj == null){
            return;
        }
        checkIsFriend((Boolean) obj);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frg_chat_msg;
    }
}
