/*
 * Lets the user edit and save an automatic reply text of at most 200 characters. initView sets up
 * the title bar, attaches a live character counter and a warning length filter, then preloads the
 * last saved reply from SPUtils. Tapping save rejects empty text and text matching phone-number
 * checks or chat-handle keywords, then passes a cleaned copy to the presenter. On success the
 * reply is stored locally so the next visit shows it, and the screen closes; on error only the
 * message is shown.
 */
package com.lemon.apairofdoctors.ui.activity.my.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.ui.presenter.my.info.AutoReplyPresenter;
import com.lemon.apairofdoctors.ui.view.my.info.AutoReplyView;
import com.lemon.apairofdoctors.utils.PhoneTextUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.StringUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.BaseTv;

/**
 * 下单后自动回复
 */
public class AutoReplyActivity extends BaseMvpActivity<AutoReplyView, AutoReplyPresenter> implements AutoReplyView {

    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_set_up)
    BaseTv mTvSetUp;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_num)
    TextView mTvNum;


    /**
     * Passes no extras, so the screen takes its starting text only from SPUtils.
     */
    public static void intoAutoReply(Activity activity) {
        Intent intent = new Intent(activity, AutoReplyActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        mTvTitle.setText("下单后自动回复");
        mTvSetUp.setText("保存");
        mTvSetUp.setTextColor(getResources().getColor(R.color.main_color));
        mTvSetUp.setVisibility(View.VISIBLE);
        // Size is set in dip, so the save label ignores the user's font-scale setting.
        mTvSetUp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        mEtName.addTextChangedListener(mTextWatcher);
        // setFilters replaces any filters declared on the field in the layout with this one.
        mEtName.setFilters(new InputFilter[]{filter});

        String auto = SPUtils.getInstance().getAuto();
        // Also skips a stored value that is the literal word "null", so that word is never shown
        // as a reply.
        if (!TextUtils.isEmpty(auto) && !auto.equals("null")) {
            mEtName.setText(auto);

        }
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Runs on every edit, including the setText in initView; for example, 37 characters
            // shows "37/200".
            mTvNum.setText(s.length() + "/" + "200");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Still truncates input at 200 like a plain LengthFilter, but first warns when the box is
     * already full.
     */
    InputFilter.LengthFilter filter = new InputFilter.LengthFilter(200) {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                   int dend) {
            // The left side is the length left after the replaced range is removed; with 200
            // characters and no selection it is 200, so the toast shows and super returns an empty
            // string that rejects the insert, while at 199 one character is still accepted.
            if (dest.length() - (dend - dstart) >= 200) {
                ToastUtil.showLongToast("回复字数限制在200字以下");
            }
            return super.filter(source, start, end, dest, dstart, dend);
        }
    };

    @Override
    public void showVIew(String msg) {

    }

    @Override
    public AutoReplyView createView() {
        return this;
    }

    @Override
    public AutoReplyPresenter createPresenter() {
        return new AutoReplyPresenter();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_auto_reply;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_break, R.id.tv_set_up})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.tv_set_up:
                if (TextUtils.isEmpty(mEtName.getText().toString())) {
                    ToastUtil.showShortToast("请输入内容后提交");
                    return;
                }
                // Only spaces, CR and LF are stripped, so input such as "  \n " becomes empty and
                // is rejected next, while tabs and other whitespace remain.
                String content = mEtName.getText().toString().replaceAll(" ", "").replaceAll("[\\r\\n]", "");
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShortToast("请输入内容后提交");
                    return;
                }
                // The checks run on the stripped text, so digits split by spaces or line breaks
                // are joined before being tested.
                if (PhoneTextUtil.checkCellphone(content)) {
                    ToastUtil.showShortToast("为保护您的个人隐私，请不要输入手机号\n或微信号");
                    return;
                }
                if (PhoneTextUtil.checkTelephone(content)) {
                    ToastUtil.showShortToast("为保护您的个人隐私，请不要输入手机号\n或微信号");
                    return;
                }
                // Any V, v, X or x anywhere in the text, or either keyword, blocks saving,
                // whatever word the letter belongs to.
                if (content.indexOf("微信") != -1 || content.indexOf("V") != -1 || content.indexOf("v") != -1
                        || content.indexOf("X") != -1 || content.indexOf("x") != -1 || content.indexOf("威信") != -1) {
                    ToastUtil.showShortToast("为保护您的个人隐私，请不要输入手机号\n或微信号");
                    return;
                }

                // The value sent is rebuilt from the box through the StringUtils helpers, not
                // taken from the stripped content used for the checks.
                String replyContent = StringUtils.RemoveLineBreaks(StringUtils.RemoveLineFeedSpace(mEtName.getText().toString()));
                // Both presenter callbacks below hide this loading indicator.
                showLoading(R.string.loading);
                presenter.postIMContent(replyContent);
                break;
        }
    }


    /**
     * Saves the content the presenter reports back, so the next visit to the screen preloads it.
     */
    @Override
    public void postIMContentSucc(String content) {

        hideLoading();
        ToastUtil.showShortToast("设置成功");
        SPUtils.getInstance().saveAuto(content);
        finish();
    }

    /**
     * The screen stays open with the typed text kept, so the user can change it and save again.
     */
    @Override
    public void postIMContentErr(int code, String msg) {

        hideLoading();
        ToastUtil.showShortToast(msg);
    }
}
