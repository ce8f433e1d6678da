/*
 * Handles the SMS code step for registration, login, password reset and cancellation. initView
 * reads the extras into fields, and initData sends the first code at once. The presenter answers
 * through the SmsVerifyView callbacks: sendSuccess starts the resend count-down, and the check
 * callbacks open the next screen or store the login. onCodeChanged runs the check only when every
 * box is filled, choosing the presenter call by pageType and token.
 */
package com.lemon.apairofdoctors.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.ui.activity.my.cancellation.CancelConditionActivity;
import com.lemon.apairofdoctors.ui.dialog.HintDialog;
import com.lemon.apairofdoctors.ui.presenter.login.SmsVerifyPresenter;
import com.lemon.apairofdoctors.ui.view.login.SmsVerifyView;
import com.lemon.apairofdoctors.utils.APKVersionCodeUtils;
import com.lemon.apairofdoctors.utils.ChannelUtils;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.TimeDownUtil;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.VerifyInterLayout;
import com.lemon.apairofdoctors.vo.LoginVO;

import org.greenrobot.eventbus.EventBus;

/**
 * The SMS-code screen: sends the code to the phone (again on a tap once the count-down ends) and checks
 * it once every digit is in. pageType 0 registers and 1 logs in by the code, 2 verifies for a password
 * reset (then PwdAct sets the new one), 4 verifies before an account cancellation. The captcha token
 * ("token") that the earlier screen got sends the code; without one the code goes by phone number, or
 * to the signed-in user's own phone when the screen comes from the settings.
 */
public class SmsVerifyAct extends BaseMvpActivity<SmsVerifyView, SmsVerifyPresenter> implements SmsVerifyView {
    /**
     * Values of the "pageType" extra. Any value that matches no earlier branch in onCodeChanged is
     * checked with postUserLoginCheck.
     */
    public static final int TYPE_REGISTER = 0;
    public static final int TYPE_LOGIN = 1;
    public static final int TYPE_RESET_PWD = 2;
    public static final int TYPE_CANCELLATION = 4;

    private VerifyInterLayout verifyCodeView;
    private TextView hintTv;
    private TextView timeHintTv;

    /**
     * Stays null until the first successful send, which is why onDestroy checks it.
     */
    private TimeDownUtil timeDownUtil;
    private String phone;
    /**
     * Null when the screen is opened through openActivityToReseSet or openActivity.
     */
    private String token;
    private int pageType;
    private boolean fromSetting;

    public static void openActivityToRegister(Activity act, String phone, String token) {
        open(act, phone, TYPE_REGISTER, token, false);
    }

    public static void openActivityToLogin(Activity act, String phone, String token) {
        open(act, phone, TYPE_LOGIN, token, false);
    }

    public static void openActivityToResetPwd(Activity act, String phone, String token) {
        open(act, phone, TYPE_RESET_PWD, token, false);
    }

    /**
     * A reset without a token: the code goes to the signed-in user's phone when fromSetting is
     * true, otherwise to the given phone. The check then goes through postUserLoginCheck, because
     * the token is empty.
     */
    public static void openActivityToReseSet(Activity act, String phone, boolean fromSetting) {
        open(act, phone, TYPE_RESET_PWD, null, fromSetting);
    }

    public static void openActivity(Activity act, String phone, int pageType, boolean fromSetting) {
        open(act, phone, pageType, null, fromSetting);
    }

    private static void open(Activity act, String phone, int pageType, String token, boolean fromSetting) {
        // All four extras are always written; for the token-less openers the token extra is null.
        act.startActivity(new Intent(act, SmsVerifyAct.class)
                .putExtra("phoneNumber", phone)
                .putExtra("pageType", pageType)
                .putExtra("token", token)
                .putExtra("fromSetting", fromSetting));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_sms_code_verify;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        phone = intent.getStringExtra("phoneNumber");
        token = intent.getStringExtra("token");
        // A missing extra falls back to registration.
        pageType = intent.getIntExtra("pageType", TYPE_REGISTER);
        fromSetting = intent.getBooleanExtra("fromSetting", false);
        verifyCodeView = findViewById(R.id.vily_SmsVerifyAct);
        hintTv = findViewById(R.id.tv_hint_SmsVerifyAct);
        timeHintTv = findViewById(R.id.tv_timeHint_SmsVerifyAct);
        // Tapping the count-down text sends the code again through the same path as the first
        // send.
        timeHintTv.setOnClickListener(v -> send());
        findViewById(R.id.iv_back_SmsVerifyAct).setOnClickListener(v -> finish());
        findViewById(R.id.tv_contReceive_SmsVerifyAct).setOnClickListener(v -> showContReceiveHint());
        verifyCodeView.setOnCodeChangeListener(this::onCodeChanged);
        hintTv.setText("验证码已发送至 +86 " + phone);
        // The text is filled in now but stays hidden until sendSuccess confirms the code went out.
        hintTv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        // Every opening of the screen sends one code without a tap.
        send();
    }

    private void send() {
        showLoading(R.string.sending_sms_code);
        // A token takes priority, then fromSetting, then the plain phone number. For example,
        // openActivityToReseSet(act, phone, true) ends in postSenduserPhone.
        if (!TextUtils.isEmpty(token)) {
            presenter.postLoginCode(phone, token);
        } else if (fromSetting) {
            presenter.postSenduserPhone();
        } else {
            presenter.sendSms(phone);
        }
    }

    /**
     * Runs on every change of the code boxes. With six boxes, five digits return here and the
     * sixth starts the check.
     */
    private void onCodeChanged() {
        String code = verifyCodeView.getVerifyCode();
        if (code.length() != verifyCodeView.getTextCount()) {
            return;
        }
        showLoading(R.string.checking_verify_code);
        if (pageType == TYPE_REGISTER) {
            presenter.verifyLogin(phone, code, ChannelUtils.getName(this), APKVersionCodeUtils.getVersion(this));
        } else if (pageType == TYPE_LOGIN) {
            presenter.checkSmsWithResult(phone, code, ChannelUtils.getName(this), APKVersionCodeUtils.getVersion(this));
        } else if (pageType == TYPE_RESET_PWD && !TextUtils.isEmpty(token)) {
            presenter.checkSms(phone, code, token);
        } else {
            presenter.postUserLoginCheck(phone, code);
        }
    }

    @Override
    public SmsVerifyPresenter createPresenter() {
        return new SmsVerifyPresenter();
    }

    @Override
    public SmsVerifyView createView() {
        return this;
    }

    @Override
    public void showVIew(String msg) {
    }

    @Override
    public void sendSuccess() {
        hideLoading();
        hintTv.setVisibility(View.VISIBLE);
        ToastUtil.showShortToast("短信验证码已发送至" + phone);
        // Greys the text before the count-down takes it over, showing the resend label.
        timeHintTv.setTextColor(getResources().getColor(R.color.gray_999));
        timeDownUtil = new TimeDownUtil(timeHintTv, getString(R.string.resend));
        timeDownUtil.start();
    }

    @Override
    public void sendFailed(String err) {
        hideLoading();
        ToastUtil.showShortToast("短信验证码发送失败：" + err);
        // Makes resend tappable again at once, so the user can retry without waiting.
        timeHintTv.setClickable(true);
        timeHintTv.setText(R.string.resend);
    }

    @Override
    public void smsCheckFailed(int code, String err) {
        // This overload reuses the send-failure path, so the toast reads as a send failure and
        // resend becomes tappable.
        sendFailed(err);
    }

    @Override
    public void smsCheckFailed(String err) {
        hideLoading();
        ToastUtil.showShortToast("验证码校验失败：" + err);
    }

    /** The code is right: a reset goes on to set the new password, a cancellation to its conditions. */
    @Override
    public void smsCheckSuccess() {
        hideLoading();
        // The code just checked is passed on to PwdAct together with the phone.
        String code = verifyCodeView.getVerifyCode();
        if (pageType == TYPE_CANCELLATION) {
            CancelConditionActivity.intoCancelCondition(this);
        } else {
            PwdAct.openActivityReset(this, phone, code, fromSetting);
        }
        // The verify screen closes after the next one is started, so back does not return to it.
        finish();
    }

    @Override
    public void smsCheckWithResultSuccess(LoginVO data) {
        // Logging in by code ends the same way as registering.
        verifyLoginSuccess(data);
    }

    @Override
    public void verifyLoginFailed(String err) {
        // Shows the same toast as a failed code check.
        smsCheckFailed(err);
    }

    /** Signed in: the user is stored, and the login screen closes with its result (LoginActivity.onNewIntent). */
    @Override
    public void verifyLoginSuccess(LoginVO data) {
        hideLoading();
        // Stores the LoginVO as JSON together with its user token, then posts a FOLLOW event with
        // no payload.
        SPUtils.getInstance().saveUserInfo(JSONObject.toJSONString(data), data.getUserToken());
        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.FOLLOW, null));
        LoginActivity.backActivity(this);
    }

    private void showContReceiveHint() {
        // Its only button dismisses the hint.
        new HintDialog(getString(R.string.hint_sms), getString(R.string.got_it))
                .setOnBtnClickListener(DialogFragment::dismiss).show(getSupportFragmentManager(), "HintDialog");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeDownUtil != null) {
            // Stops the count-down together with the screen.
            timeDownUtil.cancelCountDown();
        }
    }
}
