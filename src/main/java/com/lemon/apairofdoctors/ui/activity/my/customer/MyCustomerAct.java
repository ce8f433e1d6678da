/*
 * Lets the user type a question of up to 200 characters and send it to customer service through
 * the presenter. The text watcher keeps a live "n/200" counter beside the input. The click handler
 * checks the trimmed text and shows a loading overlay. The presenter answers through
 * accessCustomerSuccess or accessCustomerFailed, and both hide that overlay; on success the custom
 * message screen opens and this page finishes, so back navigation skips it.
 */
package com.lemon.apairofdoctors.ui.activity.my.customer;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.tim.ui.customermsg.CustomMsgAct;
import com.lemon.apairofdoctors.ui.presenter.my.customer.MyCustomerPresenter;
import com.lemon.apairofdoctors.ui.view.MyCustomerView;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.BaseEt;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.helper.TitleBarHelper;

public class MyCustomerAct extends BaseMvpActivity<MyCustomerView, MyCustomerPresenter> implements MyCustomerView {
    @BindView(R.id.tb_MyCustomerAct)
    View tb;
    @BindView(R.id.et_chatQuestion)
    BaseEt contentEt;
    @BindView(R.id.tv_contentCount)
    BaseTv countTv;

    /**
     * 打开页面
     */
    public static void openActivity(Activity activity) {
        // Starts the page from any activity with no extras, since nothing is read from the intent.
        activity.startActivity(new Intent(activity, MyCustomerAct.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_my_customer;
    }

    @Override
    protected void initView() {
        TitleBarHelper.initTitleBar(tb, R.string.my_customer, true);
        // Keeps countTv in step with the input on every edit.
        contentEt.addTextChangedListener(new EtInputListener());
        contentEt.setMaxLength(200, "最多输入200字");
    }

    @Override
    protected void initData() {

    }

    @Override
    public MyCustomerPresenter createPresenter() {
        return new MyCustomerPresenter();
    }

    @OnClick(R.id.tv_AccessCustomer)
    public void accessCustomer() {
        // Uses the trimmed text, so input made only of spaces counts as empty and is rejected with
        // a toast before reaching the presenter.
        String question = contentEt.getTrimText();
        if (TextUtils.isEmpty(question)) {
            ToastUtil.showShortToast(R.string.please_input_your_question);
        } else {
            showLoading("正在接入客服...");
            presenter.accessCustomer(question);
        }
    }

    @Override
    public void accessCustomerSuccess() {
        // Closes the overlay opened in accessCustomer; finishing afterwards removes this page from
        // the back stack.
        hideLoading();
        ToastUtil.showShortToast("接入客服请求成功");
        CustomMsgAct.openActivity();
        finish();
    }

    @Override
    public void accessCustomerFailed(int code, String msg) {
        hideLoading();
        ToastUtil.showShortToast(msg);
    }


    @Override
    public MyCustomerView createView() {
        return this;
    }


    /**
     * 监听输入框内容
     */
    private class EtInputListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Counts the full editor text, not the trimmed text, so spaces still count: typing "ab
            // " shows 3/200.
            countTv.setText(contentEt.getText().length() + "/200");
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
}
