/*
 * A screen for writing or editing an answer to one question. initData reads the question id and
 * optional answer id, restores any local draft, and asks the presenter for the question.
 * getQuestionIdSucc fills the question header and, when editing with an empty editor, also
 * requests the existing answer. release() sends either an update or a new save. Each success
 * callback clears the draft, sets a result and opens AnswerDetailsActivity. A keyboard listener
 * and two post-layout measurements work together to collapse the question details and resize the
 * editor while typing.
 */
package com.lemon.apairofdoctors.ui.activity.square.qa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.HomePageEvaluateImageAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.ui.activity.home.CustomerHomePageActivity;
import com.lemon.apairofdoctors.ui.dialog.MoneyRewardRuleDialog;
import com.lemon.apairofdoctors.ui.presenter.square.qa.IDoAnsweredPresneter;
import com.lemon.apairofdoctors.ui.view.square.qa.IDoAnsweredView;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.JsonUtil;
import com.lemon.apairofdoctors.utils.KeyboardStateObserver;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.StringUtils;
import com.lemon.apairofdoctors.utils.TimeUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.album.ImagePickUtils;
import com.lemon.apairofdoctors.views.CircleImageView;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.vo.AnswerGetIdVO;
import com.lemon.apairofdoctors.vo.IDoAnsweredVO;
import com.lemon.apairofdoctors.vo.QuestionIdVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 我来回答
 */
public class IDoAnsweredActivity extends BaseMvpActivity<IDoAnsweredView, IDoAnsweredPresneter> implements IDoAnsweredView, OnItemClickListener {
    /**
     * Views in this block are injected by ButterKnife.bind in onCreate, so they are usable only
     * after that call.
     */
    @BindView(R.id.civ_head_portrait)
    CircleImageView mCivHeadPortrait;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_information)
    TextView mTvInformation;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_questions_title)
    TextView mTvQuestionsTitle;
    @BindView(R.id.tv_questions_content)
    TextView mTvQuestionsContent;
    @BindView(R.id.title_recycleview)
    RecyclerView mTitleRecycleview;
    @BindView(R.id.cl_questions_content)
    ConstraintLayout mClQuestionsContent;
    @BindView(R.id.iv_open)
    ImageView mIvOpen;
    @BindView(R.id.cl_questions_details)
    ConstraintLayout mClQuestionsDetails;
    @BindView(R.id.iv_questions)
    ImageView mIvQuestions;
    @BindView(R.id.et_answer)
    EditText mEtAnswer;
    @BindView(R.id.cl_questions)
    ConstraintLayout mClQuestions;
    @BindView(R.id.iv_questions_open)
    ImageView mIvQuestionsOpen;
    @BindView(R.id.cl_nested)
    ConstraintLayout mClNested;
    @BindView(R.id.view_dividing_line)
    View mViewDividingLine;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_answer_count)
    TextView mTvAnswerCount;
    @BindView(R.id.cl_title)
    ConstraintLayout mClTitle;
    @BindView(R.id.tv_release)
    TextView mTvRelease;
    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;
    /**
     * Null until getQuestionIdSucc receives data; onClick checks it before opening the asker's
     * homepage.
     */
    private QuestionIdVO data;
    /**
     * The adapter and the big-image viewer both read this same list, so photos are added to it in
     * place rather than by replacing it.
     */
    private List<String> mImageList;
    private HomePageEvaluateImageAdapter mImageAdapter;
    private String id;
    /**
     * Null or empty means a new answer; any other value makes release() update that answer instead
     * of saving a new one.
     */
    private String answerId;
    /**
     * True when the editor's top sits less than 100 px above the bottom of mClNested; only then
     * does the keyboard listener switch the editor between zero height and wrap_content.
     */
    private boolean EtAnswerHeight = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        answerId = intent.getStringExtra("answerId");
        // The draft key joins question id and user id, so each user keeps one draft per question;
        // for example id "q1" and user "u9" read key "answerDraftq1u9".
        String s = SPUtils.getInstance().getString("answerDraft" + id + SPUtils.getInstance().getUserId());
        // The draft is restored before the question loads, and getQuestionIdSucc skips fetching
        // the saved answer when the editor already has text, so a local draft wins over server
        // content.
        if (s != null && !s.equals("")) {
            ToastUtil.showShortToast("已将上次编辑内容带入");
            mEtAnswer.setText(s);
            mEtAnswer.setSelection(s.length());
        }
        // This loading state is hidden in getQuestionIdSucc or getQuestionIdErr, or later in the
        // getAnswerGetId callbacks when an existing answer is fetched.
        showLoading(R.string.loading);
        presenter.getQuestionId(id);
    }


    @Override
    protected void initView() {
        mTvTitle.setText("我来回答");
        mImageList = new ArrayList<>();
        mImageAdapter = new HomePageEvaluateImageAdapter(R.layout.item_order_destails, mImageList);
        // Question photos are shown in four columns.
        StaggeredGridLayoutManager ms = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        mTitleRecycleview.setLayoutManager(ms);
        mTitleRecycleview.setAdapter(mImageAdapter);
        // Focus is requested in a post so it runs after the editor is attached to the window.
        mEtAnswer.post(new Runnable() {
            @Override
            public void run() {
                mEtAnswer.requestFocus();
            }
        });
        mImageAdapter.setOnItemClickListener(this);
        mEtAnswer.addTextChangedListener(mTextWatcher);
        mEtAnswer.setFilters(new InputFilter[]{filter});
        // While a finger is down or moving on the editor, the parent is told not to intercept, so
        // the editor scrolls its own text instead of the outer container. Release on ACTION_UP
        // gives control back. Returning false lets the EditText still handle the event.
        mEtAnswer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    //说明当前点击的是编辑框，当前按住上下滑动，拿到父控件就不用拦截
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        // On show, the dividing line's bottom margin is set to the keyboard height to lift the
        // input area, and the question details are hidden behind an expand icon. On hide, both are
        // undone. The editor height changes only when EtAnswerHeight was set by getAnswer.
        KeyboardStateObserver.getKeyboardStateObserver(this).setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
            @Override
            public void onKeyboardShow(int keyboardHeightInPx) {
                if (EtAnswerHeight) {
                    ViewGroup.LayoutParams layoutParams = mEtAnswer.getLayoutParams();
                    layoutParams.height = 0;
                    mEtAnswer.setLayoutParams(layoutParams);
                }
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) mViewDividingLine.getLayoutParams();
                linearLayoutParams.bottomMargin = keyboardHeightInPx;
                mViewDividingLine.setLayoutParams(linearLayoutParams);
                mClQuestionsDetails.setVisibility(View.GONE);
                mIvQuestionsOpen.setVisibility(View.VISIBLE);
            }

            @Override
            public void onKeyboardHide() {
                mClQuestionsDetails.setVisibility(View.VISIBLE);
                mIvQuestionsOpen.setVisibility(View.GONE);
                if (EtAnswerHeight) {
                    ViewGroup.LayoutParams layoutParams = mEtAnswer.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mEtAnswer.setLayoutParams(layoutParams);
                }
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) mViewDividingLine.getLayoutParams();
                linearLayoutParams.bottomMargin = 0;
                mViewDividingLine.setLayoutParams(linearLayoutParams);
            }
        });
    }

    /**
     * The answer argument becomes the answerId extra. The caller gets result 1 with an "answer"
     * extra after a new save, RESULT_OK after an update, or 333 when loading the question fails
     * with code 500.
     */
    public static void intoIDoAnswered(Activity activity, String id, String answer, int requestCode) {
        Intent intent = new Intent(activity, IDoAnsweredActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("answerId", answer);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public IDoAnsweredPresneter createPresenter() {
        return new IDoAnsweredPresneter();
    }

    @Override
    public IDoAnsweredView createView() {
        return this;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_i_do_answered;
    }

    @Override
    public void showVIew(String str) {

    }

    @Override
    public void getQuestionIdSucc(BaseHttpResponse<QuestionIdVO> baseHttpResponse) {
        mLoadLayout.showLoadSuccess();
        // Loading ends here unless there is an answer id and the editor is empty. In that case
        // getAnswerGetId is requested and its callbacks hide the loading state.
        if (answerId == null || answerId.equals("") || !mEtAnswer.getText().toString().equals("")) {

            hideLoading();
        } else presenter.getAnswerGetId(answerId);
        if (baseHttpResponse.getData() != null) {
            data = baseHttpResponse.getData();
            // The reward-rule dialog appears only if the stored isDoctorOfferReward flag is false
            // and the question has free == 1 and freeEnd == 1. Its click callback does nothing
            // here.
            if (!SPUtils.getInstance().isDoctorOfferReward() && data.free == 1 && data.freeEnd != null && data.freeEnd == 1) {
                new MoneyRewardRuleDialog(this, new MoneyRewardRuleDialog.Click() {
                    @Override
                    public void OnClick() {

                    }
                }).show();
            }
            if (data.getTitle() != null)
                mTvQuestionsTitle.setText(data.getTitle());
            // Sex 1 shows 男 and any other non-null value shows 女; for example sex 2 with age 30
            // gives "提问者：女，30". With neither value the view becomes INVISIBLE, which keeps its
            // space in the layout.
            if (data.getSex() != null && data.getAge() != null) {
                if (data.getSex() == 1) {
                    mTvInformation.setText("提问者：男，" + data.getAge());
                } else mTvInformation.setText("提问者：女，" + data.getAge());
            } else if (data.getSex() != null) {
                if (data.getSex() == 1) {
                    mTvInformation.setText("提问者：男");
                } else mTvInformation.setText("提问者：女");
            } else if (data.getAge() != null) {
                mTvInformation.setText("提问者：" + data.getAge());
            } else {
                mTvInformation.setVisibility(View.INVISIBLE);
            }
            if (data.getCreateTime() != null)
                mTvTime.setText(TimeUtils.parserTimeText(data.getCreateTime()));

            if (data.getContent() != null && !data.getContent().equals("")) {
                mTvQuestionsContent.setText(StringUtils.twoLineBreaks(data.getContent()));
            } else {
                mTvQuestionsContent.setVisibility(View.GONE);
            }
            if (data.getType() != null) {
                // The last argument is 0 for type 1 or a null type, and 1 for any other type.
                ImageUtils.loadCircularImg(this, data.getQuestionPhotoUrl(), mCivHeadPortrait, data.getType() == 1 ? 0 : 1);
            } else {
                ImageUtils.loadCircularImg(this, data.getQuestionPhotoUrl(), mCivHeadPortrait, 0);
            }
            if (data.getQuestionUsername() != null)
                mTvName.setText(data.getQuestionUsername());
            // Photo is a comma-separated list, so "a.jpg,b.jpg" adds two images. A string made
            // only of commas such as "," splits to an empty array and hides the grid.
            if (data.getPhoto() != null && !data.getPhoto().equals("")) {
                String[] split = data.getPhoto().split(",");
                if (split.length > 0) {
                    mTitleRecycleview.setVisibility(View.VISIBLE);
                    for (int i = 0; i < split.length; i++) {
                        mImageList.add(split[i]);
                    }
                    mImageAdapter.notifyDataSetChanged();
                    mTitleRecycleview.setVisibility(View.VISIBLE);
                } else {
                    mTitleRecycleview.setVisibility(View.GONE);
                }
            } else {
                mTitleRecycleview.setVisibility(View.GONE);
            }
            // The container height and the editor Y are only known after layout, so each is read
            // in its own post. Each post calls getAnswer, which waits until both are non-zero, so
            // whichever runs second does the comparison.
            mClNested.post(new Runnable() {
                @Override
                public void run() {
                    height = mClNested.getHeight();
                    getAnswer();
                }
            });
            mEtAnswer.post(new Runnable() {
                @Override
                public void run() {
                    getY = mEtAnswer.getY();
                    getAnswer();
                }
            });
        }
    }

    /**
     * Zero means not measured yet; getAnswer does nothing while it is zero.
     */
    private float height = 0;

    private float getY = 0;

    /**
     * For example, height 1200 and getY 1150 leave 50, which is under 100, so EtAnswerHeight
     * becomes true and the editor is set to wrap_content. If the editor really sits at Y 0, the
     * check never runs.
     */
    private void getAnswer() {
        if (height == 0) return;
        if (getY == 0) return;
        if (height - getY < 100)
            EtAnswerHeight = true;
        else EtAnswerHeight = false;
        if (EtAnswerHeight) {
            ViewGroup.LayoutParams layoutParams = mEtAnswer.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mEtAnswer.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void getQuestionIdErr(int code, String msg) {
        // Code 500 returns result 333 and closes the screen. Any other code leaves the screen
        // open. In both cases loading is hidden and the failed state is shown.
        if (code == 500) {
            setResult(333);
            finish();
            ToastUtil.showShortToast(msg);
        }
        hideLoading();
        mLoadLayout.showLoadFailed(null);
    }

    @Override
    public void postAnswerSaveSucc(BaseHttpResponse<IDoAnsweredVO> baseHttpResponse) {
        hideLoading();
        // Only response code 200 clears the draft and closes the screen; any other code just hides
        // loading.
        if (baseHttpResponse.getResponseCode() == 200) {
            SPUtils.getInstance().remove("answerDraft" + id + SPUtils.getInstance().getUserId());
            ToastUtil.showShortToast("提交成功");
            Intent intent = new Intent();
            // The returned answer is passed back to the caller. The details screen opens only when
            // the response carries data, since its id is needed.
            intent.putExtra("answer", baseHttpResponse.getData());
            setResult(1, intent);
            IDoAnsweredVO answerSaveBean = baseHttpResponse.getData();
            if (answerSaveBean != null) {
                AnswerDetailsActivity.intoAnswerDetails(this, id, answerSaveBean.getId());
            }
            finish();
        }
    }

    @Override
    public void postAnswerSaveErr(int code, String msg) {
        hideLoading();
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void getAnswerGetIdSucc(BaseHttpResponse<AnswerGetIdVO> baseHttpResponse) {
        hideLoading();
        if (baseHttpResponse.getData() != null) {
            AnswerGetIdVO answerContent = baseHttpResponse.getData();
            // Server content replaces the editor text, and the cursor moves to its end.
            mEtAnswer.setText(answerContent.getContent());
            mEtAnswer.setSelection(answerContent.getContent().length());
        }
    }

    @Override
    public void getAnswerGetIdErr(int code, String msg) {
        hideLoading();
    }

    @Override
    public void putAnsuerUpdataSucc(BaseHttpResponse baseHttpResponse) {
        hideLoading();
        // An update reuses the existing answerId for the details screen and returns RESULT_OK
        // instead of 1.
        if (baseHttpResponse.getResponseCode() == 200) {
            SPUtils.getInstance().remove("answerDraft" + id + SPUtils.getInstance().getUserId());
            ToastUtil.showShortToast("提交成功");
            setResult(RESULT_OK);
            AnswerDetailsActivity.intoAnswerDetails(this, id, answerId);
            finish();
        }
    }

    @Override
    public void putAnsuerUpdataErr(int code, String msg) {
        hideLoading();
        ToastUtil.showShortToast(msg);
    }

    @OnClick({R.id.civ_head_portrait, R.id.tv_name, R.id.iv_back, R.id.iv_questions_open, R.id.tv_release, 2131296557, 2131296734})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.civ_head_portrait:
            case R.id.tv_name:
                if (data == null) break;
                // Askers with type 2 open the homepage through the overload with a trailing 2; all
                // other types use the shorter call.
                if (data.getType() != null && data.getType() == 2) {
                    CustomerHomePageActivity.intoHomepage(this, data.getUserId(), data.getQuestionPhotoUrl(), data.getQuestionUsername(), null, null, null, null, null, 2);
                } else {
                    CustomerHomePageActivity.intoHomepage(this, data.getUserId(), data.getQuestionPhotoUrl(), data.getQuestionUsername(), null, null, null, null, null);
                }
                break;
            case R.id.iv_back:
                // The draft is saved before closing so initData can restore it next time.
                spDraft();
                finish();
                break;

            case R.id.iv_questions_open:
                mClQuestionsDetails.setVisibility(View.VISIBLE);
                mIvQuestionsOpen.setVisibility(View.GONE);
                break;
            case R.id.tv_release:
                release();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This runs for every key event that reaches the activity, not only Back, so the draft is
        // rewritten on each such press.
        spDraft();
        return super.onKeyDown(keyCode, event);
    }

    private void spDraft() {
        // An empty editor stores an empty string, which initData ignores, so clearing the text
        // effectively discards the draft.
        SPUtils.getInstance().put("answerDraft" + id + SPUtils.getInstance().getUserId(), mEtAnswer.getText().toString());
    }

    private void release() {
        // The text must be longer than 4 characters after StringUtils.replaceBlank, so at least
        // five remain. The content actually sent goes through RemoveLineFeedSpace instead.
        if (StringUtils.replaceBlank(mEtAnswer.getText().toString()).length() > 4) {
            // A non-empty answerId sends an update keyed by the answer id. Otherwise a new answer
            // is saved against the question id.
            if (!answerId.equals("")) {
                Map<String, Object> updata = new HashMap<>();
                updata.put("id", answerId);
                updata.put("content", StringUtils.RemoveLineFeedSpace(mEtAnswer.getText().toString()));
                RequestBody requestBody = JsonUtil.toJSON(updata);
                showLoading("提交中");
                presenter.putAnsuerUpdata(requestBody);
            } else {
                Map<String, Object> save = new HashMap<>();
                save.put("questionId", id);
                save.put("content", StringUtils.RemoveLineFeedSpace(mEtAnswer.getText().toString()));
                RequestBody requestBody = JsonUtil.toJSON(save);
                showLoading("提交中");
                presenter.postAnswerSave(requestBody);
            }
        } else {
            ToastUtil.showShortToast(getString(R.string.answer_minimum_input_five));
        }
    }


    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The counter shows the current length against the 1000 limit; for example 37
            // characters gives "37/1000".
            mTvAnswerCount.setText(s.length() + "/" + 1000);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * dest length minus the replaced span is the text that remains. The toast fires only when that
     * is already at least 1000. For example, a full 1000-character text with one typed character
     * shows the toast, and the parent LengthFilter drops the character. Pasting 20 characters into
     * 990 shows no toast, but only 10 are kept.
     */
    InputFilter.LengthFilter filter = new InputFilter.LengthFilter(1000) {

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int destLen = dest.length();
            if (destLen - (dend - dstart) >= 1000) {
                ToastUtil.showLongToast("最长输入1000字符");
            }
            return super.filter(source, start, end, dest, dstart, dend);
        }
    };

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

        // The full photo list and the tapped position are passed, so the viewer opens on the
        // tapped image.
        ImagePickUtils.showBigImg(this, mImageList, position, false);

    }

}
