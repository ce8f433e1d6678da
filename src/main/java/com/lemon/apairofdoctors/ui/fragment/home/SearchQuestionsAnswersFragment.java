/*
 * Shows question-and-answer search results in a vertical list, fetched 10 at a time through
 * SearchProblemPresenter with 2 as the second argument. The search term comes from the "content"
 * argument on the first resume, or from a SearchQuestionsAnswersBean posted on RxBus. Both paths
 * call onRefresh for page 1, and load-more calls setContent with the advancing pageNumber. setData
 * merges pages into recordsDTOList and picks the list, empty or end state. A java.util.Timer
 * redraws the whole list every 30 minutes on the UI thread. onDestroy cancels the timer and ends
 * the RxBus subscription.
 */
package com.lemon.apairofdoctors.ui.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.QuestionsAnswersSearchesAdapter;
import com.lemon.apairofdoctors.base.BaseMvpFragment;
import com.lemon.apairofdoctors.bean.SearchQuestionsAnswersBean;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.RxBus;
import com.lemon.apairofdoctors.ui.activity.square.qa.QADetailsActivity;
import com.lemon.apairofdoctors.ui.presenter.home.SearchProblemPresenter;
import com.lemon.apairofdoctors.ui.view.home.SearchProblemView;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.SearchProblemVO;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SearchQuestionsAnswersFragment extends BaseMvpFragment<SearchProblemView, SearchProblemPresenter> implements SearchProblemView, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener {

    private QuestionsAnswersSearchesAdapter mAdapter;
    @BindView(R.id.rv_questions_answers)
    RecyclerView mRvQuestionsAnswers;

    /**
     * Backing list shared with the adapter; it is cleared and appended in place, never replaced.
     */
    private List<SearchProblemVO.RecordsDTO> recordsDTOList;
    private String mContent;
    private int pageNumber = 1;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.empty_layout)
    LoadLayout mEmptyLayout;
    /**
     * Starts false and is set true only in initView, so onResume searches from the arguments only
     * after a view has been built.
     */
    private boolean isFirstLoad = false;
    /**
     * Runs its tasks on its own background thread; it is cancelled and set to null in onDestroy.
     */
    private Timer timer = new Timer();
    private TimerTask timerTask;
    /**
     * 每30分钟刷新一次列表
     */
    private long questionTime = 1 * 60 * 1000 * 30;

    public SearchQuestionsAnswersFragment() {
    }

    @Override
    public SearchProblemView createView() {
        return this;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_questions_answers_searches;
    }

    @Override
    protected void initData(Context context) {
        getMsgWithRxBus();
    }

    @Override
    public void showVIew(String message) {

    }

    @Override
    protected void initView(View inflate) {
        recordsDTOList = new ArrayList<>();
        mAdapter = new QuestionsAnswersSearchesAdapter(recordsDTOList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvQuestionsAnswers.setLayoutManager(linearLayoutManager);
        mRvQuestionsAnswers.setAdapter(mAdapter);
        // Pull-to-refresh is disabled while a later page loads; setData and onError re-enable it.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mSwipeRefreshLayout.setEnabled(false);
                setContent();
            }
        });
        // A first page that does not fill the screen does not on its own start a load-more.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mAdapter.setOnItemClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mEmptyLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                mSwipeRefreshLayout.setRefreshing(true);
                mEmptyLayout.showLoading(null);
                onRefresh();

            }
        });
        isFirstLoad = true;
        // Called after the adapter exists; the task's null checks guard the later ticks.
        newTask();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (isFirstLoad) {
            Bundle bundle = getArguments();
            // Posted so that the spinner and the request run after the current lifecycle callback.
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mEmptyLayout.showLoading(null);
                    mContent = bundle.getString("content");
                    mSwipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                }
            });
            isFirstLoad = false;
        }
    }


    private void newTask() {
        // Creates and schedules the task only once per fragment, even if the view is rebuilt.
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (mRvQuestionsAnswers != null) {
                        // The tick arrives on the timer thread, so the redraw is posted to the
                        // RecyclerView to run on the main thread; it is skipped once the view
                        // field has been cleared by unbind.
                        mRvQuestionsAnswers.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }
            };
            timer.schedule(timerTask, questionTime, questionTime);
        }
    }


    public void setContent() {
        // pageNumber was already advanced by setData, so after page 1 this asks for page 2.
        presenter.getData(mContent, 2, pageNumber, 10);
    }

    private void getMsgWithRxBus() {
        // Each event, delivered on the main thread, replaces the search term and reloads page 1
        // through a post; null events are ignored and stream errors are dropped.
        Disposable disposable = RxBus.getInstance().doDisposable(SearchQuestionsAnswersBean.class, AndroidSchedulers.mainThread(), new Consumer<SearchQuestionsAnswersBean>() {
            @Override
            public void accept(SearchQuestionsAnswersBean object) throws Exception {
                if (object == null) return;
                mContent = object.getmContent();
                mSwipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(true);
                        onRefresh();
                    }
                });
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
        // Saved under this fragment so onDestroy's dispose(this) releases it.
        RxBus.getInstance().saveDisposable(this, disposable);
    }


    @Override
    public SearchProblemPresenter createPresenter() {
        return new SearchProblemPresenter();
    }

    @Override
    public void onNetChange(boolean bool) {
        super.onNetChange(bool);
        if (bool) {
            // pageNumber differs from 1 only after a page has been received, so paging restarts on
            // reconnect only in that case.
            if (pageNumber != 1) {
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                mAdapter.getLoadMoreModule().loadMoreToLoading();
            }
        }
    }

    @Override
    public void setData(BaseHttpResponse<SearchProblemVO> bean, int pageNumber) {
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mSwipeRefreshLayout.setEnabled(true);
        this.pageNumber = pageNumber;
        // A page 1 replaces the list and always calls loadMoreComplete, even with
        // fewer than 10 items. The end state is reached only by a later page shorter than 10.
        if (pageNumber == 1) {
            recordsDTOList.clear();
            //解决由于清空数据，刷新瞬间崩溃问题
            mAdapter.notifyDataSetChanged();
            // Null records on page 1 leave the list empty, which leads to the empty-state screen
            // below.
            if (bean.getData().getRecords() != null) {
                recordsDTOList.addAll(bean.getData().getRecords());
            }
            mAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            recordsDTOList.addAll(bean.getData().getRecords());
            mAdapter.notifyDataSetChanged();
            // Example: a page of 4 records ends paging, while a page of exactly 10 allows another
            // request.
            if (bean.getData().getRecords().size() < 10) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }
        if (mSwipeRefreshLayout.isRefreshing()) mSwipeRefreshLayout.setRefreshing(false);
        // The list is never null after initView, so exactly one of these two checks applies.
        if (recordsDTOList != null && recordsDTOList.size() > 0) {
            mEmptyLayout.showLoadSuccess();
        }
        if (recordsDTOList != null && recordsDTOList.size() < 1) {
            mEmptyLayout.showNullData(R.string.the_doctor_didn_answer);
        }
        // Example: after page 2 is received, the next load-more asks for page 3.
        this.pageNumber += 1;
    }


    @Override
    public void onError(int code, String msg) {
        mSwipeRefreshLayout.setEnabled(true);
        onErr(code);
        ToastUtil.showShortToast(msg);
    }

    private void onErr(int code) {
        // Stops the spinner whether the failure came from a refresh or from a load-more.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // With items on screen, the failure shows in the footer and the items are kept; with none,
        // the full-screen failed state offers a retry.
        if (recordsDTOList != null && recordsDTOList.size() != 0) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            mEmptyLayout.showLoadFailed(null);
        }
    }

    @Override
    public void onRefresh() {
        // Load-more stays off until page 1 has been answered, so the old footer cannot ask for a
        // later page meanwhile.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        presenter.getData(mContent, 2, 1, 10);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().dispose(this);
        // Cancelling the timer stops future ticks, and purge drops the cancelled tasks from its
        // queue.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        // Opens the details screen for the id of the record at the tapped position.
        QADetailsActivity.intoQADetails(getContext(), recordsDTOList.get(i).getId());

    }
}
