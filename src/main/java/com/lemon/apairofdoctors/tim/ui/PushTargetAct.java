/*
 * Routes a tap on a push notification to the right screen, logging in to the IM SDK first when
 * needed. initData calls initTim. If the SDK is already logged in, openChat runs at once.
 * Otherwise, when the app session is logged in, the presenter fetches a user signature;
 * getUserSigSuccess saves the returned notice config in SPUtils and logs in with TimLoginCallback,
 * whose onSuccess then calls openChat. openChat parses the offline message from the launch intent,
 * and getTargetType reads that saved config to pick the destination. Every failure branch opens
 * MainActivity and finishes.
 */
package com.lemon.apairofdoctors.tim.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.tim.ChatUserInfo;
import com.lemon.apairofdoctors.tim.helper.ChatMsgHelper;
import com.lemon.apairofdoctors.tim.helper.OfflineMessageDispatcher;
import com.lemon.apairofdoctors.tim.push.PushUtils;
import com.lemon.apairofdoctors.tim.ui.chatmsg.ChatMsgAct;
import com.lemon.apairofdoctors.tim.ui.customermsg.CustomMsgAct;
import com.lemon.apairofdoctors.tim.ui.noticemsg.NoticeMsgAct;
import com.lemon.apairofdoctors.tim.ui.presenter.PushTargetPresenter;
import com.lemon.apairofdoctors.tim.ui.view.PushTargetView;
import com.lemon.apairofdoctors.tim.utils.TimUtils;
import com.lemon.apairofdoctors.ui.activity.MainActivity;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.vo.UserSigVO;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.OfflineMessageBean;

public class PushTargetAct extends BaseMvpActivity<PushTargetView, PushTargetPresenter>
        implements PushTargetView {

    @Override
    protected int getContentLayoutId() {
        LogUtil.getInstance().e("PushTargetAct~~~~~~~~~~~~~~~~~~~~");
        return R.layout.act_push_target;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        LogUtil.getInstance().e("initDAta~~~~~~~~~~~~~~~~~~~~");
        initTim();
    }

    private void openChat() {
        // parseOfflineMessage returns null when the intent carries no offline message, and that
        // case falls to the else branch that opens the main screen.
        OfflineMessageBean bean = OfflineMessageDispatcher.parseOfflineMessage(getIntent());
        LogUtil.getInstance().e("openChat:"+bean);
        if(bean != null){
            // Also called in the login callback; calling it here covers the path where the SDK was
            // already logged in and login was skipped.
            ChatMsgHelper.init();
            String imName = bean.sender;
            // This is the config saved by getUserSigSuccess; if none was ever saved it may be
            // null, and getTargetType then returns 0 (main screen).
            UserSigVO timNotice = SPUtils.getInstance().getTimNotice();
            int targetType = getTargetType(imName, timNotice);
            LogUtil.getInstance().e("targetType:"+targetType);
            LogUtil.getInstance().e(bean.toString());
            LogUtil.getInstance().e("targetType:"+targetType);
            switch (targetType){
                case 0:
                    //跳转首页
                    toMain();
                    break;
                case 1:
                    NoticeMsgAct.openActivity(bean.sender,bean.nickname);
                    break;
                case 2:
                    //立即通讯
                    LogUtil.getInstance().e("openChat:"+bean.nickname);
                    String videoRequest = "VideoCallRequestYICE@@";
                    String content = bean.content;
                    // Content that contains the marker string goes to the main screen instead of a
                    // chat. Other content opens a one-to-one chat keyed by the sender's id, with
                    // no name, order or draft; the null order makes ChatMsgAct set fromChatList to
                    // true.
                    if(content.indexOf(videoRequest) == -1){
                        ChatMsgAct.openActivity(bean.sender,null,null,null);
                    }else{
                        toMain();
                    }
                    break;
                case 3:
                    CustomMsgAct.openActivity();
                    break;
                case 4:
                    ToastUtil.showShortToast(R.string.service_not_supported);
                    toMain();
                    break;

            }
        }else{
            toMain();
        }

        // Reached after every branch of the switch and after the null case, so this routing screen
        // always closes once it has launched a target.
        finish();
    }

    private  void toMain(){
        Intent intent = new Intent(this,MainActivity.class);
        // Extra flag read by MainActivity, which is not part of this class.
        intent.putExtra("OPEN_MAIN_SHOW_CHAT",true);
        startActivity(intent);

    }

    /**
     * 0为主页
     * 1为通知
     * 2为立即通讯
     * 3为自定义
     * 4为不支持
     */
    public static int getTargetType(String imName,UserSigVO vo){
        // The first list entry whose imName equals the sender decides the result. Every matching
        // entry returns, because an empty pathUrl is already caught by the second branch, so the
        // last branch only sees non-empty values. The "service" check comes first, so an entry
        // with pathUrl "service" and ifShow 0 still returns 3.
        if(vo != null && vo.list != null){
            for (int i = 0; i < vo.list.size(); i++) {
                // Example: the entry {imName matches, ifShow 1, pathUrl "notice"} skips the first
                // two branches and returns 1. The entry {ifShow 1, pathUrl "other"} returns 4.
                if(TextUtils.equals(vo.list.get(i).imName,imName)){
                    if(TextUtils.equals("service",vo.list.get(i).pathUrl)){
                        return 3;
                    }else if(vo.list.get(i).ifShow == 0 || TextUtils.isEmpty(vo.list.get(i).pathUrl) ||
                            TextUtils.equals("imList",vo.list.get(i).pathUrl)){
                        return 0;
                    }else if(TextUtils.equals("notice",vo.list.get(i).pathUrl)){
                        return 1;
                    }else if(!TextUtils.isEmpty(vo.list.get(i).pathUrl)){
                        return 4;
                    }
                }
            }
            // No config entry names the sender, so the message is treated as an ordinary chat
            // (type 2).
            return 2;
        }
        return 0;
    }


    @Override
    public PushTargetPresenter createPresenter() {
        return new PushTargetPresenter();
    }

    @Override
    public PushTargetView createView() {
        return this;
    }

    /**
     * If the app session is not logged in either, it goes to the main screen and finishes.
     */
    private void initTim() {
        // The SDK is initialized before isLogined is checked, so that check runs against an
        // initialized SDK.
        TimUtils.initSdk();
        LogUtil.getInstance().e("initTim~~~~~~~~~~~~~~~~~~~~");
        if(TimUtils.isLogined()){
            LogUtil.getInstance().e("isLogined__~~~~~~~~~~~~~~~~~~~~");
            openChat();
        }else{
            LogUtil.getInstance().e("isLogined--~~~~~~~~~~~~~~~~~~~~");
            if(SPUtils.getInstance().isLogined()){
                // This call is asynchronous. The result arrives in getUserSigSuccess or
                // getUserSigFailed, and both of those continue the routing.
                presenter.getUserSig();
            }else{
                toMain();
                finish();
            }
        }
    }

    @Override
    public void getUserSigSuccess(UserSigVO vo) {
        String userId = SPUtils.getInstance().getUserId();
        SPUtils.getInstance().saveTimNotice(vo);
        SPUtils.getInstance().saveTimNotice(vo);
        // Logs in to the IM SDK with the app's stored user id and the genUserSig value from the
        // response.
        TimUtils.login(userId,new TimLoginCallback(),vo.genUserSig);
    }

    @Override
    public void getUserSigFailed(int errorCode, String errorMsg) {
        toMain();
        finish();
    }


    private class TimLoginCallback implements V2TIMCallback {

        @Override
        public void onSuccess() {
            ChatUserInfo.getInstance().setAutoLogin(true);
            ChatMsgHelper.init();
            // Passes the presenter's CompositeDisposable so the subscriptions made while setting
            // up push are collected there. Push results only reach PushCallback's logging.
            PushUtils.initPush(new PushCallback(),presenter.getCompositeDisposable());
            // The main screen is started first. openChat then opens the target screen and finishes
            // this activity.
            toMain();
            openChat();
        }
        @Override
        public void onError(int code, String msg) {
            toMain();
            finish();
        }
    }


    /**
     * Only logs the outcome; a push setup failure does not change routing.
     */
    private class PushCallback implements V2TIMCallback {

        @Override
        public void onError(int code, String msg) {
            LogUtil.getInstance().e("推送初始化失败，code：" + code + "   msg:" + msg);
        }

        @Override
        public void onSuccess() {
            LogUtil.getInstance().e("推送初始化成功");
        }
    }

   

}
