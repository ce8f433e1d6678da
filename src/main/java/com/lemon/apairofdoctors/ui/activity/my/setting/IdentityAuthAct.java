/*
 * Screen that collects a 6-character identity number through an on-screen key grid and has
 * AccountSafePresenter check it before moving on to PhoneVerifyAct. Account data arrives as JSON
 * in the DATA_JSON extra; unless its idStatus is 3, the screen forwards straight to PhoneVerifyAct
 * and finishes without asking for input. Key taps from InputRvAdp go into VerifyInterLayout, whose
 * change listener submits the code once six characters are present. A successful check passes the
 * number, the phone and the returned check code onward and closes this screen.
 */
package com.lemon.apairofdoctors.ui.activity.my.setting;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.InputRvAdp;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.ui.presenter.my.setting.AccountSafePresenter;
import com.lemon.apairofdoctors.ui.view.my.setting.AccountSafeView;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.WindowUtils;
import com.lemon.apairofdoctors.views.VerifyInterLayout;
import com.lemon.apairofdoctors.views.helper.TitleBarHelper;
import com.lemon.apairofdoctors.vo.AccountSafeVO;
import com.lemon.apairofdoctors.vo.CheckCodeResponseBean;

public class IdentityAuthAct extends BaseMvpActivity<AccountSafeView, AccountSafePresenter> implements AccountSafeView {
    @BindView(R.id.title_IdentityAuthAct)
    View tb;
    @BindView(R.id.vil_IdentityAuthAct)
    VerifyInterLayout input;
    @BindView(R.id.rv_inputRv)
    RecyclerView inputRv;

    /**
     * Parsed from DATA_JSON in initData and read again for its phone when the check succeeds.
     */
    private AccountSafeVO data;

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_identity_auth;
    }

    public static void openActivity(Activity activity, String json) {
        Intent intent = new Intent(activity, IdentityAuthAct.class);
        intent.putExtra("DATA_JSON", json);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        String json = getIntent().getStringExtra("DATA_JSON");
        data = new Gson().fromJson(json, AccountSafeVO.class);
        // Any status other than 3 skips identity entry. With no phone, the five-argument
        // PhoneVerifyAct call gets null for the last three arguments; otherwise the three-argument
        // call is used.
        if (data.idStatus != 3) {
            if (TextUtils.isEmpty(data.phone)) {
                PhoneVerifyAct.openActivity(this, json, null, null, null);
            } else {
                PhoneVerifyAct.openActivity(this, json, null);
            }
            // Finishing right after starting the next screen keeps this one off the back stack.
            finish();
        }
    }

    @Override
    protected void initView() {
        TitleBarHelper.initTitleBar(tb, R.string.identity_auth, true);
        input.setOnCodeChangeListener(this::checkInput);
        // The layout's own input view is removed, so text enters only through the key grid below.
        input.removeView(input.getEt());
        inputRv.setLayoutManager(new GridLayoutManager(this, 3));
        // A three-column grid; the adapter receives the key callback and the window width.
        inputRv.setAdapter(new InputRvAdp(new TextChangeClick(), WindowUtils.getWindowWidth(this)));
    }

    private void checkInput() {
        String code = input.getVerifyCode();
        // Runs on every change, so the request goes out when the code reaches exactly six
        // characters; deleting and retyping the last character sends it again.
        if (code.length() == 6) {
            presenter.checkIdNumber(code);
            showLoading(R.string.loading);
        }
    }

    private class TextChangeClick implements InputRvAdp.Callback {

        @Override
        public void itemClick(String key) {
            // An empty key acts as backspace, and any other key text is appended.
            if (TextUtils.isEmpty(key)) {
                input.deleteText();
            } else {
                input.addText(key);
            }
        }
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
    public void checkIdNumberSuccess(CheckCodeResponseBean checkCodeResponseBean) {
        hideLoading();
        // The number is read back from the input at this point, not stored when the request was
        // sent.
        String idNum = input.getVerifyCode();
        PhoneVerifyAct.openActivity(IdentityAuthAct.this, getIntent().getStringExtra("DATA_JSON"), idNum, data.phone

                ,checkCodeResponseBean.checkCode);


        finish();
    }

    @Override
    public void checkIdNumberFailed(String errorMessage) {
        hideLoading();
        ToastUtil.showShortToast("身份认证失败：" + errorMessage);
    }
}
