/*
 * Shows one question with its answers and handles the actions on that screen, including following
 * the question, liking and collecting answers, commenting and replying, deleting, reporting,
 * splitting a reward and inviting doctors. Loading is chained: initData asks the presenter for the
 * question, getQuestionIdSucc then asks for the viewer's relation to it, and both the success and
 * the error of that call start the paged answer list. The question is drawn in a header view that
 * initView inflates and adds ahead of the answers, so adapter positions are one larger than
 * indices into mList. Presenter callbacks come back to the QADetailsView methods here, which
 * update the cached question in data, mList and the adapter. Several of them report results to the
 * caller through setResult.
 */
package com.lemon.apairofdoctors.ui.activity.square.qa;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.HomePageEvaluateImageAdapter;
import com.lemon.apairofdoctors.adapter.QADetailsAdapter;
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
import com.lemon.apairofdoctors.ui.dialog.TreeDialog;
import com.lemon.apairofdoctors.ui.presenter.square.qa.QADetailsPresenter;
import com.lemon.apairofdoctors.ui.view.square.qa.QADetailsView;
import com.lemon.apairofdoctors.utils.AdapterAddFooterErrUtils;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.DecimalFormatUtils;
import com.lemon.apairofdoctors.utils.DensityUtil;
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
import com.lemon.apairofdoctors.vo.AnswerListVO;
import com.lemon.apairofdoctors.vo.CommentItemVO;
import com.lemon.apairofdoctors.vo.CommentVO;
import com.lemon.apairofdoctors.vo.LookingForDoctorTreeVO;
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

public class QADetailsActivity  extends BaseMvpActivity<QADetailsView, QADetailsPresenter>
        implements QADetailsView, OnItemClickListener {
    /**
     * Answer list adapter. Its header is mTitleView, so its positions are offset by one from
     * mList.
     */
    private QADetailsAdapter mAdapter;
    /**
     * Answers loaded so far. Page 1 replaces this reference with the server's record list and
     * later pages append to it; after either, the adapter is handed the list again.
     */
    private List<AnswerListVO.RecordsDTO> mList;
    /**
     * Header that holds the question: title, asker, time, text, photos, follow count and reward
     * views. The tv_, iv_, cl_ and fl_ fields below are all found inside it.
     */
    private View mTitleView;
    private TextView tv_questions_title, tv_information, tv_time, tv_questions_content, tv_follow_num;
    private RecyclerView title_recycleview;
    private CircleImageView civ_head_portrait;
    private TextView tv_name;
    private ConstraintLayout cl_questions_content;
    private ImageView iv_open;
    private TextView tv_the_doctor_replied;
    private TextView tv_tips_money, tv_tips_reward_time,tv_tips_reward;
    private HomePageEvaluateImageAdapter mImageAdapter;
    /**
     * Photo URLs of the question, split from its comma-separated photo field. The same list is
     * passed to the big-image viewer on tap.
     */
    private List<String> mImageList;
    /**
     * Next answer page to request. getAnswerListQuestionidSucc sets it to the page just received
     * plus one, and the refresh paths reset it to 1.
     */
    private int pageNo = 1;
    /**
     * Index into mList of the answer last liked or collected, derived from the adapter position
     * minus the header.
     */
    private int position = -1;
    /**
     * Index read by postApiZanSucc. It is kept apart from position because a collect tap also
     * rewrites position.
     */
    private int zanPosition = -1;
    /**
     * Index read by the answer branch of postCollectSaveSucc.
     */
    private int collectPosition = -1;
    /**
     * Chooses the branch in postCollectSaveSucc: 1 is set by an answer collect tap and 2 by the
     * question follow button. The initial -1 matches neither branch.
     */
    private int followType = -1;
    /**
     * When true, initData also fetches the department tree, and its success opens the doctor
     * invite dialog.
     */
    private boolean isReplied;
    /**
     * Question id from the intent extras. The question, answer-list, follow, report, delete and
     * invite requests for the question use it.
     */
    private String id;
    private double ScroY = 0;
    /**
     * Sum of vertical scroll deltas in pixels since the list was last at its top. It is compared
     * with ScroY to pick which title view shows.
     */
    private int recycY;
    /**
     * Id of the viewer's own answer to this question, taken from getQuestionIdUserSucc. It is
     * empty when the viewer has none, and the answer button passes it to both the details and the
     * editor screens.
     */
    private String answerId = "";
    /**
     * Answer permission read from SPUtils. Only the value 1 lets the answer button appear and
     * makes likes also move the doctor like count.
     */
    private int IsDoctor = 0;
    /**
     * Logged-in user's id. It is read when the question loads and again when login request 12003
     * returns, and it is compared with userid and with answer authors to choose menus.
     */
    private String thisuserid;
    /**
     * Id of the user who asked the question.
     */
    private String userid;
    /**
     * True only when the viewer may answer and is not the asker. It gates the hide and show
     * animation of the answer button while scrolling.
     */
    private boolean isUser = false;

    /**
     * Pixels the list must scroll in one direction before the answer button hides or shows again.
     */
    private static final int HIDE_THRESHOLD = 20;
    /**
     * Scroll accumulated in the direction that would change the button's state. It is reset to 0
     * each time the state flips.
     */
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;
    private FrameLayout fl_reward;
    /**
     * Distance in pixels from the answer button's top to the screen bottom, measured after layout.
     * The button is translated by this much to slide it off the screen.
     */
    private int Answer = 0;
    /**
     * Milliseconds left before the hidden answer button comes back. The timer task counts it down
     * by 500 on each tick.
     */
    private int curTime = 3500;
    private TimerTask mTimerTask;
    /**
     * Timer that drives the button's return. initTimer cancels the previous one before scheduling
     * a new one.
     */
    private Timer mTimer;
    /**
     * True while the return countdown is running. It is set when scrolling stops with the button
     * hidden, and cleared when the button shows again or a scroll crosses the threshold.
     */
    private boolean isPause = false;
    /**
     * Question as last loaded. Follow, reward and doctor-count changes are written back into it,
     * so later taps read the current state.
     */
    private QuestionIdVO data;
    /**
     * Answer id passed in by the opening screen. spDraftClean looks it up in mList to return that
     * answer's doctor like count.
     */
    private String qaAnswerID="";
    private int delete = 0;
    /**
     * Comment data parsed for the comment list dialog. It is created together with the dialog and
     * updated as comments and replies are sent or deleted.
     */
    private CommentVO commentData;

    /**
     * Comment list dialog. It is created for the first answer that has comments, and later
     * re-pointed at other answers rather than rebuilt.
     */
    private CommentAnswerDialog dialog;
    /**
     * Input shown over the comment list dialog. Its target is null for a new comment and a comment
     * item for a reply.
     */
    private BottomInputDialog commitInputDialog;
    private BottomInputDialog inputDialog;
    /**
     * Position in the opening screen's list, read from the intent. It is returned under the key
     * position with results 11011, 11012 and 11013.
     */
    private int qaPosition;
    private QuestionSetMoneyDialog questionSetMoneyDialog;
    /**
     * Answer whose comment row was tapped last. New comments are sent to its id.
     */
    private AnswerListVO.RecordsDTO recordsDTO;
    /**
     * mList index of that answer. setCommentCount writes the new count there, and showInputDialog
     * submits with it.
     */
    private int thisposition;

    @BindView(R.id.view_dividing_line)
    View mViewDividingLine;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_left_title)
    TextView mTvLeftTitle;
    @BindView(R.id.cl_title)
    ConstraintLayout mClTitle;
    @BindView(R.id.iv_function)
    ImageView mIvFunction;

    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Floating answer button. Selected means the viewer has already answered.
     */
    @BindView(R.id.tv_answer)
    ImageView mTvAnswer;
    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;
    @BindView(R.id.cl_qa_details)
    ConstraintLayout mClQaDetails;

    /**
     * Overlay shown while the comment list dialog is open. It is hidden again when that dialog is
     * dismissed.
     */
    @BindView(R.id.view_input_ImageNotAct)
    View mViewInputImageNotAct;

    /**
     * Reads the launch extras and starts the load chain. Only the overload that starts for a
     * result sends position and answerID; the other overloads leave them at -1 and null.
     */
    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        isReplied = getIntent().getBooleanExtra("isReplied", false);
        qaPosition = getIntent().getIntExtra("position",-1);
        qaAnswerID =getIntent().getStringExtra("answerID");
        mLoadLayout.showLoading("加载中");
        presenter.getQuestionId(id);
        if (isReplied) {
            presenter.getApiOfficeTreelist();
        }
    }

    /**
     * Adds the question header ahead of the answers. This is what shifts adapter positions by one.
     */
    private void adapterAddHead() {
        //添加头部
        mAdapter.addHeaderView(mTitleView);
    }

    /**
     * Builds the header, the list, the listeners and the scroll behaviour before any data arrives.
     * The header click handlers read data only when they are tapped.
     */
    @Override
    protected void initView() {
        //设置头部
        mTitleView = View.inflate(this, R.layout.item_qa_details_title, null);
        tv_questions_title = mTitleView.findViewById(R.id.tv_questions_title);
        tv_information = mTitleView.findViewById(R.id.tv_information);
        tv_time = mTitleView.findViewById(R.id.tv_time);
        tv_questions_content = mTitleView.findViewById(R.id.tv_questions_content);
        title_recycleview = mTitleView.findViewById(R.id.title_recycleview);
        civ_head_portrait = mTitleView.findViewById(R.id.civ_head_portrait);
        tv_follow_num = mTitleView.findViewById(R.id.tv_follow_num);
        tv_name = mTitleView.findViewById(R.id.tv_name);
        iv_open = mTitleView.findViewById(R.id.iv_open);
        tv_the_doctor_replied = mTitleView.findViewById(R.id.tv_the_doctor_replied);
        cl_questions_content = mTitleView.findViewById(R.id.cl_questions_content);
        mTvFollow.setSelected(true);
        mTvFollow.setText(R.string.concerns);
        fl_reward = mTitleView.findViewById(R.id.fl_reward);
        tv_tips_reward = mTitleView.findViewById(R.id.tv_tips_reward);
        tv_tips_money = mTitleView.findViewById(R.id.tv_tips_money);
        tv_tips_reward_time = mTitleView.findViewById(R.id.tv_tips_reward_time);
        //扩展问题描述
        cl_questions_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between two lines and unlimited lines. The selected state of iv_open
                // mirrors which one is showing.
                if (tv_questions_content.getMaxLines() > 2) {
                    tv_questions_content.setMaxLines(2);
                }else {
                    tv_questions_content.setMaxLines(Integer.MAX_VALUE);
                }
                iv_open.setSelected(!iv_open.isSelected());
            }
        });
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 adds a final argument of 2 to intoHomepage. Any other type, or a null
                // type, uses the overload without it.
                if (data.getType() != null && data.getType() == 2) {
                    CustomerHomePageActivity.intoHomepage(QADetailsActivity.this, data.getUserId(),
                            data.getQuestionPhotoUrl(), data.getQuestionUsername(), null,
                            null, null, null, null, 2);
                } else {
                    CustomerHomePageActivity.intoHomepage(QADetailsActivity.this, data.getUserId(),
                            data.getQuestionPhotoUrl(), data.getQuestionUsername(), null,
                            null, null, null, null);
                }
            }
        });
        civ_head_portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same routing as the name tap, so the photo and the name open the same home page.
                if (data.getType() != null && data.getType() == 2) {
                    CustomerHomePageActivity.intoHomepage(QADetailsActivity.this, data.getUserId(),
                            data.getQuestionPhotoUrl(), data.getQuestionUsername(), null,
                            null, null, null, null, 2);
                } else {
                    CustomerHomePageActivity.intoHomepage(QADetailsActivity.this, data.getUserId(),
                            data.getQuestionPhotoUrl(), data.getQuestionUsername(), null,
                            null, null, null, null);
                }
            }
        });
        // Shows the reward rules in a one-button dialog whose button only dismisses it.
        tv_tips_reward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new HintDialog(getString(R.string.reward_tips), getString(R.string.know))
                        .setOnBtnClickListener(dialog -> dialog.dismiss())
                        .show(getSupportFragmentManager(), "qaDetails");
            }
        });

        // Measured in a post so the header view has a window position. The value is stored in
        // ScroY in pixels, the same unit that recycY sums.
        tv_time.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                tv_time.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
                ScroY = location[1];
            }
        });
        // Answer becomes the gap from the button's top to the screen bottom. Example: a 2000 px
        // screen with the button top at 1850 gives Answer 150, so onHide slides the button down
        // 150 px, which puts its top at the screen edge.
        mTvAnswer.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                mTvAnswer.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
                int screenHeight = ScreenUtils.getScreenHeight(QADetailsActivity.this);
                Answer = screenHeight - location[1];
            }
        });
        // Retry from the error page restarts the whole chain, question first.
        mLoadLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                mLoadLayout.showLoading("加载中");
                presenter.getQuestionId(id);
            }
        });
        // The list starts empty and the adapter is given this reference.
        // getAnswerListQuestionidSucc later hands it new lists with setNewInstance.
        mList = new ArrayList<>();
        mAdapter = new QADetailsAdapter(mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecycleview.setLayoutManager(layoutManager);
        mRecycleview.setAdapter(mAdapter);
        // Child views whose taps reach the OnItemChildClickListener below.
        mAdapter.addChildClickViewIds(R.id.ll_comment, R.id.civ_head_portrait
                , R.id.tv_name, R.id.tv_post, R.id.tv_department,R.id.tv_distribution_money);
        adapterAddHead();
        mAdapter.getLoadMoreModule();
        // Stops a tap on the end-of-list footer from triggering another load.
        mAdapter.getLoadMoreModule().setEnableLoadMoreEndClick(false);
        //上拉加载
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getAnsuerList();
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The position here is used directly as an index into mList, while the item
                // interface below subtracts 1 for the header.
                switch (view.getId()) {
                    case R.id.ll_comment:
                        thisposition = position;
                        recordsDTO = mList.get(position);
                        showCommentDialog(position);
                        break;
                    case R.id.tv_distribution_money:
                        // The reward split dialog opens only if the question still has balance and
                        // this answer has no reward yet.
                        if (data.balance > 0 && mList.get(position).rewardMoney==0){
                            showRewardDialog(mList.get(position).getId(),position);
                        }
                        break;
                    case R.id.tv_name:
                    // All four author parts of an answer row open the author's home page with the
                    // doctor's title, department and hospital.
                    case R.id.civ_head_portrait:
                    case R.id.tv_post:
                    case R.id.tv_department:
                        AnswerListVO.RecordsDTO answerList = mList.get(position);
                        CustomerHomePageActivity.intoHomepage(QADetailsActivity.this, answerList.getUserId()
                                , answerList.getPhoneUrl(), answerList.getName(), answerList.getOfficeTitle()
                                , answerList.getDoctorTitle(), answerList.getHospitalName(), null, null, 2);
                        break;
                }
            }
        });
        mAdapter.setItemOnClickInterface(new QADetailsAdapter.ItemOnClickInterface() {

            @Override
            public void onItemFabulousClick(int mPosition, View imageView, View textView) {//点赞
                // A like needs a login. The direction comes from the current status: "0" sends
                // state 1, and any other value sends state 2.
                if (LoginActivity.checkLogin(QADetailsActivity.this, 12002)) {
                    position = mPosition - 1;
                    zanPosition = position;
                    if (mList.get(position).getZanStatus().equals("0")) {
                        fabulous(mList.get(position).getId(), 3, 1, imageView, textView);
                    } else {
                        fabulous(mList.get(position).getId(), 3, 2, imageView, textView);
                    }
                }
            }

            @Override
            public void onItemCollectionClick(int mPosition, View imageView, View textView) {//关注/收藏
                //收藏
                position = mPosition - 1;
                collectPosition = position;
                // followType 1 tells postCollectSaveSucc to update this answer rather than the
                // question. No login check is made here because follow makes it before sending.
                followType = 1;
                if (mList.get(position).getCollectStatus().equals("0")) {
                    follow(mList.get(position).getId(), 3, 1, imageView, textView);
                } else {
                    follow(mList.get(position).getId(), 3, 2, imageView, textView);
                }
            }

            @Override
            public void onItemMenuClick(int mPosition, View view) {//回答菜单
                // Passes the adapter position on; the answer's author and id are read at index
                // mPosition minus 1.
                answermenu(mList.get(mPosition - 1).getUserId(), mList.get(mPosition - 1).getId(), mPosition);
            }
        });

        // Drives two behaviours from scrolling: which title view shows in the bar, and the
        // slide-away of the answer button with its timed return.
        mRecycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Running scroll offset. It is forced to 0 whenever the list cannot scroll up, so
                // it reads 0 at the top.
                recycY += dy;
                if (!mRecycleview.canScrollVertically(-1)) {
                    recycY = 0;
                }
                // Both directions apply the same rule: once recycY passes ScroY, the question
                // title shows in the left title view; otherwise the centred title shows. Example:
                // with ScroY at 300, a total scroll of 320 shows the left title and 280 shows the
                // centred one.
                if (dy <= 0) {
                    if (ScroY >= recycY) {
                        mTvLeftTitle.setVisibility(View.GONE);
                        mTvTitle.setVisibility(View.VISIBLE);
                    } else {
                        mTvLeftTitle.setVisibility(View.VISIBLE);
                        mTvTitle.setVisibility(View.GONE);
                    }
                } else {
                    if (ScroY >= recycY) {
                        mTvLeftTitle.setVisibility(View.GONE);
                        mTvTitle.setVisibility(View.VISIBLE);
                    } else {
                        mTvLeftTitle.setVisibility(View.VISIBLE);
                        mTvTitle.setVisibility(View.GONE);
                    }
                }
                // Hides the button after more than 20 px of downward scroll while it is shown, or
                // shows it after more than 20 px of upward scroll while it is hidden, and only for
                // viewers who may answer. Either flip stops a pending return countdown by clearing
                // isPause.
                if (scrolledDistance > HIDE_THRESHOLD && controlsVisible && isUser) {
                    isPause = false;
                    onHide();
                    controlsVisible = false;
                    scrolledDistance = 0;
                } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible && isUser) {
                    isPause = false;
                    onShow();
                    controlsVisible = true;
                    scrolledDistance = 0;
                }
                // Only movement toward a state change is counted. Example: while shown, dy 15 and
                // then dy 10 make 25, and the check on the next callback passes 20 and hides the
                // button.
                if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) { // dy > 0 向下
                    scrolledDistance += dy;
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // newState 0 is the idle state. When the list stops with the button hidden, a new
                // countdown starts, or the running one is reset to 3500 ms, so the button returns
                // only after the list has been still for that long.
                if (newState == 0 && !controlsVisible && isUser) {
                    if (!isPause) {
                        isPause = true;
                        curTime = 3500;
                        initTimer();
                    } else {
                        curTime = 3500;
                    }
                }
            }
        });
        //初始化图片展示列表
        mImageList = new ArrayList<>();
        // Question photos are shown in a 4-column staggered grid, and taps go to this activity's
        // onItemClick.
        mImageAdapter = new HomePageEvaluateImageAdapter(R.layout.item_order_destails, mImageList);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        title_recycleview.setLayoutManager(manager);
        title_recycleview.setAdapter(mImageAdapter);
        mImageAdapter.setOnItemClickListener(this);
        // Pull to refresh reloads the question, then the user relation, then the answers from page
        // 1.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                presenter.getQuestionId(id);
            }
        });

    }

    /**
     * Opens the amount dialog seeded with the question's total reward. The chosen amount is sent
     * for this answer id and mList index, and postAnswerAllocationMoneySucc later applies it at
     * that index.
     */
    private void showRewardDialog(String id,int position) {
        questionSetMoneyDialog = new QuestionSetMoneyDialog(this,data.rewardMoney,new QuestionSetMoneyDialog.ItemOnClickInterface() {
            @Override
            public void onItemClick(String title,String num) {
                showLoading(R.string.loading);
                presenter.postAnswerAllocationMoney(id,num,position);
                questionSetMoneyDialog.dismiss();
            }
        });
        questionSetMoneyDialog.show();
    }

    /**
     * Answers whose comment count is neither null nor 0 open the comment list dialog; a null or 0
     * count goes straight to the input. The list dialog is built once with its dismiss and send
     * hooks, and later calls re-point it at this answer and reload it with initData.
     */
    private void showCommentDialog(int mPosition) {
        if (mList.get(mPosition).getCommentNum() != null && mList.get(mPosition).getCommentNum() != 0) {
            if (dialog == null) {
                commentData = new CommentVO();
                dialog = new CommentAnswerDialog(this, presenter
                        , mList.get(mPosition).getId(), mList.get(mPosition).getUserId(), new CommentListDialogCallback());
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                setStatusBarColor(QADetailsActivity.this, R.color.white);
                                mViewInputImageNotAct.setVisibility(View.GONE);
                            }
                        });
                // The list dialog's send button submits through the input dialog, which holds the
                // typed text.
                dialog.setOnSendClickListener(() -> {
                            if (commitInputDialog != null) {
                                commitInputDialog.sendClick();
                            }
                        }).setCommentCount(DataUtils.parseCount(mList.get(mPosition).getCommentNum()));
            } else {
                dialog.setNoteId(mList.get(mPosition).getId());
                dialog.setAuthorId(mList.get(mPosition).getUserId());
                dialog.initData();
            }
            // The count is set again on every show, since the same dialog is reused across
            // answers.
            dialog.setCommentCount(mList.get(mPosition).getCommentNum() == null ? "0":DataUtils.parseCount(mList.get(mPosition).getCommentNum()));
            // The dismiss listener set above restores the overlay and the status bar colour.
            mViewInputImageNotAct.setVisibility(View.VISIBLE);
            setStatusBarColor(this, R.color.trans_cccccc);
            dialog.show();
        } else {
            showInputDialog(mPosition);
        }
    }

    /**
     * Bridges the comment list dialog back to the activity for input, loading, login and item
     * menus.
     */
    private class CommentListDialogCallback implements CommentAnswerDialog.Callback {

        @Override
        public void onShowInputClick() {
            // A null target makes the input send a new comment on the current answer.
            showCommentInput(null, -1);
        }

        @Override
        public void showLoading(String tips) {
            QADetailsActivity.this.showLoading(tips);
        }

        @Override
        public void showHandleItemDialog(CommentItemVO itemData) {
            // The user's own comments get the owner menu and other comments get the other menu.
            // Both route the chosen text through commentDialogClick.
            if (TextUtils.equals(itemData.getAuthorId(), SPUtils.getInstance().getUserId())) {
                //我的评论
                BottomListDialog.showMyCommentDialog(QADetailsActivity.this, (tag, text) -> commentDialogClick(text, itemData));
            } else {
                BottomListDialog.showOthersCommentDialog(QADetailsActivity.this, (tag, text) -> commentDialogClick(text, itemData));
            }
        }

        @Override
        public boolean checkLogin() {
            return LoginActivity.checkLogin(QADetailsActivity.this, 98542);
        }

        @Override
        public void showHandleCommentInPut(CommentItemVO itemData) {
            // Tapping one's own comment opens the owner menu; tapping someone else's opens a reply
            // input aimed at it.
            if (TextUtils.equals(itemData.getAuthorId(), SPUtils.getInstance().getUserId())) {
                //我的评论
                BottomListDialog.showMyCommentDialog(QADetailsActivity.this, (tag, text) -> commentDialogClick(text, itemData));
            } else {
                showCommentInput(itemData, -1);
            }
        }
    }

    /**
     * Dispatches on the menu text itself, so these cases must match the text that BottomListDialog
     * shows. Any other text does nothing.
     */
    private void commentDialogClick(String text, CommentItemVO itemData) {
        switch (text) {
            case "回复":
                showCommentInput(itemData, -1);
                break;
            case "删除":
                deleteComment(itemData);
                break;
            case "举报":
                report(itemData);
                break;
        }
    }

    private void deleteComment(CommentItemVO itemData) {
        showDeleteDialog(itemData);
    }

    /**
     * The confirm text names a comment or a reply, chosen by isComment. Confirming sends the item
     * id and type to deleteCommentOrReply, which answers through deleteSuccess or deleteFailed.
     */
    private void showDeleteDialog(CommentItemVO itemData) {
        String name = itemData.isComment() ? "评论" : "回复";
        new TitleHintDialog(null, "确定删除该" + name + "吗?")
                .setOnConfirmClickListener(dialog -> {
                    dialog.dismiss();
                    String id = itemData.getItemId();
                    showLoading(getString(R.string.deleting));
                    presenter.deleteCommentOrReply(id, itemData.getItemType());
                })
                .setCallback((title, content) -> {
                    content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    content.setTextColor(getResources().getColor(R.color.black_333));
                }).show(getSupportFragmentManager(), "deleteDialog");
    }

    /**
     * Comments and replies are reported with different type codes, 0 and 6, along with the item id
     * and the author id.
     */
    private void report(CommentItemVO itemData) {
        if (itemData.isComment()) {
            ReportAct.openActivity(this, 0, itemData.getItemId(), itemData.getAuthorId());
        } else {
            ReportAct.openActivity(this, 6, itemData.getItemId(), itemData.getAuthorId());
        }
    }

    /**
     * Opens the input for a new comment when itemVO is null, or for a reply otherwise. The dialog
     * and its callbacks are created once, and the mPosition captured at that time is the one that
     * later submits use.
     */
    private void showCommentInput(CommentItemVO itemVO, int mPosition) {
        if (!LoginActivity.checkLogin(this, 10231)) {
            return;
        }
        if (commitInputDialog == null) {
            commitInputDialog = new BottomInputDialog((targetVO, commitText) -> {
                commitSubmit(commitText, targetVO, mPosition);
            }, new BottomInputDialog.OnDismissListener() {
                @Override
                public void onDismiss(BottomInputDialog dialog) {
                    // Dismissing the input removes the footer that the list dialog received while
                    // the keyboard was up.
                    if (QADetailsActivity.this.dialog != null) {
                        QADetailsActivity.this.dialog.removeFoot();
                    }
                }
            }, new BottomInputDialog.OnKeyboardShowListener() {
                @Override
                public void onKeyboardShow(int keyboardHeight) {
                    // The list dialog gets a footer sized to the keyboard height while the input
                    // is showing.
                    if (QADetailsActivity.this.dialog != null) {
                        QADetailsActivity.this.dialog.setFoot(keyboardHeight);
                    }
                }
            });
            // Mirrors the typed text into the list dialog.
            commitInputDialog.setOnTextChangeListener(text -> {
                if (dialog != null) {
                    dialog.setCommentText(text);
                }
            });
        }
        // A DialogFragment that is still added throws when shown again, so it is removed first.
        if (commitInputDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(commitInputDialog).commit();
        }
        // Clears leftover text when the input opens over the list dialog.
        if (dialog != null) {
            if (dialog.isShowing()) {
                commitInputDialog.clearInput();
            }
        }
        // The target decides in commitSubmit between sendComment and sendReply.
        commitInputDialog.setTarget(itemVO);
        commitInputDialog.show(getSupportFragmentManager(), "qainputDialog");
    }


    /**
     * Input used when an answer has no comments yet. sendCommentSuccess sets it to null after a
     * send, so the next call builds it again. The position is read from thisposition on submit.
     */
    private void showInputDialog(int mPosition) {
        if (!LoginActivity.checkLogin(this, 10231)) {
            return;
        }
        // Built with only a send callback, unlike the list dialog's input, so it has no keyboard
        // footer or text mirroring.
        if (inputDialog == null) {
            inputDialog = new BottomInputDialog((targetVO, commitText) -> {
                commitSubInput(commitText, targetVO, thisposition);
            });
        }
        // Same removal as in showCommentInput, before showing again.
        if (inputDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(inputDialog).commit();
        }
        // A null target makes commitSubInput send a comment to the id of recordsDTO.
        inputDialog.setTarget(null);
        inputDialog.show(getSupportFragmentManager(), "inputtoDialog");
    }

    /**
     * Differs from commitSubmit only in its loading text. Both send to the id of recordsDTO with
     * the given index.
     */
    private void commitSubInput(CharSequence commitText, CommentItemVO itemVO, int mPosition) {
        showLoading(getString(R.string.sending_comments));
        if (itemVO == null) {
            presenter.sendComment(recordsDTO.getId(), commitText.toString(),mPosition);
        } else {
            presenter.sendReply(itemVO, commitText.toString());
        }
    }

    private void commitSubmit(CharSequence commitText, CommentItemVO itemVO, int mPosition) {
        showLoading(getString(R.string.sending));
        if (itemVO == null) {
            presenter.sendComment(recordsDTO.getId(), commitText.toString(),mPosition);
        } else {
            presenter.sendReply(itemVO, commitText.toString());
        }
    }

    /**
     * Starts the 500 ms tick that counts curTime down while isPause is true. Example: starting
     * from 3500, the ticks at 0 through 3000 ms bring it to 0, and the tick at 3500 ms calls
     * curTime(), which cancels this timer and slides the button back in.
     */
    public void initTimer() {
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer's thread. While isPause is false, the tick does nothing.
                if (isPause) {
                    if (curTime > 0) {
                        curTime -= 500;
                    } else {
                        curTime();
                        // Marks the button as shown, so the scroll listener's next hide check
                        // applies again.
                        controlsVisible = true;
                        isPause = false;
                    }
                }
            }
        };
        // Cancelling first leaves only one countdown timer running.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimer.schedule(mTimerTask, 0, 500);
    }

    /**
     * Ends the countdown: it resets the time, stops the timer and starts the show animation. It is
     * called from the timer thread, which is why onShow posts to the UI thread.
     */
    private void curTime() {
        if (mTimerTask != null) {
            curTime = 3500;
            isPause = false;
            mTimer.cancel();
            onShow();
        }
    }

    /**
     * Slides the answer button down from its place by Answer pixels over 300 ms.
     */
    private void onHide() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mTvAnswer, "translationY", 0, Answer);
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Reverse slide. Its start is posted with runOnUiThread because curTime() calls this method
     * from the timer thread.
     */
    private void onShow() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mTvAnswer, "translationY", Answer, 0);
        animator.setDuration(300);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                animator.start();
            }
        });
    }

    /**
     * Shows the answer menu in mode 3 for the viewer's own answer and mode 4 for other answers. A
     * logged-out viewer is sent to login instead.
     */
    private void answermenu(String authid, String id, int mPosition) {
        if (SPUtils.getInstance().isLogined()) {
            QuestionMenuDialog dialog;
            if (thisuserid.equals(authid)) {
                dialog = new QuestionMenuDialog(3);
            } else {
                dialog = new QuestionMenuDialog(4);
            }
            dialog.setOnItemClickListener(new QuestionMenuDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int position, String txt) {
                    // In mode 3 the item text tells edit from delete. Edit opens the editor for
                    // this answer with request 555; delete confirms through
                    // showDeleteQuestionDialog with type 2 and the adapter position.
                    switch (position) {
                        case 3:
                            if (txt.equals(getString(R.string.edit_answer))) {
                                IDoAnsweredActivity.intoIDoAnswered(QADetailsActivity.this, QADetailsActivity.this.id, mList.get(mPosition - 1).getId(), 555);
                            } else {
                                showDeleteQuestionDialog(2, id, mPosition);
                            }
                            break;
                        case 4:
                            // Reports the answer with type 4 and its author id.
                            ReportAct.openActivity(QADetailsActivity.this, 4, id, authid);
                            break;
                    }
                }

                @Override
                public void onItemMenuClick(int position) {
                    // The share items only show a toast naming the chosen channel.
                    switch (position) {
                        case R.id.tv_wx_MenuDialog:
                            ToastUtil.showShortToast("微信");
                            break;
                        case R.id.tv_friendCircle_MenuDialog:
                            ToastUtil.showShortToast("朋友圈");
                            break;
                    }
                }
            });
            dialog.show(getSupportFragmentManager(), "questionmenu");
        } else {
            LoginActivity.checkLogin(this, 12003);
        }
    }

    /**
     * Starts without isReplied, position or answerID, so initData sees false, -1 and null.
     */
    public static void intoQADetails(Context context, String id) {
        context.startActivity(new Intent(context, QADetailsActivity.class)
                .putExtra("id", id));
    }

    /**
     * When isReplied is true, the screen opens the doctor invite dialog once the department tree
     * loads.
     */
    public static void intoQADetails(Context context,String id,boolean isReplied) {
        context.startActivity(new Intent(context, QADetailsActivity.class)
                .putExtra("id", id)
                .putExtra("isReplied", isReplied));
    }

    /**
     * Starts for a result, so the caller receives the setResult codes, such as RESULT_OK after the
     * question is deleted.
     */
    public static void intoQADetails(Activity context, String id, int requestCode) {
        context.startActivityForResult(new Intent(context, QADetailsActivity.class)
                .putExtra("id", id), requestCode);
    }

    /**
     * Also passes the caller's list position and an answer id. The position is returned with the
     * results, and answerID selects which answer's doctor like count spDraftClean returns.
     */
    public static void intoQADetails(BaseMvpActivity context, String id, int requestCode,int position,String answerID) {
        context.startActivityForResult(new Intent(context, QADetailsActivity.class)
                .putExtra("id", id).putExtra("position",position).putExtra("answerID",answerID), requestCode);
    }

    @Override
    public QADetailsPresenter createPresenter() {
        return new QADetailsPresenter<>();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_qa_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Cancels both the reward countdown timer and the button return timer, so neither keeps
     * ticking after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }


    @Override
    public QADetailsView createView() {
        return this;
    }

    /**
     * Fills the header from the loaded question. The user-relation request is sent first, whether
     * or not data came back, so the answer list still loads after a null question.
     */
    @Override
    public void getQuestionIdSucc(BaseHttpResponse<QuestionIdVO> resultData) {
        presenter.getQuestionIdUser(id);
        data = resultData.getData();
        if (data != null) {
            mLoadLayout.showLoadSuccess();
            thisuserid = SPUtils.getInstance().getUserId();
            userid = data.getUserId();
            // Status "0" shows the follow button selected with the follow label; any other value
            // shows the followed label.
            if (data.getFollowStatus().equals("0")) {
                mTvFollow.setSelected(true);
                mTvFollow.setText(R.string.concerns);
            } else {
                mTvFollow.setSelected(false);
                mTvFollow.setText(R.string.already_concerns);
            }
            if (data.getTitle() != null) {
                tv_questions_title.setText(data.getTitle());
                mTvLeftTitle.setText(data.getTitle());
            }
            // Builds the asker line from sex and age when they are present. With neither, the view
            // is hidden but keeps its space because it is set INVISIBLE.
            if (data.getSex() != null && data.getAge() != null) {
                if (data.getSex() == 1) {
                    tv_information.setText("提问者：男，" + data.getAge());
                } else {
                    tv_information.setText("提问者：女，" + data.getAge());
                }
            } else if (data.getSex() != null) {
                if (data.getSex() == 1) {
                    tv_information.setText("提问者：男");
                } else {
                    tv_information.setText("提问者：女");
                }
            } else if (data.getAge() != null) {
                tv_information.setText("提问者：" + data.getAge());
            } else {
                tv_information.setVisibility(View.INVISIBLE);
            }
            if (data.getCreateTime() != null && !data.getCreateTime().equals("")) {
                tv_time.setText(TimeUtils.parserTimeText(data.getCreateTime()));
            } else {
                tv_time.setText("");
            }
            if (data.getCollectNum() == null || data.getCollectNum() == 0) {
                tv_follow_num.setVisibility(View.GONE);
            } else {
                tv_follow_num.setText(DecimalFormatUtils.setDigitalIntegration(data.getCollectNum(), this) + getString(R.string.follow_should_problem));
            }
            if (data.getContent() != null && !data.getContent().equals("")) {
                // Posted, so the text is set after layout. Text that contains emoji is set as
                // spannable.
                tv_questions_content.post(new Runnable() {
                    @Override
                    public void run() {
                        if (AlignTextView.containsEmoji(data.getContent())) {
                            tv_questions_content.setText(StringUtils.twoLineBreaks(data.getContent()), TextView.BufferType.SPANNABLE);
                        } else {
                            tv_questions_content.setText(StringUtils.twoLineBreaks(data.getContent()));
                        }
                    }
                });
            } else {
                tv_questions_content.setVisibility(View.GONE);
            }
            // The last argument to loadCircularImg is 1 for type 2 questions and 0 otherwise.
            if (data.getType() != null) {
                ImageUtils.loadCircularImg(this, data.getQuestionPhotoUrl(), civ_head_portrait, data.getType() == 2 ? 1 : 0);
            } else {
                ImageUtils.loadCircularImg(this, data.getQuestionPhotoUrl(), civ_head_portrait, 0);
            }
            if (data.getQuestionUsername() != null) {
                tv_name.setText(data.getQuestionUsername());
            }
            // A free value of 0 hides all four reward views. Otherwise the reward views show, and
            // a freeEnd of 1 keeps the reward panel open with a countdown, while any other value
            // shows the ended text.
            if (data.free == 0) {
                tv_tips_reward.setVisibility(View.GONE);
                tv_tips_money.setVisibility(View.GONE);
                tv_tips_reward_time.setVisibility(View.GONE);
                fl_reward.setVisibility(View.GONE);
            } else {
                tv_tips_reward.setVisibility(View.VISIBLE);
                tv_tips_money.setVisibility(View.VISIBLE);
                tv_tips_reward_time.setVisibility(View.VISIBLE);
                // Only the asker's adapter is switched to reward mode, with yesOrNo and freeEnd
                // passed through.
                if (userid.equals(thisuserid)) {
                    mAdapter.setUser(true, data.yesOrNo, data.freeEnd);
                }
                if (data.freeEnd == 1) {
                    fl_reward.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(data.time)) {
                        CountDown(data.time);
                    }
                } else {
                    tv_tips_reward_time.setText("悬赏已结束");
                    fl_reward.setVisibility(View.GONE);
                }
            }
            if (data.rewardMoney > 0) {
                tv_tips_money.setText("￥" + data.rewardMoney);
            }

            // Photos arrive as one comma-separated string. Example: "a,b" gives two URLs, while a
            // value made only of commas splits to an empty array and hides the grid.
            if (data.getPhoto() != null && !data.getPhoto().equals("")) {
                mImageList.clear();
                String[] s = data.getPhoto().split(",");
                if (s.length > 0) {
                    title_recycleview.setVisibility(View.VISIBLE);
                    for (int i = 0; i < s.length; i++) {
                        mImageList.add(s[i]);
                    }
                    mImageAdapter.setNewInstance(mImageList);
                    title_recycleview.setVisibility(View.VISIBLE);
                } else {
                    title_recycleview.setVisibility(View.GONE);
                }
            } else {
                title_recycleview.setVisibility(View.GONE);
            }
            // A null or 0 doctor count shows the no-answer text; otherwise the count is formatted
            // into the answer-count text.
            if (data.getDoctorCount() == null || data.getDoctorCount() == 0) {
                tv_the_doctor_replied.setText(R.string.no_doctor_answered);
            } else {
                tv_the_doctor_replied.setText(String.format(getString(R.string.number_of_doctor_answers), String.valueOf(data.getDoctorCount())));
            }
            // This runnable is posted after the text-setting one above, so it measures the text
            // just set. More than two lines collapses the text to two and shows the expand arrow;
            // two or fewer hides the arrow.
            int windowWidth = WindowUtils.getWindowWidth(this);
            tv_questions_content.post(new Runnable() {
                @Override
                public void run() {
                    int textViewLines = TextViewLinesUtil.getTextViewLines(tv_questions_content, windowWidth);
                    if (textViewLines <= 2) {
                        iv_open.setVisibility(View.GONE);
                    } else {
                        iv_open.setSelected(false);
                        iv_open.setVisibility(View.VISIBLE);
                        tv_questions_content.setMaxLines(2);
                    }
                }
            });
        }
    }


    /**
     * Error code 500 is handled as a deleted question. Follow and the menu are hidden, the empty
     * page shows, and result 11013 with the caller's position is set for when the screen closes.
     * Other codes show the retry page.
     */
    @Override
    public void getQuestionIdErr(int errorcode, String errormsg) {
        if (errorcode == 500) {
            mTvFollow.setVisibility(View.GONE);
            mIvFunction.setVisibility(View.GONE);
            mLoadLayout.showNullData("该问题已被删除");
            Intent intent = getIntent();
            intent.putExtra("position", qaPosition);
            setResult(11013, intent);
            ToastUtil.showShortToast("该问题已被删除");
        } else {
            mLoadLayout.showLoadFailed(R.string.question_answer_fail);
            ToastUtil.showShortToast(errormsg);
        }
    }

    /**
     * Starts the first answer page, then sets up the answer button from the relation data.
     */
    @Override
    public void getQuestionIdUserSucc(BaseHttpResponse<QuestionIdUserVO> resultData) {
        getAnsuerList();
        if (resultData.getData() != null) {
            QuestionIdUserVO data = resultData.getData();
            IsDoctor = SPUtils.getInstance().getAnswerStatus();
            isDoctor(data);
        }
    }

    /**
     * With permission 1, the asker never gets the button and other viewers do. The button is
     * selected when the relation says the viewer already answered, and that answer's id is stored.
     * A null argument, passed after deletes, leaves it unselected, and without permission the
     * button is hidden.
     */
    private void isDoctor(QuestionIdUserVO data) {
        if (IsDoctor == 1) {
            if (thisuserid.equals(userid)) {
                isUser = false;
                mTvAnswer.setVisibility(View.GONE);
            } else {
                isUser = true;
                mTvAnswer.setVisibility(View.VISIBLE);
            }
            if (data != null && data.getIsAnswer()) {
                if (data != null && data.getAnswerId() != null) {
                    answerId = data.getAnswerId();
                }
                mTvAnswer.setSelected(true);
            } else {
                mTvAnswer.setSelected(false);
            }
        } else {
            isUser = false;
            mTvAnswer.setVisibility(View.GONE);
        }
    }

    /**
     * Without relation data the button is hidden, but the answers still load.
     */
    @Override
    public void getQuestionIdUserErr(int errorcode, String errormsg) {
        getAnsuerList();
        isUser = false;
        mTvAnswer.setVisibility(View.GONE);
    }

    /**
     * When the network comes back, the error footer is dropped and load-more is enabled again.
     */
    @Override
    public void onNetChange(boolean netWorkState) {
        super.onNetChange(netWorkState);
        if (netWorkState) {
            mAdapter.removeAllFooterView();
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    /**
     * Applies one answer page. Example: currPage 2 with 7 records appends them, marks the end
     * because 7 is under the page size of 10, and leaves pageNo at 3.
     */
    @Override
    public void getAnswerListQuestionidSucc(BaseHttpResponse<AnswerListVO> resultData, int currPage) {
        hideLoading();
        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        pageNo = currPage;
        if (resultData.getData() != null) {
            // Page 1 replaces the list reference, so stored indices such as thisposition then
            // refer to the new list.
            if (pageNo == 1) {
                mList = resultData.getData().getRecords();
            } else {
                mList.addAll(resultData.getData().getRecords());
            }
            mAdapter.setNewInstance(mList);
            // The end or complete state is set only for loads that the load-more module started; a
            // refresh load only shows the list.
            if (mAdapter.getLoadMoreModule().isLoading()) {
                if (resultData.getData().getRecords().size() < 10) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();//显示没有更多数据
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        }
        pageNo += 1;
    }

    @Override
    public void getAnswerListQuestionidErr(int errorcode, String errormsg) {
        hideLoading();
        mSwipeRefreshLayout.setRefreshing(false);
        onErr(errorcode);
        ToastUtil.showShortToast(getString(R.string.answer_loading_failed));

    }

    /**
     * Code -2 adds a tap-to-retry footer that reloads the same page. Other errors only finish the
     * load, so another load can start.
     */
    private void onErr(int errorcode) {
        if (errorcode == -2) {
            View footer = AdapterAddFooterErrUtils.addFooter(this, mAdapter);
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapter.removeAllFooterView();
                    getAnsuerList();
                }
            });
            //重新加载
            mAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }


    /**
     * Toggles the like locally from the status it had when tapped: the count goes up with status
     * "1", or down with status "0". For doctors the doctor like count moves too and starts at 1
     * when unset. The adapter is given the position plus 1 for the header.
     */
    @Override
    public void postApiZanSucc(BaseHttpResponse resultData, View imageView, View textView) {
        hideLoading();
        imageView.setClickable(true);
        int position = zanPosition;
        AnimUtils.startScaleAnim(textView, imageView);
        if (mList.get(position).getZanStatus().equals("0")) {
            mList.get(position).setZanNum(mList.get(position).getZanNum() + 1);
            mList.get(position).setZanStatus("1");
            if (IsDoctor == 1) {
                if (mList.get(position).getDoctorZanNum() != null) {
                    mList.get(position).setDoctorZanNum(mList.get(position).getDoctorZanNum() + 1);
                } else {
                    mList.get(position).setDoctorZanNum(1);
                }
            }
        } else {
            mList.get(position).setZanNum(mList.get(position).getZanNum() - 1);
            mList.get(position).setZanStatus("0");
            if (IsDoctor == 1) {
                mList.get(position).setDoctorZanNum(mList.get(position).getDoctorZanNum() - 1);
            }
        }
        //局部刷新，数据显示增减
        mAdapter.setZan(position + 1, mList.get(position).getZanNum(), mList.get(position).getZanStatus(), mList.get(position).getDoctorZanNum());
    }

    @Override
    public void postApiZanErr(int errorcode, String errormsg, View view) {
        view.setClickable(true);
        hideLoading();
        ToastUtil.showShortToast(errormsg);
    }


    /**
     * followType, set by the tap, picks whether an answer or the question is updated.
     */
    @Override
    public void postCollectSaveSucc(BaseHttpResponse resultData, View imageView, View textView) {
        hideLoading();
        if (followType == 1) {//回答关注
            int position = collectPosition;
            imageView.setClickable(true);
            AnimUtils.startScaleAnim(textView, imageView);
            if (mList.get(position).getCollectStatus().equals("0")) {
                mList.get(position).setCollectNum(mList.get(position).getCollectNum() + 1);
                mList.get(position).setCollectStatus("1");
            } else {
                mList.get(position).setCollectNum(mList.get(position).getCollectNum() - 1);
                mList.get(position).setCollectStatus("0");
            }
            //局部刷新，数据显示增减

            mAdapter.setCollect(position + 1, mList.get(position).getCollectNum(), mList.get(position).getCollectStatus());
        } else if (followType == 2) {//问题关注
            imageView.setClickable(true);
            if (data.getFollowStatus().equals("0")) {//关注
                ToastUtil.showShortToastCenter("关注问题成功！\n当该问题有新解答时，系统会进行通知");
                data.setFollowStatus("1");
                // A null count is treated as 0 before one is added.
                data.setCollectNum((data.getCollectNum() == null ? 0 : data.getCollectNum()) + 1);
                mTvFollow.setSelected(false);
                mTvFollow.setText("已关注该问题");
            } else {//取消关注
                ToastUtil.showShortToast("取消关注成功");
                data.setFollowStatus("0");
                data.setCollectNum(data.getCollectNum() == null ? 0 : data.getCollectNum() - 1);
                mTvFollow.setSelected(true);
                mTvFollow.setText(R.string.concerns);
            }
            if (data.getCollectNum() == null || data.getCollectNum() == 0) {
                tv_follow_num.setVisibility(View.GONE);
            } else {
                tv_follow_num.setText(DecimalFormatUtils.setDigitalIntegration(data.getCollectNum(), this) + getString(R.string.follow_should_problem));
                tv_follow_num.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void postCollectSaveErr(int errorcode, String errormsg, View view) {
        hideLoading();
        ToastUtil.showShortToast(errormsg);
        view.setClickable(true);
    }

    /**
     * The question is gone, so the caller receives RESULT_OK and the screen closes.
     */
    @Override
    public void DeleteQuestionDeleteIdSucc(BaseHttpResponse resultData) {
        hideLoading();
        ToastUtil.showShortToast("删除成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void DeleteQuestionDeleteIdErr(int errorcode, String errormsg) {
        hideLoading();
        ToastUtil.showShortToast(errormsg);
    }

    /**
     * position is the adapter position from the answer menu, so minus 1 gives the mList index. The
     * button returns to its unanswered state, and the doctor count drops by one.
     */
    @Override
    public void DeleteAnswerDeleteIdSucc(BaseHttpResponse resultData, int position) {
        hideLoading();
        mList.remove(position - 1);
        mAdapter.notifyDataSetChanged();
        isDoctor(null);
        answerId = "";
        data.setDoctorCount(data.getDoctorCount() - 1);
        if (data.getDoctorCount() == null || data.getDoctorCount() == 0) {
            tv_the_doctor_replied.setText(R.string.no_doctor_answered);
        } else {
            tv_the_doctor_replied.setText(String.format(getString(R.string.number_of_doctor_answers), String.valueOf(data.getDoctorCount())));
        }
    }

    @Override
    public void DeleteAnswerDeleteIdErr(int errorcode, String errormsg, int position) {
        hideLoading();
        ToastUtil.showShortToast(errormsg);
    }

    @Override
    public void showVIew(String msg) {

    }

    /**
     * The presenter parses comment pages into commentData and answers through
     * parseNoteCommentSuccess. Both callbacks do nothing while no dialog exists.
     */
    @Override
    public void loadNoteCommentSuccess(StringDataResponseBean<CommentVO> result, int index, int position) {
        if (dialog != null) {
            presenter.parseComment(commentData, result.data, index, position);
        }
    }

    @Override
    public void loadNoteCommentFailed(int errorCode, String errorMessage, int index, int position) {
        if (dialog != null) {
            dialog.onCommentLoadFailed(errorCode, errorMessage, index, position);
        }
    }

    @Override
    public void parseNoteCommentSuccess(List<CommentItemVO> insertData, int range, int position, boolean isLoad) {
        if (dialog != null) {
            dialog.onDataParseSuccess(insertData, range, position, isLoad);
        }
    }

    /**
     * Closes and resets the input, stores the server's new comment count on the current answer,
     * and adds the reply to commentData before telling the dialog.
     */
    @Override
    public void sendReplySuccess(StringDataResponseBean<CommentVO.ReplyListVO> result) {
        hideLoading();
        ToastUtil.showShortToast("回复已发送");
        if (commitInputDialog != null) {
            commitInputDialog.clearInput();
            commitInputDialog.clearSaveState();
            commitInputDialog.dismiss();
        }
        setCommentCount(result.data.commentNum);
        if (dialog != null) {
            if (commentData != null) {
                String mess = commentData.addReply(result.data);
                dialog.onReplySend(mess, result.data);
                dialog.clearInput();
            }
        }
    }

    @Override
    public void sendReplyFailed(int errorcode, String errormsg) {
        hideLoading();
        ToastUtil.showShortToast("回复发送失败:" + errormsg);
    }

    /**
     * Handles both inputs. From the list dialog it updates the count and inserts the comment; from
     * the no-comment input it discards that dialog and, given an index other than -1, raises the
     * count by one and opens the list dialog on the answer.
     */
    @Override
    public void sendCommentSuccess(StringDataResponseBean<CommentVO.RecordsBean> result, int mPosition) {
        hideLoading();
        ToastUtil.showShortToast("评论已发送");
        if (commitInputDialog != null) {
            commitInputDialog.clearInput();
            commitInputDialog.clearSaveState();
            commitInputDialog.dismiss();
        }
        if (dialog != null && commentData != null) {
            setCommentCount(result.data.commentNum);
            dialog.onCommentSend(commentData, result.data);
            dialog.clearInput();
        }
        if (inputDialog != null) {
            inputDialog.clearInput();
            inputDialog.dismiss();
            inputDialog = null;
            if (mPosition != -1) {
                // Example: an answer with a null count becomes 1, so showCommentDialog now takes
                // the list dialog branch.
                setCommentCount((mList.get(mPosition).getCommentNum() == null ? 0 : mList.get(mPosition).getCommentNum()) + 1);
                showCommentDialog(mPosition);
            }
        }
    }

    /**
     * Writes the count to the answer at thisposition, refreshes the list and updates the dialog's
     * label with DataUtils.parseCount.
     */
    private void setCommentCount(int count) {
        String message = DataUtils.parseCount(count);
        mList.get(thisposition).setCommentNum(count);
        mAdapter.notifyDataSetChanged();
        if (dialog != null) {
            dialog.setCommentCount(message);
        }
    }

    @Override
    public void sendCommentFailed(int errorcode, String errormsg) {
        hideLoading();
        ToastUtil.showShortToast("评论发送失败:" + errormsg);

    }

    @Override
    public void loadReplySuccess(List<CommentItemVO> result, int fromPosition) {
        hideLoading();
        LogUtil.getInstance().e("loadReplySuccess");
        if (dialog != null) {
            dialog.loadReplySuccess(result, fromPosition);
        }
    }

    @Override
    public void loadReplyFailed(int errorcode, String errormsg, int fromPosition) {
        hideLoading();
        ToastUtil.showShortToast("加载回复失败：" + errormsg);

    }

    /**
     * Removes the item from commentData and from the dialog, then applies the server count when
     * one is returned. In the toast, type 0 names a comment and any other type a reply.
     */
    @Override
    public void deleteSuccess(StringDataResponseBean<Integer> result, String itemId, int type) {
        hideLoading();


        if (commentData != null) {
            commentData.deleteItem(itemId, type);
            if (dialog != null) {
                dialog.deleteItem(type, itemId);
            }
        }
        ToastUtil.showShortToast((type == 0 ? "评论" : "回复") + "已删除");
        if (result.data != null) {
            setCommentCount(result.data);
        }
    }

    @Override
    public void deleteFailed(int errorcode, String errormsg) {
        hideLoading();
        ToastUtil.showShortToast("删除失败：" + errormsg);
    }

    /**
     * Only comment and reply likes are passed to the dialog. Index 2 shows the cancelled-like
     * toast.
     */
    @Override
    public void likeChangedSuccess(StringDataResponseBean<Object> result, int index, String type, String itemId) {
        hideLoading();
        if (DataUtils.isCommentLikeType(type) || DataUtils.isReplyLikeType(type)) {
            if (dialog != null) {
                dialog.onLikeChanged(result, index, type, itemId);
            }
            if (index == 2) {
                ToastUtil.showShortToast("赞已取消");
            }
        }
    }

    @Override
    public void likeChangedFailed(int errorcode, String errormsg, int index, String type, String itemId) {
        hideLoading();
        if (DataUtils.isNoteLikeType(type)) {
            ToastUtil.showShortToast("笔记点赞失败：" + errormsg);
        } else {
            ToastUtil.showShortToast(errormsg);
        }
    }

    /**
     * Stores the amount on the answer at mPosition, which is an mList index from the child click.
     * yesOrNo is set to 1 before the adapter's reward mode is refreshed.
     */
    @Override
    public void postAnswerAllocationMoneySucc(BaseHttpResponse resultData,int mPosition,String money) {
        hideLoading();
        ToastUtil.showShortToast("赏金分配成功");
        Double aDouble = Double.valueOf(money);
        mList.get(mPosition).rewardMoney = aDouble;
        data.yesOrNo=1;
        mAdapter.setUser(userid.equals(thisuserid),data.yesOrNo,data.freeEnd);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void postAnswerAllocationMoneyErr(int errorcode, String errormsg) {
        hideLoading();
        ToastUtil.showShortToast(errormsg);
    }


    /**
     * Shows the department tree. The picked ids are sent as invites for this question.
     */
    @Override
    public void setApiOfficeTreeListSucc(List<LookingForDoctorTreeVO> data) {
        new TreeDialog(this, data, new TreeDialog.setOnInvite() {
            @Override
            public void onInvite(List<Long> list) {
                presenter.postQuestionExpectReplied(id, list);
            }
        }).show();
    }

    @Override
    public void setApiOfficeTreeListErr(int errorcode, String errormsg) {

    }

    @Override
    public void postQuestionExpectRepliedSucc() {
        ToastUtil.showShortToast("邀请成功");
    }

    @Override
    public void postQuestionExpectRepliedErr(int errorcode, String errormsg) {
        ToastUtil.showShortToast(errormsg);
    }


    /**
     * Smooth scroller that stops with the target item aligned to the list's top edge rather than
     * the nearest edge.
     */
    static class LinearTopSmoothScroller extends LinearSmoothScroller {

        public LinearTopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
    }

    //从指定位置移动到屏幕顶部
    void scrollItemToTop(int targetPosition) {
        // Starts a smooth scroll that ends with the target position at the top of the list.
        LinearSmoothScroller smoothScroller = new LinearTopSmoothScroller(this);
        smoothScroller.setTargetPosition(targetPosition);
        mRecycleview.getLayoutManager()
                .startSmoothScroll(smoothScroller);
    }


    /**
     * Requests pageNo with a page size of 10, the size getAnswerListQuestionidSucc compares
     * against to detect the last page.
     */
    private void getAnsuerList() {
        presenter.getAnswerListQuestionid(id, pageNo, 10);
    }

    /**
     * Back sets the result first; follow needs a loaded question; the answer button opens the
     * answer details when selected and the editor otherwise, both for a result.
     */
    @OnClick({R.id.iv_back, R.id.iv_function, R.id.tv_follow, R.id.tv_answer, R.id.tv_left_title})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                spDraftClean();
                finish();
                break;
            case R.id.iv_function:
                menu();
                break;
            case R.id.tv_follow:
                if (data != null) {
                    // followType 2 sends the response to the question branch. Following is
                    // immediate, while unfollowing asks for confirmation first.
                    followType = 2;
                    if (data.getFollowStatus().equals("0")) {
                        //去关注
                        follow(id, 2, 1, v,
                                null);
                    } else {
                        new TitleHintDialog(null,getString(R.string.no_longer_focus_on_issues))
                                .setOnConfirmClickListener(dialog -> {
                                    follow(id, 2, 2,
                                            v, null);
                                    dialog.dismiss();
                                })
                                .setCallback((title, content) -> {
                                    content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                                    content.setTextColor(getResources().getColor(R.color.black_333));
                                }).show(getSupportFragmentManager(), "qaDetails");
                    }
                }
                break;
            case R.id.tv_answer:
                if (mTvAnswer.isSelected()) {
                    AnswerDetailsActivity.intoAnswerDetails(this, id, answerId, 102586);
                } else {
                    IDoAnsweredActivity.intoIDoAnswered(this, id, answerId, 555);
                }
                break;
            case R.id.tv_left_title:
                twoClick();
                break;
        }
    }

    //双击返回顶部效果------------------------------开始
    long mLastTime = 0;
    /**
     * Time of the latest tap on the left title; mLastTime holds the tap before it.
     */
    long mCurTime = 0;

    /**
     * Two taps within 300 ms jump to the top, and both times are then zeroed so a third quick tap
     * starts a new pair. Example: taps at 1000 and 1200 ms scroll; a third tap at 1350 ms compares
     * with 0 and does not scroll.
     */
    private void twoClick() {
        mLastTime = mCurTime;
        mCurTime = System.currentTimeMillis();
        if (mCurTime - mLastTime < 300) {
            mLastTime = mCurTime = 0;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mRecycleview.scrollToPosition(0);
                }
            });
        }
    }
    //双击返回顶部效果------------------------------结束

    private void menu() {
        // Needs a known user. The asker gets mode 2 with a flag for whether answers exist, and
        // others get mode 1. Item 2 deletes the question, and any other item reports it with type
        // 3.
        if (thisuserid != null) {
            QuestionMenuDialog dialog;
            if (thisuserid.equals(userid)) {
                dialog = new QuestionMenuDialog(2, mAdapter.getData().size() == 0 ? false : true);
            } else {
                dialog = new QuestionMenuDialog(1);
            }
            dialog.setOnItemClickListener(new QuestionMenuDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int position, String txt) {
                    switch (position) {
                        case 2:
                            showDeleteQuestionDialog(1, "", -1);
                            break;
                        default:
                            ReportAct.openActivity(QADetailsActivity.this, 3, id, userid);
                            break;
                    }
                }

                @Override
                public void onItemMenuClick(int position) {
                    switch (position) {
                        case R.id.tv_wx_MenuDialog:
                            ToastUtil.showShortToast("微信");
                            break;
                        case R.id.tv_friendCircle_MenuDialog:
                            ToastUtil.showShortToast("朋友圈");
                            break;
                    }
                }
            });
            dialog.show(getSupportFragmentManager(), "questionmenu");
        } else {
            LoginActivity.checkLogin(this, 12003);
        }
    }

    /**
     * Type 1 deletes this question by the activity's own id. Other types delete the answer id
     * passed in and hand its adapter position to the success callback.
     */
    private void showDeleteQuestionDialog(int type, String id, int mPositon) {
        String message = (type == 1 ? "问题" : "回答");
        new TitleHintDialog(null, "确认删除该" + message + "吗?")
                .setOnConfirmClickListener(dialog -> {
                    dialog.dismiss();
                    showLoading(R.string.deleting);
                    if (type == 1) {
                        presenter.DeleteQuestionDeleteId(QADetailsActivity.this.id);
                    } else {
                        presenter.DeleteAnswerDeleteId(id, mPositon);
                    }
                })
                .setCallback((title, content) -> {
                    content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    content.setTextColor(getResources().getColor(R.color.black_333));
                })
                .show(getSupportFragmentManager(), "deleteDialog");
    }

    /**
     * Every key press, not only back, runs spDraftClean before normal handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        spDraftClean();
        return super.onKeyDown(keyCode, event);
    }

    /**
     * If an answer id was passed in and that answer is loaded, sets result 11012 with its doctor
     * like count and the caller's position. Otherwise the result is left as it was.
     */
    private void spDraftClean()
    {
        if (qaAnswerID!=null && !qaAnswerID.equals("")){
            Intent intent = new Intent();
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getId().equals(qaAnswerID)) {
                    intent.putExtra("doctorzannum", mList.get(i).getDoctorZanNum());
                    intent.putExtra("position", qaPosition);
                    setResult(11012, intent);
                    return;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor returned OK, so the answers reload from page 1.
        if (requestCode == 555 && resultCode == RESULT_OK) {
            LogUtil.getInstance().e("onActivityResult-1");
            pageNo = 1;
            showLoading("");
            getAnsuerList();
        }
        // Editor result 1: counts one more doctor, fetches the relation again (its callback
        // reloads the answers from page 1) and passes the new answer back under 11011.
        if (requestCode == 555 && resultCode == 1) {
            LogUtil.getInstance().e("onActivityResult1");
            if (this.data != null) {
                this.data.setDoctorCount((this.data.getDoctorCount() == null ? 0 : this.data.getDoctorCount()) + 1);
                if (this.data.getDoctorCount() == null || this.data.getDoctorCount() == 0) {
                    tv_the_doctor_replied.setText(R.string.no_doctor_answered);
                } else {
                    tv_the_doctor_replied.setText(String.format(getString(R.string.number_of_doctor_answers), String.valueOf(this.data.getDoctorCount())));
                }
                pageNo = 1;
                showLoading("");
                presenter.getQuestionIdUser(this.id);
                Intent intent = new Intent();
                intent.putExtra("position", qaPosition);
                intent.putExtra("answer", data.getSerializableExtra("answer"));
                setResult(11011, intent);
            }
        }
        // After a login started from a menu, refreshes the viewer id that the menus compare
        // against.
        if (requestCode == 12003 && resultCode == RESULT_OK) {
            thisuserid = SPUtils.getInstance().getUserId();
        }
        // The answer details screen returned OK, so the viewer's answer is dropped from the list
        // and the button is reset to unanswered.
        if (requestCode == 102586 && resultCode == RESULT_OK) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getId().equals(answerId)) {
                    mList.remove(i);
                }
            }
            mAdapter.notifyDataSetChanged();
            isDoctor(null);
            answerId = "";
        }
    }

    //关注（关注/收藏/取消）
    private void follow(String ObjId, int type, int state, View imageView, View textView) {
        // Posts objId, objType and state as JSON after a login check. The tapped view stays
        // unclickable until postCollectSaveSucc or postCollectSaveErr makes it clickable again.
        if (LoginActivity.checkLogin(this, 12002)) {
            Map<String, Object> mNetWorkMap = new HashMap<>();
            mNetWorkMap.put("objId", ObjId);
            mNetWorkMap.put("objType", type);
            //1=收藏  2=取消收藏
            mNetWorkMap.put("state", state);
            RequestBody requestBody = JsonUtil.toJSON(mNetWorkMap);
            imageView.setClickable(false);
            presenter.postCollectSave(requestBody, imageView, textView);
        }
    }

    //点赞
    private void fabulous(String ObjId, int type, int state, View imageView, View textView) {
        // Needs no login check here, because the only caller checks before calling. The view stays
        // unclickable until postApiZanSucc or postApiZanErr re-enables it.
        Map<String, Object> mNetWorkMap = new HashMap<>();
        mNetWorkMap.put("objId", ObjId);
        mNetWorkMap.put("objType", type);
        //1=点赞  2=取消点赞
        mNetWorkMap.put("state", state);
        RequestBody requestBody = JsonUtil.toJSON(mNetWorkMap);
        imageView.setClickable(false);
        presenter.postApiZan(requestBody, imageView, textView);
    }

    //图片点击
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Opens the question photos at the tapped index.
        ImagePickUtils.showBigImg(this, mImageList, position, false);
    }

    /**
     * Counts down the reward from the server time string to zero, refreshing once a second. Each
     * call cancels the shared timer field, replaces it with a new Timer and schedules one task on
     * it. Each task keeps its own remaining-time array.
     */
    private void CountDown(String released) {
        timer.cancel();
        timer = new Timer();
        Date date = TimeUtils.parseDateTextToDate(released, "yyyy-MM-dd HH:mm:ss");
        // Remaining milliseconds until the server end time. It is held in an array so the
        // anonymous tasks can decrement it.
        final long[] surplustime = {date.getTime() - System.currentTimeMillis()};
        TimerTask mTimerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Splits the remainder into units. Example: 90,061,000 ms gives 1 day, 1
                        // hour, 1 minute and 1 second, and the day branch then shows the day and
                        // the hour.
                        long day = surplustime[0] / (1000 * 60 * 60 * 24);
                        long hour = (surplustime[0] - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                        long minute = (surplustime[0] - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / (1000 * 60);
                        long second = (surplustime[0] - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / 1000;
                        SpannableStringBuilder builder = null;
                        if (day > 0) {
                            //如果间隔 >= 1天，则只需要显示天 小时
                            String s = String.format(getString(R.string.surplus_day_hour), String.valueOf(day), String.valueOf(hour));
                            // Span offsets are fixed positions in the formatted resource text.
                            // Example: day 1 and hour 1 colour characters 2 to 3 and 4 to 5.
                            builder = setBuilder(new SpannableStringBuilder(s), 2, 2 + String.valueOf(day).length(),
                                    2 + String.valueOf(day).length() + 1, 2 + String.valueOf(day).length() + 1 + String.valueOf(hour).length());

                        } else if (hour > 0) {
                            //如果间隔1小时 <= time <= 1天，则需要显示小时 分钟
                            String s = String.format(getString(R.string.surplus_hour_minute), String.valueOf(hour), String.valueOf(minute));
                            // Here the gap between the two numbers is two characters, so hour 5
                            // and minute 30 colour characters 2 to 3 and 5 to 7.
                            builder = setBuilder(new SpannableStringBuilder(s), 2, 2 + String.valueOf(hour).length(),
                                    2 + String.valueOf(hour).length() + 2, 2 + String.valueOf(hour).length() + 2 + String.valueOf(minute).length());

                        } else if (minute > 0) {
                            // 如果间隔1分钟 <= time <= 1小时，则需要显示分钟 秒
                            String s = String.format(getString(R.string.surplus_minute_second), String.valueOf(minute), String.valueOf(second));
                            builder = setBuilder(new SpannableStringBuilder(s), 2, 2 + String.valueOf(minute).length(),
                                    2 + String.valueOf(minute).length() + 1, 2 + String.valueOf(minute).length() + 1 + String.valueOf(second).length());

                        } else if (second > 0) {
                            // 如果间隔 < 1分钟，则只需要显示秒
                            String s = String.format(getString(R.string.surplus_second), String.valueOf(second));
                            builder = setBuilder(new SpannableStringBuilder(s), 2, 2 + String.valueOf(second).length(), null, null);
                        }
                        // When no unit is positive, as at zero or below, builder stays null and
                        // the old text remains until the end check below replaces it.
                        if (builder != null)
                            tv_tips_reward_time.setText(builder);
                        // The end is checked after rendering, and the timer is cancelled from
                        // inside its own task. A cancelled java.util.Timer accepts no new tasks,
                        // so CountDown puts a new Timer in this field before scheduling.
                        if (surplustime[0] <= 0) {
                            timer.cancel();
                            tv_tips_reward_time.setText("悬赏已结束");
                            fl_reward.setVisibility(View.GONE);
                            data.freeEnd = 0;
                            mAdapter.setUser(false, 1, 0);
                            mAdapter.notifyDataSetChanged();
                        }
                        // Decremented after drawing, so the first tick shows the full remainder.
                        surplustime[0] -= 1000;
                    }
                });
            }
        };
        timer.schedule(mTimerTask, 0, 1000);//每秒刷新一次
    }

    /**
     * Two span objects are kept because setting the same span object again on one text moves it
     * instead of adding a second coloured range.
     */
    private ForegroundColorSpan blueSpan;
    private ForegroundColorSpan blueSpan1;
    /**
     * Reward countdown timer, created at construction so onDestroy and CountDown can cancel it
     * even if no countdown ever started.
     */
    private Timer timer = new Timer();

    /**
     * Colours the range from start to end and, when redstart is given, the range from redstart to
     * redend, both with the same colour resource. The builder is returned for setText.
     */
    private SpannableStringBuilder setBuilder(SpannableStringBuilder style, int start, int end, Integer redstart, Integer redend) {
        if (blueSpan == null)
            blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.home_fraction));
        if (blueSpan1 == null)
            blueSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.home_fraction));
        style.setSpan(blueSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (redstart != null) {
            style.setSpan(blueSpan1, redstart, redend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }


}
