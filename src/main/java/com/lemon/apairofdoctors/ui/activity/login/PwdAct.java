/*
 * Runs one screen in three modes chosen by the "pageType" extra: 0 sets a first password and 2
 * resets it, both with an SMS code passed in, while 1 logs in with a password. initView reads the
 * extras and sets the title, hint and button text, and the login click sends the matching request
 * to the presenter. Results come back through the anonymous PwdView built in createView. The
 * verify-code and forgot-password links start a slide-puzzle captcha: the fetched images go into a
 * BlockPuzzleDialog, the puzzle answer is checked with the same type number, and success opens
 * SmsVerifyAct with the check token and closes this screen.
 */
package com.lemon.apairofdoctors.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.ui.activity.my.setting.AccountAndSafeAct;
import com.lemon.apairofdoctors.ui.dialog.BlockPuzzleDialog;
import com.lemon.apairofdoctors.ui.presenter.login.PwdPresenter;
import com.lemon.apairofdoctors.ui.view.login.PwdView;
import com.lemon.apairofdoctors.utils.APKVersionCodeUtils;
import com.lemon.apairofdoctors.utils.ChannelUtils;
import com.lemon.apairofdoctors.utils.DoubleClickUtils;
import com.lemon.apairofdoctors.utils.EditTextUtils;
import com.lemon.apairofdoctors.utils.KeyboardUtils;
import com.lemon.apairofdoctors.utils.PhoneTextUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.StatusBarUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.vo.CaptchaGetVO;
import com.lemon.apairofdoctors.vo.LoginVO;
import com.lemon.apairofdoctors.vo.postCaptchaCheckVO;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 登陆、设置登陆密码、重置登录密码
 */
public class PwdAct extends BaseLoginAct<PwdView, PwdPresenter> {
    @BindView(R.id.tv_title_PwdAct)
    TextView titleTv;
    @BindView(R.id.tv_hint_PwdAct)
    TextView hintTv;
    @BindView(R.id.btn_login_LoginAct)
    TextView loginTv;
    @BindView(R.id.et_pwd_PwdAct)
    EditText pwdEt;
    @BindView(R.id.iv_changePwdStatus_PwdAct)
    View changePwdStatusIv;
    @BindView(R.id.iv_back_PwdAct)
    View backIv;
    /**
     * Shown only in login mode (pageType 1) and hidden in both password-setting modes.
     */
    @BindView(R.id.fl_btnGroup_PwdAct)
    View btnGroup;
    /**
     * Read once from the extras in initView; used for the masked hint, the captcha check and the
     * SMS screen that follows.
     */
    private String phone;
    /**
     * 0 is first-time set, 1 is login and 2 is reset; it picks the texts in initView and what
     * resetPwdSuccess does next.
     */
    private int pageType;
    /**
     * Kept so a captcha refresh can load new images into the dialog that is already showing
     * instead of opening a second one.
     */
    private BlockPuzzleDialog blockPuzzleDialog;

    /**
     * Mode 0; after a successful set, resetPwdSuccess just finishes back to the caller.
     */
    public static void openActivityInit(Activity act, String phone, String smsVerify) {
        act.startActivity(new Intent(act, PwdAct.class)
                .putExtra("pageType", 0)
                .putExtra("phoneNumber", phone)
                .putExtra("smsVerify", smsVerify));
    }

    /**
     * Mode 2; fromSetting only changes the button label, and success opens AccountAndSafeAct
     * instead of finishing.
     */
    public static void openActivityReset(Activity act, String phone, String smsVerify, boolean fromSetting) {
        act.startActivity(new Intent(act, PwdAct.class)
                .putExtra("pageType", 2)
                .putExtra("phoneNumber", phone)
                .putExtra("smsVerify", smsVerify)
                .putExtra("fromSetting", fromSetting));
    }

    /**
     * Mode 1 passes no smsVerify, so the login request sends only phone and password.
     */
    public static void openActivityLogin(Activity act, String phone) {
        act.startActivity(new Intent(act, PwdAct.class)
                .putExtra("pageType", 1)
                .putExtra("phoneNumber", phone));
    }

    @Override
    protected int getContentLayoutId() {
        // The status bar is made white with light mode here, before the layout id is returned, so
        // it is set before the content is inflated.
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.StatusBarLightMode(this);
        return R.layout.act_pwd;
    }

    @Override
    protected void initData() {
        // Opens the keyboard on the password field so typing can start at once.
        KeyboardUtils.showSoftInput(this, pwdEt);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        phone = intent.getStringExtra("phoneNumber");
        // Registered before the texts are set; the listener adjusts the back icon's margin after
        // the first layout pass.
        initBack();
        pwdEt.addTextChangedListener(new PwdInputListener());
        // A missing extra falls back to 0, the first-time set mode.
        pageType = intent.getIntExtra("pageType", 0);
        // Only login mode gets the login title; modes 0 and 2 share the set-password title.
        titleTv.setText(pageType == 1 ? R.string.please_pwd_login : R.string.please_set_login_pwd);
        String hintContent;
        int hintPwdES;
        int loginTvResId;
        if (pageType == 1) {
            // The hint puts in the phone number after PhoneTextUtil.phoneEncryption has masked it.
            hintContent = "请输入" + PhoneTextUtil.phoneEncryption(phone) + "的登录密码";
            hintPwdES = R.string.hint_pwd_login_et;
            loginTvResId = R.string.login;
            btnGroup.setVisibility(View.VISIBLE);
        } else {
            hintContent = getString(R.string.please_set_your_login_pwd);
            hintPwdES = R.string.hint_init_pwd_et;
            loginTvResId = intent.getBooleanExtra("fromSetting", false) ? R.string.complete : R.string.complete_and_login;
            btnGroup.setVisibility(View.GONE);
        }
        hintTv.setText(hintContent);
        pwdEt.setHint(hintPwdES);
        loginTv.setText(loginTvResId);
        // Caps input at 16 characters; the callback is told when the length filter acts on typed
        // text.
        EditTextUtils.replaceLengthFilter(pwdEt, 16, this::onInputFilterCallback);
    }

    private void onInputFilterCallback(CharSequence source, CharSequence dest) {
        // The toast shows only when the dest handed over by EditTextUtils is non-null and empty;
        // source is ignored.
        if (dest != null && dest.length() == 0) {
            ToastUtil.showShortToast(R.string.toast_pwd_lengh_max_16);
        }
    }

    @Override
    public PwdView createView() {
        // Every callback except showVIew starts with hideLoading, which closes the loading shown
        // before captcha requests.
        return new PwdView() {
            @Override
            public void showVIew(String message) {

            }

            @Override
            public void onRegisterSuccess(LoginVO loginVO) {
                // A successful registration only closes this screen.
                hideLoading();
                finish();
            }

            @Override
            public void onRegisterFailed(String message) {
                hideLoading();
                ToastUtil.showShortToastCenter(message);
            }

            @Override
            public void onLoginSuccess(LoginVO loginVO) {
                hideLoading();
                // Login success first returns to LoginActivity, then saves the user JSON and
                // token, then posts a FOLLOW event so subscribers can refresh for the new user.
                LoginActivity.backActivity(getBaseActivity());
                SPUtils.getInstance().saveUserInfo(JSONObject.toJSONString(loginVO), loginVO.getUserToken());
                EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.FOLLOW, null));
            }

            @Override
            public void onLoginFailed(String message) {
                hideLoading();
                ToastUtil.showShortToastCenter(message);
            }

            @Override
            public void resetPwdSuccess() {
                hideLoading();
                ToastUtil.showShortToast(R.string.pwd_changed_success);
                // Mode 0 just closes; any other mode opens the account-and-safety screen.
                if (pageType == 0) {
                    finish();
                } else {
                    AccountAndSafeAct.openActivity(PwdAct.this);
                }
            }

            @Override
            public void resetPwdFailed(String msg) {
                hideLoading();
                ToastUtil.showShortToast("密码修改失败：" + msg);
            }

            @Override
            public void postCaptchaGetSuccess(CaptchaGetVO captchaGetVO, int type) {
                hideLoading();
                // A null response or null repData only hides the loading and shows nothing.
                if (captchaGetVO != null && captchaGetVO.repData != null) {
                    CaptchaGetVO.RepDataDTO repData = captchaGetVO.repData;
                    if (blockPuzzleDialog == null || !blockPuzzleDialog.isShowing()) {
                        blockPuzzleDialog = new BlockPuzzleDialog(PwdAct.this);
                        blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                            @Override
                            public void onResultsClick() {
                                // A refresh asks again with the same type, so the later check
                                // still opens the same SMS screen.
                                presenter.postCaptchaGet(type);
                            }

                            @Override
                            public void onCheckCaptcha(String pointJson, String token) {
                                showLoading(R.string.loading);
                                // Sends the puzzle points and token with the phone; the answer
                                // comes back through postCaptchaCheckSuccess or
                                // postCaptchaCheckFailed.
                                presenter.postCaptchaCheck(pointJson, token, type, phone);
                            }
                        });
                        blockPuzzleDialog.show();
                    }
                    blockPuzzleDialog.setCaptcha(repData.originalImageBase64, repData.jigsawImageBase64, repData.token, repData.secretKey);
                }
            }

            @Override
            public void postCaptchaGetFailed(String msg) {
                hideLoading();
                ToastUtil.showShortToast(msg);
            }

            @Override
            public void postCaptchaCheckSuccess(postCaptchaCheckVO postCaptchaCheckVO, int type) {
                hideLoading();
                // Type 1 opens SMS login and type 2 opens SMS reset, each with the check token;
                // any other type opens nothing but still closes the dialog and this screen.
                if (type == 1) {
                    SmsVerifyAct.openActivityToLogin(PwdAct.this, phone, postCaptchaCheckVO.repData.token);
                }
                if (type == 2) {
                    SmsVerifyAct.openActivityToResetPwd(PwdAct.this, phone, postCaptchaCheckVO.repData.token);
                }
                if (blockPuzzleDialog != null) {
                    blockPuzzleDialog.dismiss();
                }
                finish();
            }

            @Override
            public void postCaptchaCheckFailed(String msg, int type) {
                hideLoading();
                // For one exact server message a fresh captcha is fetched at once; the dialog
                // still shows the failure and the message is toasted.
                if (!TextUtils.isEmpty(msg) && msg.equals("验证码已失效，请重新获取")) {
                    showLoading(R.string.loading);
                    presenter.postCaptchaGet(type);
                }
                blockPuzzleDialog.checkCaptchaFail();
                ToastUtil.showShortToast(msg);
            }
        };
    }

    @Override
    public PwdPresenter createPresenter() {
        return new PwdPresenter();
    }

    @OnClick(R.id.iv_changePwdStatus_PwdAct)
    public void changePwdStatus(View view) {
        // Selected means the password is shown as plain text; each tap flips it.
        view.setSelected(!view.isSelected());
        // The caret is saved before the transformation swap and set back afterwards, so it stays
        // where the user left it.
        int currentIndex = pwdEt.getSelectionStart();
        if (view.isSelected()) {
            pwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            pwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        pwdEt.setSelection(currentIndex);
    }

    private void initBack() {
        // Waits for the first layout, because screen position and margins are only known once the
        // view has been measured.
        backIv.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener());
    }

    @OnClick(R.id.btn_login_LoginAct)
    public void login() {
        // A tap that comes too soon after the last one is ignored, so one request goes out per
        // press.
        if (DoubleClickUtils.isFastClick()) {
            return;
        }
        KeyboardUtils.hideSoftInput(pwdEt.getWindowToken(), this);
        Intent intent = getIntent();
        // Reads the extras again rather than the fields; smsVerify is null in login mode.
        String phone = intent.getStringExtra("phoneNumber");
        String smsVerify = intent.getStringExtra("smsVerify");
        String pwd = pwdEt.getText().toString();
        int pageType = getIntent().getIntExtra("pageType", 0);
        // Modes 0 and 2 make the same pwdReset call, mode 1 calls pwdLogin, and all of them send
        // the channel name and app version.
        if (pageType == 0) {
            presenter.pwdReset(phone, pwd, smsVerify, ChannelUtils.getName(this), APKVersionCodeUtils.getVersion(this));
        } else if (pageType == 1) {
            presenter.pwdLogin(phone, pwd, ChannelUtils.getName(this), APKVersionCodeUtils.getVersion(this));
        } else if (pageType == 2) {
            //重置登录密码
            presenter.pwdReset(phone, pwd, smsVerify, ChannelUtils.getName(this), APKVersionCodeUtils.getVersion(this));
        }
    }

    @OnClick(R.id.tv_verifyCode_PwdAct)
    public void toVerifyCode() {
        showLoading(R.string.loading);
        // Type 1 marks the captcha flow as SMS login; forgetPwd uses type 2 for the reset flow.
        presenter.postCaptchaGet(1);
    }

    @OnClick(R.id.tv_forgetPwd_PwdAct)
    public void forgetPwd() {
        showLoading(R.string.loading);
        presenter.postCaptchaGet(2);
    }

    @OnClick(R.id.iv_back_PwdAct)
    public void back() {
        finish();
    }

    private class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // Removed first so it runs once; otherwise requestLayout would fire it again and add
            // the status bar height on every pass.
            backIv.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            int[] location = new int[2];
            backIv.getLocationOnScreen(location);
            int backIvTop = location[1];

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) backIv.getLayoutParams();
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(getBaseActivity());
            // If the icon's top on screen is not below its own top margin, the status bar height
            // was not added above it, so it is added now; for example margin 30, top 30 and status
            // bar 60 give a margin of 90.
            if (backIvTop <= layoutParams.topMargin) {
                layoutParams.topMargin += statusBarHeight;
                backIv.requestLayout();
            }
        }

    }

    private class PwdInputListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The button is enabled from 6 characters up, so with the 16-character cap a valid
            // password is 6 to 16 long; 5 characters leave it disabled.
            loginTv.setEnabled(s != null && s.length() >= 6);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
