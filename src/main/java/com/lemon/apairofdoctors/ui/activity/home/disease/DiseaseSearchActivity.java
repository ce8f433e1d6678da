/*
 * Shows a paged list of diseases that match a query name and officeId taken from the launching
 * Intent. Pages of 10 are requested through the presenter, and the results come back through
 * getSicknessDetailsSearchSucc or getSicknessDetailsSearchErr. onRefresh always asks for page 1.
 * Load-more asks for pageNo, which the success callback moves forward. Tapping the search field
 * opens DiseaseRecordSearchActivity with request code 10211, and the string it returns replaces
 * the query and triggers a refresh. Search history lives in SPUtils under "diseasesearch" as a
 * JSON string list, newest entry first.
 */
package com.lemon.apairofdoctors.ui.activity.home.disease;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.DiseaseSearchAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.ui.presenter.home.disease.DiseaseSearchPresenter;
import com.lemon.apairofdoctors.ui.view.home.disease.DiseaseSearchView;
import com.lemon.apairofdoctors.utils.ActHeapUtils;
import com.lemon.apairofdoctors.utils.GsonUtils;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.SicknessDetailsSearchVO;

import java.util.ArrayList;
import java.util.List;

public class DiseaseSearchActivity extends BaseMvpActivity<DiseaseSearchView, DiseaseSearchPresenter> implements DiseaseSearchView, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_search)
    TextView mEtSearch;
    @BindView(R.id.cl_title)
    ConstraintLayout mClTitle;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * This is the same list instance the adapter displays, so every change to it needs a
     * notifyDataSetChanged, and item positions index straight into it.
     */
    private List<SicknessDetailsSearchVO> mList;

    /**
     * Search history, newest first, with no repeated entries. It is loaded in initData and saved
     * again by searchContent.
     */
    private List<String> mLabelList;

    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;


    private DiseaseSearchAdapter mAdapter;

    /**
     * The current query. Both refresh and load-more send it, and a result from the record search
     * screen replaces it.
     */
    private String name;
    private String officeId;

    /**
     * The next page that load-more will request. After a successful response it becomes that
     * response's page plus one, so it is 2 after page 1 loads.
     */
    private int pageNo = 1;//请求页数


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_drugs_search;
    }

    @Override
    protected void initData() {


        // Either extra is null if the caller left it out. The null is then sent to the presenter
        // as is.
        name = getIntent().getStringExtra("name");
        officeId = getIntent().getStringExtra("officeId");

        mEtSearch.setText(name);


        //获取历史搜索的数据
        String labels = SPUtils.getInstance().getString("diseasesearch");
        //判断是否为空
        if (labels == null || labels.equals("")) {
            mLabelList = new ArrayList<>();
        } else {
            mLabelList = GsonUtils.strtoList(labels);
        }

        // Posting to the view runs the first load after the current layout pass, so the loading
        // view and refresh spinner are visible while page 1 is fetched.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mLoadLayout.showLoading(null);
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }

    @Override
    public DiseaseSearchView createView() {
        return this;
    }


    @Override
    protected void initView() {

        mEtSearch.setHint(R.string.search_for_disease);


        mEtSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        //点击搜索按钮
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //点击搜索的时候隐藏软键盘
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {//点击搜索按钮
                    if (mEtSearch.getText().toString() == null || mEtSearch.getText().toString().equals("")) {
                        ToastUtil.showLongToast(getString(R.string.enter_search_content));
                        return false;
                    }
                    searchContent();


                    ((InputMethodManager) getSystemService(DiseaseSearchActivity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
                    // Consumes the event only for an Enter key event. For the soft search action
                    // it returns false, after the search has already run.
                    if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
        });


        //集合
        mList = new ArrayList<>();
        //创建布局管理者
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecycleview.setLayoutManager(layoutManager);
        // The adapter receives mList itself, so later changes to mList show up once the adapter is
        // notified.
        mAdapter = new DiseaseSearchAdapter(mList);
        mRecycleview.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mAdapter.getLoadMoreModule();
        // 加载完毕后不允许点击加载更多
        mAdapter.getLoadMoreModule().setEnableLoadMoreEndClick(false);
        // 开始监听
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //加载更多禁止下拉刷新
                mSwipeRefreshLayout.setEnabled(false);
                // Page size 10 must match the size check in getSicknessDetailsSearchSucc that
                // detects the last page.
                presenter.getSicknessDetailsSearch(name, officeId, pageNo, 10);
            }
        });
        mAdapter.setOnItemClickListener(this);
        // Retry from the load-failed view starts again from page 1.
        mLoadLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                mLoadLayout.showLoading(null);
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }

    @Override
    public void showVIew(String viewName) {

    }

    /**
     * 搜索内容
     */
    private void searchContent() {
        //先判断是否为空
        if (mEtSearch.getText() == null || mEtSearch.getText().toString().equals("")) {
            return;
        }


        //遍历集合  查看有没有重复的
        for (int i = 0; i < mLabelList.size(); i++) {
            if (mLabelList.get(i).equals(mEtSearch.getText().toString())) {
                mLabelList.remove(i);
            }
        }
        mLabelList.add(0, mEtSearch.getText().toString());

        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();

        //保存历史搜索
        String results = GsonUtils.listtoStr(mLabelList);
        SPUtils.getInstance().put("diseasesearch", results);

    }

    /**
     * 进入疾病搜索界面
     *
     * @param activity
     */
    public static void intoDiseaseSearch(Activity activity, String name, String officeId, int requestCode) {
        Intent intent = new Intent(activity, DiseaseSearchActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("officeId", officeId);
        activity.startActivityForResult(intent, requestCode);
    }

    //搜索记录页存在时去掉退出动画
    @Override
    public void finish() {
        super.finish();
        if (ActHeapUtils.isExistMainActivity(DiseaseRecordSearchActivity.class, this)) {
            overridePendingTransition(0, 0);
        }
    }

    //点击回退键  的处理
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP of the back key sets RESULT_OK before finishing, so the
        // caller's onActivityResult sees success.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }


    @OnClick({R.id.iv_back, R.id.et_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.et_search:
                // Request code 10211 must match the case in onActivityResult. The zero transitions
                // make the record screen appear without animation.
                DiseaseRecordSearchActivity.intoDiseaseRecordSearch(this, mEtSearch.getText().toString(), 10211);
                overridePendingTransition(0, 0);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10211:
                if (resultCode == RESULT_OK) {

                    // The record screen returns the chosen text under "search". Storing it in name
                    // makes the following refresh and any later load-more use the new query.
                    String str = data.getStringExtra("search");
                    mEtSearch.setText(str);
                    name = str;
                    mSwipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                }
                break;


            default:
                break;
        }
    }

    /**
     * 网络状态变化回调
     *
     * @param netAvailable
     */
    @Override
    public void onNetChange(boolean netAvailable) {
        super.onNetChange(netAvailable);
        // 如果当前有网络并且停留在加载更多失败项上
        if (netAvailable && (pageNo != 1)) {
            // 打开后可使再次自动执行加载更多，
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            // Load more again(手动执行加载更多，用于关闭又打开、网络断开又连接的情况)
            mAdapter.getLoadMoreModule().loadMoreToLoading();

        }
    }

    @Override
    public void getSicknessDetailsSearchSucc(BaseHttpListResponse<SicknessDetailsSearchVO> baseHttpListResponse, int pageno) {
        // Turns back on the pull-to-refresh that onLoadMore turned off, and the load-more that
        // onRefresh turned off.
        mSwipeRefreshLayout.setEnabled(true);
        // 打开后可使再次自动执行加载更多，
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);

        // Takes the page number the presenter reports instead of trusting the local counter. The
        // last line of this method then moves it on by one.
        pageNo = pageno;
        if (baseHttpListResponse.getData() != null) {
            //如果是第一页  清空集合
            if (pageNo == 1) {
                // Page 1 replaces the list, so a refresh or a new query drops old results. Later
                // pages are appended.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                mList.addAll(baseHttpListResponse.getData());

            } else {
                mList.addAll(baseHttpListResponse.getData());
                mAdapter.notifyDataSetChanged();
            }
        }

        //判断集合里面有没有数据
        if (mList.size() != 0) {
            mLoadLayout.showLoadSuccess();
        }else {
            mLoadLayout.showNullData(R.string.no_related_diseases);
        }


        // Fewer than 10 items means the last page, and load-more is marked finished. With exactly
        // 10 items one more request is made, and an empty page ends it.
        if (baseHttpListResponse.getData() == null || baseHttpListResponse.getData().size() < 10) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }

        //结束刷新
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        pageNo++;
    }

    @Override
    public void getSicknessDetailsSearchErr(int code, String desc) {
        // Turns pull-to-refresh back on so that a failed load-more does not leave it disabled.
        mSwipeRefreshLayout.setEnabled(true);
        onErr(code);
        ToastUtil.showShortToast(desc);
    }

    /**
     * With nothing loaded, the whole screen shows the failure view and its retry. Otherwise only
     * the load-more footer shows a failure, and the loaded items stay visible.
     */
    private void onErr(int code) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        if (mList == null || mList.size() == 0) {
            mLoadLayout.showLoadFailed(null);
        } else {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * Load-more is turned off while page 1 loads, so it cannot fire at the same time. The success
     * and error callbacks turn it back on.
     */
    @Override
    public void onRefresh() {

        // 刷新时关闭加载更多
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        //刷新第一页面
        presenter.getSicknessDetailsSearch(name, officeId, 1, 10);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int pos) {

        // pos indexes mList directly because the adapter shows that same list.
        DiseaseDetailsActivity.intoDiseaseDetails(this,mList.get(pos).getId());


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to this activity after the base class has finished its
        // onCreate work.
        ButterKnife.bind(this);
    }

    @Override
    public DiseaseSearchPresenter createPresenter() {
        return new DiseaseSearchPresenter();
    }
}
