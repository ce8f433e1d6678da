/*
 * Lets a signed-in user request deletion of their account and then logs them out on this device.
 * Tapping the confirm view shows loading and asks CancelPresenter to submit; the presenter answers
 * through getOKCancelSucc or getOKCancelErr, and both hide the loading indicator. On success,
 * doctor or hospital accounts first see a dialog and are logged out only when its button is
 * tapped, while other accounts are logged out at once with a toast. logout clears the stored
 * session and the push and chat logins, posts logout events and restarts MainActivity in a new
 * task.
 */
package com.lemon.apairofdoctors.ui.activity.my.cancellation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.apairofdoctors.MyApplication;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.tim.utils.TimUtils;
import com.lemon.apairofdoctors.ui.activity.MainActivity;
import com.lemon.apairofdoctors.ui.dialog.HintTitleDialog;
import com.lemon.apairofdoctors.ui.presenter.my.cancellation.CancelPresenter;
import com.lemon.apairofdoctors.ui.view.my.cancellation.CancelView;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.TPNSUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.event.EventHelper;
import com.lemon.apairofdoctors.views.BaseTv;

import org.greenrobot.eventbus.EventBus;

public class CancelActivity extends BaseMvpActivity<CancelView, CancelPresenter> implements CancelView {

    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_set_up)
    BaseTv mTvSetUp;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.tv_cancel)
    BaseTv mTvCancel;
    @BindView(R.id.tv_click_cancel)
    TextView mTvClickCancel;
    @BindView(R.id.tv_click_leave)
    TextView mTvClickLeave;

    /**
     * Static launcher; the caller's context starts the screen with no extras.
     */
    public static void intoCancel(Context context) {
        Intent intent = new Intent(context, CancelActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_cancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks the @OnClick handler, which is possible only after
        // super.onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public CancelPresenter createPresenter() {
        return new CancelPresenter();
    }

    @Override
    public CancelView createView() {
        return this;
    }

    @Override
    public void showVIew(String text) {

    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.logout_account);
    }

    /**
     * The back arrow and the leave view both just close the screen; only the confirm view starts
     * the request.
     */
    @OnClick({R.id.iv_break, R.id.tv_click_cancel, R.id.tv_click_leave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_break: {
                finish();
                break;
            }
            case R.id.tv_click_cancel: {
                // Loading is shown before the request, and each of the two result callbacks hides
                // it.
                showLoading(R.string.loading);
                presenter.getOKCancel();
                break;
            }
            case R.id.tv_click_leave: {
                finish();
                break;
            }
        }
    }

    @Override
    public void getOKCancelSucc(BaseHttpResponse data) {
        hideLoading();
        // Doctor and hospital accounts get the dialog path; every other account type is logged out
        // straight away.
        if (SPUtils.getInstance().isDoctorType() || SPUtils.getInstance().isHospital()) {
            new HintTitleDialog("客服核实期间，您的账号无法登录", "您的注销申请已提交，客服核实无误后，将为您注销账号", getString(R.string.know))
                    .setOnBtnClickListener(dialog -> {
                        dialog.dismiss();
                        logout();
                    }).show(getSupportFragmentManager(), "payment");
        } else {
            logout();
            ToastUtil.showShortToastCenter("注销成功！\n该账号相关信息已删除。");
        }
    }

    private void logout() {
        String userId = SPUtils.getInstance().getUserId();
        // A null id skips unregistering the push user but still clears the rest of the session.
        if (userId != null) {
            TPNSUtils.unUser(userId);
        }
        // Stored login state is cleared before the events below are posted.
        SPUtils.getInstance().logout();
        //退出登陆，关注信息也要清掉
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.FOLLOW, null));
        //Tim退出
        TimUtils.logout();
        // Posted as sticky so that a subscriber registering afterwards, for example in the
        // MainActivity started below, still receives it.
        EventBus.getDefault().postSticky(new BaseEvent(BaseEvent.Event.LOGOUT, null));
        //发送清空步数的广播
        EventHelper.sendStepNumEnd();
        // Application context requires NEW_TASK; together with CLEAR_TASK it empties the old back
        // stack, this screen included, and MainActivity starts alone with the LOGOUT extra set.
        Intent i = new Intent(MyApplication.getInstance(), MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("LOGOUT", true);
        MyApplication.getInstance().startActivity(i);
    }

    @Override
    public void getOKCancelErr(int errCode, String msg) {
        hideLoading();
        // Only the server message is shown, and errCode is not used.
        ToastUtil.showShortToast(msg);
    }

    @Override
    protected void initData() {
    }
}
