/*
 * Shows a paged list of doctors that can be filtered by department, search keyword and sort order,
 * along with a department menu and a fast-consultation bar. initData asks the presenter for the
 * department tree. setApiOfficeTreeListSucc then builds the menu nodes into usedData and starts
 * the first list load, so the RxBus handlers that read usedData rely on the tree having arrived
 * first. Department selections arrive as RxBus events, while keyword and sort changes come from
 * the views; each of them rewrites the shared filter fields (name, officeId, column, asc) and
 * calls onRefresh for page 1. The presenter answers through setData or onError, which keep pageNo,
 * the swipe indicator and the load-more footer in step.
 */
package com.lemon.apairofdoctors.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.LooKingForDoctorMenuAdapter;
import com.lemon.apairofdoctors.adapter.LooKingForDoctorsListAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.RxBus;
import com.lemon.apairofdoctors.ui.activity.login.LoginActivity;
import com.lemon.apairofdoctors.ui.presenter.home.LookingForDoctorPresenter;
import com.lemon.apairofdoctors.ui.view.home.LookingForDoctorView;
import com.lemon.apairofdoctors.utils.GsonUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.ApiServiceChargeVO;
import com.lemon.apairofdoctors.vo.LookingForDoctorTreeVO;
import com.lemon.apairofdoctors.vo.LookingForDoctorVO;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own MVP view (createView returns this) and as the swipe listener, so a
 * pull-to-refresh gesture lands in onRefresh.
 */
public class LookingForDoctorActivity extends BaseMvpActivity<LookingForDoctorView, LookingForDoctorPresenter> implements LookingForDoctorView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * 除了增值计算方式外为"false",增值计算方式为"true"
     */
    private boolean asc = true;

    /**
     * 排序字段 以系统默认为准的是"sort",按评分排序是"score"，按价格排序是"price",按接诊量排序是"num"
     */
    private String column = "sort";

    /**
     * Page that the next load-more asks for. setData stores the delivered page and then adds one,
     * so it becomes 2 after the first page arrives and stays 1 until any page has been delivered.
     */
    private int pageNo = 1;

    /**
     * Passed unchanged as the last argument of every getData call.
     */
    private int type = 2;

    /**
     * Values written into column by the three sort headers in onClick.
     */
    private String SCORE = "score";

    private String PRICE = "price";

    private String NUM = "num";

    /**
     * 搜索关键字
     */
    private String name = null;

    /**
     * Title of the chosen department. PaymentActivity receives it twice, and the whole-list click
     * sets it back to null.
     */
    private String officeName = null;
    /**
     * 科室id
     */
    private String officeId = null;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_multiple_search)
    EditText mEtMultipleSearch;
    @BindView(R.id.empty_layout)
    LoadLayout mEmptyLayout;
    @BindView(R.id.act_empty_layout)
    LoadLayout mActEmptyLayout;
    @BindView(R.id.iv_eliminate)
    ImageView mIvEliminate;
    @BindView(R.id.view_dividing_line3)
    View mViewDividingLine3;
    @BindView(R.id.cl_whole)
    ConstraintLayout mClWhole;
    @BindView(R.id.rv_menu)
    RecyclerView mRvMenu;
    @BindView(R.id.view_dividing_line)
    View mViewDividingLine;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.iv_score)
    ImageView mIvScore;
    @BindView(R.id.cl_score)
    ConstraintLayout mClScore;
    @BindView(R.id.iv_cost)
    ImageView mIvCost;
    @BindView(R.id.view_dividing_line2)
    View mViewDividingLine2;
    @BindView(R.id.tv_cost)
    TextView mTvCost;
    @BindView(R.id.cl_cost)
    ConstraintLayout mClCost;
    @BindView(R.id.iv_consultation_volume)
    ImageView mIvConsultationVolume;
    @BindView(R.id.view_dividing_line4)
    View mViewDividingLine4;
    @BindView(R.id.tv_consultation_volume)
    TextView mTvConsultationVolume;
    @BindView(R.id.cl_consultation_volume)
    ConstraintLayout mClConsultationVolume;
    @BindView(R.id.rv_doctors_list)
    RecyclerView mRvDoctorsList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_whole)
    TextView mTvWhole;
    @BindView(R.id.tv_fast_money)
    TextView mTvFastMoney;
    @BindView(R.id.tv_fast_department)
    TextView mTvFastDepartment;
    @BindView(R.id.rv_fast)
    ConstraintLayout mRvFast;
    @BindView(R.id.cl_title)
    ConstraintLayout mClTitle;
    @BindView(R.id.tv_confirm_search)
    TextView mTvConfirmSearch;

    private LooKingForDoctorsListAdapter mListAdapter;
    private LooKingForDoctorMenuAdapter mMenuAdapter;
    /**
     * Service fee of the chosen department, set by the RxBus selection handlers or
     * getApiServiceChargeSucc and handed to PaymentActivity.
     */
    private String officeMoney;
    /**
     * Backing list given to the list adapter. setData changes it in place and notifies the
     * adapter, and the item click indexes into it by adapter position.
     */
    private List<LookingForDoctorVO.RecordsDTO> mList;
    /**
     * Department tree from the last successful load. It is serialized to JSON for
     * FastConsultationDepartmentActivity and bounds the collapse loop of the whole-list click.
     */
    private List<LookingForDoctorTreeVO> mTreeList;
    /**
     * 父科室id
     */
    private String parentIds = null;

    /**
     * Menu nodes built from mTreeList by the menu adapter. Every loop casts each entry to
     * LookingForDoctorTreeVO and rewrites its selection flags in place; the field stays null until
     * the tree first loads.
     */
    private List<BaseNode> usedData;

    /**
     * Starts this screen without extras, because all filter state begins at its field defaults.
     */
    public static void intoLookingForDoctor(Context context) {
        context.startActivity(new Intent(context, LookingForDoctorActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onNetChange(boolean netWorkState) {
        super.onNetChange(netWorkState);
        // Acts only when the network comes back. pageNo != 1 means at least one page has been
        // delivered, so the footer is re-enabled and the next page is requested at once.
        if(netWorkState){
            if(pageNo!=1){
                mListAdapter.getLoadMoreModule().setEnableLoadMore(true);
                mListAdapter.getLoadMoreModule().loadMoreToLoading();

            }
        }
    }

    @Override
    public LookingForDoctorPresenter createPresenter() {
        return new LookingForDoctorPresenter();
    }

    @Override
    public LookingForDoctorView createView() {
        return this;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_looking_for_doctor;
    }

    @Override
    protected void initData() {
        // The whole-screen loader covers the page until the tree request answers through
        // setApiOfficeTreeListSucc or setApiOfficeTreeListErr.
        mActEmptyLayout.showLoading(null);
        presenter.getApiOfficeTreelist();
        // Both subscriptions are saved with RxBus under this activity and disposed together in
        // onDestroy.
        getMsgParentListRxBus();
        getMsgSubListRxBus();
    }


    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // The menu recycler gets only its layout manager here; its adapter is attached once the
        // tree has loaded.
        mRvMenu.setLayoutManager(layoutManager);
        mTreeList=new ArrayList<>();
        mMenuAdapter=new LooKingForDoctorMenuAdapter();
        mList=new ArrayList<>();
        LinearLayoutManager layoutManager1=new LinearLayoutManager(this);
        layoutManager1.setOrientation(RecyclerView.VERTICAL);
        mRvDoctorsList.setLayoutManager(layoutManager1);
        // The adapter and this activity share mList, so position in the adapter equals index in
        // mList.
        mListAdapter =new LooKingForDoctorsListAdapter(mList);
        mRvDoctorsList.setAdapter(mListAdapter);
        mListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the doctor's home page with fields read from the tapped record; the final
                // argument is passed as 2.
                LookingForDoctorVO.RecordsDTO recordsDTO=mList.get(position);
            CustomerHomePageActivity.intoHomepage(LookingForDoctorActivity.this, recordsDTO.getId(), recordsDTO.getPhotoUrl(),
                        recordsDTO.getName(), recordsDTO.getTitle(), recordsDTO.getOfficeTitle().toString(), recordsDTO.getHospitalName(), recordsDTO.getForte(), recordsDTO.getSynopsis(),
                        2);
            }
        });

        mEtMultipleSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Losing focus hides the soft keyboard for the field's window.
                if (!b) {
                    //软键盘开关管理
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        //获取焦点状态控制软键盘关闭
                        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });
        mEtMultipleSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEtMultipleSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int i, KeyEvent keyEvent) {
                // The search action id and the IME_NULL action id start a search here. Returning
                // false leaves the default editor handling in place.
                if (i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_NULL) {
                    // The keyword is taken exactly as typed, so empty text is sent as an empty
                    // string, whereas the whole-list click sets name to null.
                    name=mEtMultipleSearch.getText().toString();

                    onRefresh();
                    // The spinner is switched on after onRefresh has issued the page-1 request;
                    // setData or onErr switches it off.
                    mSwipeRefreshLayout.setRefreshing(true);
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mEtMultipleSearch.getWindowToken(), 0);
                }
                return false;
            }
        });
        // Shows or hides the clear icon as the text changes.
        mEtMultipleSearch.addTextChangedListener(textWatcher);

        // Taps on the end-of-list footer are turned off, so the footer cannot start another
        // request once paging has ended.
        mListAdapter.getLoadMoreModule().setEnableLoadMoreEndClick(false);
        mListAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pull-to-refresh is disabled while a later page loads so a page-1 reload cannot
                // interleave with it; setData and onError enable it again.
                mSwipeRefreshLayout.setEnabled(false);
                searh();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mEmptyLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                // Retry on the list's empty or failed state reloads page 1 with the current
                // filters.
                mEmptyLayout.showLoading(null);
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });

        mActEmptyLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                // Retry on the whole-screen failed state re-requests the department tree, which in
                // turn reloads the list.
                mActEmptyLayout.showLoading(null);
                presenter.getApiOfficeTreelist();
            }
        });

        // All sort arrows start unselected, so the first click on a sort header sends asc as
        // false.
        mTvConsultationVolume.setSelected(false);
        mIvConsultationVolume.setSelected(false);
        mIvCost.setSelected(false);
        mIvScore.setSelected(false);

}

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear icon is visible only while the text is non-empty; this also fires when the
            // whole-list click clears the field.
            if (s.toString().length() == 0) {
                mIvEliminate.setVisibility(View.GONE);
            } else {
                mIvEliminate.setVisibility(View.VISIBLE);

            }
        }
    };

    /**
     * Sticky subscription: an event posted before registration in onResume is still delivered on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(BaseEvent event) {
        switch (event.getEvent()) {
            // FAST_MONEY reloads the department tree, and setApiOfficeTreeListSucc then rebuilds
            // the menu and reloads page 1.
            case FAST_MONEY:
                showLoading(null);
                presenter.getApiOfficeTreelist();
                break;
            default:
                break;
        }
    }


    /**
     * 子科室RxBus
     */
    private void getMsgSubListRxBus() {
        Disposable disposable = RxBus.getInstance()
                .doDisposable(LookingForDoctorTreeVO.ChildOfficeListDTO.class, AndroidSchedulers.mainThread(), new Consumer<LookingForDoctorTreeVO.ChildOfficeListDTO>() {
                    @Override
                    public void accept(LookingForDoctorTreeVO.ChildOfficeListDTO childOfficeListDTO) throws Exception {
                        // A null event is ignored, which leaves the filters and menu unchanged.
                        if (childOfficeListDTO == null) {
                            return;
                        }
                        String parentId = childOfficeListDTO.getParentId();
                        // Scans every parent. Within the parent whose id matches the event's
                        // parentId, the child with the same id is marked selected and all other
                        // non-null children are marked unselected.
                        for (int i = 0; i < usedData.size(); i++) {
                            LookingForDoctorTreeVO lookingForDoctorTreeVO = (LookingForDoctorTreeVO) usedData.get(i);
                            if (lookingForDoctorTreeVO.getId().equals(parentId)) {
                                List<LookingForDoctorTreeVO.ChildOfficeListDTO> list = lookingForDoctorTreeVO.getChildOfficeList();
                                for (int j = 0; j < list.size(); j++) {
                                    if (list.get(j).getId().equals(childOfficeListDTO.getId())) {
                                        // The event object itself replaces the list entry, so the
                                        // menu shows the instance that was sent.
                                        childOfficeListDTO.setNeutronSelection(true);
                                        list.set(j, childOfficeListDTO);
                                    } else {
                                        if (list.get(j) != null) {
                                            LookingForDoctorTreeVO.ChildOfficeListDTO localInfo = list.get(j);
                                            localInfo.setNeutronSelection(false);
                                            list.set(j, localInfo);
                                        }
                                    }
                                }
                                lookingForDoctorTreeVO.setChildOfficeList(list);
                            }
                            // Each parent's own selection flag is cleared, because the selection
                            // now sits on a child.
                            lookingForDoctorTreeVO.setNeutronSelections(false);
                            usedData.set(i, lookingForDoctorTreeVO);
                        }
                        mTvWhole.setTextColor(getResources().getColor(R.color.black));
                        // speedConsulting equal to 0 shows the bar with the child's title and fee;
                        // any other value hides it.
                        if (childOfficeListDTO.speedConsulting == 0) {
                            mTvFastDepartment.setText(getString(R.string.extremely_fast_consulting_service) + "-" + childOfficeListDTO.getTitle());
                            mTvFastMoney.setText("￥ " + childOfficeListDTO.serveCost);
                            mRvFast.setVisibility(View.VISIBLE);
                        } else {
                            mRvFast.setVisibility(View.GONE);
                        }
                        mMenuAdapter.setNewInstance(usedData);
                        mMenuAdapter.notifyDataSetChanged();
                        // The filters now point at the child, and parentIds keeps its parent for
                        // the whole-list reset and the payment check.
                        officeMoney=childOfficeListDTO.serveCost;
                        officeName=childOfficeListDTO.getTitle();
                        officeId=childOfficeListDTO.getId();
                        parentIds=childOfficeListDTO.getParentId();
                        // Reloads page 1 filtered by the new officeId.
                        onRefresh();
                        mSwipeRefreshLayout.setRefreshing(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        RxBus.getInstance().saveDisposable(this, disposable);
    }


    /**
     * 二级科室父类集合
     */
    private void getMsgParentListRxBus() {
        Disposable disposable = RxBus.getInstance()
                .doDisposable(LookingForDoctorTreeVO.class, AndroidSchedulers.mainThread(), new Consumer<LookingForDoctorTreeVO>() {
                    @Override
                    public void accept(LookingForDoctorTreeVO lookingForDoctorTreeVO) throws Exception {
                        if (lookingForDoctorTreeVO == null) {
                            return;
                        }
                        // Picking a parent narrows both officeId and parentIds to the parent's own
                        // id.
                        mViewDividingLine3.setVisibility(View.GONE);
                        officeMoney=lookingForDoctorTreeVO.serveCost;
                        officeName=lookingForDoctorTreeVO.getTitle();
                        officeId=lookingForDoctorTreeVO.getId();
                        parentIds=lookingForDoctorTreeVO.getId();
                        // First clears the selection of every child in every parent, then marks
                        // only the matching parent expanded and selected and every other parent
                        // collapsed and unselected.
                        for (int i = 0; i < usedData.size(); i++) {
                            LookingForDoctorTreeVO lookingForDoctorTreeVO2=(LookingForDoctorTreeVO) usedData.get(i);
                            List<LookingForDoctorTreeVO.ChildOfficeListDTO> listDTOS = lookingForDoctorTreeVO2.getChildOfficeList();
                            for (int j = 0; j < listDTOS.size(); j++) {
                                if (listDTOS.get(j) != null) {
                                    LookingForDoctorTreeVO.ChildOfficeListDTO localInfo = listDTOS.get(j);
                                    localInfo.setNeutronSelection(false);
                                    listDTOS.set(j, localInfo);
                                }
                            }
                            lookingForDoctorTreeVO2.setChildOfficeList(listDTOS);

                            if (lookingForDoctorTreeVO2.getId().equals(lookingForDoctorTreeVO.getId())) {
                                lookingForDoctorTreeVO2.setExpandedNot(true);
                                lookingForDoctorTreeVO2.setNeutronSelections(true);
                                usedData.set(i, lookingForDoctorTreeVO2);
                            } else {
                                lookingForDoctorTreeVO2.setExpandedNot(false);
                                lookingForDoctorTreeVO2.setNeutronSelections(false);
                                usedData.set(i, lookingForDoctorTreeVO2);
                            }
                        }
                        mTvWhole.setTextColor(getResources().getColor(R.color.black));
                        // Same rule as for a child: the bar shows only when speedConsulting is 0.
                        if (lookingForDoctorTreeVO.speedConsulting == 0) {
                            mTvFastDepartment.setText(getString(R.string.extremely_fast_consulting_service) + "-" + lookingForDoctorTreeVO.getTitle());
                            mTvFastMoney.setText("￥ " + lookingForDoctorTreeVO.serveCost);
                            mRvFast.setVisibility(View.VISIBLE);
                        } else {
                            mRvFast.setVisibility(View.GONE);
                        }
                        mMenuAdapter.setNewInstance(usedData);
                        mMenuAdapter.notifyDataSetChanged();
                        // Gives the whole-list row the background it uses when a department is
                        // active; the whole-list click restores white.
                        mClWhole.setBackgroundColor(getResources().getColor(R.color.main_butto));
                        // Reloads page 1 filtered by the chosen parent's id.
                        onRefresh();
                        mSwipeRefreshLayout.setRefreshing(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        RxBus.getInstance().saveDisposable(this, disposable);
    }

    @Override
    public void setData(LookingForDoctorVO data, int showType) {
        // Restores the swipe and footer that onLoadMore and onRefresh had disabled.
        mSwipeRefreshLayout.setEnabled(true);
        mListAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // The value received as showType becomes the current page. A value of 1 replaces the list
        // and scrolls to the top; any other value appends non-null records.
        pageNo = showType;
        if (showType == 1) {
            mList.clear();
            if (data.getRecords() != null) {
                mList.addAll(data.getRecords());
            }
            mListAdapter.notifyDataSetChanged();
            mRvDoctorsList.scrollToPosition(0);
        } else if (data.getRecords() != null) {
            mList.addAll(data.getRecords());
            mListAdapter.notifyDataSetChanged();
        }
        // Only a footer-started load is finished here. For example, 8 records end paging, while 10
        // or more, such as a full page of 15, allow another request.
        if (mListAdapter.getLoadMoreModule().isLoading()) {
            if (data.getRecords() == null || data.getRecords().size() < 10) {
                mListAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mListAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // The list area shows the doctors when any exist, and otherwise the no-results message.
        if(mList!=null&&mList.size()>0){
            mEmptyLayout.showLoadSuccess();
        }
        if(mList!=null&&mList.size()<1){
            mEmptyLayout.showNullData("没有找到相关医生");
        }
        // After page 1, for example, pageNo becomes 2, which searh requests next.
        pageNo++;
    }

    @Override
    public void onError(int code, String message) {
        // Re-enables the swipe that onLoadMore may have disabled before onErr settles the footer
        // and states.
        mSwipeRefreshLayout.setEnabled(true);
        onErr(code);
        ToastUtil.showShortToast(message);
    }

    private void onErr(int code) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mListAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // When rows are already shown, only the footer reports failure so the user can retry it;
        // with no rows, the whole list area shows the failed state.
        if (mList != null &&mList.size() != 0) {
            mListAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            mEmptyLayout.showLoadFailed(null);
        }
    }

    @Override
    public void setApiOfficeTreeListSucc(List<LookingForDoctorTreeVO> data) {
        LogUtil.getInstance().e(data.size()+"---");
        mTreeList=data;
        hideLoading();
       //获取接口返回的官方指导价服务费用
        if(data.size()>0){
            for(int i=0;i<data.size();i++ ){
                if(data!=null&&!TextUtils.isEmpty(data.get(i).serveCost)){
                    mTvFastMoney.setText("￥"+data.get(i).serveCost);
                    break;
                }
            }
        }

        // The menu adapter is attached only now, and usedData is built from the new tree, which
        // replaces any earlier selection state.
        mRvMenu.setAdapter(mMenuAdapter);
        usedData=mMenuAdapter.getUsedData(mTreeList);
        mMenuAdapter.setList(usedData);
        // Posted to the swipe layout so the first page-1 load and the spinner start on a later
        // main-thread pass, after the current work has finished.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mEmptyLayout.showLoading(null);
                onRefresh();
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });

        // Drops the whole-screen loader; the list area keeps its own loading state until setData
        // or onError answers.
        mActEmptyLayout.showLoadSuccess();
    }


    @Override
    public void setApiOfficeTreeListErr(int code, String msg) {
        // Leaves the retry state up; its click re-requests the tree.
        mActEmptyLayout.showLoadFailed(null);

    }

    @Override
    public void getApiServiceChargeSucc(BaseHttpResponse<ApiServiceChargeVO> data) {
        // A null payload keeps the previous officeMoney.
        if(data.getData()!=null){
            officeMoney=data.getData().serveCost;
        }
    }

    @Override
    public void getApiServiceChargeErr(int code, String msg) {

    }

    @Override
    public void showVIew(String msg) {
    }

    /**
     * Requests the page held in pageNo, 15 per page, with the current filters.
     */
    private void searh() {
        presenter.getData(null, name, officeId, asc, column, pageNo, 15, type);
    }

    /**
     * One handler for every bound click; ids with no case fall through to default.
     */
    @OnClick({R.id.iv_back, R.id.rv_fast, R.id.cl_whole, R.id.iv_eliminate, R.id.cl_score, R.id.cl_cost, R.id.cl_consultation_volume, R.id.tv_confirm_search,R.id.tv_cost,R.id.iv_cost,R.id.tv_score,R.id.tv_consultation_volume,R.id.iv_consultation_volume})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_eliminate:
                mEtMultipleSearch.setText("");
                break;
            // Returns to the unfiltered list. If a department was active, its menu entries are
            // collapsed and the matching parent's flags are cleared before every filter field is
            // reset.
            case R.id.cl_whole:
                if(parentIds!=null) {
                    // collapse is called for each index from 0 to mTreeList.size() minus 1.
                    for (int i = 0; i < mTreeList.size(); i++) {
                        if (mTreeList.get(i).getId().equals(parentIds)) {

                        }
                        mMenuAdapter.collapse(i);
                    }
                    for (int i = 0; i < usedData.size(); i++) {
                        LookingForDoctorTreeVO vo = (LookingForDoctorTreeVO) usedData.get(i);
                        if (vo.getId().equals(parentIds)) {
                            vo.setExpandedNot(false);
                            vo.setNeutronSelections(false);
                            usedData.set(i, vo);
                        }
                    }
                    mMenuAdapter.setNewInstance(usedData);
                    mTvWhole.setTextColor(getResources().getColor(R.color.main_color));
                }
                mViewDividingLine3.setVisibility(View.VISIBLE);
                // Clears the keyword and all department filters, so the next request carries only
                // the sort settings.
                name=null;
                officeId=null;
                parentIds=null;
                officeName=null;
                officeMoney=null;
                mClWhole.setBackgroundColor(getResources().getColor(R.color.white));
                mTvFastDepartment.setText(R.string.extremely_fast_consulting_service);
                mRvFast.setVisibility(View.VISIBLE);
                // Clearing the text also hides the clear icon through textWatcher.
                mEtMultipleSearch.setText("");
                onRefresh();
                mSwipeRefreshLayout.setRefreshing(true);
                break;
            case R.id.rv_fast:
                {
                    // Continues only when checkLogin returns true.
                    if(LoginActivity.checkLogin(this,12010)){
                        //未选择科室时先进入科室选择，否则直接支付
                        if (officeId == null && parentIds == null) {
                            FastConsultationDepartmentActivity.intoFastConsultationDepartment(this,
                                    GsonUtils.toJsonString(mTreeList));
                        } else {
                            // Uses whichever department the last selection event set; officeMoney
                            // may still be null if no fee arrived.
                            PaymentActivity.intoPayment(this, officeId, officeName, null, officeMoney, officeName);
                        }
                    }
                }
                break;
            case R.id.cl_score:
                // Clicking the active header flips its arrow. Clicking another header makes it
                // active, shows only its arrow and keeps that arrow's earlier state. From a fresh
                // start, the first click on score sends asc false and the second sends asc true.
                column=SCORE;
                if (mTvScore.isSelected()) {
                    mIvScore.setSelected(!mIvScore.isSelected());
                } else {
                    mTvScore.setSelected(true);
                    mTvCost.setSelected(false);
                    mTvConsultationVolume.setSelected(false);
                    mIvScore.setVisibility(View.VISIBLE);
                    mIvCost.setVisibility(View.INVISIBLE);
                    mIvConsultationVolume.setVisibility(View.INVISIBLE);
                }
                // The arrow's selected state is the sort direction that is sent.
                asc=mIvScore.isSelected();
                onRefresh();
                mSwipeRefreshLayout.setRefreshing(true);
                break;
            case R.id.cl_cost:
                column=PRICE;
                if (mTvCost.isSelected()) {
                    mIvCost.setSelected(!mIvCost.isSelected());
                } else {
                    mTvScore.setSelected(false);
                    mTvCost.setSelected(true);
                    mTvConsultationVolume.setSelected(false);
                    mIvScore.setVisibility(View.INVISIBLE);
                    mIvCost.setVisibility(View.VISIBLE);
                    mIvConsultationVolume.setVisibility(View.INVISIBLE);
                }
                // Same toggle rule as score, applied to price.
                asc=mIvCost.isSelected();
                onRefresh();
                mSwipeRefreshLayout.setRefreshing(true);
                break;
            case R.id.cl_consultation_volume:
                column=NUM;
                if (mTvConsultationVolume.isSelected()) {
                    mIvConsultationVolume.setSelected(!mIvConsultationVolume.isSelected());
                } else {
                    mTvScore.setSelected(false);
                    mTvCost.setSelected(false);
                    mTvConsultationVolume.setSelected(true);
                    mIvScore.setVisibility(View.INVISIBLE);
                    mIvCost.setVisibility(View.INVISIBLE);
                    mIvConsultationVolume.setVisibility(View.VISIBLE);
                }
                // Same toggle rule as score, applied to consultation count.
                asc=mIvConsultationVolume.isSelected();
                onRefresh();
                mSwipeRefreshLayout.setRefreshing(true);
                break;
            case R.id.tv_confirm_search:
                // Same search path as the keyboard's search action.
                name=mEtMultipleSearch.getText().toString();
                onRefresh();
                mSwipeRefreshLayout.setRefreshing(true);
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEtMultipleSearch.getWindowToken(), 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {

        // The footer is disabled so it cannot fire during the page-1 request; setData or onErr
        // enables it again.
        mListAdapter.getLoadMoreModule().setEnableLoadMore(false);
        // Always asks for page 1, and setData then clears and refills mList.
        presenter.getData(null, name, officeId, asc, column, 1, 15, type);
    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, so registration is guarded to avoid
        // registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both RxBus subscriptions saved under this activity and stops EventBus delivery.
        RxBus.getInstance().dispose(this);
        EventBus.getDefault().unregister(this);
    }
}
