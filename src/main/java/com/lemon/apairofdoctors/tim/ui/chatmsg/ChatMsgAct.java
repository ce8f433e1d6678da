/*
 * Hosts a one-to-one chat in a ChatMsgFrg backed by a C2CChatPresenter, and runs the HTTP requests
 * the fragment asks for, handing the results back to it. openActivity packs the chat id, name,
 * order and draft into a Bundle and starts the screen through TUICore. initChat builds the
 * fragment from a ChatInfo and the fromChatList extra. The network calls cover order lookup,
 * taking an order, starting a consultation, finish requests, image upload and remarks; each adds
 * its Disposable to compositeDisposable, and most show and hide a loading indicator. While the
 * screen is resumed, a one-second timer keeps asking the fragment to refresh its time display.
 */
package com.lemon.apairofdoctors.tim.ui.chatmsg;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.tim.ui.BaseMsgAct;
import com.lemon.apairofdoctors.tim.utils.TimUtils;
import com.lemon.apairofdoctors.ui.activity.consultation.NoOrdersAct;
import com.lemon.apairofdoctors.utils.KeyboardUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.event.EventHelper;
import com.lemon.apairofdoctors.vo.ChatOrderInfoVo;
import com.lemon.apairofdoctors.vo.HealChatInfoVo;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;
import com.lemon.apairofdoctors.vo.TakeOrdersResponseBean;
import com.lemon.apairofdoctors.vo.UoloadImg;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.component.camera.CameraActivity;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;
import com.tencent.qcloud.tuikit.tuiconversation.bean.DraftInfo;

import io.reactivex.disposables.Disposable;

public class ChatMsgAct extends BaseMsgAct {

    /**
     * Null until initChat runs. Some callbacks below check it for null before using it, while
     * others use it directly.
     */
    private ChatMsgFrg chatFragment;

    /**
     * A new presenter is created on each initChat and handed to the fragment, which uses it.
     */
    private C2CChatPresenter presenter;

    public static  void openActivity(String chatId,String chatName, HealChatInfoVo orderInfo, DraftInfo draftInfo){
        LogUtil.getInstance().e("进入聊天--targetId:"+chatId+"   name:"+chatName);
        Bundle param = new Bundle();
        //聊天界面类型，默认单聊，1：单聊。2：群聊
        param.putInt("chatType",1);
        //聊天id
        param.putString("chatId", chatId);
        //聊天名称
        param.putString("chatName", chatName);
        //订单信息
        param.putSerializable("orderInfo",orderInfo);
        //草稿信息
        if( draftInfo != null) {
            // Draft extras are added only when a draft exists, so the receiving screen finds no
            // draftText or draftTime otherwise.
            param.putString("draftText", draftInfo.getDraftText());
            param.putLong("draftTime", draftInfo.getDraftTime());
        }
        //是否从聊天列表进入
        param.putBoolean("fromChatList",orderInfo == null);
        // TUICore finds the target by its simple class name, "ChatMsgAct", rather than by a Class
        // object.
        TUICore.startActivity(ChatMsgAct.class.getSimpleName(), param);
    }


    @Override
    public void initChat(ChatInfo chatInfo,Intent intent) {
        LogUtil.getInstance().e("未发送消息："+chatInfo.getDraft());
        // A chat type other than one-to-one only shows a toast; the fragment is still created and
        // shown below.
        if (!TUIChatUtils.isC2CChat(chatInfo.getType())) {
            ToastUtil.showShortToast("会话初始化失败，会话类型不是单聊");
        }
        chatFragment= new ChatMsgFrg();
        Bundle bundle = new Bundle();
        // Defaults to true when the extra is missing. openActivity sets it to true only when it
        // was called without order info.
        boolean fromChatList = getIntent().getBooleanExtra("fromChatList",true);
        bundle.putBoolean("fromChatList",fromChatList);
        bundle.putSerializable("chatInfo", chatInfo);
        chatFragment.setArguments(bundle);
        presenter = new C2CChatPresenter();
        chatFragment.setPresenter(presenter);
        // commitAllowingStateLoss lets the fragment be placed even after the activity's state has
        // been saved, where a plain commit would throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, chatFragment).commitAllowingStateLoss();
    }

    /**
     * 刷新订单状态
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only orderInfo is copied from the new intent into the current one, so later reads of
        // getIntent() see the refreshed order while the other extras stay as they were.
        getIntent().putExtra("orderInfo",intent.getSerializableExtra("orderInfo"));
    }

    /**
     * 检查抢单状态
     * @param loadMsg
     */
    public  void loadChatOrderInfo(String loadMsg){
        // The chat info id is used as the consultation id for the order lookup.
        String consultationId = chatFragment.getChatInfo().getId();
        httpService.getOrderInfoByChat(consultationId)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<ChatOrderInfoVo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<ChatOrderInfoVo> stringDataResponseBean) {
                        if(stringDataResponseBean.data != null ){
                            // loadMsg is attached to the result so the fragment receives it along
                            // with the order. When data is null, the fragment receives null
                            // instead.
                            stringDataResponseBean.data.loadMsg = loadMsg;
                        }
                        chatFragment.setChatOrderInfo(stringDataResponseBean.data);
                    }

                    @Override
                    public void error(int code, String msg) {
                        chatFragment.setChatOrderInfoLoadFailed();
                    }
                });

    }

    /**
     * 抢单
     * @param orderId
     */
    public void takeOrders(String orderId,TUIMessageBean msg,boolean isRestart,int oldStatus,boolean showStatus){
        // The message, restart flag, old status and showStatus are not used in the request; they
        // are passed unchanged to the fragment on success.
        showLoading(R.string.taking_orders);
        httpService.takeOrders(orderId)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<TakeOrdersResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void success(TakeOrdersResponseBean s) {
                        hideLoading();
                        if(chatFragment != null){
                            // The chat data returned by the server goes to the fragment together
                            // with the caller's original arguments.
                            chatFragment.onTakeOrdersSuccess(s.chatData,
                                    msg,isRestart,oldStatus,showStatus);
                        }
                    }

                    @Override
                    public void error(int code, String msg) {
                        hideLoading();
                        if(chatFragment != null){
                            chatFragment.onTakeOrdersFailed(msg);
                        }
                    }
                });
    }


    @Override
    public void startSplashActivity(Bundle bundle) {
        // The base class handles the logout first; this screen then shows a notice and closes.
        super.startSplashActivity(bundle);
        ToastUtil.showShortToast("即时通讯已退出登录");
        finish();
    }


    /**
     * Each run reposts itself one second later, which makes a repeating tick that lasts until
     * stopRefresh removes the pending post.
     */
    private Runnable refreshAction = ()->{
        if(chatFragment != null){
            chatFragment.refreshTime();
        }
        startRefresh();
    };

    private void startRefresh(){
        // Posting on the decor view runs the tick on the UI thread, where the fragment's views can
        // be updated.
        getWindow().getDecorView().postDelayed(refreshAction,1000);
    }

    private void stopRefresh(){
        // Removing the one pending post ends the loop, because the runnable only reposts when it
        // actually runs.
        getWindow().getDecorView().removeCallbacks(refreshAction);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Pairing start in onResume with stop in onPause keeps the timer off while the screen is
        // not in the foreground.
        startRefresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopRefresh();
    }

    /**
     * 开始问诊
     */
    public void startConsultation() {
        showLoading("正在查询");
        httpService.startHealChat()
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<HealChatInfoVo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<HealChatInfoVo> value) {
                        hideLoading();
                        // This screen closes before the chat for the returned user is opened, so
                        // the new chat replaces it.
                        finish();
                        TimUtils.toChatAct(value.data.userId,value.data.userName,value.data);
                    }

                    @Override
                    public void error(int code, String msg) {
                        hideLoading();
                        // An error code of 500 is treated as "no orders available" and opens
                        // NoOrdersAct instead of showing the message; any other code shows the
                        // server message.
                        if( code == 500){
                            NoOrdersAct.openActivity(ChatMsgAct.this);
                            finish();
                        }else{
                            ToastUtil.showShortToast(msg);
                        }
                    }
                });
    }

    /**
     *发送完结申请
     */
    public void sendFinishRequest(String consultId,String orderId) {
        showLoading(R.string.sending3);
        httpService.sendFinishRequest(consultId,orderId)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }
                    @Override
                    public void success(StringDataResponseBean stringDataResponseBean) {
                        // The response is not used; success and failure both just hide the loading
                        // indicator.
                        hideLoading();
                    }

                    @Override
                    public void error(int code, String msg) {
                        hideLoading();
                    }
                });

    }

    /**
     * 结束在线问诊
     */
    public void finishChat(String orderId,String type){
        showLoading(R.string.sending3);
        // The service takes type first, the reverse of this method's parameter order.
        httpService.finishChat(type,orderId)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void success(StringDataResponseBean s) {
                        hideLoading();
                        // On success the fragment is told which order ended, and an order-end
                        // event is broadcast to other listeners.
                        if(chatFragment != null){
                            chatFragment.onFinishChat(orderId);
                        }
                        EventHelper.sendOrderEnd();
                    }

                    @Override
                    public void error(int code, String msg) {
                        hideLoading();
                    }
                });


    }


    /**
     * 发送图片
     * @param path
     */
    public void sendImg(String path,String fromUserId,String toUserId){
        // This overload shows no loading indicator itself, yet hides it when done; toTakeCameraImg
        // shows the indicator before calling it.
        httpService.uploadImg6(path,fromUserId,toUserId)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<UoloadImg>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<UoloadImg> objectBaseHttpDataResponse) {
                        hideLoading();
                    }

                    @Override
                    public void error(int code, String msg) {
                        hideLoading();
                    }
                });
    }

    /**
     * 发送图片
     * @param path
     */
    public void sendImg(String path,String fromUserId,String toUserId,boolean isOriginal){
        // Same as the overload above, but also passes isOriginal to the upload request.
        httpService.uploadImg6(path,fromUserId,toUserId,isOriginal)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<UoloadImg>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<UoloadImg> objectBaseHttpDataResponse) {
                        hideLoading();
                    }

                    @Override
                    public void error(int code, String msg) {
                        hideLoading();
                    }
                });
    }

    public void getApiTabRemarks(String fromUserId,String toUserId,String remarks){
        showLoading("正在保存...");
        httpService.api_tab_remarks(fromUserId,toUserId,remarks)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpStringResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void success(BaseHttpStringResponse stringDataResponseBean) {
                        hideLoading();
                        // The fragment receives both the server's returned data and the remark
                        // text that was sent.
                        chatFragment.setRemark(stringDataResponseBean.getData(),remarks);
                    }

                    @Override
                    public void error(int code, String msg) {
                        hideLoading();
                        ToastUtil.showShortToast(msg);
                    }
                });
    }

    public void toTakeCameraImg(String fromUserId,String toUserId){
        // The callback is stored in a static field on CameraActivity before the camera is started,
        // and the photo path comes back through it as data.toString(). onActivityResult below
        // forwards only request code 125584, not this screen's 1012.
        CameraActivity.mCallBack = new IUIKitCallback() {
            @Override
            public void onSuccess(Object data) {
                showLoading(R.string.loading);
                sendImg(data.toString(),fromUserId,toUserId);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        };
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("camera_type",257);
        startActivityForResult(intent,1012);
    }


    @Override
    public String getTargetId() {
        // Returns null until initChat has created the fragment.
        if(chatFragment != null){
            return chatFragment.getTargetId();
        }
        return null;
    }

    @Override
    protected void onGetTakeCamera(Uri uri) {
        if(chatFragment != null){
            chatFragment.onGetTakeCamera(uri);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //触屏隐藏软键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //点击空白处隐藏软键盘
            if (KeyboardUtils.isShouldHideIMInput(chatFragment.getChatView().getInputLayout().getInputText(), ev)) {
                KeyboardUtils.hideSoftInput(chatFragment.getChatView().getInputLayout().getInputText()
                        .getWindowToken(), this);
                chatFragment.initEvent(ev);

            }
        }
        // Any exception thrown while dispatching is swallowed and the event is reported as not
        // consumed (false), instead of crashing the screen.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 125584 are forwarded to the fragment; other codes stop at
        // the base class.
        if(requestCode== 125584){
            chatFragment.onActivityResult(requestCode,resultCode,data);

        }
    }
}
