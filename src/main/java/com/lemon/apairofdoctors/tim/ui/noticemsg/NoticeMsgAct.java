/*
 * Hosts a notice conversation by placing a NoticeMsgFrg wired to a C2CChatPresenter into the
 * activity's empty_view container. It is opened through TUICore with a bundle built from a
 * ConversationInfo, including any draft. It also starts a consultation by calling startHealChat on
 * the HTTP service behind a loading indicator. On success it opens a chat with the returned user;
 * on failure it opens NoOrdersAct for code 500 or shows the server message.
 */
package com.lemon.apairofdoctors.tim.ui.noticemsg;

import android.content.Intent;
import android.os.Bundle;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.tim.ui.BaseMsgAct;
import com.lemon.apairofdoctors.tim.utils.TimUtils;
import com.lemon.apairofdoctors.ui.activity.consultation.NoOrdersAct;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.vo.HealChatInfoVo;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatFragment;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import io.reactivex.disposables.Disposable;

public class NoticeMsgAct extends BaseMsgAct{

    private static final String TAG = "NoticeMsgAct";

    private TUIC2CChatFragment chatFragment;
    private C2CChatPresenter presenter;

    public static void openActivity(ConversationInfo info) {
        String id = info.getId();
        String title = info.getTitle();
        LogUtil.getInstance().e("targetId:" + id + "    targetName:" + title);
        Bundle bundle = new Bundle();
        bundle.putInt("chatType", 1);
        bundle.putString("chatId", id);
        bundle.putString("chatName", title);
        // The draft keys are written only when the conversation has a draft; otherwise the bundle
        // carries id, name and type alone.
        if (info.getDraft() != null) {
            bundle.putString("draftText", info.getDraft().getDraftText());
            bundle.putLong("draftTime", info.getDraft().getDraftTime());
        }
        // TUICore resolves the activity by its simple class name, so that name must stay in step
        // with the registration.
        TUICore.startActivity(NoticeMsgAct.class.getSimpleName(), bundle);
    }

    /**
     * Builds a minimal ConversationInfo with no draft and delegates to the overload above.
     */
    public static void openActivity(String id, String title) {
        ConversationInfo info = new ConversationInfo();
        info.setId(id);
        info.setTitle(title);
        openActivity(info);
    }

    @Override
    public void initChat(ChatInfo chatInfo, Intent intent) {
        TUIChatLog.i(TAG, "inti chat " + chatInfo);
        // A non-C2C type is only logged and toasted; setup continues and the fragment is still
        // created.
        if (!TUIChatUtils.isC2CChat(chatInfo.getType())) {
            TUIChatLog.e(TAG, "init C2C chat failed , chatInfo = " + chatInfo);
            ToastUtil.toastShortMessage("init c2c chat failed.");
        }

        chatFragment = new NoticeMsgFrg();
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatInfo", chatInfo);
        chatFragment.setArguments(bundle);

        presenter = new C2CChatPresenter();
        chatFragment.setPresenter(presenter);

        // commitAllowingStateLoss lets the transaction run even after state was saved, at the cost
        // of losing it if the activity is later restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, chatFragment).commitAllowingStateLoss();
    }

    @Override
    public String getTargetId(){
        // Returns null until initChat has created the fragment.
        if (chatFragment != null){
            return chatFragment.getTargetId();
        }
        return null;
    }

    public void startConsultation(){
        startHealChat();
    }

    public void startHealChat(){
        showLoading("正在查询");
        httpService
                .startHealChat()
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<HealChatInfoVo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Each request is added to compositeDisposable so it can be disposed
                        // together with the activity's other subscriptions.
                        compositeDisposable.add(d);
                    }
                    @Override
                    public void success(StringDataResponseBean<HealChatInfoVo> data) {
                        startHealChatSuccess(data.data);
                    }
                    @Override
                    public void error(int code, String message) {
                        startHealChatFailed(code,message);
                    }
                });
    }

    public void startHealChatSuccess(HealChatInfoVo vo){
        // Both outcomes hide the loading shown in startHealChat before doing anything else.
        hideLoading();
        TimUtils.toChatAct(vo.userId,vo.userName,vo);
    }

    public void startHealChatFailed(int code, String message){
        hideLoading();
        // Code 500 opens NoOrdersAct; any other code shows the server message using the app's own
        // ToastUtil, written out in full because the imported ToastUtil is TUICore's.
        if (code == 500){
            NoOrdersAct.openActivity(this);
        } else {
            com.lemon.apairofdoctors.utils.ToastUtil.showShortToast(message);
        }
    }
}
