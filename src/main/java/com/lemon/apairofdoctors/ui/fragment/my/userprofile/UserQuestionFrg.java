/*
 * Shows a paged list of question and answer records for a user profile, with one tab for each
 * radio button in the group. initView takes the RecyclerView and SwipeRefreshLayout from the
 * ListLoadLayout, picks the starting tab from the user's role and type, and sets the listeners;
 * initData then starts the first load. A refresh, a tab change or a tap on the empty view asks the
 * presenter for page 1 of the checked tab's index. Load-more asks for the stored pageNo. Results
 * come back through loadProblemSucc or loadProblemErr, which replace or extend mList, stop the
 * loading indicators and set the empty view message.
 */
package com.lemon.apairofdoctors.ui.fragment.my.userprofile;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.UserQuestionAdapter;
import com.lemon.apairofdoctors.base.BaseMvpFragment;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.ui.activity.square.qa.AnswerDetailsActivity;
import com.lemon.apairofdoctors.ui.activity.square.qa.QADetailsActivity;
import com.lemon.apairofdoctors.ui.presenter.my.userprofile.UserQuestionPresenter;
import com.lemon.apairofdoctors.ui.view.my.userprofile.UserQuestionView;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.EmptyLayout;
import com.lemon.apairofdoctors.views.loadlayout.ListLoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.SearchProblemVO;

import java.util.ArrayList;
import java.util.List;

public class UserQuestionFrg extends BaseMvpFragment<UserQuestionView, UserQuestionPresenter> implements
        RadioGroup.OnCheckedChangeListener,UserQuestionView, SwipeRefreshLayout.OnRefreshListener,
        OnItemClickListener, OnLoadMoreListener{

    @BindView(R.id.rb_question)
    RadioButton mRbQuestion;
    @BindView(R.id.rb_answer)
    RadioButton mRbAnswer;
    @BindView(R.id.rb_follow)
    RadioButton mRbFollow;
    @BindView(R.id.rg_UserNoteFrg)
    RadioGroup mRgUserNoteFrg;
    @BindView(R.id.load_UserNoteFrg)
    ListLoadLayout mLoadUserNoteFrg;
    @BindView(R.id.rb_collect)
    RadioButton mRbCollect;
    @BindView(R.id.ll_frg_user)
    ConstraintLayout mLlFrgUser;

    @Override
    protected int initLayout() {
        return R.layout.frg_user_question;
    }
    @BindView(R.id.rb_zan)
    RadioButton mRbZan;

    /**
     * loadProblemSucc sets this to the page it was given and then adds one, so after page 1 loads,
     * the next load-more asks for page 2.
     */
    private int pageNo = 1; //分页页码
    /**
     * This is the child index in the radio group, so a button hidden with GONE still counts toward
     * the index.
     */
    private int currentPage = 0; //当前选中的 tab 下标
    private boolean isHeight = true;


    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecycleView;
    private List<SearchProblemVO.RecordsDTO> mList;
    private UserQuestionAdapter myAdapter;
    private EmptyLayout msgEly;//内容为空时显示
    /**
     * Kept so that a height set before initView still reaches the empty view when that view is
     * created; 0 means no height was set.
     */
    private int contentHeight;

    /**
     * Read only in initView, so setType has to be called before the view is created; 6 makes the
     * question tab the starting tab.
     */
    private int type;

    public static UserQuestionFrg newInstance() {
        Bundle args = new Bundle();
        UserQuestionFrg fragment = new UserQuestionFrg();
        fragment.setArguments(args);
        return fragment;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void initData(Context context) {
        // Posting delays the first load and the spinner until the view's queue runs, after
        // initView has set the listeners.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                onRefresh();
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
    }


    @Override
    protected void initView(View view) {

        mRecycleView = mLoadUserNoteFrg.getRv();
        mSwipeRefreshLayout = mLoadUserNoteFrg.getSrl();
        mList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManager);
        // The adapter starts with this list, but page 1 results replace mList with a new list and
        // pass it on through setNewInstance.
        myAdapter = new UserQuestionAdapter(mList);

        mRecycleView.setAdapter(myAdapter);

        mRgUserNoteFrg.setOnCheckedChangeListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        myAdapter.getLoadMoreModule();
        // A tap on the end-of-list footer does not start another load.
        myAdapter.getLoadMoreModule().setEnableLoadMoreEndClick(false);
        myAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        myAdapter.setOnItemClickListener(this);

        // Doctor and hospital accounts keep the answer tab and start on it unless type is 6; other
        // accounts hide it and start on collect.
        if (SPUtils.getInstance().isDoctorType() || SPUtils.getInstance().isHospital()) {
            if(type == 6) {
                mRbQuestion.setChecked(true);
            } else {
                mRbAnswer.setChecked(true);
            }
        } else {
            mRbAnswer.setVisibility(View.GONE);
            if(type == 6) {
                mRbQuestion.setChecked(true);
            } else {
                // The group listener is already set, so when this changes the checked button,
                // onCheckedChanged also starts a load.
                mRgUserNoteFrg.check(R.id.rb_collect);
            }
        }
        currentPage = getCheckedType();

        mLoadUserNoteFrg.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                mLoadUserNoteFrg.showLoading(null);
                mLoadUserNoteFrg.getSrl().setRefreshing(true);
                onRefresh();
            }
        });

        // The adapter shows this view while the list is empty; the load callbacks switch its error
        // type and message.
        msgEly = new EmptyLayout(getBaseActivity());
        msgEly.setErrorType(5);
        msgEly.setBackgroundResource(R.color.gray_f2f3f7);
        msgEly.setErrorMessage(getString(R.string.the_doctor_didn_answer));
        msgEly.setOnLayoutClickListener(v -> {
            typeChange();
        });
        if (contentHeight != 0){
            msgEly.setContentViewHeight(contentHeight);
        }
        myAdapter.setEmptyView(msgEly);
    }

    /**
     * Shows the full loading state and the spinner, then reloads page 1 of the current tab.
     */
    private void typeChange(){
        mLoadUserNoteFrg.showLoading(null);
        mLoadUserNoteFrg.getSrl().setRefreshing(true);
        onRefresh();
    }


    @Override
    public UserQuestionPresenter createPresenter() {
        return new UserQuestionPresenter();
    }

    @Override
    public UserQuestionView createView() {
        return this;
    }

    @Override
    public void showVIew(String s) {

    }

    /**
     * Any tab change resets paging and reloads the newly checked tab from page 1.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        currentPage = getCheckedType();
        pageNo = 1;
        onRefresh();
        mSwipeRefreshLayout.setRefreshing(true);
    }
    /**
     * Casts every child to RadioButton, so the group may hold only radio buttons; with the third
     * child checked it returns 2, and with none checked it returns 0.
     */
    private int getCheckedType() {
        for (int i = 0; i < mRgUserNoteFrg.getChildCount(); i++) {
            if (((RadioButton) mRgUserNoteFrg.getChildAt(i)).isChecked()) return i;
        }
        return 0;
    }


    @Override
    public void loadProblemSucc(BaseHttpResponse<SearchProblemVO> sMsg, int mPageNo) {
        // The page number comes back from the presenter, so this matches the page that was
        // requested.
        pageNo = mPageNo;

        if (sMsg.getData() != null) {
            SearchProblemVO response = sMsg.getData();

            // Page 1 replaces the list and scrolls to the top; later pages are appended to the
            // current list.
            if (pageNo == 1) {
                mList = response.getRecords();
                mRecycleView.scrollToPosition(0);
            } else {
                mList.addAll(response.getRecords());
            }
            myAdapter.setNewInstance(mList);
            myAdapter.notifyDataSetChanged();

            if (myAdapter.getLoadMoreModule().isLoading()) {
                // Fewer than 10 records marks the end: 7 records calls loadMoreEnd, while 10 keeps
                // load-more open; this runs only while a load-more is in progress.
                if (response.getRecords().size() < 10) {
                    myAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    myAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        } else {
            // Missing data counts as a failed load-more, and the list is left as it was.
            if (myAdapter.getLoadMoreModule().isLoading()) {
                myAdapter.getLoadMoreModule().loadMoreFail();
            }
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }

        //设置提示消息
        if (mList.size() == 0) {
            // An empty list after loading switches the empty view from its starting type to the
            // no-answer message.
            msgEly.setErrorType(3);
            msgEly.setErrorMessage(getString(R.string.the_doctor_didn_answer));
        }
        mLoadUserNoteFrg.showLoadSuccess();
        if (sMsg.getData() != null) {
            // Only a response with data moves paging forward, so after missing data the same page
            // is asked for again.
            pageNo++;
        }
    }

    @Override
    public void loadProblemErr(int errorCode, String errorMsg, int mPageNo) {

        if (mSwipeRefreshLayout.isRefreshing()){
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (myAdapter.getLoadMoreModule().isLoading()) {
            myAdapter.getLoadMoreModule().loadMoreFail();
        }
        mLoadUserNoteFrg.showLoadSuccess();
        if (mList.size() <= 0) {
            msgEly.setErrorType(1);
            msgEly.setErrorMessage("网络请求失败,刷新一下试试");
        }

        ToastUtil.showShortToast(getString(R.string.qa_loading_failed));

    }

    @Override
    public void onRefresh() {
        // Always asks for page 1; pageNo is updated later from the page number passed to
        // loadProblemSucc.
        presenter.loadProblem(currentPage, 1);
    }


    private void getProblem() {
        // Asks for the stored pageNo, which loadProblemSucc has already moved past the last page
        // received.
        presenter.loadProblem(currentPage, pageNo);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // On the answer, collect and like tabs an item opens answer details with both ids; on the
        // other tabs it opens question details with the question id only. The position indexes
        // mList, the same list the adapter was given.
        if(mRbAnswer.isChecked()||mRbCollect.isChecked()||mRbZan.isChecked()){
            AnswerDetailsActivity.intoAnswerDetails(getActivity(),mList.get(position).getId(), mList.get(position).getAnswerId());
        }
        else {
            QADetailsActivity.intoQADetails(getBaseActivity(),mList.get(position).getId());
        }

    }

    /**
     * 设置空布局的内容高度
     * @param height
     */
    public void setContentHeight(int height) {
        // Before initView, msgEly is still null, so only the stored height is kept and it is
        // applied when the empty view is created.
        if (msgEly != null){
            msgEly.setContentViewHeight(height);
        }
        contentHeight = height;
    }

    @Override
    public void onLoadMore() {
        getProblem();
    }
}
