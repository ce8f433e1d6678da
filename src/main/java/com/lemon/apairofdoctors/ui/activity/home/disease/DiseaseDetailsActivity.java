/*
 * Shows one disease's details, fetched by the id passed in the launching intent. initData shows
 * the loading state and asks the presenter for details; the presenter answers through
 * getSicknessDetailsSucc or getSicknessDetailsErr. initView must build the adapter and header
 * before the scroll listener is added, because initscroll uses tv_name, which only addHead
 * assigns. The success callback fills the header views and appends one list entry to mList for
 * each non-empty text section; the adapter shares that list. While the list scrolls, the toolbar
 * title switches between a fixed search string and the disease name by comparing the scrolled
 * distance with the window y of the header's name label.
 */
package com.lemon.apairofdoctors.ui.activity.home.disease;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.DiseaseDetailsAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.bean.DiseaseDetailsBean;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.ui.presenter.home.disease.DiseaseDetailsPresenter;
import com.lemon.apairofdoctors.ui.view.home.disease.DiseaseDetailsView;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.HtmlUtil;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.DiseaseDetailsVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 疾病详情页
 */
public class DiseaseDetailsActivity extends BaseMvpActivity<DiseaseDetailsView, DiseaseDetailsPresenter> implements DiseaseDetailsView{

    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_set_up)
    TextView mTvSetUp;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;

    /**
     * Disease id from the launching intent; the retry click sends it again.
     */
    private String id;
    private DiseaseDetailsAdapter mAdapter;
    private List<DiseaseDetailsBean> mList;
    private TextView tv_name;
    private TextView tv_py;
    private TextView tv_department;
    private TextView tv_sub_department;
    /**
     * Disease name from the last successful response, null before that; the scroll listener shows
     * it as the title once the header name has scrolled away.
     */
    private String name;

    /**
     * Running sum of vertical scroll deltas, which approximates how far the list sits from its
     * top.
     */
    private int recycY;
    /**
     * Window y of the header's name label, captured once after layout; it stays 0 until that
     * posted task runs.
     */
    private double ScroY = 0;
    private View mTitleView;
    private View cl_department;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        // The loading state covers the still-empty list until one of the presenter callbacks
        // replaces it.
        mLoadLayout.showLoading(null);
        presenter.getSicknessDetails(id);
    }

    @Override
    protected void initView() {

        // The title is kept to one line at most 13 ems wide and ellipsized at the end, so a long
        // disease name cannot stretch the toolbar.
        mTvTitle.setMaxLines(1);
        mTvTitle.setMaxEms(13);
        mTvTitle.setEllipsize(TextUtils.TruncateAt.END);
        mList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecycleview.setLayoutManager(manager);
        // The adapter wraps mList itself, so entries added to mList later are the ones it shows.
        mAdapter = new DiseaseDetailsAdapter(mList);
        mRecycleview.setAdapter(mAdapter);

        // addHead must run first, since initscroll posts work on tv_name and only addHead assigns
        // it.
        addHead(); //添加头布局和尾布局
        initscroll(); //修改标题文字

        mLoadLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                // Retry shows loading again and repeats the same request with the stored id.
                mLoadLayout.showLoading(null);
                presenter.getSicknessDetails(id);
            }
        });
    }

    private void initscroll() {
        // post defers the measurement until tv_name has been laid out, so the y read is its placed
        // position.
        tv_name.post(new Runnable() {
            @Override
            public void run() {
                //记录疾病名称标签在窗口中的y值
                int[] location = new int[2];
                tv_name.getLocationInWindow(location);
                ScroY = location[1];
            }
        });
        mRecycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // dy is the change since the previous callback, so the sum tracks the total
                // offset; for example, scrolls of 120 and then -40 leave recycY at 80.
                recycY+=dy;
                // Both directions apply the same test: while recycY is at most ScroY the fixed
                // search title shows, otherwise the disease name; with ScroY 300 and recycY 320,
                // the name shows.
                if (dy>0){
                    //dy>0,则recyview的可滑动y要大于疾病名称的 获取的Y 才改变
                    if (ScroY>=recycY){
                        mTvTitle.setText(R.string.disease_search);
                    }else {
                        mTvTitle.setText(name);
                    }
                }else {
                    //dy<=0,则recyview的可滑动y要大于疾病名称的 获取的Y 才改变
                    if (ScroY>=recycY){
                        mTvTitle.setText(R.string.disease_search);
                    }else {
                        mTvTitle.setText(name);
                    }
                }
            }
        });
    }

    /**
     * 添加头布局和尾布局
     */
    private void addHead() {
        // The header is inflated with no parent, and its labels are looked up once and kept in
        // fields for the success callback to fill.
        mTitleView = View.inflate(this, R.layout.item_disase_details_title, null);
        tv_name = mTitleView.findViewById(R.id.tv_name);
        tv_py = mTitleView.findViewById(R.id.tv_py);
        tv_department = mTitleView.findViewById(R.id.tv_department);
        tv_sub_department = mTitleView.findViewById(R.id.tv_sub_department);
        cl_department =mTitleView.findViewById(R.id.cl_department);
        mAdapter.setHeaderView(mTitleView);

        // A footer layout is appended below the list entries.
        View view = View.inflate(this, R.layout.view_botton_list, null);
        mAdapter.addFooterView(view);
    }

    /**
     * Starts this screen with the disease id under the "id" extra, which initData reads back.
     */
    public static void intoDiseaseDetails(Context mContext,String id){
        Intent intent = new Intent(mContext,DiseaseDetailsActivity.class);
        intent.putExtra("id",id);
        mContext.startActivity(intent);
    }

    @Override
    public DiseaseDetailsPresenter createPresenter() {
        return new DiseaseDetailsPresenter();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_disease_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields annotated with @BindView stay null until this bind call fills them.
        ButterKnife.bind(this);
    }

    @Override
    public DiseaseDetailsView createView() {
        return this;
    }

    @Override
    public void showVIew(String data) {

    }

    @Override
    public void getSicknessDetailsSucc(BaseHttpResponse<DiseaseDetailsVO> response) {
        // A response with null data shows the empty state, not the failure state.
        if (response.getData()!=null){
            mLoadLayout.showLoadSuccess();
            DiseaseDetailsVO data = response.getData();
            name = data.getName();
            tv_name.setText(data.getName());
            // Each header label gets its text, or is hidden when the value is null or an empty
            // string.
            if (data.getOfficeName()!=null&&!data.getOfficeName().equals("")){
                tv_department.setText(data.getOfficeName());
            }else {
                tv_department.setVisibility(View.GONE);
            }

            if (data.getSubOfficeName()!=null&&!data.getSubOfficeName().equals("")){
                tv_sub_department.setText(data.getSubOfficeName());
            }else {
                tv_sub_department.setVisibility(View.GONE);
            }
            // The department container is hidden only when both department names are missing, so a
            // single name still shows.
            if ((data.getOfficeName()==null||data.getOfficeName().equals(""))&&
                    (data.getSubOfficeName()==null||data.getSubOfficeName().equals(""))){
                cl_department.setVisibility(View.GONE);
            }
            if (data.getHypy()!=null&&!data.getHypy().equals("")){
                tv_py.setText(data.getHypy());
            }else {
                tv_py.setVisibility(View.GONE);
            }
            // The title starts as the disease name; the scroll listener may switch it back to the
            // search text.
            if (data.getName()!=null){
                mTvTitle.setText(data.getName());
            }
            // Each non-empty section has its HTML stripped by HtmlUtil.delHTMLTagSpace and is
            // appended in this fixed order with type 3; an empty section is skipped, not shown
            // blank.
            if (data.getSummary()!=null&&!data.getSummary().equals("")){
                String s = HtmlUtil.delHTMLTagSpace(data.getSummary());
                mList.add(new DiseaseDetailsBean(getString(R.string.describe),s,3));
            }
            if (data.getIntro()!=null&&!data.getIntro().equals("")){
                String s = HtmlUtil.delHTMLTagSpace(data.getIntro());
                mList.add(new DiseaseDetailsBean(getString(R.string.brief_introduction),s,3));
            }
            if (data.getTreat()!=null&&!data.getTreat().equals("")){
                String s = HtmlUtil.delHTMLTagSpace(data.getTreat());
                mList.add(new DiseaseDetailsBean(getString(R.string.treatment),s,3));
            }
            if (data.getClinicalFeature()!=null&&!data.getClinicalFeature().equals("")){
                String s = HtmlUtil.delHTMLTagSpace(data.getClinicalFeature());
                mList.add(new DiseaseDetailsBean(getString(R.string.clinical_manifestation),s,3));
            }
            if (data.getPathogenesis()!=null&&!data.getPathogenesis().equals("")){
                String s = HtmlUtil.delHTMLTagSpace(data.getPathogenesis());
                mList.add(new DiseaseDetailsBean(getString(R.string.pathogeny),s,3));
            }
            if (data.getDiagnose()!=null&&!data.getDiagnose().equals("")){
                String s = HtmlUtil.delHTMLTagSpace(data.getDiagnose());
                mList.add(new DiseaseDetailsBean(getString(R.string.diagnosis),s,3));
            }
            if (data.getExamine()!=null&&!data.getExamine().equals("")){
                String s = HtmlUtil.delHTMLTagSpace(data.getExamine());
                mList.add(new DiseaseDetailsBean(getString(R.string.inspect),s,3));
            }
            if (data.getPrevent()!=null&&!data.getPrevent().equals("")){
                String s = HtmlUtil.delHTMLTagSpace(data.getPrevent());
                mList.add(new DiseaseDetailsBean(getString(R.string.prognosis),s,3));
            }
            // mList is passed as the adapter's data, and then a full refresh redraws every row.
            mAdapter.setNewInstance(mList);
            mAdapter.notifyDataSetChanged();
        }else {
            mLoadLayout.showNullData(null);
        }
    }

    @Override
    public void getSicknessDetailsErr(int ErrCode, String ErrMsg) {
        // Failure shows the failed state, whose refresh click retries, and toasts the server's
        // message.
        mLoadLayout.showLoadFailed(null);
        ToastUtil.showShortToast(ErrMsg);
    }

    @OnClick(R.id.iv_break)
    public void onClick() {
        // The back icon closes the screen.
        finish();
    }
}
