/*
 * Adds a new quick-reply group, or renames an existing one, then updates the group list cached in
 * SPUtils. The presence of an "id" extra picks the mode: with it, the "content" extra pre-fills
 * the name field and saving calls postIMUpdateReplyGroup; without it, saving calls
 * postImAddReplyGroup. The name field strips spaces as they are typed and is capped at 15
 * characters by a length filter. Both success paths rewrite the cached list as JSON, set RESULT_OK
 * and finish, so a caller that started this for result can reload.
 */
package com.lemon.apairofdoctors.tim.ui.chatmsg.quickreply.add.reply;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.utils.GsonUtils;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.StringUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.vo.IMAddReplyGroupVO;
import com.lemon.apairofdoctors.vo.ImListReplyGroupVO;

import java.util.List;

/**
 * 添加或编辑快捷回复分组
 */
public class AddGroupingActivity extends BaseMvpActivity<AddGroupingView, AddGroupingPresenter> implements AddGroupingView {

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
     * Edit mode: id selects the group to update, and content becomes the initial name.
     */
    public static void intoAddGrouping(Activity activity, String id, String content, int code) {
        Intent intent = new Intent(activity, AddGroupingActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("content", content);
        activity.startActivityForResult(intent, code);
    }

    /**
     * Add mode with a result; the code is returned to the caller's onActivityResult.
     */
    public static void intoAddGrouping(Activity activity, int code) {
        activity.startActivityForResult(new Intent(activity, AddGroupingActivity.class), code);
    }

    /**
     * Add mode without a result, so the caller gets no RESULT_OK after saving.
     */
    public static void intoAddGrouping(Activity activity) {
        activity.startActivity(new Intent(activity, AddGroupingActivity.class));
    }

    @Override
    protected void initView() {
        mTvTitle.setText("编辑分组");
        mTvSetUp.setText("保存");
        mTvSetUp.setTextColor(getResources().getColor(R.color.main_color));
        mTvSetUp.setVisibility(View.VISIBLE);
        mTvSetUp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

        mEtName.addTextChangedListener(mTextWatcher);
        mEtName.setFilters(new InputFilter[]{filter});
        mEtName.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mEtName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // consume the enter key so no line break is inserted
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        // The name is pre-filled only when an id is present; a content extra without an id is
        // ignored.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            mEtName.setText(getIntent().getStringExtra("content"));
        }
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Removes every space by splitting on " " and joining the pieces, so "a b" becomes
            // "ab" and the counter shows "2/15". The nested setText re-enters this watcher once;
            // that pass finds no space and takes the else branch.
            if (s.toString().contains(" ")) {
                String[] str = s.toString().split(" ");
                String str2 = "";
                for (int i = 0; i < str.length; i++) {
                    str2 += str[i];
                }
                mEtName.setText(str2);
                // Puts the cursor back at the edit position, which after typing a space at the end
                // of "ab" is 2, the end of "ab".
                mEtName.setSelection(start);
                mTvNum.setText(str2.length() + "/15");
            } else {
                mTvNum.setText(s.length() + "/15");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * The LengthFilter(15) superclass truncates each insertion so the field never holds more than
     * 15 characters.
     */
    InputFilter.LengthFilter filter = new InputFilter.LengthFilter(15) {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            int destLen = dest.length();
            int t3 = dend - dstart;
            if (destLen - t3 >= 200) {
                ToastUtil.showLongToast("回复字数限制在200字以下");
            }
            CharSequence source2 = super.filter(source, start, end, dest, dstart, dend);
            return source2;
        }

    };

    @Override
    public AddGroupingPresenter createPresenter() {
        return new AddGroupingPresenter();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_grouping;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public AddGroupingView createView() {
        return this;
    }

    @OnClick({R.id.iv_break, R.id.tv_set_up})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.tv_set_up:
                // Spaces and line breaks are removed only for this emptiness check; the text
                // actually sent is produced separately by RemoveLineFeedSpace.
                if (TextUtils.isEmpty(mEtName.getText().toString().replaceAll(" ", "").replaceAll("\n", ""))) {
                    ToastUtil.showShortToast("请输入内容后提交");
                    return;
                }
                if (TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
                    showLoading("保存中...");
                    // A new group is sent with an empty sort value.
                    presenter.postImAddReplyGroup(StringUtils.RemoveLineFeedSpace(mEtName.getText().toString()), "");
                } else {
                    showLoading("保存中...");
                    presenter.postIMUpdateReplyGroup(getIntent().getStringExtra("id"), StringUtils.RemoveLineFeedSpace(mEtName.getText().toString()));
                }
                break;
        }
    }

    @Override
    public void postImAddReplyGroupSucc(BaseHttpResponse<IMAddReplyGroupVO> data) {
        // Only a response with a non-null body updates the cache and closes the screen.
        if (data.getData() != null) {
            IMAddReplyGroupVO vo = data.getData();
            hideLoading();
            ToastUtil.showShortToast("保存成功");
            // Appends the new group's server id and content to the cached list and writes the
            // whole list back as JSON.
            List<ImListReplyGroupVO> lits = SPUtils.getInstance().getQuick();
            lits.add(new ImListReplyGroupVO(vo.id, vo.content));
            SPUtils.getInstance().saveQuick(GsonUtils.toJsonString(lits));
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void postImAddReplyGroupErr(int code, String msg) {
        hideLoading();
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void postIMUpdateReplyGroupSucc(String id, String content) {
        hideLoading();
        ToastUtil.showShortToast("保存成功");
        List<ImListReplyGroupVO> lits = SPUtils.getInstance().getQuick();
        // Updates only the first cached entry whose id matches. If none matches, the list is
        // written back unchanged.
        for (int i = 0; i < lits.size(); i++) {
            if (lits.get(i).id.equals(id)) {
                lits.get(i).content = content;
                break;
            }
        }
        SPUtils.getInstance().saveQuick(GsonUtils.toJsonString(lits));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void postIMUpdateReplyGroupErr(int code, String msg) {
        hideLoading();
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void showVIew(String s) {

    }
}
