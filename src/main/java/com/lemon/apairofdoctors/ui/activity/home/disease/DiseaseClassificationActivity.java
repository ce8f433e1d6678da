/*
 * Shows a disease catalogue: a vertical menu of top-level categories, and a two-column staggered
 * grid of the selected category's child entries. initData shows a full-screen loading state and
 * asks the presenter for the categories. The presenter answers through
 * getSicknessDetailsCourseSucc or getSicknessDetailsCourseErr, which fill mMenuList, preselect the
 * first category and switch the two load layouts. A menu tap moves the choice flag and swaps the
 * grid's data, and a grid tap opens DiseaseSearchActivity with the child's id. The full-screen
 * error page's refresh repeats the request.
 */
package com.lemon.apairofdoctors.ui.activity.home.disease;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.DiseaseClassificationListAdapter;
import com.lemon.apairofdoctors.adapter.DiseaseClassificationMenuAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.ui.presenter.home.disease.DiseaseClassificationPresenter;
import com.lemon.apairofdoctors.ui.view.home.disease.DiseaseClassificationView;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.DiseaseClassificationVO;

import java.util.ArrayList;
import java.util.List;

public class DiseaseClassificationActivity extends BaseMvpActivity<DiseaseClassificationView, DiseaseClassificationPresenter> implements DiseaseClassificationView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.cl_title)
    ConstraintLayout mClTitle;
    @BindView(R.id.rv_menu)
    RecyclerView mRvMenu;
    @BindView(R.id.rv_doctors_list)
    RecyclerView mRvDoctorsList;
    @BindView(R.id.tv_department)
    TextView mTvDepartment;
    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;
    @BindView(R.id.load_layout_act)
    LoadLayout mLoadLayoutAct;

    private DiseaseClassificationMenuAdapter mMenuAdapter;   // 菜单布局的adapter
    private DiseaseClassificationListAdapter mListAdapter;      // 名录列表adapter
    private List<DiseaseClassificationVO> mMenuList;       // 菜单布局的数据
    /**
     * mList is replaced by reference when a category is chosen and then passed to the grid
     * adapter, so item clicks index the list last handed to it.
     */
    private List<DiseaseClassificationVO.ChildOfficeListDTO> mList;        // 名录列表的数据

    @Override
    public DiseaseClassificationView createView() {
        return this;
    }

    @Override
    public DiseaseClassificationPresenter createPresenter() {
        return new DiseaseClassificationPresenter();
    }

    @Override
    protected void initData() {
        // The whole-screen LoadLayout covers the content until the presenter calls back.
        mLoadLayoutAct.showLoading(null);
        presenter.getSicknessDetailsCourse();
    }

    @Override
    protected void initView() {
        mTvDepartment.setVisibility(View.VISIBLE);
        // Both lists start empty so the adapters created below have data before the first response
        // arrives.
        mMenuList = new ArrayList<>();
        mList = new ArrayList<>();
        mTvSearch.setText(R.string.search_for_disease);
        // 菜单布局的适配
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvMenu.setLayoutManager(linearLayoutManager);
        mMenuAdapter = new DiseaseClassificationMenuAdapter(mMenuList);
        mRvMenu.setAdapter(mMenuAdapter);
        // menu Item 的 setOnItemClickListener
        mMenuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped category's child list becomes the grid data. For example, tapping
                // position 2 clears the choice flag on every menu item, sets it on item 2 and
                // redraws the menu, so only that row shows as chosen.
                mList = mMenuList.get(position).getChildOfficeList();
                for (int i = 0; i < mMenuList.size(); i++) {
                    mMenuList.get(i).setChoice(false);
                }
                mMenuList.get(position).setChoice(true);
                mMenuAdapter.setNewInstance(mMenuList);
                mMenuAdapter.notifyDataSetChanged();
                // The inner LoadLayout shows its empty state when the category has no children,
                // and shows the grid otherwise.
                if (mList.size() != 0){
                    mLoadLayout.showLoadSuccess();
                }else{
                    mLoadLayout.showNullData(null);
                }
                mListAdapter.setNewInstance(mList);
            }
        });
        // 名录列表的适配
        /**
         * StaggeredGridLayoutManager(int spanCount, int orientation)
         *     spanCount 列数，orientation 方向为 StaggeredGridLayoutManager.VERTICAL 相同为纵向瀑布流
         */
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRvDoctorsList.setLayoutManager(staggeredGridLayoutManager);
        mListAdapter = new DiseaseClassificationListAdapter(mList);
        mRvDoctorsList.setAdapter(mListAdapter);
        // 名录列表的setOnItemClickListener
        mListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens search with an empty keyword, the tapped child's id and 0 as the last
                // argument.
                DiseaseSearchActivity.intoDiseaseSearch(DiseaseClassificationActivity.this,
                        "",
                        mList.get(position).getId(),
                        0);
            }
        });

        // 全局的错误页面的点击事件
        mLoadLayoutAct.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                // Retry restores the loading state, then repeats the same request as initData.
                mLoadLayoutAct.showLoading(null);
                presenter.getSicknessDetailsCourse();
            }
        });
    }

    public static void intoDiseaseClassification(Context context) {
        Intent intent = new Intent(context, DiseaseClassificationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_drugs_classification;
    }

    @OnClick({
            R.id.iv_back,
            R.id.tv_search
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:      // 返回
                finish();
                break;
            case R.id.tv_search:
                DiseaseRecordSearchActivity.intoDiseaseRecordSearch(this);
                // Passing 0, 0 replaces the transition animation with none.
                overridePendingTransition(0, 0);
                break;
        }
    }

    @Override
    public void showVIew(String msg) {
    }

    @Override
    public void getSicknessDetailsCourseSucc(BaseHttpListResponse<DiseaseClassificationVO> data) {
        // When data is null, both lists keep their earlier contents (empty on first load), and the
        // full-screen error page is shown so its refresh click can retry.
        if (data.getData() == null){
            mLoadLayoutAct.showLoadFailed(null);
        } else {
            mLoadLayoutAct.showLoadSuccess();
            mMenuList = data.getData();
            // An empty category list leaves mList as it was, so the grid keeps its earlier data.
            // Otherwise the first category is preselected and its children fill the grid, the same
            // result as tapping position 0.
            if (mMenuList.size() != 0){
                mMenuList.get(0).setChoice(true);
                mList = mMenuList.get(0).getChildOfficeList();
            }
        }
        // Only the empty case switches the inner LoadLayout here. With children present, it is
        // left in its current state.
        if ((mList.size() == 0)){
            mLoadLayout.showNullData(null);
        }
        // Both adapters get the current list objects, since mMenuList and mList may now refer to
        // the response's lists.
        mMenuAdapter.setNewInstance(mMenuList);
        mListAdapter.setNewInstance(mList);
    }

    @Override
    public void getSicknessDetailsCourseErr(int errorCode, String msg) {
        // Any request error shows the full-screen failure page, whose refresh click retries the
        // request.
        mLoadLayoutAct.showLoadFailed(null);
    }
}
