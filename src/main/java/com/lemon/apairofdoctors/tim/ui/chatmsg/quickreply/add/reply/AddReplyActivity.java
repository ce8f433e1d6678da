/*
 * Lets the user write a quick reply, either a new one under a chosen group or an edit of an
 * existing one. Which mode applies depends only on whether the "id" extra is non-empty. The two
 * static intoAddReply overloads fill those extras and start the screen for a result. On save,
 * setUp checks the text and the group and calls AddReplyPresenter, whose callbacks come back
 * through the AddReplyView methods. On success the reply is written into the SPUtils quick-reply
 * cache, the intent goes back as RESULT_OK and the screen finishes. An input filter caps the text
 * at 200 characters, and a watcher shows the running count.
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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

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
import com.lemon.apairofdoctors.vo.IMAddReplyVO;
import com.lemon.apairofdoctors.vo.ImListReplyGroupVO;

import java.util.ArrayList;
import java.util.List;

public class AddReplyActivity extends BaseMvpActivity<AddReplyView, AddReplyPresenter>
        implements AddReplyView {

    //所选择的分组id
    private String id;

    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * 保存
     */
    @BindView(R.id.tv_set_up)
    BaseTv mTvSetUp;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.tv_grouping)
    TextView mTvGrouping;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_num)
    TextView mTvNum;

    @Override
    public AddReplyPresenter createPresenter() {
        return new AddReplyPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_reply;
    }

    @Override
    public AddReplyView createView() {
        return this;
    }

    //编辑回复
    public static void intoAddReply(Activity activity, String id, String replyId, String content, int finish) {
        // Edit mode: "id" is the reply's own id, which makes initView and setUp take the edit
        // branch. The request code arrives as finish.
        Intent intent = new Intent(activity, AddReplyActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("replyGroupId", replyId);
        intent.putExtra("content", content);
        activity.startActivityForResult(intent, finish);
    }


    //新建回复
    public static void intoAddReply(Activity activity, String id, String title, int requestCode) {
        // New-reply mode sets no "id" extra, so the group id travels as "replyGroupId" and becomes
        // the preselected group, with title as its label.
        Intent intent = new Intent(activity, AddReplyActivity.class);
        intent.putExtra("replyGroupId", id);
        intent.putExtra("title", title);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void initView() {
        mTvTitle.setText("编辑快捷回复");
        mTvSetUp.setText("保存");
        mTvSetUp.setTextColor(getResources().getColor(R.color.main_color));
        mTvSetUp.setVisibility(View.VISIBLE);
        mTvSetUp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        mEtName.addTextChangedListener(mTextWatcher);
        mEtName.setFilters(new InputFilter[]{filter});
        // This local shadows the field. The field is assigned only in the add branch, so in edit
        // mode it stays null and the group row is hidden.
        String id = getIntent().getStringExtra("id");
        //判断是否为编辑
        if (!TextUtils.isEmpty(id)) {
            //编辑
            mTvGrouping.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
            String content = getIntent().getStringExtra("content");
            mEtName.setText(content);
        } else {
            //添加
            this.id = getIntent().getStringExtra("replyGroupId");
            String title = getIntent().getStringExtra("title");
            if (!TextUtils.isEmpty(title)) {
                mTvGrouping.setText(title);
            }
        }
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // s.length() counts the whole field, so the counter reads, for example, 57/200 after
            // any change, including deletions and the setText in edit mode.
            mTvNum.setText(s.length() + "/200");
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * 回复字数最多200
     */
    InputFilter.LengthFilter filter = new InputFilter.LengthFilter(200) {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The left side is the length that would remain after the selection is replaced. With
            // 200 characters and no selection, 200 - 0 >= 200 shows the toast. Replacing a
            // 5-character selection in that text gives 195, so there is no toast.
            if ((dest.length() - (dend - dstart)) >= 200) {
                ToastUtil.showLongToast("回复字数限制在200字以下");
            }
            // The base LengthFilter does the actual trimming. In the first case above the insert
            // becomes empty; in the second, at most 5 characters are kept.
            return super.filter(source, start, end, dest, dstart, dend);
        }
    };

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_break, R.id.tv_grouping, R.id.tv_set_up})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.tv_grouping:
                // The dialog's pick overwrites both the chosen group id and its label, replacing
                // any group preselected from the intent.
                new AddQuickReplyDialog(this).setReplyItemClickListener((content, id) -> {
                    this.id = id;
                    mTvGrouping.setText(content);
                }).show();
                break;
            case R.id.tv_set_up:
                setUp();
                break;
        }
    }

    private void setUp() {
        // Only spaces and line breaks are stripped for this emptiness check; for example "  \n "
        // is rejected with a toast. The text sent to the server goes through
        // StringUtils.RemoveLineFeedSpace instead.
        String replaceAll = mEtName.getText().toString().replaceAll(" ", "").replaceAll("\n", "");
        if (TextUtils.isEmpty(replaceAll)) {
            ToastUtil.showShortToast("请输入内容后提交");
            return;
        }
        // This is read again from the intent because the field of the same name holds the group
        // id, not the reply id.
        String id = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            if (TextUtils.isEmpty(this.id)) {
                ToastUtil.showShortToast("请选择分组后保存");
                return;
            }
            showLoading("保存中...");
            // The sort argument is always passed empty from here.
            presenter.postImAddReply(StringUtils.RemoveLineFeedSpace(mEtName.getText().toString()), this.id, "");
        } else {
            //编辑
            showLoading("保存中...");
            Intent intent = getIntent();
            String id1 = intent.getStringExtra("id");
            String replyId = intent.getStringExtra("replyGroupId");
            // In edit mode the group id comes from the intent, not from the dialog, since the
            // group row is hidden.
            presenter.postIMUpdateReply(StringUtils.RemoveLineFeedSpace(mEtName.getText().toString()), id1, replyId);
        }
    }

    @Override
    public void showVIew(String content) {

    }

    /**
     * 新建
     */
    @Override
    public void postImAddReplySucc(BaseHttpResponse<IMAddReplyVO> imAddReplyVOBaseHttpResponse) {
        hideLoading();
        // A response without data only hides the loading view; nothing is cached and the screen
        // stays open.
        if (imAddReplyVOBaseHttpResponse.getData() != null) {
            IMAddReplyVO resultBean = imAddReplyVOBaseHttpResponse.getData();
            ToastUtil.showShortToast("保存成功");
            List<ImListReplyGroupVO> readGroupBeans = SPUtils.getInstance().getQuick();
            for (int i = 0; i < readGroupBeans.size(); i++) {
                String id = readGroupBeans.get(i).id;
                //查看自己所选择的分组在哪里加上自己添加的这个回复
                if (id.equals(resultBean.replyGroupId)) {
                    List<ImListReplyGroupVO.ReplyItem> list = readGroupBeans.get(i).list;
                    //如果里面为空新建出来
                    if (list == null) {
                        // A group without a list gets an empty one first, so the add below does
                        // not hit null.
                        readGroupBeans.get(i).list = new ArrayList<>();
                    }
                    //添加在这里面
                    readGroupBeans.get(i).list.add(new ImListReplyGroupVO.ReplyItem(resultBean.id, resultBean.content));
                }
            }
            // The whole group list is serialised back, so later reads of the cache, such as the
            // group dialog, see the new reply.
            SPUtils.getInstance().saveQuick(GsonUtils.toJsonString(readGroupBeans));
            Intent intent = getIntent();
            // Here id is the field, the chosen group id, because the loop's id variable is out of
            // scope.
            intent.putExtra("ids", id);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void postImAddReplyErr(int code, String msg) {
        hideLoading();
        ToastUtil.showShortToast(msg);
    }

    /**
     * 编辑
     */
    @Override
    public void postIMUpdateReplySucc(String content, String id, String replyGroupId) {
        hideLoading();
        ToastUtil.showShortToast("保存成功");
        // The callback carries back the arguments setUp passed, so this lookup uses the intent's
        // reply id and group id.
        List<ImListReplyGroupVO> readGroupBeans = SPUtils.getInstance().getQuick();
        for (int i = 0; i < readGroupBeans.size(); i++) {
            String replyGroupsId = readGroupBeans.get(i).id;
            //找到这个回复所在的分组
            if (replyGroupsId.equals(replyGroupId)) {
                List<ImListReplyGroupVO.ReplyItem> list = readGroupBeans.get(i).list;
                for (int j = 0; j < list.size(); j++) {
                    ImListReplyGroupVO.ReplyItem replyBean = list.get(j);
                    String reply = replyBean.id;
                    if (reply.equals(id)) {
                        replyBean.content = content;
                        // Saving, setting the result and finishing happen only on a match. If the
                        // reply is not in the cache, the toast shows but the screen stays open and
                        // the cache is unchanged.
                        SPUtils.getInstance().saveQuick(GsonUtils.toJsonString(readGroupBeans));

                        Intent intent = getIntent();
                        // In edit mode "ids" carries the reply id, while the add path puts the
                        // group id under the same key.
                        intent.putExtra("ids", id);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void postIMUpdateReplyErr(int code, String msg) {
        hideLoading();
        ToastUtil.showShortToast(msg);
    }
}
