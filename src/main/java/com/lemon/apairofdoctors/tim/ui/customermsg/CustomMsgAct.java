/*
 * Opens and hosts a one-to-one chat with a single fixed customer-service account. Each
 * openActivity overload packs the chat type, id, name and an optional draft into a bundle and
 * starts this activity through TUICore. initChat then builds a CustomMsgFrg with a
 * C2CChatPresenter and places it in R.id.empty_view. The end-consultation request is made here and
 * its result is passed back to that fragment, which also receives camera results.
 */
package com.lemon.apairofdoctors.tim.ui.customermsg;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.lemon.apairofdoctors.MyApplication;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.tim.ui.BaseMsgAct;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;

import io.reactivex.disposables.Disposable;

public class CustomMsgAct extends BaseMsgAct {

    /**
     * The same id is used to open the chat and is returned by getTargetId, so every chat this
     * activity opens targets this one account.
     */
    public static final String CUSTOMER_ID = "customerService001";

    private CustomMsgFrg customMsgFrg;
    private C2CChatPresenter presenter;

    public static void openActivity() {
        Bundle bundle = new Bundle();
        bundle.putInt("chatType", 1);

        bundle.putString("chatId", CUSTOMER_ID);
        bundle.putString("chatName", MyApplication.getInstance().getString(R.string.my_customer));

        // The activity is started by its simple class name, so renaming the class changes the key
        // TUICore uses to find it.
        TUICore.startActivity(CustomMsgAct.class.getSimpleName(), bundle);
    }

    public static void openActivity(String draftText) {
        Bundle bundle = new Bundle();
        bundle.putInt("chatType", 1);

        bundle.putString("chatId", CUSTOMER_ID);
        bundle.putString("chatName", MyApplication.getInstance().getString(R.string.my_customer));
        // This extra is the only difference from the no-argument overload.
        bundle.putString("draftText", draftText);

        TUICore.startActivity(CustomMsgAct.class.getSimpleName(), bundle);
    }

    @Override
    public String getTargetId() {
        return CUSTOMER_ID;
    }

    @Override
    public void initChat(ChatInfo chatInfo, Intent intent) {
        customMsgFrg = new CustomMsgFrg();
        Bundle bundle = new Bundle();
        // Defaults to true when the intent lacks the extra, so a start without it is treated as
        // coming from the chat list.
        boolean fromChatList = intent.getBooleanExtra("fromChatList", true);
        bundle.putBoolean("fromChatList", fromChatList);
        bundle.putSerializable("chatInfo", chatInfo);
        customMsgFrg.setArguments(bundle);
        presenter = new C2CChatPresenter();
        customMsgFrg.setPresenter(presenter);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // commitAllowingStateLoss lets the replace go through even after the state has been saved,
        // at the cost of losing the change if the activity is restored. customMsgFrg is assigned
        // before the commit, so later callbacks can already reach it.
        transaction.replace(R.id.empty_view, customMsgFrg).commitAllowingStateLoss();
    }

    @Override
    public void startSplashActivity(Bundle paramsBundle) {
        // Instead of using paramsBundle, the activity shows a short toast and closes itself.
        ToastUtil.showShortToast("即时通讯已退出登录");
        finish();
    }

    //结束问诊
    public void endCustomerChat(int type, String msgId) {
        // The loading indicator is hidden on both success and error. msgId is only passed through
        // to the fragment, so it can act on the message that started the request.
        showLoading(R.string.sending3);
        httpService.endCustomerChat(type).compose(RxSchedulers.compose()).subscribe(new HttpResponseObserver<StringDataResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Added to compositeDisposable so the request can be disposed together with the
                // activity's other subscriptions.
                compositeDisposable.add(d);
            }

            @Override
            public void success(StringDataResponseBean data) {
                hideLoading();

                // The null checks cover a response or camera result that arrives before initChat
                // has created the fragment.
                if (customMsgFrg != null) {
                    customMsgFrg.onEndCustomerRequestSuccess(msgId);
                }
            }

            @Override
            public void error(int status, String msg) {
                hideLoading();

                if (customMsgFrg != null) {
                    customMsgFrg.onEndCustomerRequestFailed(status, msg);
                }
            }
        });
    }

    @Override
    protected void onGetTakeCamera(Uri uri) {
        if (customMsgFrg != null) {
            customMsgFrg.onGetTakeCamera(uri);
        }
    }
}
