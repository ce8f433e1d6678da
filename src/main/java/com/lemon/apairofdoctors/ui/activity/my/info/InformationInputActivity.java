/*
 * Edits one text value for the record named by the id extra, under a character cap, and sends it
 * through InformationInputPresenter when saved. Callers start it with intoInformationInput for a
 * result. initView reads the extras, sets the title, save button and hint, attaches the counter
 * watcher and the length filter, and then loads the initial content. Saving strips the text with
 * StringUtils.RemoveLineFeedSpace, refuses an empty result, shows loading and posts id, type and
 * text. Success returns result code 12030; an error only shows a toast and keeps the screen open.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.ui.presenter.my.info.InformationInputPresenter;
import com.lemon.apairofdoctors.ui.view.my.info.InformationInputView;
import com.lemon.apairofdoctors.utils.StringUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.BaseEt;
import com.lemon.apairofdoctors.views.BaseTv;

public class InformationInputActivity extends BaseMvpActivity<InformationInputView, InformationInputPresenter>
        implements InformationInputView {
    /**
     * input is the maximum character count, used by both the length filter and the counter. type
     * is forwarded to the presenter as a string.
     */
    private int input, type;
    private String id;
    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.et_name)
    BaseEt mEtName;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_set_up)
    BaseTv mTvSetUp;

    /**
     * These extra keys are the ones initView reads back. The caller receives the outcome in
     * onActivityResult under requestCode, with result code 12030 after a successful save.
     */
    public static void intoInformationInput(Activity activity, String id, String title, String content, int input, int type, int requestCode) {
        Intent intent = new Intent(activity, InformationInputActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("content", content);
        intent.putExtra("input", input);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void showVIew(String name) {


    }

    @Override
    protected void initView() {
        String string = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        id = getIntent().getStringExtra("id");
        // The default is the field's own value, which is 0 before the first read.
        type = getIntent().getIntExtra("type", type);
        // Without an input extra the cap is 0, so the length filter below admits no typed
        // characters.
        input = getIntent().getIntExtra("input", 0);
        mTvTitle.setText(string);
        mTvSetUp.setText("保存");
        mTvSetUp.setTextSizeDp(17);
        mTvSetUp.setTextColor(getResources().getColor(R.color.main_color));
        mTvSetUp.setVisibility(View.VISIBLE);
        mEtName.setHint("请输入" + string);
        mEtName.addTextChangedListener(mTextWatcher);
        // Wraps LengthFilter to warn before it cuts input, counting the text that remains once the
        // replaced range is removed. With input 10 and 10 characters present, typing one more
        // gives 10 - 0 >= 10, so the toast shows and LengthFilter keeps nothing. Replacing one
        // selected character gives 9 >= 10, so there is no toast and the new character fits.
        mEtName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(input) {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (dest.length() - (dend - dstart) >= input) {
                    ToastUtil.showLongToast("超过最大字数限制");
                }
                return super.filter(source, start, end, dest, dstart, dend);
            }
        }});
        // Set after the filter and watcher are attached, so preloaded content is cut to input
        // characters and the counter shows its length at once.
        mEtName.setText(content);
    }

    @Override
    protected void initData() {

    }

    @Override
    public InformationInputPresenter createPresenter() {
        return new InformationInputPresenter();
    }

    @Override
    public InformationInputView createView() {
        return this;
    }


    /**
     * Reuses the launch intent as result data, so the caller also gets the original extras back.
     * The string type put here replaces the int type extra under the same key.
     */
    @Override
    public void postHospitalUpdateMsgSucc(String type, String obj) {
        hideLoading();
        Intent data = getIntent();
        data.putExtra("type", type);
        data.putExtra("obj", obj);
        setResult(12030, data);
        finish();

    }

    @Override
    public void postHospitalUpdateMsgErr(int code, String error) {
        hideLoading();
        ToastUtil.showShortToast(error);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_grouping;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires clicks on iv_break and tv_set_up to onClick.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_break, R.id.tv_set_up})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.tv_set_up:
                // The emptiness check runs on the text after RemoveLineFeedSpace is applied.
                if (TextUtils.isEmpty(StringUtils.RemoveLineFeedSpace(mEtName.getText().toString()))) {
                    ToastUtil.showShortToast("请输入内容后提交");
                    return;
                }
                showLoading(null);
                // Sends the same cleaned text that passed the check. The reply arrives through
                // postHospitalUpdateMsgSucc or postHospitalUpdateMsgErr, and each of these hides
                // the loading shown above.
                presenter.postHospitalUpdateMsg(id, String.valueOf(type), StringUtils.RemoveLineFeedSpace(mEtName.getText().toString()));
        }
    }

    /**
     * Only onTextChanged does work: it writes the current length over the cap, for example "7/20"
     * for seven characters with input 20.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mTvNum.setText(s.length() + "/" + input);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

}
