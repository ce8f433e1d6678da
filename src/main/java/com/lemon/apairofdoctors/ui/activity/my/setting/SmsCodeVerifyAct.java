/*
 * Runs an SMS-code check for a phone number. It requests a code on start and on resend, shows a
 * countdown on the resend label, and submits the typed code once every box is filled. Two check
 * codes are kept: the checkCode field, sent when requesting an SMS and replaced by a slide-puzzle
 * token, and the "CHECK_CODE" intent extra, sent when checking the typed code. A check result
 * without a user finishes the change, and one with a user asks through a dialog whether to move
 * the binding. A failure with code 10126 switches to a puzzle captcha, and the passed token is
 * then used to request the SMS again.
 */
package com.lemon.apairofdoctors.ui.activity.my.setting;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.ui.dialog.AccountBindHintDialog;
import com.lemon.apairofdoctors.ui.dialog.BlockPuzzleDialog;
import com.lemon.apairofdoctors.ui.dialog.HintDialog;
import com.lemon.apairofdoctors.ui.presenter.my.setting.AccountSafePresenter;
import com.lemon.apairofdoctors.ui.view.my.setting.AccountSafeView;
import com.lemon.apairofdoctors.utils.TimeDownUtil;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.VerifyInterLayout;
import com.lemon.apairofdoctors.vo.CaptchaGetVO;
import com.lemon.apairofdoctors.vo.ChangeBindPhoneVO;
import com.lemon.apairofdoctors.vo.postCaptchaCheckVO;

import org.greenrobot.eventbus.EventBus;

public class SmsCodeVerifyAct extends BaseMvpActivity<AccountSafeView, AccountSafePresenter> implements AccountSafeView {
    @BindView(R.id.vily_SmsVerifyAct)
    VerifyInterLayout verifyCodeView;
    @BindView(R.id.tv_hint_SmsVerifyAct)
    TextView hintTv;
    @BindView(R.id.tv_timeHint_SmsVerifyAct)
    TextView timeHintTv;

    /**
     * Counts down on timeHintTv after each successful send; a new one is built for every send
     * rather than reused.
     */
    private TimeDownUtil timeDownUtil;
    /**
     * Sent with every SMS request; it starts as the "CHECK_CODE" extra and becomes the puzzle
     * token after a passed captcha.
     */
    private String checkCode;
    private String phone;
    /**
     * Kept so that a fresh captcha goes into a dialog already on screen instead of opening a
     * second one.
     */
    private BlockPuzzleDialog blockPuzzleDialog;

    /**
     * Starts this screen for a result with request code 11003, passing the phone and check code as
     * the extras read in initView and initData.
     */
    public static void openActivity(Activity act, String phone, String checkCode) {
        Intent intent = new Intent(act, SmsCodeVerifyAct.class);
        intent.putExtra("phoneNumber", phone);
        intent.putExtra("CHECK_CODE", checkCode);
        act.startActivityForResult(intent, 11003);
    }

    @Override
    protected void initData() {
        // Requests the first SMS. phone is only assigned in initView, so this relies on initView
        // having run first.
        showLoading(R.string.sending_sms_code);
        checkCode = getIntent().getStringExtra("CHECK_CODE");
        presenter.postLoginCode(phone, checkCode);
    }


    @Override
    protected void initView() {
        phone = getIntent().getStringExtra("phoneNumber");
        verifyCodeView.setOnCodeChangeListener(new VerifyListener());
        hintTv.setText("验证码已发送至 +86 " + phone);
        // Stays hidden until a send reports success, which makes it visible.
        hintTv.setVisibility(View.INVISIBLE);
    }

    @Override
    public AccountSafePresenter createPresenter() {
        return new AccountSafePresenter();
    }

    @Override
    public AccountSafeView createView() {
        return this;
    }

    @Override
    public void smsCheckSuccess(ChangeBindPhoneVO changeBindPhoneVO, String phone) {
        hideLoading();
        // With no user in the result the change is finished here, and the sticky MY_USER event
        // still reaches subscribers that register after this screen closes. Otherwise the dialog
        // shows that user's avatar and name and lets them either confirm the move with the
        // result's checkCode or return to account settings.
        if(changeBindPhoneVO.user==null){
            ToastUtil.showShortToast(R.string.bind_phone_change_success);
            //刷新用户信息
            EventBus.getDefault().postSticky(new BaseEvent(BaseEvent.Event.MY_USER, null));
            AccountAndSafeAct.openActivity(this);
            finish();
        }else {
            new AccountBindHintDialog().setAvatarPath(changeBindPhoneVO.user.portrait).setUserName(changeBindPhoneVO.user.name).setPhone(phone).setWxType(false)
                    .setOnChangeBindListener(() -> confirmChange(changeBindPhoneVO.checkCode,phone)).setOnNotChangeBindListener(() -> AccountAndSafeAct.openActivity(SmsCodeVerifyAct.this)).show(getSupportFragmentManager(), "AccountBindHintDialog");
        }
    }

    /**
     * Sends the code still in the boxes together with the check code from the check result, not
     * the checkCode field.
     */
    private void confirmChange(String checkCode,String phone){
        String code = verifyCodeView.getVerifyCode();
        presenter.confirmChangePhone(phone, code, checkCode);
        showLoading(R.string.loading);
    }
    @Override
    public void smsCheckFailed(String msg) {
        hideLoading();
        ToastUtil.showShortToast("验证码校验失败：" + msg);
    }

    @Override
    public void smsCheckFailed(int code, String msg) {
        hideLoading();
        // A code of 10126 starts the captcha path, which shows loading again while the captcha is
        // fetched; the failure toast below is shown in every case.
        if (code == 10126) {
            showLoading(R.string.loading);
            presenter.postCaptchaGet();
        }
        ToastUtil.showShortToast("验证码校验失败：" + msg);
    }

    @Override
    public void confirmChangeSuccess() {
        hideLoading();
        ToastUtil.showShortToast(R.string.bind_phone_change_success);
        //刷新用户信息
        EventBus.getDefault().postSticky(new BaseEvent(BaseEvent.Event.MY_USER, null));
        AccountAndSafeAct.openActivity(this);
        finish();
    }

    @Override
    public void confirmChangeFailed(String msg) {
        hideLoading();
        ToastUtil.showShortToast("修改绑定手机号失败：" + msg);
    }

    @OnClick(R.id.iv_back_SmsVerifyAct)
    public void onBack() {
        onBackPressed();
    }

    /**
     * Going back, by the key or the back icon, opens AccountAndSafeAct instead of the default
     * behaviour.
     */
    @Override
    public void onBackPressed() {
        AccountAndSafeAct.openActivity(this);
    }

    @OnClick(R.id.tv_contReceive_SmsVerifyAct)
    public void showContReceiveHint() {
        HintDialog hintDialog = new HintDialog(getString(R.string.hint_sms), getString(R.string.got_it));
        hintDialog.setOnBtnClickListener(DialogFragment::dismiss).show(getSupportFragmentManager(), "HintDialog");
    }

    private void startDownTime() {
        // Greys the label and cancels any earlier countdown, so repeated sends don't leave two
        // timers writing to the same label.
        timeHintTv.setTextColor(getResources().getColor(R.color.gray_999));
        if (timeDownUtil != null) {
            timeDownUtil.cancelCountDown();
        }
        timeDownUtil = new TimeDownUtil(timeHintTv, getString(R.string.resend));
        timeDownUtil.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates the label once the activity is destroyed.
        if (timeDownUtil != null) {
            timeDownUtil.cancelCountDown();
        }
    }

    @OnClick(R.id.tv_timeHint_SmsVerifyAct)
    public void resend() {
        // Uses the checkCode field, which holds the puzzle token after a passed captcha.
        presenter.postLoginCode(phone,checkCode);
        showLoading("正在发送短信");
    }

    @Override
    public void sendSmsSuccess(String checkCode) {
        hideLoading();
        hintTv.setVisibility(View.VISIBLE);
        ToastUtil.showShortToast("短信验证码已发送至" + phone);
        // Stores the returned check code in the extra that VerifyListener reads, so the typed code
        // is checked against the newest send.
        getIntent().putExtra("CHECK_CODE", checkCode);
        startDownTime();
    }

    @Override
    public void sendSmsFailed(String msg) {
        hideLoading();
        ToastUtil.showShortToast("短信验证码发送失败：" + msg);
        // Makes the label clickable again with the resend text, so the user can retry without
        // waiting for a countdown.
        timeHintTv.setClickable(true);
        timeHintTv.setText(R.string.resend);
    }

    @Override
    public void sendSuccess() {
        hideLoading();
        hintTv.setVisibility(View.VISIBLE);
        ToastUtil.showShortToast("短信验证码已发送至" + phone);
        // Unlike sendSmsSuccess, no new check code arrives here, so the extra keeps its earlier
        // value.
        String code = getIntent().getStringExtra("CHECK_CODE");
        getIntent().putExtra("CHECK_CODE", code);
        startDownTime();
    }

    @Override
    public void sendFailed(String msg) {
        hideLoading();
        ToastUtil.showShortToast("短信验证码发送失败：" + msg);
        timeHintTv.setClickable(true);
        timeHintTv.setText(R.string.resend);
    }

    @Override
    public void postCaptchaGetSuccess(CaptchaGetVO captchaGetVO) {
        hideLoading();
        if (captchaGetVO != null && captchaGetVO.repData != null) {
            CaptchaGetVO.RepDataDTO repDataDTO = captchaGetVO.repData;
            // A new dialog is created and shown only when none is showing; in both cases the fresh
            // images, token and secret key go into the current dialog. Its refresh action fetches
            // another captcha, and a finished slide sends the position and token with the phone to
            // be checked.
            if (blockPuzzleDialog == null || !blockPuzzleDialog.isShowing()) {
                blockPuzzleDialog = new BlockPuzzleDialog(this);
                blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                    @Override
                    public void onResultsClick() {
                        presenter.postCaptchaGet();
                    }

                    @Override
                    public void onCheckCaptcha(String position, String token) {
                        showLoading(R.string.loading);
                        presenter.postCaptchaCheck(position, token, phone);
                    }
                });
                blockPuzzleDialog.show();
            }
            blockPuzzleDialog.setCaptcha(repDataDTO.originalImageBase64, repDataDTO.jigsawImageBase64, repDataDTO.token, repDataDTO.secretKey);
        }
    }

    @Override
    public void postCaptchaGetFailed(String msg) {
        hideLoading();
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void postCaptchaCheckSuccess(postCaptchaCheckVO pPostCaptchaCheckVO) {
        hideLoading();
        // The passed token replaces checkCode, so this request and later resends carry it; the
        // dialog is closed afterwards.
        checkCode = pPostCaptchaCheckVO.repData.token;
        presenter.postLoginCode(phone,checkCode);
        if (blockPuzzleDialog != null) {
            blockPuzzleDialog.dismiss();
        }
    }

    @Override
    public void postCaptchaCheckFailed(String msg) {
        hideLoading();
        // Only this exact message fetches a new captcha; any other failure just marks the puzzle
        // as failed and shows the message.
        if (!TextUtils.isEmpty(msg) && msg.equals("验证码已失效，请重新获取")) {
            showLoading(R.string.loading);
            presenter.postCaptchaGet();
        }
        blockPuzzleDialog.checkCaptchaFail();
        ToastUtil.showShortToast(msg);
    }

    /**
     * Runs on every edit and sends a check only when the typed length equals the layout's box
     * count; with 6 boxes, for example, typing the sixth digit triggers the check.
     */
    private class VerifyListener implements VerifyInterLayout.OnCodeChangeListener {
        @Override
        public void onCodeChanged() {
            String code = verifyCodeView.getVerifyCode();
            if (code.length() == verifyCodeView.getTextCount()) {
                presenter.checkSms(phone, code,getIntent().getStringExtra("CHECK_CODE"));
                showLoading(R.string.checking_verify_code);
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_sms_code_verify;
    }

}
