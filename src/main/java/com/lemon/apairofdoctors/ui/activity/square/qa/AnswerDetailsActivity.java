/*
 * Shows one question together with a single answer to it, and lets the viewer like, collect,
 * comment on, report, edit or delete that answer, follow the question and hand out its reward.
 * Loading is a fixed chain: initData requests the question, its success callback requests the
 * viewer's relation to the question, and that step's success or error callback requests the
 * answer, so each stage starts only after the previous one returns. The three responses are kept
 * in data, userData and answerData. Later click handlers and presenter callbacks patch these
 * objects in place instead of reloading them. Comment and reply traffic goes through a lazily
 * built comment list dialog and bottom input dialogs, and the results come back through the view
 * callbacks in the second half.
 */
package com.lemon.apairofdoctors.ui.activity.square.qa;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.lemon.apairofdoctors.ui.activity.login.LoginActivity;
import com.lemon.apairofdoctors.ui.activity.my.ReportAct;
import com.lemon.apairofdoctors.ui.dialog.BottomInputDialog;
import com.lemon.apairofdoctors.ui.dialog.BottomListDialog;
import com.lemon.apairofdoctors.ui.dialog.CommentAnswerDialog;
import com.lemon.apairofdoctors.ui.dialog.HintDialog;
import com.lemon.apairofdoctors.ui.dialog.QuestionMenuDialog;
import com.lemon.apairofdoctors.ui.dialog.QuestionSetMoneyDialog;
import com.lemon.apairofdoctors.ui.dialog.TitleHintDialog;
import com.lemon.apairofdoctors.ui.presenter.square.qa.QADetailsPresenter;
import com.lemon.apairofdoctors.ui.view.square.qa.QADetailsView;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.DecimalFormatUtils;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.JsonUtil;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ScreenUtils;
import com.lemon.apairofdoctors.utils.StringUtils;
import com.lemon.apairofdoctors.utils.TextViewLinesUtil;
import com.lemon.apairofdoctors.utils.TimeUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.WindowUtils;
import com.lemon.apairofdoctors.utils.album.ImagePickUtils;
import com.lemon.apairofdoctors.utils.anim.AnimUtils;
import com.lemon.apairofdoctors.views.AlignTextView;
import com.lemon.apairofdoctors.views.CircleImageView;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.AnswerGetIdVO;
import com.lemon.apairofdoctors.vo.AnswerListVO;
import com.lemon.apairofdoctors.vo.CommentItemVO;
import com.lemon.apairofdoctors.vo.CommentVO;
import com.lemon.apairofdoctors.vo.IDoAnsweredVO;
import com.lemon.apairofdoctors.vo.QuestionIdUserVO;
import com.lemon.apairofdoctors.vo.QuestionIdVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

public class AnswerDetailsActivity extends BaseMvpActivity<QADetailsView, QADetailsPresenter> implements QADetailsView, OnItemClickListener {


    /**
     * Loading container for the whole page. It stays in its loading state until the answer request
     * finishes or fails, because both answer callbacks and the deleted-answer branch call
     * showLoadSuccess on it.
     */
    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;
    @BindView(R.id.cl_title)
    ConstraintLayout mClTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_function)
    ImageView mIvFunction;
    @BindView(R.id.view_dividing_line)
    View mViewDividingLine;
    @BindView(R.id.cl_questions_content)
    ConstraintLayout mClQuestionsContent;
    @BindView(R.id.cl_answer)
    ConstraintLayout mClAnswer;
    @BindView(R.id.cl_more_answers)
    ConstraintLayout mClMoreAnswers;
    @BindView(R.id.cl_the_doctor_replied)
    ConstraintLayout mClTheDoctorReplied;
    @BindView(R.id.cl_list_title)
    ConstraintLayout mClListTitle;
    @BindView(R.id.tv_questions_title)
    TextView mTvQuestionsTitle;
    @BindView(R.id.tv_information)
    TextView mTvInformation;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_follow_num)
    TextView mTvFollowNum;
    @BindView(R.id.tv_questions_content)
    TextView mTvQuestionsContent;
    @BindView(R.id.iv_open)
    ImageView mIvOpen;
    @BindView(R.id.civ_head_portrait)
    CircleImageView mCivHeadPortrait;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.title_recycleview)
    RecyclerView mTitleRecycleview;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.tv_more_answers)
    TextView mTvMoreAnswers;
    @BindView(R.id.view_dividing_line2)
    View mViewDividingLine2;
    @BindView(R.id.iv_answer)
    ImageView mIvAnswer;
    @BindView(R.id.tv_the_doctor_replied)
    TextView mTvTheDoctorReplied;
    @BindView(R.id.tv_let_me_answer)
    TextView mTvLetMeAnswer;
    @BindView(R.id.cl_buttom_tab)
    ConstraintLayout mClButtomTab;
    @BindView(R.id.view_dividing_line1)
    View mViewDividingLine1;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    /**
     * Separate loading container around the answer block, so an answer failure or a deleted answer
     * is shown inside it while the question part above stays visible.
     */
    @BindView(R.id.answser_load_layout)
    LoadLayout mAnswserLoadLayout;
    @BindView(R.id.iv_badge)
    ImageView mIvBadge;
    @BindView(R.id.civ_answer_head_portrait)
    CircleImageView mCivAnswerHeadPortrait;
    @BindView(R.id.tv_answer_name)
    TextView mTvAnswerName;
    @BindView(R.id.tv_post)
    TextView mTvPost;
    @BindView(R.id.iv_answer_function)
    ImageView mIvAnswerFunction;
    @BindView(R.id.tv_department)
    TextView mTvDepartment;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_distribution_money)
    TextView mTvDistributionMoney;
    @BindView(R.id.tv_agree_with)
    TextView mTvAgreeWith;
    @BindView(R.id.tv_answer_time)
    TextView mTvAnswerTime;
    @BindView(R.id.iv_fabulous)
    ImageView mIvFabulous;
    @BindView(R.id.tv_fabulous)
    TextView mTvFabulous;
    @BindView(R.id.ll_fabulous)
    LinearLayout mLlFabulous;
    @BindView(R.id.iv_comment)
    ImageView mIvComment;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.ll_comment)
    LinearLayout mLlComment;
    @BindView(R.id.iv_collection)
    ImageView mIvCollection;
    @BindView(R.id.tv_collection)
    TextView mTvCollection;
    @BindView(R.id.ll_collection)
    LinearLayout mLlCollection;
    @BindView(R.id.iv_questions)
    ImageView mIvQuestions;
    @BindView(R.id.tv_tips_reward)
    TextView mTvTipsReward;
    @BindView(R.id.tv_tips_money)
    TextView mTvTipsMoney;
    @BindView(R.id.tv_tips_reward_time)
    TextView mTvTipsRewardTime;
    @BindView(R.id.fl_reward)
    FrameLayout mFlReward;
    @BindView(R.id.tv_participate_money)
    TextView mTvParticipateMoney;
    @BindView(R.id.tv_money_reward)
    TextView mTvMoneyReward;
    @BindView(R.id.tv_left_title)
    TextView mTvLeftTitle;
    @BindView(R.id.view_input_ImageNotAct)
    View mViewInputImageNotAct;

    /**
     * Question id and answer id are read from the launch intent in initView; every request, the
     * menus and the screens opened from here use them.
     */
    private String questionId;
    private String answerId;
    /**
     * Id of the signed-in user, read from SPUtils once the question has loaded; it is null until
     * then, and menu() and answermenu() treat null as not logged in.
     */
    private String thisuserid;
    /**
     * Author of the question, taken from the question response; comparing it with thisuserid
     * enables asker-only features such as the owner menu and the reward distribution button.
     */
    private String userid;
    /**
     * Photo URLs split from the question's comma-separated photo field. The same list object is
     * given to the adapter and to the full-size viewer, so a grid position indexes straight into
     * it.
     */
    private List<String> mImageList;
    private HomePageEvaluateImageAdapter mImageAdapter;
    /**
     * Question response; it is patched in place for follow state, follow count, doctor count,
     * remaining reward balance and the reward-end flag.
     */
    private QuestionIdVO data;
    /**
     * Viewer's relation to the question (whether they answered and with which answer id); it stays
     * null if that request fails.
     */
    private QuestionIdUserVO userData;
    /**
     * Answer response; like, collect and comment counts and the assigned reward are updated
     * locally after each successful action.
     */
    private AnswerGetIdVO answerData;
    private QuestionSetMoneyDialog questionSetMoneyDialog;
    /**
     * One timer for the life of the activity; CountDown schedules its per-second task here and
     * onDestroy cancels it.
     */
    private Timer timer = new Timer();

    @Override
    protected int getContentLayoutId() {
        return R.layout.acitivity_answer_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super stops the countdown task from posting more UI updates once the
        // activity is being torn down.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // First link of the loading chain; it relies on questionId already having been read from
        // the intent in initView.
        mLoadLayout.showLoading(null);
        presenter.getQuestionId(questionId);
    }

    @Override
    protected void initView() {

        // The doctor-replied row stays hidden on this screen; no code below makes it visible
        // again.
        mClTheDoctorReplied.setVisibility(View.GONE);

        // Default follow button state until the question arrives. Selected means not yet followed,
        // and followQuestion reads this flag to choose between following and unfollowing.
        mTvFollow.setSelected(true);
        mTvFollow.setText(R.string.concerns);

        Intent intent = getIntent();
        questionId = intent.getStringExtra("questionId");
        answerId = intent.getStringExtra("answerId");

        mImageList = new ArrayList<>();
        mImageAdapter = new HomePageEvaluateImageAdapter(R.layout.item_order_destails, mImageList);
        // Question photos are laid out four per row in a vertical staggered grid.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        mTitleRecycleview.setLayoutManager(gridLayoutManager);
        mTitleRecycleview.setAdapter(mImageAdapter);
        mImageAdapter.setOnItemClickListener(this);
        // Retrying after a whole-page failure restarts the chain from the question request.
        mLoadLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                mLoadLayout.showLoading(null);
                presenter.getQuestionId(questionId);
            }
        });

        // Retrying the answer block repeats only the last link of the chain, because the question
        // part is already shown.
        mAnswserLoadLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                mAnswserLoadLayout.showLoading(null);
                presenter.getAnswerGetId(answerId);
            }
        });

    }

    /**
     * Opens the details page of an answer.
     *
     * @param context
     * @param questionId
     * @param answerId
     */
    public static void intoAnswerDetails(Context context, String questionId, String answerId) {
        Intent intent = new Intent(context, AnswerDetailsActivity.class);
        intent.putExtra("questionId", questionId);
        intent.putExtra("answerId", answerId);
        context.startActivity(intent);
    }

    /**
     * Opens the details page of an answer, expecting a result.
     *
     * @param context
     * @param questionId
     * @param answerId
     * @param requestCode
     */
    public static void intoAnswerDetails(Activity context, String questionId, String answerId, int requestCode) {
        Intent intent = new Intent(context, AnswerDetailsActivity.class);
        intent.putExtra("questionId", questionId);
        intent.putExtra("answerId", answerId);
        // A caller that uses this variant gets RESULT_OK back when the answer is deleted from this
        // screen (see DeleteAnswerDeleteIdSucc).
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public QADetailsPresenter createPresenter() {
        return new QADetailsPresenter();
    }

    @Override
    public QADetailsView createView() {
        return this;
    }

    @Override
    public void showVIew(String msg) {

    }

    @Override
    public void getQuestionIdSucc(BaseHttpResponse<QuestionIdVO> baseHttpResponse) {
        // The next link of the chain is started before the response is read, so it runs even when
        // the data is null; in that case none of the question fields below are filled.
        presenter.getQuestionIdUser(questionId);
        data = baseHttpResponse.getData();
        if (data != null) {
            mClButtomTab.setVisibility(View.VISIBLE);
            // The label is a fixed prefix followed by the doctor count in parentheses; for example
            // a count of 5 ends in "(5)".
            mTvMoreAnswers.setText("\u67e5\u770b\u5168\u90e8\u89e3\u7b54(" + data.getDoctorCount() + ")");
            thisuserid = SPUtils.getInstance().getUserId();
            userid = data.getUserId();
            // Follow status "0" means not followed: the button is selected and shows the follow
            // prompt. Any other value shows the already-followed text.
            if (data.getFollowStatus().equals("0")) {
                mTvFollow.setSelected(true);
                mTvFollow.setText(R.string.concerns);
            } else {
                mTvFollow.setSelected(false);
                mTvFollow.setText(R.string.already_concerns);
            }
            if (data.getTitle() != null) {
                mTvQuestionsTitle.setText(data.getTitle());
                mTvLeftTitle.setText(data.getTitle());
            }


            // The asker line is built from sex and age. Sex 1 uses one label and any other
            // non-null value the other, and age is appended when present. With neither field the
            // view becomes INVISIBLE, so the row keeps its space.
            if (data.getSex() != null && data.getAge() != null) {
                if (data.getSex() == 1) {
                    mTvInformation.setText("\u63d0\u95ee\u8005\uff1a\u7537\uff0c" + data.getAge());
                } else {
                    mTvInformation.setText("\u63d0\u95ee\u8005\uff1a\u5973\uff0c" + data.getAge());
                }
            } else if (data.getSex() != null) {
                if (data.getSex() == 1) {
                    mTvInformation.setText("\u63d0\u95ee\u8005\uff1a\u7537");
                } else {
                    mTvInformation.setText("\u63d0\u95ee\u8005\uff1a\u5973");
                }

            } else if (data.getAge() != null) {
                mTvInformation.setText("\u63d0\u95ee\u8005\uff1a" + data.getAge());
            } else {
                mTvInformation.setVisibility(View.INVISIBLE);
            }

            // A missing or empty creation time clears the text but leaves the view visible.
            if (data.getCreateTime() != null && !data.getCreateTime().equals("")) {
                mTvTime.setText(TimeUtils.parserTimeText(data.getCreateTime()));
            } else {
                mTvTime.setText("");
            }
            // The follower count line shows only for a non-null, non-zero count, formatted by
            // DecimalFormatUtils and followed by a fixed suffix resource.
            if (data.getCollectNum() != null && data.getCollectNum() != 0) {
                mTvFollowNum.setText(DecimalFormatUtils.setDigitalIntegration(data.getCollectNum(), this) + getString(R.string.follow_should_problem));
            } else {
                mTvFollowNum.setVisibility(View.GONE);
            }

            if (data.getContent() != null && !data.getContent().equals("")) {
                // The text is set inside a post so it runs after layout. Content with emoji is set
                // as SPANNABLE and other content as plain text, and StringUtils.twoLineBreaks is
                // applied in both cases.
                mTvQuestionsContent.post(new Runnable() {
                    @Override
                    public void run() {
                        if (AlignTextView.containsEmoji(data.getContent())) {
                            mTvQuestionsContent.setText(StringUtils.twoLineBreaks(data.getContent()), TextView.BufferType.SPANNABLE);
                        } else {
                            mTvQuestionsContent.setText(StringUtils.twoLineBreaks(data.getContent()));
                        }
                    }
                });

            } else {
                mTvQuestionsContent.setVisibility(View.GONE);
            }

            if (data.getType() != null) {
                // Question type 2 loads the avatar with style flag 1, and any other type or a null
                // type uses 0; the same type-2 check chooses the homepage variant when the avatar
                // is clicked.
                ImageUtils.loadCircularImg(this, data.getQuestionPhotoUrl(), mCivHeadPortrait, data.getType() == 2 ? 1 : 0);
            } else {
                ImageUtils.loadCircularImg(this, data.getQuestionPhotoUrl(), mCivHeadPortrait, 0);
            }
            if (data.getQuestionUsername() != null) {
                mTvName.setText(data.getQuestionUsername());
            }

            // The photo field is a comma-separated list, for example "a.jpg,b.jpg" gives two
            // entries. The list is cleared first so that reloading does not append duplicates.
            if (data.getPhoto() != null && !data.getPhoto().equals("")) {
                mImageList.clear();
                String[] pics = data.getPhoto().split(",");
                if (pics.length > 0) {
                    mTitleRecycleview.setVisibility(View.VISIBLE);
                    for (int i = 0; i < pics.length; i++) {
                        mImageList.add(pics[i]);
                    }
                    // setNewInstance receives the same list the adapter was built with, and
                    // notifyDataSetChanged then redraws the grid.
                    mImageAdapter.setNewInstance(mImageList);
                    mImageAdapter.notifyDataSetChanged();
                    mTitleRecycleview.setVisibility(View.VISIBLE);
                } else {
                    mTitleRecycleview.setVisibility(View.GONE);
                }
            } else {
                mTitleRecycleview.setVisibility(View.GONE);
            }
            // The doctor count is formatted into a string resource; a null or zero count uses the
            // no-answer text instead.
            if (data.getDoctorCount() != null && data.getDoctorCount() != 0) {
                mTvTheDoctorReplied.setText(String.format(getString(R.string.number_of_doctor_answers), data.getDoctorCount() + ""));
            } else {
                mTvTheDoctorReplied.setText(R.string.no_doctor_answered);
            }

            // Reward info: hidden for free questions, countdown while the reward is running
            if (data.free == 0) {
                mTvTipsReward.setVisibility(View.GONE);
                mTvTipsMoney.setVisibility(View.GONE);
                mTvTipsRewardTime.setVisibility(View.GONE);
                mFlReward.setVisibility(View.GONE);
            }else {
                mTvTipsReward.setVisibility(View.VISIBLE);
                mTvTipsMoney.setVisibility(View.VISIBLE);
                mTvTipsRewardTime.setVisibility(View.VISIBLE);

                // freeEnd 1 means the reward is still running. The reward frame is shown, and the
                // countdown starts only when an end time string is present. Otherwise the fixed
                // end text that the countdown also uses at zero is shown, and the frame is hidden.
                if (data.freeEnd == 1) {
                    mFlReward.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(data.time)) {
                        CountDown(data.time);
                    }
                } else {
                    mTvTipsRewardTime.setText("\u60ac\u8d4f\u5df2\u7ed3\u675f");
                    mFlReward.setVisibility(View.GONE);
                }
            }

            // The reward amount text is set only when it is positive; otherwise the view keeps
            // whatever text the layout gives it.
            if (data.rewardMoney > 0) {
                mTvTipsMoney.setText("\uffe5" + data.rewardMoney);
            }

            // Show the expand arrow only when the content is longer than two lines
            int windowWidth = WindowUtils.getWindowWidth(this);
            // Line counting is posted so that the content view has been laid out. windowWidth is
            // captured beforehand for TextViewLinesUtil. With three or more lines the arrow is
            // shown selected, and the click on the content area flips that selection.
            mTvQuestionsContent.post(new Runnable() {
                @Override
                public void run() {
                    int lines = TextViewLinesUtil.getTextViewLines(mTvQuestionsContent, windowWidth);
                    if (lines <= 2) {
                        mIvOpen.setVisibility(View.GONE);
                    } else {
                        mIvOpen.setSelected(true);
                        mIvOpen.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void getQuestionIdErr(int errCode, String msg) {

        // Any question failure hides the bottom action bar. Codes 80001 and 500 show the
        // empty-data state, and every other code shows the load-failed state with the refresh
        // listener from initView.
        mClButtomTab.setVisibility(View.GONE);
        if (errCode == 80001 || errCode == 500) {
            mLoadLayout.showNullData(msg);
        } else {
            mLoadLayout.showLoadFailed(msg);
        }
    }

    @Override
    public void getQuestionIdUserSucc(BaseHttpResponse<QuestionIdUserVO> baseHttpResponse) {

        // Final link of the chain: the answer is requested first, and then the user relation is
        // stored and applied to the answer button.
        presenter.getAnswerGetId(answerId);
        userData = baseHttpResponse.getData();
        questionUser();
    }

    /**
     * Shows the "answer" button for doctors who are neither the asker nor the author of this answer.
     */
    private void questionUser() {
        // Answer status 1 from SPUtils is required for the answer button; for any other value the
        // button is hidden.
        if (SPUtils.getInstance().getAnswerStatus() == 1) {
            // The button shows only when the viewer is not the asker and this page is not the
            // viewer's own answer; a null userData skips the answer-id check. It reads as
            // view-my-answer when userData says they already answered, otherwise as the answer
            // prompt.
            if (!TextUtils.equals(thisuserid, userid) && (userData == null || !answerId.equals(this.userData.getAnswerId()))) {
                if (userData != null && userData.getIsAnswer()) {
                    mTvLetMeAnswer.setText(R.string.view_my_answers);
                } else {
                    mTvLetMeAnswer.setText(R.string.let_me_answer);
                }
                mTvLetMeAnswer.setVisibility(View.VISIBLE);

            } else {
                mTvLetMeAnswer.setVisibility(View.GONE);
            }
        } else {
            mTvLetMeAnswer.setVisibility(View.GONE);
        }
    }

    @Override
    public void getQuestionIdUserErr(int errCode, String msg) {
        // Error 500 hides the answer button, and other errors leave it as it was. The chain
        // continues to the answer in both cases so the page still finishes loading.
        if (errCode == 500) {
            mTvLetMeAnswer.setVisibility(View.GONE);
        }
        presenter.getAnswerGetId(answerId);
    }

    @Override
    public void getAnswerGetIdSucc(BaseHttpResponse<AnswerGetIdVO> baseHttpResponse) {
        answerData = baseHttpResponse.getData();
        if (answerData != null) {
            // delFlag 1 means the answer was deleted. The page leaves its loading state, the
            // answer block shows the deleted message, and the divider and bottom bar are hidden.
            // The early return skips all the answer fields and the final showLoadSuccess, which
            // has already run here.
            if (answerData.getDelFlag() == 1) {
                // The answer has been deleted
                mLoadLayout.showLoadSuccess();

                // After layout, if the answer block's top edge lies above 60% of the screen
                // height, its height is stretched to reach the screen bottom so the empty message
                // fills the rest. For example, a 2000 px screen with the top at 900 px gives 900 <
                // 1200, so the height becomes 1100. Otherwise the block wraps its content.
                mAnswserLoadLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        int screenHeight = ScreenUtils.getScreenHeight(AnswerDetailsActivity.this);
                        int[] location = new int[2];
                        mAnswserLoadLayout.getLocationOnScreen(location);
                        if (screenHeight * 0.6 > location[1]) {
                            ViewGroup.LayoutParams lp = mAnswserLoadLayout.getLayoutParams();
                            lp.height = Math.round(screenHeight - location[1]);
                            mAnswserLoadLayout.setLayoutParams(lp);
                        } else {
                            ViewGroup.LayoutParams lp = mAnswserLoadLayout.getLayoutParams();
                            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            mAnswserLoadLayout.setLayoutParams(lp);
                        }
                    }
                });

                mAnswserLoadLayout.showNullData(R.string.answer_deleted);
                mViewDividingLine.setVisibility(View.GONE);
                mClButtomTab.setVisibility(View.GONE);
                return;
            }

            // The height is reset to WRAP_CONTENT because an earlier load in the deleted state may
            // have stretched it.
            ViewGroup.LayoutParams lp = mAnswserLoadLayout.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mAnswserLoadLayout.setLayoutParams(lp);

            mAnswserLoadLayout.showLoadSuccess();

            ImageUtils.loadDoctorProfession(mIvBadge, answerData.professionId);
            ImageUtils.loadCircularImg(this, answerData.getPhoneUrl(), mCivAnswerHeadPortrait, 1);
            if (answerData.getName() != null) {
                mTvAnswerName.setText(answerData.getName());
            }

            // Profession id 1000 hides the title line. For any other id the doctor title is shown
            // when present, and otherwise the view keeps its layout text.
            if (answerData.professionId != null && answerData.professionId == 1000) {
                mTvPost.setVisibility(View.GONE);
            } else if (answerData.getDoctorTitle() != null) {
                mTvPost.setText(answerData.getDoctorTitle());
            }

            // The department line joins office and hospital with " | " when both are non-empty,
            // and otherwise shows whichever one exists. With neither, the line is left untouched.
            if (answerData.getOfficeTitle() != null && !answerData.getOfficeTitle().equals("") && answerData.getHospitalName() != null && !answerData.getHospitalName().equals("")) {
                mTvDepartment.setText(answerData.getOfficeTitle() + " | " + answerData.getHospitalName());
            } else if (answerData.getOfficeTitle() != null && !answerData.getOfficeTitle().equals("")) {
                mTvDepartment.setText(answerData.getOfficeTitle());
            } else if (answerData.getHospitalName() != null && !answerData.getHospitalName().equals("")) {
                mTvDepartment.setText(answerData.getHospitalName());
            }
            if (answerData.getContent() != null) {
                mTvContent.post(new Runnable() {
                    @Override
                    public void run() {
                        if (AlignTextView.containsEmoji(answerData.getContent())) {
                            mTvContent.setText(StringUtils.twoLineBreaks(answerData.getContent()), TextView.BufferType.SPANNABLE);
                        } else {
                            mTvContent.setText(StringUtils.twoLineBreaks(answerData.getContent()));
                        }
                    }
                });
            }

            // Doctor approvals under 10000 are shown as a raw number plus a suffix. From 10000 up
            // to 999999 the number is formatted with one decimal place through the ten-thousand
            // resource, for example 15300 goes through getOneDecimalPlace. From 1000000 upward the
            // number is rounded with getRounding. A null or zero count hides the line.
            if (answerData.getDoctorZanNum() != null && answerData.getDoctorZanNum() > 0) {
                if (answerData.getDoctorZanNum() < 10000) {

                    mTvAgreeWith.setText(answerData.getDoctorZanNum() + getString(R.string.doctor_agree_with));
                } else if (answerData.getDoctorZanNum() < 1000000) {
                    String p = DecimalFormatUtils.getOneDecimalPlace(answerData.getDoctorZanNum());
                    mTvAgreeWith.setText(String.format(getString(R.string.ten_thousand), p) + getString(R.string
                            .doctor_agree_with));
                } else {
                    String s = DecimalFormatUtils.getRounding(answerData.getDoctorZanNum());
                    mTvAgreeWith.setText(String.format(getString(R.string.ten_thousand), s) + getString(R.string
                            .doctor_agree_with));
                }
            } else {
                mTvAgreeWith.setVisibility(View.GONE);

            }

            if (answerData.getEditTime() != null && !answerData.getEditTime().equals("")) {
                mTvAnswerTime.setText(TimeUtils.parserTimeText(answerData.getEditTime()));
            } else {
                mTvAnswerTime.setText("");
            }
            // A positive collect count is shown as a formatted number; zero or null shows the
            // fixed collect label instead. The like and comment counts below follow the same rule.
            if (answerData.getCollectNum() != null) {
                if (answerData.getCollectNum() > 0) {
                    mTvCollection.setText(DecimalFormatUtils.setDigitalIntegration(answerData.getCollectNum(), this));
                } else {
                    mTvCollection.setText("\u6536\u85cf");
                }
            } else {
                mTvCollection.setText("\u6536\u85cf");
            }
            if (answerData.getZanNum() != null) {
                if (answerData.getZanNum() > 0) {
                    mTvFabulous.setText(DecimalFormatUtils.setDigitalIntegration(answerData.getZanNum(), this));
                } else {
                    mTvFabulous.setText("\u70b9\u8d5e");
                }
            } else {
                mTvFabulous.setText("\u70b9\u8d5e");
            }
            // Like status "0" means not liked, and the icon is selected only when liked. The
            // collect status further down uses the same convention.
            if (answerData.getZanStatus().equals("0")) {
                mIvFabulous.setSelected(false);
            } else {
                mIvFabulous.setSelected(true);
            }

            if (answerData.commentNum != null) {
                if (answerData.commentNum > 0) {
                    mTvComment.setText(DecimalFormatUtils.setDigitalIntegration(answerData.commentNum, AnswerDetailsActivity.this));
                } else {
                    mTvComment.setText("\u8bc4\u8bba");
                }

            } else {
                mTvComment.setText("\u8bc4\u8bba");
            }

            if (answerData.getCollectStatus().equals("0")) {
                mIvCollection.setSelected(false);
            } else {
                mIvCollection.setSelected(true);
            }

            // The asker may distribute the reward while it is still running
            if (userid != null && userid.equals(thisuserid)) {
                // The distribute button shows only for the asker, only while the reward is running
                // (freeEnd 1), and only when yesOrNo is 0. For other viewers its visibility is
                // left as in the layout.
                if (data.freeEnd == 1 && data.yesOrNo == 0) {
                    mTvDistributionMoney.setVisibility(View.VISIBLE);
                } else {
                    mTvDistributionMoney.setVisibility(View.GONE);
                }
            }

            // The reward already assigned to this answer; postAnswerAllocationMoneySucc redraws
            // this view with the same rule.
            if (answerData.rewardMoney > 0) {
                mTvMoneyReward.setText("\u8d4f\u91d1\uffe5" + answerData.rewardMoney);
                mTvMoneyReward.setVisibility(View.VISIBLE);
            } else {
                mTvMoneyReward.setVisibility(View.GONE);
            }

            // Participation money uses the same show-when-positive rule as the reward line.
            if (answerData.participationMoney > 0) {
                mTvParticipateMoney.setText("\u53c2\u4e0e\u5956\uffe5" + answerData.participationMoney);
                mTvParticipateMoney.setVisibility(View.VISIBLE);
            } else {
                mTvParticipateMoney.setVisibility(View.GONE);
            }
        }
        // Also reached when the answer data is null, so the page leaves its loading state in that
        // case too.
        mLoadLayout.showLoadSuccess();
    }


    @Override
    public void getAnswerGetIdErr(int errCode, String msg) {
        // The question part stays usable; only the answer block shows the failure, and its refresh
        // listener set in initView retries the answer request.
        mLoadLayout.showLoadSuccess();
        mAnswserLoadLayout.showLoadFailed(msg);
    }

    @Override
    public void getAnswerListQuestionidSucc(BaseHttpResponse<AnswerListVO> baseHttpResponse, int position) {

    }

    @Override
    public void getAnswerListQuestionidErr(int errCode, String msg) {

    }

    @Override
    public void postApiZanSucc(BaseHttpResponse baseHttpResponse, View view, View imageView) {
        hideLoading();
        // Re-enables the like button that fabulous() disabled before sending.
        view.setClickable(true);

        AnimUtils.startScaleAnim(imageView, view);

        // The local counts follow the toggle using the status from before the change. From "0",
        // one like is added, and for a doctor viewer one doctor approval is added too, starting at
        // 1 when there was none. Otherwise one is taken off each.
        if (answerData.getZanStatus().equals("0")) {
            answerData.setZanNum(answerData.getZanNum() + 1);
            answerData.setZanStatus("1");

            if (SPUtils.getInstance().isDoctorType()) {
                if (answerData.getDoctorZanNum() != null) {
                    answerData.setDoctorZanNum(answerData.getDoctorZanNum() + 1);
                } else {
                    answerData.setDoctorZanNum(1);
                }
            }
        } else {
            answerData.setZanNum(answerData.getZanNum() - 1);
            answerData.setZanStatus("0");
            if (SPUtils.getInstance().isDoctorType()) {
                answerData.setDoctorZanNum(answerData.getDoctorZanNum() - 1);
            }

            if (answerData.getZanNum() > 0) {
                mTvFabulous.setText(DecimalFormatUtils.setDigitalIntegration(answerData.getZanNum(), this));
            } else {
                mTvFabulous.setText("\u70b9\u8d5e");
            }
        }
        // The icon and count are redrawn from the updated model. The doctor-approval line is
        // rebuilt with the same thresholds as in getAnswerGetIdSucc and made visible again if it
        // has become positive.
        if (answerData.getZanStatus().equals("0")) {
            mIvFabulous.setSelected(false);
        } else {
            mIvFabulous.setSelected(true);
        }

        if (answerData.getZanNum() > 0) {
            mTvFabulous.setText(DecimalFormatUtils.setDigitalIntegration(answerData.getZanNum(), this));
        } else {
            mTvFabulous.setText("\u70b9\u8d5e");
        }

        if (answerData.getDoctorZanNum() != null && answerData.getDoctorZanNum() > 0) {
            mTvAgreeWith.setVisibility(View.VISIBLE);
            if (answerData.getDoctorZanNum() < 10000) {

                mTvAgreeWith.setText(answerData.getDoctorZanNum() + getString(R.string.doctor_agree_with));
            } else if (answerData.getDoctorZanNum() < 1000000) {
                String p = DecimalFormatUtils.getOneDecimalPlace(answerData.getDoctorZanNum());
                mTvAgreeWith.setText(String.format(getString(R.string.ten_thousand), p) + getString(R.string
                        .doctor_agree_with));
            } else {
                String s = DecimalFormatUtils.getRounding(answerData.getDoctorZanNum());
                mTvAgreeWith.setText(String.format(getString(R.string.ten_thousand), s) + getString(R.string
                        .doctor_agree_with));
            }
        } else {
            mTvAgreeWith.setVisibility(View.GONE);

        }

    }

    @Override
    public void postApiZanErr(int errCode, String msg, View view) {

        // Only the button is re-enabled and the message shown; the counts stay as they were
        // because the toggle did not succeed.
        view.setClickable(true);
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void postCollectSaveSucc(BaseHttpResponse baseHttpResponse, View view, View imageView) {
    }

    @Override
    public void postCollectSaveErr(int errCode, String msg, View view) {

    }

    @Override
    public void postCollectSaveSucc(BaseHttpResponse baseHttpResponse, View view, View imageView, int type) {

        // type 2: follow the question, type 3: collect the answer
        if (type == 2) {
            // The view that follow() disabled is re-enabled here and in the collect branch.
            view.setClickable(true);
            // The follow toggle reads the status from before the change. "0" becomes "1" and the
            // count goes up by one, with null counted as 0. Otherwise the status becomes "0" and
            // the count goes down. The button's selected flag flips so that followQuestion picks
            // the opposite action next time.
            if (data.getFollowStatus().equals("0")) {
                ToastUtil.showShortToastCenter("\u5173\u6ce8\u95ee\u9898\u6210\u529f\uff01\n\u5f53\u8be5\u95ee\u9898\u6709\u65b0\u89e3\u7b54\u65f6\uff0c\u7cfb\u7edf\u4f1a\u8fdb\u884c\u901a\u77e5");
                data.setFollowStatus("1");
                data.setCollectNum((data.getCollectNum() == null ? 0 : data.getCollectNum()) + 1);
                mTvFollow.setSelected(false);
                mTvFollow.setText("\u5df2\u5173\u6ce8\u8be5\u95ee\u9898");
            } else {
                ToastUtil.showShortToast("\u53d6\u6d88\u5173\u6ce8\u6210\u529f");
                data.setFollowStatus("0");
                data.setCollectNum(data.getCollectNum() == null ? 0 : data.getCollectNum() - 1);
                mTvFollow.setSelected(true);
                mTvFollow.setText(R.string.concerns);
            }

            // On this path the count is formatted with DataUtils.parseCount, not with
            // DecimalFormatUtils as on first load; a zero count hides the line.
            if (data.getCollectNum() != null && data.getCollectNum() != 0) {
                mTvFollowNum.setText(DataUtils.parseCount(data.getCollectNum()) + getString(R.string.follow_should_problem));
                mTvFollowNum.setVisibility(View.VISIBLE);
            } else {
                mTvFollowNum.setVisibility(View.GONE);
            }
        } else if (type == 3) {
            // The collect toggle mirrors the like handler: the count moves by one based on the
            // status from before the change, then the label and icon are redrawn.
            view.setClickable(true);
            AnimUtils.startScaleAnim(imageView, view);
            if (answerData.getCollectStatus().equals("0")) {
                answerData.setCollectNum(answerData.getCollectNum() + 1);
                answerData.setCollectStatus("1");
            } else {
                answerData.setCollectNum(answerData.getCollectNum() - 1);
                answerData.setCollectStatus("0");
            }
            if (answerData.getCollectNum() != null) {
                if (answerData.getCollectNum() > 0) {
                    mTvCollection.setText(DecimalFormatUtils.setDigitalIntegration(answerData.getCollectNum(), this));
                } else {
                    mTvCollection.setText("\u6536\u85cf");
                }
            } else {
                mTvCollection.setText("\u6536\u85cf");
            }
            if (answerData.getCollectStatus().equals("0")) {
                mIvCollection.setSelected(false);
            } else {
                mIvCollection.setSelected(true);
            }

        }
    }

    @Override
    public void postCollectSaveErr(int errCode, String msg, View view, int type) {

        view.setClickable(true);
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void DeleteQuestionDeleteIdSucc(BaseHttpResponse baseHttpResponse) {

    }

    @Override
    public void DeleteQuestionDeleteIdErr(int errCode, String msg) {
        hideLoading();
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void DeleteAnswerDeleteIdSucc(BaseHttpResponse baseHttpResponse, int position) {
        // Deleting the shown answer ends the screen with RESULT_OK. onActivityResult in the
        // instance that opened it handles this under request 557.
        hideLoading();

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void DeleteAnswerDeleteIdErr(int errCode, String msg, int position) {
        hideLoading();
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Opens the full-size viewer at the tapped photo, using the same list that the grid shows.
        ImagePickUtils.showBigImg(this, mImageList, position, false);

    }


    /**
     * One handler serves every clickable view; each id listed here needs a matching case in the
     * switch below or the click does nothing.
     */
    @OnClick({R.id.civ_answer_head_portrait, R.id.civ_head_portrait, R.id.iv_answer_function, R.id.tv_answer_name, R.id.ll_comment, R.id.tv_post, R.id.tv_department, R.id.tv_name, R.id.iv_back, R.id.tv_distribution_money, R.id.iv_function, R.id.tv_let_me_answer, R.id.ll_fabulous, R.id.ll_collection, R.id.cl_more_answers, R.id.tv_follow, R.id.cl_questions_content, R.id.tv_tips_reward})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_function:
                menu();
                break;
            case R.id.iv_answer_function:
                answermenu();
                break;
            case R.id.tv_let_me_answer:
                Answer();
                break;
            case R.id.cl_more_answers:
                // Opens the full question page that lists all answers.
                QADetailsActivity.intoQADetails(this, questionId);
                break;

            case R.id.tv_follow:
                followQuestion(view);
                break;

            case R.id.cl_questions_content:
                // Each tap switches the content between two lines and unlimited lines and flips
                // the arrow's selected state.
                if (mTvQuestionsContent.getMaxLines() > 2) {
                    mTvQuestionsContent.setMaxLines(2);
                } else {
                    mTvQuestionsContent.setMaxLines(Integer.MAX_VALUE);
                }
                mIvOpen.setSelected(!mIvOpen.isSelected());
                break;
            case R.id.ll_comment:
                showCommentDialog();
                break;
            case R.id.ll_fabulous:
                Fabulous(view);
                break;
            case R.id.ll_collection:
                Follow(view);
                break;
            // Distribute the reward to this answer
            case R.id.tv_distribution_money:
                // The amount dialog opens only when the question still has balance and this answer
                // has no reward yet. For example, balance 10 with reward 0 opens it, while reward
                // 5 does nothing.
                if (data.balance > 0 && answerData.rewardMoney == 0) {
                    showRewardDialog(answerData.getId(), 0);
                }
                break;

            // Home page of the answerer
            case R.id.civ_answer_head_portrait:
            case R.id.tv_answer_name:
            case R.id.tv_department:
            case R.id.tv_post:

                // The answerer's homepage is opened with the trailing 2 variant, the same value
                // that type-2 askers get below.
                CustomerHomePageActivity.intoHomepage(this, answerData.getUserId(), answerData.getPhoneUrl(), answerData.getName(), answerData.getOfficeTitle(), answerData.getDoctorTitle(),
                        answerData.getHospitalName(), null, null, 2);
                break;

            // Home page of the asker
            case R.id.civ_head_portrait:
            case R.id.tv_name:
                // Type-2 askers open their homepage with the extra trailing 2; all other askers
                // use the shorter overload.
                if (data.getType() != null && data.getType() == 2) {
                    CustomerHomePageActivity.intoHomepage(this, data.getUserId(), data.getQuestionPhotoUrl(), data.getQuestionUsername(), null, null, null, null, null, 2);
                } else {
                    CustomerHomePageActivity.intoHomepage(this, data.getUserId(), data.getQuestionPhotoUrl(), data.getQuestionUsername(), null, null, null, null, null);
                }
                break;


            case R.id.tv_tips_reward:
                // Shows the reward explanation in a one-button hint dialog that simply dismisses
                // itself.
                new HintDialog(getString(R.string.reward_tips), getString(R.string.know))
                        .setOnBtnClickListener(dialog -> dialog.dismiss())
                        .show(getSupportFragmentManager(), "AnswerDetails");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An answer was released
        if (requestCode == 556 && resultCode == 1) {
            // The parameter named data shadows the question field, so the question is reached
            // through this.data. Request 556 is the code Answer() uses to open the editor. Result
            // code 1 adds one to the doctor count, stores the new answer id from the "answer"
            // extra, marks the viewer as having answered and redraws the answer button.
            this.data.setDoctorCount((this.data.getDoctorCount() == null ? 0 : this.data.getDoctorCount()) + 1);
            mTvMoreAnswers.setText("\u67e5\u770b\u5168\u90e8\u89e3\u7b54(" + this.data.getDoctorCount() + ")");

            IDoAnsweredVO iDoAnsweredVO = (IDoAnsweredVO) data.getSerializableExtra("answer");
            if (iDoAnsweredVO != null) {
                userData.setAnswerId(iDoAnsweredVO.getId());
            }
            userData.setIsAnswer(true);

            questionUser();
        }

        // Request 555 comes from the edit entry of the answer menu; a successful edit closes this
        // screen.
        if (requestCode == 555 && resultCode == RESULT_OK) {
            this.finish();
        }

        // The own answer was deleted
        if (requestCode == 557 && resultCode == RESULT_OK) {
            // Request 557 opens the viewer's own answer in another instance of this screen. When
            // that instance deletes it, the count drops by one, the answer id becomes "-1" and the
            // button returns to the answer prompt.
            this.data.setDoctorCount(this.data.getDoctorCount() - 1);
            mTvMoreAnswers.setText("\u67e5\u770b\u5168\u90e8\u89e3\u7b54(" + this.data.getDoctorCount() + ")");
            userData.setAnswerId("-1");
            userData.setIsAnswer(false);

            questionUser();
        }
    }

    /**
     * Opens the own answer if there is one, otherwise the answer editor.
     */
    private void Answer() {
        if (userData != null && userData.getIsAnswer() != null && userData.getIsAnswer()) {
            // The viewer's own answer opens in a new instance with 557, so a deletion there is
            // reported back here.
            AnswerDetailsActivity.intoAnswerDetails(this, questionId, userData.getAnswerId(), 557);
        } else {
            IDoAnsweredActivity.intoIDoAnswered(this, questionId, "", 556);
        }
    }

    /**
     * Comment list dialog; it is built on first open and reused afterwards.
     */
    private CommentAnswerDialog dialog;
    /**
     * Input dialog used from inside the comment list; showCommentInput creates it lazily and later
     * reuses it.
     */
    private BottomInputDialog commitInputDialog;
    /**
     * Local store of loaded comments and replies. The presenter parses pages into it, and sends
     * and deletions patch it.
     */
    private CommentVO commentData;

    private void showCommentDialog() {
        if (answerData == null) {
            return;
        }
        // With no comments yet, the list is skipped and a standalone input opens instead; after
        // the first send, sendCommentSuccess opens the list.
        if (answerData.commentNum == null || answerData.commentNum.intValue() == 0) {
            showInputDialog();
            return;
        }
        // The first build wires a dismiss listener that removes the overlay and restores the
        // status bar colour, and a send action that forwards to commitInputDialog when it exists.
        if (dialog == null) {
            commentData = new CommentVO();
            dialog = new CommentAnswerDialog(this,
                    presenter,
                    answerData.getId(),
                    answerData.getUserId(),
                    new CommentListDialogCallback());
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mViewInputImageNotAct.setVisibility(View.GONE);
                    setStatusBarColor(AnswerDetailsActivity.this, R.color.white);
                }
            });
            dialog.setOnSendClickListener(() -> {
                if (commitInputDialog != null) {
                    commitInputDialog.sendClick();
                }
            });

            dialog.setCommentCount(DataUtils.parseCount(answerData.commentNum));
        } else {
            // On reopening, the existing dialog is pointed at the current answer id and reloads
            // its data.
            dialog.setNoteId(answerData.getId());
            dialog.initData();
        }
        dialog.setCommentCount(answerData.commentNum == null ? "0" : DataUtils.parseCount(answerData.commentNum.intValue()));
        // The dimming overlay and status bar colour are set before show and reverted in the
        // dismiss listener set up above.
        mViewInputImageNotAct.setVisibility(View.VISIBLE);
        setStatusBarColor(this, R.color.trans_cccccc);

        dialog.show();
    }

    /**
     * Connects the comment list dialog to this activity: login checks, the loading indicator, item
     * menus and opening the input.
     */
    private class CommentListDialogCallback implements CommentAnswerDialog.Callback {

        @Override
        public void onShowInputClick() {
            showCommentInput(null, -1);
        }

        @Override
        public void showLoading(String hit) {
            AnswerDetailsActivity.this.showLoading(hit);
        }

        @Override
        public void showHandleItemDialog(CommentItemVO itemVO) {
            // Own comments get the owner menu and others get the other-user menu; both send the
            // chosen entry's title to commentDialogClick.
            if (TextUtils.equals(itemVO.getAuthorId(), SPUtils.getInstance().getUserId())) {
                BottomListDialog.showMyCommentDialog(AnswerDetailsActivity.this, (position, title)
                        -> commentDialogClick(title, itemVO));
            } else {
                BottomListDialog.showOthersCommentDialog(AnswerDetailsActivity.this, (position, title)
                        -> commentDialogClick(title, itemVO));
            }

        }

        @Override
        public boolean checkLogin() {
            return LoginActivity.checkLogin(AnswerDetailsActivity.this, 98541);
        }

        @Override
        public void showHandleCommentInPut(CommentItemVO itemVO) {
            // Tapping your own comment opens the owner menu, while tapping someone else's opens
            // the input aimed at that comment for a reply.
            if (TextUtils.equals(itemVO.getAuthorId(), SPUtils.getInstance().getUserId())) {
                BottomListDialog.showMyCommentDialog(AnswerDetailsActivity.this, (position, title)
                        -> commentDialogClick(title, itemVO));
            } else {
                showCommentInput(itemVO, -1);
            }
        }
    }

    private void commentDialogClick(String title, CommentItemVO itemVO) {
        // Dispatch is by the menu entry's title text, so these literals must equal the titles that
        // BottomListDialog shows.
        switch (title) {
            case "\u4e3e\u62a5":
                report(itemVO);
                break;
            case "\u5220\u9664":
                deleteComment(itemVO);
                break;
            case "\u56de\u590d":
                showCommentInput(itemVO, -1);
                break;
            default:
                break;
        }
    }

    private void deleteComment(CommentItemVO itemVO) {
        showDeleteDialog(itemVO);
    }

    private void showDeleteDialog(CommentItemVO itemVO) {
        // The confirmation text names either a comment or a reply depending on isComment.
        String type = itemVO.isComment() ? "\u8bc4\u8bba" : "\u56de\u590d";
        new TitleHintDialog(null, "\u786e\u5b9a\u5220\u9664\u8be5" + type + "\u5417?")
                .setOnConfirmClickListener(dialog -> {
                    dialog.dismiss();
                    String itemId = itemVO.getItemId();
                    showLoading(getString(R.string.deleting));
                    // The outcome arrives in deleteSuccess or deleteFailed.
                    presenter.deleteCommentOrReply(itemId, itemVO.getItemType());
                })
                .setCallback((title, content) -> {
                    content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    content.setTextColor(getResources().getColor(R.color.black_333));
                })
                .show(
                        getSupportFragmentManager(), "deleteDialog");
    }

    private void report(CommentItemVO itemVO) {
        // Comments and replies are reported under different type numbers, 0 and 6.
        if (itemVO.isComment()) {
            ReportAct.openActivity(this, 0, itemVO.getItemId(), itemVO.getAuthorId());
        } else {
            ReportAct.openActivity(this, 6, itemVO.getItemId(), itemVO.getAuthorId());
        }
    }

    private void showCommentInput(CommentItemVO target, int position) {
        // Login is required. position is passed through unchanged to sendComment, and every caller
        // here passes -1.
        if (!LoginActivity.checkLogin(this, 10231)) {
            return;
        }
        if (commitInputDialog == null) {
            // The keyboard height is forwarded to the list dialog as a footer and removed on
            // dismiss, so the list sits above the keyboard; typed text is mirrored into the list
            // dialog as well.
            commitInputDialog = new BottomInputDialog((vo, content) -> commitSubmit(content, vo, position), new BottomInputDialog.OnDismissListener() {
                @Override
                public void onDismiss(BottomInputDialog d) {
                    if (dialog != null) {
                        dialog.removeFoot();
                    }
                }
            }, new BottomInputDialog.OnKeyboardShowListener() {
                @Override
                public void onKeyboardShow(int height) {
                    if (dialog != null) {
                        dialog.setFoot(height);
                    }
                }
            });
            commitInputDialog.setOnTextChangeListener(s -> {
                if (dialog != null) {
                    dialog.setCommentText(s);
                }
            });
        }
        // If the dialog is still attached it is removed first, so show() can add it again with the
        // new target.
        if (commitInputDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(commitInputDialog).commit();
        }
        commitInputDialog.setTarget(target);
        commitInputDialog.show(getSupportFragmentManager(), "answerInputDialog");
    }


    private void commitSubmit(CharSequence content, CommentItemVO target, int position) {
        showLoading(getString(R.string.sending));
        // A null target posts a top-level comment on the answer; otherwise the text is sent as a
        // reply to that item.
        if (target == null) {
            presenter.sendComment(answerData.getId(), content.toString(), position);
        } else {
            presenter.sendReply(target, content.toString());
        }
    }

    /**
     * Standalone input used only when the answer has no comments; it is set to null after a
     * successful send.
     */
    private BottomInputDialog inputDialog;

    private void showInputDialog() {
        if (!LoginActivity.checkLogin(this, 10231)) {
            return;
        }
        // A new instance is built on every call, unlike commitInputDialog, and its dismiss
        // listener does nothing.
        inputDialog = new BottomInputDialog(
                (vo, content) -> commitSubInput(content, vo, -1),
                new BottomInputDialog.OnDismissListener() {
                    @Override
                    public void onDismiss(BottomInputDialog d) {

                    }
                });
        if (inputDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(inputDialog).commit();
        }
        inputDialog.setTarget(null);
        inputDialog.show(getSupportFragmentManager(), "inputDialog");
    }

    private void commitSubInput(CharSequence content, CommentItemVO target, int position) {
        showLoading(getString(R.string.sending_comments));

        // Same routing as commitSubmit, only with a different loading text.
        if (target == null) {
            presenter.sendComment(answerData.getId(), content.toString(), position);
        } else {
            presenter.sendReply(target, content.toString());
        }
    }


    @Override
    public void sendCommentSuccess(StringDataResponseBean<CommentVO.RecordsBean> data, int position) {
        hideLoading();
        ToastUtil.showShortToast("\u8bc4\u8bba\u5df2\u53d1\u9001");
        if (commitInputDialog != null) {
            commitInputDialog.clearInput();
            commitInputDialog.clearSaveState();
            commitInputDialog.dismiss();
        }

        // The count returned by the server replaces the local one, and the new comment is merged
        // into commentData and the open list.
        if (dialog != null && commentData != null) {
            setCommentCount(data.data.commentNum);
            dialog.onCommentSend(commentData, data.data);
            dialog.clearInput();
        }


        // Path for the first comment: the standalone input is closed, the count is raised locally
        // by one, and the list dialog is opened so the new comment appears.
        if (inputDialog != null) {
            inputDialog.clearInput();
            inputDialog.dismiss();
            inputDialog = null;

            setCommentCount((answerData.commentNum == null ? 0 : answerData.commentNum) + 1);
            showCommentDialog();
        }
    }

    @Override
    public void sendCommentFailed(int errCode, String msg) {
        hideLoading();
        ToastUtil.showShortToast("\u8bc4\u8bba\u53d1\u9001\u5931\u8d25:" + msg);
    }


    @Override
    public void loadNoteCommentSuccess(StringDataResponseBean<CommentVO> data, int page, int pageSize) {
        if (dialog != null) {
            // The raw page is handed to the presenter to merge into commentData; the parsed items
            // come back through parseNoteCommentSuccess.
            presenter.parseComment(this.commentData, data.data, page, pageSize);
        }
    }

    @Override
    public void loadNoteCommentFailed(int errCode, String msg, int page, int pageSize) {
        if (dialog != null) {
            dialog.onCommentLoadFailed(errCode, msg, page, pageSize);
        }
    }

    @Override
    public void parseNoteCommentSuccess(List<CommentItemVO> items, int page, int pageSize, boolean hasMore) {
        if (dialog != null) {
            dialog.onDataParseSuccess(items, page, pageSize, hasMore);
        }
    }

    @Override
    public void sendReplySuccess(StringDataResponseBean<CommentVO.ReplyListVO> data) {
        hideLoading();
        ToastUtil.showShortToast("\u56de\u590d\u5df2\u53d1\u9001");
        if (commitInputDialog != null) {
            commitInputDialog.clearInput();
            commitInputDialog.clearSaveState();
            commitInputDialog.dismiss();
        }
        // A reply also updates the answer's comment count from the server value.
        setCommentCount(data.data.commentNum);
        if (dialog != null && commentData != null) {

            // addReply returns the id of the parent comment, which the dialog uses to place the
            // reply.
            String commentId = commentData.addReply(data.data);

            dialog.onReplySend(commentId, data.data);
            dialog.clearInput();
        }

    }

    @Override
    public void sendReplyFailed(int errCode, String msg) {
        hideLoading();
        ToastUtil.showShortToast("\u56de\u590d\u53d1\u9001\u5931\u8d25:" + msg);
    }


    @Override
    public void loadReplySuccess(List<CommentItemVO> items, int pageIndex) {
        hideLoading();
        LogUtil.getInstance().e("loadReplySuccess");
        if (dialog != null) {
            dialog.loadReplySuccess(items, pageIndex);
        }
    }

    @Override
    public void loadReplyFailed(int errCode, String msg, int pageIndex) {
        hideLoading();
        ToastUtil.showShortToast("\u52a0\u8f7d\u56de\u590d\u5931\u8d25\uff1a" + msg);
    }


    @Override
    public void deleteSuccess(StringDataResponseBean<Integer> data, String id, int itemType) {
        hideLoading();
        if (commentData != null) {
            // The item is removed from the local store first and then from the dialog, but only
            // when comment data exists.
            commentData.deleteItem(id, itemType);
            if (dialog != null) {
                dialog.deleteItem(itemType, id);
            }
        }
        // itemType 0 is labelled as a comment and any other type as a reply.
        ToastUtil.showShortToast((itemType == 0 ? "\u8bc4\u8bba" : "\u56de\u590d") + "\u5df2\u5220\u9664");
        // The server's new count is applied only when one is returned.
        if (data.data != null) {
            setCommentCount(data.data);
        }
    }

    @Override
    public void deleteFailed(int errCode, String msg) {
        hideLoading();
        ToastUtil.showShortToast("\u5220\u9664\u5931\u8d25\uff1a" + msg);
    }

    @Override
    public void likeChangedSuccess(StringDataResponseBean<Object> data, int tag, String targetId, String targetType) {
        hideLoading();

        // Only comment and reply likes are forwarded to the list dialog; tag 2 additionally shows
        // the like-cancelled toast.
        if (DataUtils.isCommentLikeType(targetId) || DataUtils.isReplyLikeType(targetId)) {
            if (dialog != null) {
                dialog.onLikeChanged(data, tag, targetId, targetType);
            }
            if (tag == 2) {
                ToastUtil.showShortToast("\u8d5e\u5df2\u53d6\u6d88");
            }
        }
    }

    @Override
    public void likeChangedFailed(int errCode, String msg, int tag, String targetId, String targetType) {
        hideLoading();
        // Note-type like failures get their own prefixed message, while all other failures show
        // the server message as is.
        if (DataUtils.isNoteLikeType(targetId)) {
            ToastUtil.showShortToast("\u7b14\u8bb0\u70b9\u8d5e\u5931\u8d25\uff1a" + msg);
        } else {
            ToastUtil.showShortToast(msg);
        }
    }


    @Override
    public void postAnswerAllocationMoneySucc(BaseHttpResponse baseHttpResponse, int position, String money) {
        hideLoading();
        ToastUtil.showShortToast("\u8d4f\u91d1\u5206\u914d\u6210\u529f");

        // The amount string from the dialog is parsed and moved from the question's balance to
        // this answer. For example, balance 20 and amount "5" leave 15, show 5 on the answer and
        // hide the distribute button.
        double balance = Double.valueOf(money);
        double subtract = data.balance - balance;
        answerData.rewardMoney = balance;
        data.balance = subtract;

        if (answerData.rewardMoney > 0) {
            mTvMoneyReward.setText("\u8d4f\u91d1\uffe5" + answerData.rewardMoney);
            mTvMoneyReward.setVisibility(View.VISIBLE);
            mTvDistributionMoney.setVisibility(View.GONE);
        } else {
            mTvMoneyReward.setVisibility(View.GONE);
        }

    }

    @Override
    public void postAnswerAllocationMoneyErr(int errCode, String msr) {
        hideLoading();
        ToastUtil.showShortToast(msr);
    }


    /**
     * Single place that updates the comment count on the bottom bar and the dialog header; it does
     * nothing before the answer has loaded.
     */
    private void setCommentCount(int commentNum) {
        if (answerData == null) {
            return;
        }
        String countText = DataUtils.parseCount(commentNum);
        answerData.commentNum = commentNum;
        if (answerData.commentNum != null) {
            if (answerData.commentNum > 0) {
                mTvComment.setText(DecimalFormatUtils.setDigitalIntegration(answerData.commentNum, AnswerDetailsActivity.this));
            } else {
                mTvComment.setText("\u8bc4\u8bba");
            }

        } else {
            mTvComment.setText("\u8bc4\u8bba");
        }
        if (dialog != null) {
            dialog.setCommentCount(countText);
        }
    }

    /**
     * Collects or uncollects the answer (objType 3; state 1 collect, 2 cancel).
     */
    private void Follow(View view) {
        if (answerData == null) {
            return;
        }
        // Status "0" (not collected) sends state 1 and any other status sends state 2. The request
        // goes through follow(), which checks login and disables the button until the callback.
        if (answerData.getCollectStatus().equals("0")) {
            follow(answerData.getId(), 3, 1, view, mIvCollection);
        } else {
            follow(answerData.getId(), 3, 2, view, mIvCollection);
        }
    }

    private void Fabulous(View view) {
        // Login is checked before anything else, and the result returns to postApiZanSucc or
        // postApiZanErr together with the button and icon used for the animation.
        if (!LoginActivity.checkLogin(AnswerDetailsActivity.this, 12002)) {
            return;
        }
        if (answerData == null) {
            return;
        }
        if (answerData.getZanStatus().equals("0")) {
            fabulous(answerData.getId(), 3, 1, view, mIvFabulous);
        } else {
            fabulous(answerData.getId(), 3, 2, view, mIvFabulous);
        }

    }

    private void fabulous(String ojbId, int objType, int state, View view, View imageView) {
        // Builds the JSON body {objId, objType, state} and disables the button, so repeated taps
        // cannot send again until a callback re-enables it.
        Map<String, Object> params = new HashMap<>();
        params.put("objId", ojbId);
        params.put("objType", objType);
        params.put("state", state);
        RequestBody requestBody = JsonUtil.toJSON(params);
        view.setClickable(false);
        presenter.postApiZan(requestBody, view, imageView);
    }

    private void answermenu() {

        // Without a signed-in id or a loaded answer, the menu falls back to the login check.
        if (thisuserid == null || answerData == null) {
            LoginActivity.checkLogin(this, 12003);
            return;
        }
        QuestionMenuDialog dialog;
        // The answer's author gets menu variant 3 and everyone else variant 4. The handler below
        // treats tag 3 as edit or delete and tag 4 as report.
        if (thisuserid.equals(answerData.getUserId())) {
            dialog = new QuestionMenuDialog(3);
        } else {
            dialog = new QuestionMenuDialog(4);
        }
        dialog.setOnItemClickListener(new QuestionMenuDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int tag, String title) {
                switch (tag) {
                    case 3:
                        if (title.equals(getString(R.string.edit_answer))) {
                            // Edit opens the editor with 555, and this screen closes when the
                            // editor returns RESULT_OK.
                            IDoAnsweredActivity.intoIDoAnswered(AnswerDetailsActivity.this, questionId, answerId, 555);

                        } else {
                            // Any other title under tag 3 is delete, confirmed through
                            // showDeleteQuestionDialog with type 2.
                            showDeleteQuestionDialog(2, answerId, -1);
                        }
                        break;
                    case 4:
                        ReportAct.openActivity(AnswerDetailsActivity.this, 4, answerId, answerData.getUserId());
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onItemMenuClick(int id) {
                switch (id) {
                    case R.id.tv_friendCircle_MenuDialog:
                        ToastUtil.showShortToast("\u670b\u53cb\u5708");
                        break;
                    case R.id.tv_wx_MenuDialog:
                        ToastUtil.showShortToast("\u5fae\u4fe1");
                        break;

                    default:
                        break;
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "questionmenu");
    }

    private void menu() {

        if (thisuserid == null) {
            LoginActivity.checkLogin(this, 12003);
            return;
        }
        QuestionMenuDialog dialog;

        // The asker gets variant 2 plus a flag saying whether any doctor has answered; others get
        // variant 1, whose only action here is reporting.
        if (thisuserid.equals(userid)) {
            boolean answer;
            if (data.getDoctorCount() == 0) {
                answer = false;
            } else {
                answer = true;
            }
            dialog = new QuestionMenuDialog(2, answer);
        } else {
            dialog = new QuestionMenuDialog(1);
        }

        dialog.setOnItemClickListener(new QuestionMenuDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int tag, String title) {
                // Tag 2 is the asker's delete; any other tag reports the question.
                if (tag == 2) {
                    showDeleteQuestionDialog(1, "", -1);
                } else {
                    ReportAct.openActivity(AnswerDetailsActivity.this, 3, questionId, userid);
                }
            }

            @Override
            public void onItemMenuClick(int id) {
                switch (id) {
                    case R.id.tv_friendCircle_MenuDialog:
                        ToastUtil.showShortToast("\u670b\u53cb\u5708");
                        break;
                    case R.id.tv_wx_MenuDialog:
                        ToastUtil.showShortToast("\u5fae\u4fe1");
                        break;

                    default:
                        break;
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "questionmenu");
    }

    // type 1: delete the question, otherwise delete the answer
    private void showDeleteQuestionDialog(int type, String answerId, int position) {
        String string;
        if (type == 1) {
            string = "\u95ee\u9898";
        } else {
            string = "\u56de\u7b54";
        }
        new TitleHintDialog(null, "\u786e\u8ba4\u5220\u9664\u8be5" + string + "\u5417?")
                .setOnConfirmClickListener(dialog -> {
                    dialog.dismiss();
                    showLoading(R.string.deleting);
                    // Deleting the question reports to DeleteQuestionDeleteIdSucc or
                    // DeleteQuestionDeleteIdErr. Deleting the answer reports to
                    // DeleteAnswerDeleteIdSucc, which closes the screen, or to
                    // DeleteAnswerDeleteIdErr.
                    if (type == 1) {
                        presenter.DeleteQuestionDeleteId(questionId);
                    } else {
                        presenter.DeleteAnswerDeleteId(answerId, position);
                    }

                })
                .setCallback((title, content) -> {
                    content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    content.setTextColor(getResources().getColor(R.color.black_333));
                })
                .show(
                        getSupportFragmentManager(), "deleteDialog");
    }

    private void followQuestion(View view) {
        if (!LoginActivity.checkLogin(AnswerDetailsActivity.this, 12002)) {
            return;
        }
        // Selected means not followed, so following happens at once; unfollowing first asks for
        // confirmation.
        if (mTvFollow.isSelected()) {
            follow(questionId, 2, 1, view, null);
        } else {
            new TitleHintDialog(null, getString(R.string.no_longer_focus_on_issues))
                    .setOnConfirmClickListener(dialog -> {
                        follow(questionId, 2, 2, view, null);
                        dialog.dismiss();
                    })
                    .setCallback((title, content) -> {
                        content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        content.setTextColor(getResources().getColor(R.color.black_333));
                    })
                    .show(
                            getSupportFragmentManager(), "answer Details");
        }
    }


    private void follow(String ojbId, int objType, int state, View view, View imageView) {
        if (!LoginActivity.checkLogin(AnswerDetailsActivity.this, 12002)) {
            return;
        }
        // Same body as fabulous(), but sent through postCollectSave with objType, which selects
        // the branch in postCollectSaveSucc (2 question, 3 answer).
        Map<String, Object> params = new HashMap<>();
        params.put("objId", ojbId);
        params.put("objType", objType);
        params.put("state", state);
        RequestBody requestBody = JsonUtil.toJSON(params);
        view.setClickable(false);
        presenter.postCollectSave(requestBody, view, imageView, objType);

    }


    // Counts down the remaining reward time once per second
    private void CountDown(String datatime) {

        // The end time is parsed as "yyyy-MM-dd HH:mm:ss", and the remaining milliseconds are kept
        // in a one-element array so the task can decrement them.
        Date date = TimeUtils.parseDateTextToDate(datatime, "yyyy-MM-dd HH:mm:ss");

        long timeNow = System.currentTimeMillis();
        final long[] timecount = {date.getTime() - timeNow};
        TimerTask task = new TimerTask() {
            @Override
            public void run() {

                // The timer runs on its own thread, so each tick is posted to the UI thread before
                // touching views.
                runOnUiThread(new Runnable() {      // UI thread
                    @Override
                    public void run() {
                        // The remaining time is split into days, hours, minutes and seconds, and
                        // only the two largest non-zero units are shown. For example, 90061000 ms
                        // is 1 day, 1 hour, 1 minute and 1 second, and is displayed as days and
                        // hours.
                        long day = timecount[0] / (24 * 60 * 60 * 1000);
                        long hour = (timecount[0] - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                        long min = ((timecount[0] - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000));
                        long s = (timecount[0] - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000) - min * (60 * 1000)) / 1000;

                        String time = "";
                        if (day > 0) {
                            time = String.format(getString(R.string.surplus_day_hour), String.valueOf(day), String.valueOf(hour));
                        } else if (hour > 0) {
                            time = String.format(getString(R.string.surplus_hour_minute), String.valueOf(hour), String.valueOf(min));
                        } else if (min > 0) {
                            time = String.format(getString(R.string.surplus_minute_second), String.valueOf(min), String.valueOf(s));
                        } else if (s > 0) {
                            time = String.format(getString(R.string.surplus_second), String.valueOf(s));
                        }
                        mTvTipsRewardTime.setText(time);

                        // At zero or below, the timer is cancelled, the fixed end text is shown,
                        // the reward frame and distribute button are hidden, and freeEnd is set to
                        // 0 so the distribute check treats the reward as over.
                        if (timecount[0] <= 0) {
                            timer.cancel();
                            mTvTipsRewardTime.setText("\u60ac\u8d4f\u5df2\u7ed3\u675f");
                            mFlReward.setVisibility(View.GONE);
                            mTvDistributionMoney.setVisibility(View.GONE);
                            data.freeEnd = 0;
                        }
                        // The decrement comes after the display, so the first tick, which runs
                        // with no delay, shows the full remaining time.
                        timecount[0] -= 1000;
                    }
                });
            }
        };
        // Runs immediately and then every 1000 ms on the shared timer.
        timer.schedule(task, 0, 1000);
    }


    private void showRewardDialog(String id, int position) {
        // The dialog receives the question's reward money. The chosen value is sent for this
        // answer id, and the result comes back in postAnswerAllocationMoneySucc or
        // postAnswerAllocationMoneyErr.
        questionSetMoneyDialog = new QuestionSetMoneyDialog(this, data.rewardMoney, new QuestionSetMoneyDialog.ItemOnClickInterface() {
            @Override
            public void onItemClick(String text, String value) {
                showLoading(R.string.loading);
                presenter.postAnswerAllocationMoney(id, value, position);
                questionSetMoneyDialog.dismiss();
            }

        });
        questionSetMoneyDialog.show();
    }
}
