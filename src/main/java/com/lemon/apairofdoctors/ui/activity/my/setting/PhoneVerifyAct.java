/*
 * Runs the two steps of changing the bound phone, picked by the NEW_PHONE_TYPE extra. In the first
 * step the typed number is checked through the presenter as the current phone. On success the
 * activity reopens itself in the second step, carrying the typed number as OLD_PHONE and the
 * returned check code, and then finishes. In the second step a new number must differ from
 * OLD_PHONE and pass a slider captcha, then SmsCodeVerifyAct. The SMS code it returns drives the
 * change request. The presenter answers through the AccountSafeView callbacks below, and those
 * that follow a loading spinner close it first.
 */
package com.lemon.apairofdoctors.ui.activity.my.setting;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.ui.dialog.AccountBindHintDialog;
import com.lemon.apairofdoctors.ui.dialog.BlockPuzzleDialog;
import com.lemon.apairofdoctors.ui.presenter.my.setting.AccountSafePresenter;
import com.lemon.apairofdoctors.ui.view.my.setting.AccountSafeView;
import com.lemon.apairofdoctors.utils.KeyboardUtils;
import com.lemon.apairofdoctors.utils.PhoneTextUtil;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.BaseEt;
import com.lemon.apairofdoctors.views.helper.TitleBarHelper;
import com.lemon.apairofdoctors.views.helper.ViewHelper;
import com.lemon.apairofdoctors.vo.AccountSafeVO;
import com.lemon.apairofdoctors.vo.CaptchaGetVO;
import com.lemon.apairofdoctors.vo.ChangePhoneBindVO;
import com.lemon.apairofdoctors.vo.CheckCodeResponseBean;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;
import com.lemon.apairofdoctors.vo.postCaptchaCheckVO;

import org.greenrobot.eventbus.EventBus;

/**
 * 当前手机号验证
 * 绑定手机号修改验证手机号
 */
public class PhoneVerifyAct extends BaseMvpActivity<AccountSafeView, AccountSafePresenter>
        implements AccountSafeView {
    /**
     * Title bar container; its tv_title child is blanked in the second step.
     */
    @BindView(R.id.title_PhoneVerifyAct)
    View tb;

    /**
     * Phone input; PhoneTextUtil reads the number from it and, through OnPhoneCorrectListener,
     * drives nextTv's enabled state.
     */
    @BindView(R.id.et_PhoneVerifyAct)
    BaseEt et;

    @BindView(R.id.btn_next_PhoneVerifyAct)
    TextView nextTv;

    /**
     * Prompt above the input; it switches to the new-phone prompt in the second step.
     */
    @BindView(R.id.tv_hint_PhoneVerifyAct)
    TextView hintTv;

    /**
     * Account data parsed from the DATA_JSON extra in initData.
     */
    private AccountSafeVO data;
    /**
     * Kept so that a captcha from a refresh or a retry loads into the dialog already on screen
     * instead of opening another.
     */
    private BlockPuzzleDialog blockPuzzleDialog;

    /**
     * 验证当前手机号
     */
    public static void openActivity(Activity activity, String accountAndSafeVOJsonStr, String idCardNumber) {
        // Starts the first step; NEW_PHONE_TYPE is not put, so it reads as false.
        Intent intent = new Intent(activity, PhoneVerifyAct.class);
        intent.putExtra("DATA_JSON", accountAndSafeVOJsonStr);
        intent.putExtra("ID_CARD_NUMBER", idCardNumber);
        activity.startActivity(intent);
    }

    /**
     * 旧手机号验证通过后，输入并验证新手机号
     */
    public static void openActivity(Activity activity, String accountAndSafeVOJsonStr, String idCardNumber, String oldPhoneNumber, String checkCode) {
        // NEW_PHONE_TYPE true sends initView and nextStep down the new-phone branch; OLD_PHONE is
        // later compared with the new number and sent with the change request.
        Intent intent = new Intent(activity, PhoneVerifyAct.class);
        intent.putExtra("DATA_JSON", accountAndSafeVOJsonStr);
        intent.putExtra("ID_CARD_NUMBER", idCardNumber);
        intent.putExtra("OLD_PHONE", oldPhoneNumber);
        intent.putExtra("NEW_PHONE_TYPE", true);
        intent.putExtra("CHECK_CODE", checkCode);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Gson returns null for a null string, so data is null when the extra is missing.
        String dataJsonStr = getIntent().getStringExtra("DATA_JSON");
        Gson gson = new Gson();
        data = gson.fromJson(dataJsonStr, AccountSafeVO.class);
    }

    /**
     * super is not called, so back does not close this screen; it opens AccountAndSafeAct instead.
     */
    @Override
    public void onBackPressed() {
        AccountAndSafeAct.openActivity(this);
    }

    @Override
    protected void initView() {
        TitleBarHelper.initTitleBar(tb, R.string.old_phone_number_verify, true);

        // Attaches the phone formatting and OnPhoneCorrectListener, so nextTv is enabled only
        // while the text is a valid number.
        PhoneTextUtil.setPhoneStyleEt(et, new OnPhoneCorrectListener());

        boolean bindNewPhoneType = getIntent().getBooleanExtra("NEW_PHONE_TYPE", false);
        if (bindNewPhoneType) {
            // In the second step the title text is cleared and the hint asks for the new number.
            ViewHelper.setText(R.id.tv_title, tb, "");
            hintTv.setText(R.string.please_input_bind_new_phone);
        }

        // 弹出键盘
        KeyboardUtils.showSoftInput(this, et);
    }

    @Override
    public AccountSafePresenter createPresenter() {
        return new AccountSafePresenter();
    }

    /**
     * The format check repeats the listener's rule before anything is sent. The first step sends
     * the number straight to checkOldPhone; the second step fetches a captcha first.
     */
    @OnClick(R.id.btn_next_PhoneVerifyAct)
    public void nextStep() {
        String phone = PhoneTextUtil.getPhoneEtText(et);
        boolean phoneOk = PhoneTextUtil.isPhone(phone);
        if (!phoneOk) {
            ToastUtil.showShortToast(R.string.phone_format_wrongs);
            return;
        }

        Intent intent = getIntent();
        boolean bindNewPhoneType = intent.getBooleanExtra("NEW_PHONE_TYPE", false);
        if (bindNewPhoneType) { // 绑定新手机号验证
            String oldPhone = intent.getStringExtra("OLD_PHONE");
            // TextUtils.equals is null-safe, so a missing OLD_PHONE never matches and the flow
            // goes on.
            if (TextUtils.equals(oldPhone, phone)) {
                ToastUtil.showShortToast("新手机号不能与旧手机号相同");
                return;
            }

            showLoading(R.string.loading);
            presenter.postCaptchaGet();

        } else { // 当前手机号验证
            presenter.checkOldPhone(phone);
        }
    }

    /**
     * The current number passed: reopens this activity in the second step with the typed number as
     * OLD_PHONE and bean.checkCode, then finishes this instance.
     */
    @Override
    public void checkOldPhoneSuccess(CheckCodeResponseBean bean) {
        hideLoading();

        Intent intent = getIntent();


        String idCardNumber = intent.getStringExtra("ID_CARD_NUMBER");
        String phoneNumber = PhoneTextUtil.getPhoneEtText(et);

        openActivity(this,
                intent.getStringExtra("DATA_JSON"),
                idCardNumber,
                phoneNumber,
                bean.checkCode);
        finish();
    }

    /**
     * Only a toast; no spinner was opened for checkOldPhone.
     */
    @Override
    public void checkOldPhoneFailed(String msg) {
        ToastUtil.showShortToast("验证原手机号失败：" + msg);
    }

    @Override
    public void postCaptchaGetSuccess(CaptchaGetVO vo) {
        hideLoading();
        // An empty reply only closes the spinner, and no dialog is shown.
        if (vo == null || vo.repData == null) {
            return;
        }
        CaptchaGetVO.RepDataDTO repData = vo.repData;

        // A new dialog is built and shown only when none exists or the last one is no longer
        // showing; an open dialog is reused and just receives the new images below.
        if (blockPuzzleDialog == null || !blockPuzzleDialog.isShowing()) {
            blockPuzzleDialog = new BlockPuzzleDialog(this);
            blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                @Override
                public void onResultsClick() {
                    // Refresh asks for a fresh captcha, which comes back into this method and
                    // reloads the open dialog.
                    presenter.postCaptchaGet();
                }

                @Override
                public void onCheckCaptcha(String captchaToken, String captchaPoint) {
                    // The slide result is checked together with the number currently typed.
                    showLoading(R.string.loading);
                    String phoneEtText = PhoneTextUtil.getPhoneEtText(et);
                    presenter.postCaptchaCheck(captchaToken, captchaPoint, phoneEtText);
                }
            });
            blockPuzzleDialog.show();
        }
        blockPuzzleDialog.setCaptcha(
                repData.originalImageBase64,
                repData.jigsawImageBase64,
                repData.token,
                repData.secretKey
        );
    }

    @Override
    public void postCaptchaGetFailed(String msg) {
        hideLoading();
        ToastUtil.showShortToast(msg);
    }

    /**
     * The captcha passed: closes the dialog and passes the number and the returned token to
     * SmsCodeVerifyAct.
     */
    @Override
    public void postCaptchaCheckSuccess(postCaptchaCheckVO vo) {
        hideLoading();
        if (blockPuzzleDialog != null) {
            blockPuzzleDialog.dismiss();
        }

        SmsCodeVerifyAct.openActivity(this, PhoneTextUtil.getPhoneEtText(et), vo.repData.token);
    }

    @Override
    public void postCaptchaCheckFailed(String msg) {
        hideLoading();
        // When the message is the expired-captcha text, a new captcha is fetched and lands in
        // postCaptchaGetSuccess. In every case the dialog is told the check failed and the message
        // is shown.
        if (!TextUtils.isEmpty(msg) && msg.equals("验证码已失效，请重新获取")) {
            presenter.postCaptchaGet();
        }
        blockPuzzleDialog.checkCaptchaFail();
        ToastUtil.showShortToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 11003 with RESULT_OK is handled; its VERIFY_CODE extra starts the
        // change.
        if (resultCode == RESULT_OK) {
            String phoneNumber = PhoneTextUtil.getPhoneEtText(et);
            switch (requestCode) {
                case 11003:
                    String verifyCode = data.getStringExtra("VERIFY_CODE");
                    changePhoneBind(verifyCode);
                    break;
            }
        }
    }

    /**
     * Sends checkPhoneBind for the new number, then the change request with the ID card number,
     * OLD_PHONE, the new number and the SMS code. The reply lands in changePhoneSuccess or
     * changePhoneFailed.
     */
    private void changePhoneBind(String verifyCode) {
        String newPhone = PhoneTextUtil.getPhoneEtText(et);
        presenter.checkPhoneBind(newPhone);

        Intent intent = getIntent();
        String oldPhone = intent.getStringExtra("OLD_PHONE");
        String idCardNumber = intent.getStringExtra("ID_CARD_NUMBER");
        showLoading(R.string.phone_changing);
        presenter.changePhoneBind(
                idCardNumber,
                oldPhone,
                newPhone,
                verifyCode
        );
    }

    @Override
    public void changePhoneSuccess(StringDataResponseBean<ChangePhoneBindVO> dataResponseBean) {
        hideLoading();
        // A code of 500 in this reply carries a user whose phone, name and avatar fill
        // AccountBindHintDialog; declining goes back to AccountAndSafeAct.
        if (dataResponseBean.code == 500) {
            ChangePhoneBindVO.UserVO bindInfo = dataResponseBean.data.user;
            new AccountBindHintDialog()
                    .setPhone(bindInfo.phone)
                    .setUserName(bindInfo.name)
                    .setAvatarPath(bindInfo.photoUrl)
                    .setOnChangeBindListener(() -> {
                        ToastUtil.showShortToast("确认更换手机号");
                    })
                    .setOnNotChangeBindListener(() -> {
                        AccountAndSafeAct.openActivity(this);
                    })
                    .show(getSupportFragmentManager(), "PhoneBindChangeDialog");
        } else {
            // Any other code counts as done: posts PHONE_BIND_CHANGED on EventBus for its
            // subscribers and closes.
            ToastUtil.showShortToast("手机号已修改");
            EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.PHONE_BIND_CHANGED, null));
            finish();
        }

    }

    @Override
    public void changePhoneFailed(int code, String errorMngs) {
        hideLoading();
        ToastUtil.showShortToast("手机号修改失败：" + errorMngs);
    }

    @Override
    public AccountSafeView createView() {
        return this;
    }

    /**
     * Re-runs the format check on each change and mirrors the result in nextTv's enabled state.
     */
    private class OnPhoneCorrectListener implements PhoneTextUtil.OnPhoneChangedListener {

        @Override
        public void onPhoneChanged(EditText editText) {
            String phone = PhoneTextUtil.getPhoneEtText(editText);
            boolean phoneOk = PhoneTextUtil.isPhone(phone);
            nextTv.setEnabled(phoneOk);
        }

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_phone_verify;
    }
}
