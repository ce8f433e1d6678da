/*
 * Shows the gold-coin task list grouped into sections, and sends the user to the screen where an
 * unfinished task can be done. Every resume, pull-to-refresh or retry asks the presenter for the
 * list. The success callback rebuilds mList, which is the same list object handed to the adapter,
 * from three numbered groups in the response. On error the current list stays on screen with a
 * toast, or the failed state with a retry is shown when nothing has loaded yet.
 */
package com.lemon.apairofdoctors.ui.activity.my.goldcoin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.TaskAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.bean.MySection;
import com.lemon.apairofdoctors.ui.activity.MainActivity;
import com.lemon.apairofdoctors.ui.activity.home.LookingForDoctorActivity;
import com.lemon.apairofdoctors.ui.activity.square.note.NoteEditAct;
import com.lemon.apairofdoctors.ui.presenter.my.goldcoin.TaskCorePreseneter;
import com.lemon.apairofdoctors.ui.view.my.goldcoin.TaskCoreView;
import com.lemon.apairofdoctors.utils.GsonUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.GoldTaskListVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 金币的任务中心
 */
public class TaskCoreActivity extends BaseMvpActivity<TaskCoreView, TaskCorePreseneter> implements TaskCoreView {
    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_set_up)
    BaseTv mTvSetUp;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The adapter is built on mList itself, so positions from click callbacks index mList
     * directly.
     */
    private TaskAdapter mAdapter;
    /**
     * Holds section headers and task items in display order.
     */
    private List<MySection> mList;

    public static void intoTaskCore(Context context) {
        Intent intent = new Intent(context, TaskCoreActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // A full-screen loading state is shown until the first response arrives.
        mLoadLayout.showLoading(null);

    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.task_core);
        mRecycleview.setPadding(0, 0, 0, 10);

        mList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecycleview.setLayoutManager(linearLayoutManager);

        mAdapter = new TaskAdapter(mList);
        mRecycleview.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            taskClick(position);
        });

        // Retry from the failed state shows loading again and repeats the request.
        mLoadLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                mLoadLayout.showLoading(null);
                presenter.getGoldTaskList(2);
            }
        });

        // Pull-to-refresh leaves the current list visible; both result callbacks stop the spinner.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getGoldTaskList(2);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from a task screen shows the updated completion
        // state.
        presenter.getGoldTaskList(2);
    }

    /**
     * Only unfinished tasks (isFinish == 0) navigate; finished ones and unlisted codes do nothing.
     * The task code picks the target: consultation or follow goes to doctor search, and collect,
     * like or comment goes to the main screen with target 1. post-video-note opens the note
     * editor, and post-answer goes to the main screen with target 2.
     */
    private void taskClick(int position) {
        GoldTaskListVO goldTaskListVO = (GoldTaskListVO) mList.get(position).object;
        if (goldTaskListVO.isFinish == 0) {
            if (goldTaskListVO.code.equals("text-consultation-order") || goldTaskListVO.code.equals("follow")) {
                //找专业医生
                LookingForDoctorActivity.intoLookingForDoctor(this);
            } else if (goldTaskListVO.code.equals("collect") || goldTaskListVO.code.equals("like") || goldTaskListVO.code.equals("comment")) {
                startMain(1);
            } else if (goldTaskListVO.code.equals("post-video-note")) {
                //发布笔记
                NoteEditAct.openActivity(this);
            } else if (goldTaskListVO.code.equals("post-answer")) {
                //回复问答
                startMain(2);
            }


        }

    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity to the front and closes the
     * activities above it, including this one, instead of stacking a new instance. The "Target"
     * extra carries the chosen value.
     */
    private void startMain(int target) {
        Intent main = new Intent(this, MainActivity.class);
        main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        main.putExtra("Target", target);
        startActivity(main);
    }


    @Override
    public TaskCorePreseneter createPresenter() {
        return new TaskCorePreseneter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    //成功查询任务
    @Override
    public void getGoldTaskListSucc(String response) {
        // Stops the pull-to-refresh spinner if this load came from a swipe.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mLoadLayout.showLoadSuccess();

        // The response's "data" string is parsed again as an object. Its keys "1", "2" and "3"
        // hold the daily, doctor-only and newcomer task arrays.
        JSONObject parse = JSON.parseObject(JSON.parseObject(response).getString("data"));
        String string1 = parse.getString("1");
        String string2 = parse.getString("2");
        String string3 = parse.getString("3");
        List<GoldTaskListVO> parseArray = GsonUtils.parseArray(string1, GoldTaskListVO.class);
        List<GoldTaskListVO> parseArray2 = GsonUtils.parseArray(string2, GoldTaskListVO.class);
        List<GoldTaskListVO> parseArray3 = GsonUtils.parseArray(string3, GoldTaskListVO.class);
        // The list is cleared and the adapter notified before refilling, so no stale rows stay
        // bound while the new list is built.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        // A group gets its header only when its array is non-null and non-empty. For example, "1"
        // with two tasks, "2" empty and "3" with one task gives five rows: daily header, task,
        // task, newcomer header, task.
        if (parseArray != null && parseArray.size() > 0) {
            mList.add(new MySection(true, "每日任务"));
            for (int i = 0; i < parseArray.size(); i++) {
                mList.add(new MySection(false, parseArray.get(i)));
            }
        }
        if (parseArray2 != null && parseArray2.size() > 0) {
            mList.add(new MySection(true, "医生专属任务"));
            for (int i = 0; i < parseArray2.size(); i++) {
                mList.add(new MySection(false, parseArray2.get(i)));
            }
        }
        if (parseArray3 != null && parseArray3.size() > 0) {
            mList.add(new MySection(true, "新手任务"));
            for (int i = 0; i < parseArray3.size(); i++) {
                mList.add(new MySection(false, parseArray3.get(i)));
            }
        }
        mAdapter.setNewInstance(mList);
        mAdapter.notifyDataSetChanged();

    }

    //查询任务失败
    @Override
    public void getGoldTaskListErr(int code, String message) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // With nothing loaded yet the failed state offers a retry; otherwise the existing rows
        // stay and only the message is toasted.
        if (mList == null || mList.size() == 0) {
            mLoadLayout.showLoadFailed(null);
        } else {
            mLoadLayout.showLoadSuccess();
            ToastUtil.showShortToast(message);
        }
    }

    @OnClick(R.id.iv_break)
    public void onClick() {
        finish();
    }

    @Override
    public void showVIew(String string) {
    }

    @Override
    public TaskCoreView createView() {
        return this;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_task_core;
    }
}
