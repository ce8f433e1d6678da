/*
 * Runs the phone-number and WeChat login/registration screen. Next first requires the agreement
 * checkbox, then asks the presenter whether the number is registered: status 200 leads through a
 * slider-puzzle captcha (fetch, show in BlockPuzzleDialog, check) to SMS registration, and any
 * other status opens the password screen. WeChat login is sent through WxUtils, and its code comes
 * back as a WX_LOGIN event on the EventBus, which this activity registers for in initData and
 * unregisters from in onDestroy. A successful login saves the user info, posts a sticky LOGIN
 * event and finishes with RESULT_OK. Display density is rescaled from the window aspect ratio
 * through AutoSize.
 */
package com.lemon.apairofdoctors.ui.activity.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Looper;
import android.text.TextUtils;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.tim.utils.TimUtils;
import com.lemon.apairofdoctors.ui.activity.home.WebActivity;
import com.lemon.apairofdoctors.ui.dialog.AgreementHintPop;
import com.lemon.apairofdoctors.ui.dialog.BlockPuzzleDialog;
import com.lemon.apairofdoctors.ui.presenter.login.LoginPresenter;
import com.lemon.apairofdoctors.ui.view.login.LoginView;
import com.lemon.apairofdoctors.utils.APKVersionCodeUtils;
import com.lemon.apairofdoctors.utils.ActAnimUtils;
import com.lemon.apairofdoctors.utils.ChannelUtils;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.DoubleClickUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.PhoneTextUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.StatusBarUtils;
import com.lemon.apairofdoctors.utils.TPNSUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.WindowUtils;
import com.lemon.apairofdoctors.utils.WxUtils;
import com.lemon.apairofdoctors.utils.child_text_click.ContentClickableSpan;
import com.lemon.apairofdoctors.utils.child_text_click.TextSpanUtil;
import com.lemon.apairofdoctors.vo.CaptchaGetVO;
import com.lemon.apairofdoctors.vo.LoginVO;
import com.lemon.apairofdoctors.vo.postCaptchaCheckVO;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des  登录/注册页面
 */
public class LoginActivity extends BaseLoginAct<LoginView, LoginPresenter> implements CustomAdapt {

    /**
     * Created in initData and registered again through WxUtils each time the refresh broadcast
     * arrives.
     */
    private IWXAPI wxApi;
    private AgreementHintPop agreementHintPop;
    /**
     * Posted on the checkbox 3000 ms after the agreement popup opens, and removed in onDestroy so
     * it cannot run after the screen is gone.
     */
    private Runnable dismissRun = new Runnable() {
        @Override
        public void run() {
            if (agreementHintPop != null) {
                agreementHintPop.dismiss();
            }
        }
    };
    @BindView(R.id.tv_loginAgreementHint_LoginAct)
    TextView hintTv;
    @BindView(R.id.et_phone_LoginAct)
    EditText phoneEt;
    @BindView(R.id.btn_next_LoginAct)
    View nextBtn;
    @BindView(R.id.iv_close_LoginAct)
    ImageView backIv;
    @BindView(R.id.cb_agreement)
    CheckBox cb;

    /**
     * Besides returning the layout, this sets the status bar to white with dark text and installs
     * the enter transition on the window.
     */
    @Override
    protected int getContentLayoutId() {
        LogUtil.getInstance().e("LoginActivity--getContentLayoutId~~~");
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        //设置状态栏字体显示为黑色（主题颜色为浅色）
        StatusBarUtils.StatusBarLightMode(this);
        initActTransition();
        return R.layout.activity_login;
    }

    @Override
    public LoginView createView() {
        return new LoginView() {
            @Override
            public void showVIew(String msg) {
            }

            //成功验证手机号码
            @Override
            public void onRegisterCheck(int status, String message) {
                hideLoading();
                // Status 200 fetches a captcha and keeps the loading indicator up until it
                // arrives; any other status opens the password login page with the typed number.
                if (status == 200) {
                    showLoading(R.string.loading);
                    presenter.postCaptchaGet();
                } else {
                    PwdAct.openActivityLogin(LoginActivity.this, PhoneTextUtil.getPhoneEtText(phoneEt));
                }
            }

            //验证手机号码失败
            @Override
            public void onCheckFailed(String message) {
                hideLoading();
                ToastUtil.showShortToastCenter(message);
            }

            //微信登录接口验证成功
            @Override
            public void onWxLoginSuccess(LoginVO body) {
                hideLoading();
                // Stores the whole LoginVO as JSON together with its token; LOGIN is posted sticky
                // so subscribers that register later still receive it, while FOLLOW is a normal
                // post.
                SPUtils.getInstance().saveUserInfo(JSONObject.toJSONString(body), body.getUserToken());
                EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.FOLLOW, null));
                EventBus.getDefault().postSticky(new BaseEvent(BaseEvent.Event.LOGIN, null));
                TPNSUtils.bindUser(body.getUserId());
                setResult(RESULT_OK);
                finish();
            }

            //微信登录接口验证失败
            @Override
            public void onWxLoginFailed(String msg) {
                ToastUtil.showShortToastCenter(msg);
                hideLoading();
            }

            //获取验证码接口返回成功
            @Override
            public void postCaptchaGetSuccess(CaptchaGetVO data) {
                hideLoading();
                if (data != null) {
                    // With no captcha data, the loading indicator is hidden and no dialog appears.
                    if (data.repData == null) {
                        return;
                    }
                    CaptchaGetVO.RepDataDTO repDataDTO = data.repData;
                    // The refresh callback fetches again while the dialog is open; in that case
                    // this branch is skipped and the open dialog only receives the new images and
                    // keys below.
                    if (blockPuzzleDialog == null || !blockPuzzleDialog.isShowing()) {
                        blockPuzzleDialog = new BlockPuzzleDialog(LoginActivity.this);
                        blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                            //刷新
                            @Override
                            public void onResultsClick() {
                                presenter.postCaptchaGet();
                            }

                            @Override
                            public void onCheckCaptcha(String pointJson, String encryptedData) {
                                //校验验证码
                                showLoading(R.string.loading);
                                // The phone number is read from the field again at check time, not
                                // from when Next was pressed.
                                presenter.postCaptchaCheck(pointJson, encryptedData,
                                        PhoneTextUtil.getPhoneEtText(phoneEt));
                            }
                        });
                        blockPuzzleDialog.show();
                    }
                    blockPuzzleDialog.setCaptcha(repDataDTO.originalImageBase64,
                            repDataDTO.jigsawImageBase64, repDataDTO.token, repDataDTO.secretKey);
                }
            }

            //获取验证码接口返回失败
            @Override
            public void postCaptchaGetFailed(String msg) {
                hideLoading();
                ToastUtil.showShortToast(msg);
            }

            //校验验证码接口返回成功
            @Override
            public void postCaptchaCheckSuccess(postCaptchaCheckVO data) {
                hideLoading();
                if (blockPuzzleDialog != null) {
                    blockPuzzleDialog.dismiss();
                }
                // The token from the check result is handed to the SMS page along with the number.
                SmsVerifyAct.openActivityToRegister(LoginActivity.this, PhoneTextUtil.getPhoneEtText(phoneEt),
                        data.repData.token);
            }

            //校验验证码接口返回失败
            @Override
            public void postCaptchaCheckFailed(String msg) {
                hideLoading();
                // Only this exact server message triggers a fresh captcha fetch; in every case the
                // dialog is told the check failed and the message is shown.
                if (!TextUtils.isEmpty(msg) && msg.equals("验证码已失效，请重新获取")) {
                    presenter.postCaptchaGet();
                }
                blockPuzzleDialog.checkCaptchaFail();
                ToastUtil.showShortToast(msg);

            }
        };
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initData() {
        // EventBus rejects a second registration of the same subscriber, so the check keeps
        // repeated initData calls from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        wxApi = WxUtils.init(this);
        // The receiver is kept in wxReceiver so onDestroy can unregister it.
        registerReceiver(wxReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                WxUtils.register(wxApi);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    @Override
    protected void initView() {
        initBack();
        initPhoneEt();
        initHint();
    }

    /**
     * <br>Description: 接收事件总线
     *
     * @param baseEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEvent baseEvent) {
        // Only WX_LOGIN is handled; the event data is taken as the login code string.
        switch (baseEvent.getEvent()) {
            case WX_LOGIN:
                wxLogin((String) baseEvent.getData());
                break;
        }
    }

    private BroadcastReceiver wxReceiver;

    /**
     * Pushes the close icon below the status bar when the layout places it under it.
     */
    private class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // Removing itself first makes this run once; otherwise the requestLayout below would
            // fire it again and add the height a second time.
            backIv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            int[] location = new int[2];
            backIv.getLocationOnScreen(location);
            int y = location[1];
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) backIv.getLayoutParams();
            int sh = StatusBarUtils.getStatusBarHeight(getBaseActivity());
            // Example: top margin 20 px, status bar 60 px, icon measured at y = 20; since 20 <= 20
            // the margin becomes 80.
            if (y <= layoutParams.topMargin) {
                layoutParams.topMargin += sh;
                backIv.requestLayout();
            }
        }
    }

    /**
     * <br>Description:
     * {@link #backIv} 被状态栏遮挡时，顶部margin加上状态栏高度
     */
    private void initBack() {
        backIv.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener());
    }

    /**
     * <br>Description: 初始化手机号输入框
     */
    private void initPhoneEt() {
        PhoneTextUtil.setPhoneStyleEt(phoneEt, new OnPhoneCorrectListener());
    }

    private class OnPhoneCorrectListener implements PhoneTextUtil.OnPhoneChangedListener {
        @Override
        public void onPhoneChanged(EditText editText) {
            // Runs on each change, so Next is enabled only while the text passes the phone check.
            nextBtn.setEnabled(PhoneTextUtil.isPhone(PhoneTextUtil.getPhoneEtText(editText)));
        }
    }

    private void initHint() {
        // The first span runs from index 7 to just past the first "》"; if that bracket is at index
        // 12, it covers 7 to 13.
        String agreementMsg = hintTv.getText().toString();
        int yhxyIndex = agreementMsg.indexOf("》", 0) + 1;
        TextSpanUtil.setChildTextClickSpan(hintTv, 7, yhxyIndex, new AgreementSpan(this, 1));
        // The second span starts at the first "《" found after the first span's end and ends just
        // past the next "》".
        TextSpanUtil.setChildTextClickSpan(hintTv, agreementMsg.indexOf("《", yhxyIndex),
                agreementMsg.indexOf("》", yhxyIndex) + 1, new AgreementSpan(this, 2));
    }

    /**
     * <br>Description: 设置进入转场动画
     */
    private void initActTransition() {
        Window window = getWindow();
        Slide slide = new Slide();
        slide.setDuration(500);
        window.setEnterTransition(slide);
    }

    @OnClick(R.id.iv_close_LoginAct)
    public void close() {
        finish();
    }

    /**
     * <br>Description: 下一步业务
     */
    @OnClick(R.id.btn_next_LoginAct)
    public void next() {
        // The agreement check comes before the fast-click guard, so an unchecked box always shows
        // the popup.
        if (!cb.isChecked()) {
            showAgreementPop();
            return;
        }
        if (DoubleClickUtils.isFastClick()) {
            return;
        }
        String phone = PhoneTextUtil.getPhoneEtText(phoneEt);
        showLoading(R.string.loading);
        presenter.checkRegister(phone);
    }

    private class AgreementSpan extends ContentClickableSpan {
        private int agreementIndex;

        public AgreementSpan(Context context, int agreementIndex) {
            super(context);
            this.agreementIndex = agreementIndex;
        }

        @Override
        public void onClick(View widget) {
            // Index 1 opens the user agreement page and 2 the privacy page; any other index does
            // nothing.
            switch (agreementIndex) {
                case 1:
                    WebActivity.intoWeb(getBaseActivity(), "", "https://h5.app.example/protocol/?code=user-agreement");
                    break;
                case 2:
                    WebActivity.intoWeb(getBaseActivity(), "", "https://h5.app.example/protocol/?code=privacy-agreement");
                    break;
            }
        }
    }

    @OnClick(R.id.ib_wechat_LoginAct)
    public void wechatLogin() {
        if (!cb.isChecked()) {
            showAgreementPop();
            return;
        }
        WxUtils.sendLogin(this);
    }

    /**
     * Returns the stored login state; when logged out it also logs out of TimUtils and opens this
     * screen for result with the given request code.
     */
    public static boolean checkLogin(BaseMvpActivity activity, int requestCode) {
        LogUtil.getInstance().e("checkLogin");
        boolean logined = SPUtils.getInstance().isLogined();
        if (!logined) {
            TimUtils.logout();
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
            ActAnimUtils.setActAnim(1, activity);
        }
        return logined;
    }

    public static void openActivity(Activity activity, int requestCode) {
        LogUtil.getInstance().e("openActivity");
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
        ActAnimUtils.setActAnim(1, activity);
    }

    /**
     * <br>Description: 回退到登录页
     */
    public static void backActivity(BaseMvpActivity activity) {
        LogUtil.getInstance().e("backActivity");
        Intent intent = new Intent(activity, LoginActivity.class);
        // With both flags an existing instance is brought to the top, activities above it are
        // closed, and it gets onNewIntent instead of a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // If user info was stored while this screen was in the background, it closes as a success
        // with the same LOGIN event; otherwise it stays open.
        String userInfo = SPUtils.getInstance().getUserInfo();
        if (!TextUtils.isEmpty(userInfo)) {
            setResult(RESULT_OK);
            EventBus.getDefault().postSticky(new BaseEvent(BaseEvent.Event.LOGIN, null));
            TPNSUtils.bindUser(SPUtils.getInstance().getUserId());
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every close path, including the success paths, goes through here, so the exit animation
        // is always applied after super.finish.
        ActAnimUtils.setActAnim(2, this);
    }

    @Override
    protected void onDestroy() {
        if (agreementHintPop != null) {
            agreementHintPop.dismiss();
        }
        // Drops a pending auto-dismiss so it does not fire after destruction.
        cb.removeCallbacks(dismissRun);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(wxReceiver);
    }

    @Override
    public Resources getResources() {
        //判断是否是主线程
        if (Looper.getMainLooper() == Looper.myLooper()) {
            float aspectRatio = WindowUtils.getWindowAspectRatio2();
            AutoSizeCompat.autoConvertDensity(super.getResources(), 750 * aspectRatio, true);
        }
        return super.getResources();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //配置变化后按新的屏幕比例重新适配
        float aspectRatio = WindowUtils.getWindowAspectRatio2();
        // Same conversion as getResources, redone so the new window shape takes effect.
        AutoSizeCompat.autoConvertDensity(super.getResources(), 750 * aspectRatio, true);
    }

    private void wxLogin(String code) {
        showLoading(R.string.signing_in);
        presenter.wxLogin(code, ChannelUtils.getName(this), APKVersionCodeUtils.getVersion(this));
    }

    private void showAgreementPop() {
        // Returns early while the popup is showing; the popup is created once and reused
        // afterwards.
        if (agreementHintPop != null && agreementHintPop.isShowing()) {
            return;
        }
        if (agreementHintPop == null) {
            agreementHintPop = new AgreementHintPop(this);
        }
        // Shown under the checkbox, shifted horizontally by half its width minus 30 dp and down by
        // 5 dp.
        agreementHintPop.showAsDropDown(cb, -DensityUtil.dp2px2(30.0F) + cb.getWidth() / 2,
                DensityUtil.dp2px2(5.0F), Gravity.BOTTOM);
        // Each time the popup opens, a dismiss is queued for 3000 ms later.
        cb.postDelayed(dismissRun, 3000);
    }

    @Override
    public boolean isBaseOnWidth() {
        // Tells AutoSize to scale by width, using getSizeInDp as the design size.
        return true;
    }

    /**
     * 图形验证码
     */
    private BlockPuzzleDialog blockPuzzleDialog;

    @Override
    public float getSizeInDp() {
        // Example: ratio 0.6 logs the folded message (only values above 0.6 log the unfolded one)
        // and returns 625 × 0.6 = 375.
        float aspectRatio = com.lemon.apairofdoctors.utils.WindowUtils.getWindowAspectRatio(this);
        if (aspectRatio > 0.6F) {
            LogUtil.getInstance().e("屏幕展开");
        } else {
            LogUtil.getInstance().e("屏幕合上");
        }
        float result = 625 * aspectRatio;
        LogUtil.getInstance().e("result:" + result);
        return result;
    }
}
