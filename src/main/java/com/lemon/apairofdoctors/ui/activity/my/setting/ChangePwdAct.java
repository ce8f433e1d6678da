/*
 * Screen that changes the account password from the current one to a new one, sending both plus
 * the phone number from the launch intent to AccountSafePresenter. Both fields share one
 * TextWatcher that enables the complete view only while each entry has 6 to 16 characters. Tapping
 * complete rejects identical old and new text, shows a loading state and waits for the presenter
 * to call changePwdByOldSuccess or changePwdByOldFailed. The eye view toggles plain-text display
 * of the new password, and the forgot link opens a dialog that leads to SMS verification with the
 * same phone.
 */
package com.lemon.apairofdoctors.ui.activity.my.setting;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.ui.activity.login.SmsVerifyAct;
import com.lemon.apairofdoctors.ui.dialog.TitleHintDialog;
import com.lemon.apairofdoctors.ui.presenter.my.setting.AccountSafePresenter;
import com.lemon.apairofdoctors.ui.view.my.setting.AccountSafeView;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.BaseEt;
import com.lemon.apairofdoctors.views.helper.TitleBarHelper;

public class ChangePwdAct extends BaseMvpActivity<AccountSafeView, AccountSafePresenter> implements AccountSafeView {

    @BindView(R.id.tb_ChangePwdAct)
    View tb;

    @BindView(R.id.iv_showMode_ChangePwdAct)
    View showModelIv;
    @BindView(R.id.et_newPwd_ChangePwdAct)
    BaseEt newPwdEt;
    @BindView(R.id.et_old_ChangePwdAct)
    BaseEt oldEt;

    @BindView(R.id.tv_complete_ChangePwdAct)
    View completeTv;

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_change_pwd;
    }

    /**
     * The phone is stored under the PHONE extra, and complete and forgetPwd read it back through
     * getIntent; a launch without it makes getStringExtra return null there.
     */
    public static void openActivity(Activity activity, String phone) {
        Intent intent = new Intent(activity, ChangePwdAct.class);
        intent.putExtra("PHONE",phone);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        TitleBarHelper.initTitleBar(tb, R.string.change_pwd, true);

        // One listener instance serves both fields, because every edit re-checks both texts
        // together.
        PwdChangeListener changeListener = new PwdChangeListener();
        oldEt.addTextChangedListener(changeListener);
        newPwdEt.addTextChangedListener(changeListener);
    }

    @OnClick(R.id.iv_showMode_ChangePwdAct)
    public void changePwdShowModel(View view) {
        // The selected state doubles as the visibility flag: selected means plain text, unselected
        // means masked.
        view.setSelected(!view.isSelected());
        // The cursor position is saved before the transformation method is swapped and restored
        // afterwards, so typing continues at the same place.
        int index = newPwdEt.getSelectionStart();
        if (view.isSelected()) {
            newPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            newPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        newPwdEt.setSelection(index);
    }

    @OnClick(R.id.tv_complete_ChangePwdAct)
    public void complete() {
        String old = oldEt.getText().toString();
        String newPwd = newPwdEt.getText().toString();


        // Only equality is checked here, and TextUtils.equals treats two empty strings as equal;
        // lengths are handled through the complete view's enabled state.
        if (TextUtils.equals(old, newPwd)) {
            ToastUtil.showShortToast(R.string.old_pwd_and_new_pwd_can_not_same);
            return;
        }
        showLoading(R.string.pwd_changing);
        // The loading indicator stays up until one of the two callbacks below hides it.
        presenter.changePwdByOld(old, newPwd, getIntent().getStringExtra("PHONE"));
    }

    @Override
    public void changePwdByOldSuccess() {
        hideLoading();
        ToastUtil.showShortToast(R.string.pwd_has_changed);
        // On success it opens AccountAndSafeAct; this screen is not finished here.
        AccountAndSafeAct.openActivity(ChangePwdAct.this);
    }

    @Override
    public void changePwdByOldFailed(String errorMessage) {
        hideLoading();
        // The server's error text is appended to a fixed prefix.
        ToastUtil.showShortToast("密码修改失败：" + errorMessage);
    }

    /**
     * Returns true only when both texts have between 6 and 16 characters inclusive; for example, a
     * 5-character old password or a 17-character new one gives false.
     */
    private boolean checkInput() {
        String old = oldEt.getText().toString();
        String newPwd = newPwdEt.getText().toString();
        if (old.length() > 16) {
            return false;
        }
        if (old.length() < 6) {
            return false;
        }

        if (newPwd.length() > 16) {
            return false;
        }
        if (newPwd.length() < 6) {
            return false;
        }
        return true;
    }

    private class PwdChangeListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            //Do nothing
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Runs on every edit of either field, so the enabled state follows the current texts;
            // before the first edit it keeps whatever state the layout gives it.
            completeTv.setEnabled(checkInput());
        }

        @Override
        public void afterTextChanged(Editable editable) {
            //Do nothing
        }
    }

    @OnClick(R.id.tv_forgetPwd_ChangePwdAct)
    public void forgetPwd() {
        // The dialog has no title; confirming dismisses it and opens SmsVerifyAct with the stored
        // phone and true.
        new TitleHintDialog(null, getString(R.string.change_pwd_by_verify))
                .setOnConfirmClickListener((dialog) -> {
                    dialog.dismiss();
                    SmsVerifyAct.openActivityToReseSet(ChangePwdAct.this, getIntent().getStringExtra("PHONE"), true);
                }).setCallback((tv, ok) -> {
            // The callback restyles the confirm button with the black_333 colour and 17dp text.
            ok.setTextColorRes(R.color.black_333);
            ok.setTextSizeDp(17);
        }).show(getSupportFragmentManager(), "TitleHintDialog");
    }

    @Override
    public AccountSafePresenter createPresenter() {
        return new AccountSafePresenter();
    }

    @Override
    public AccountSafeView createView() {
        return this;
    }
}
