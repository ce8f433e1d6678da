/*
 * Shows drug categories as a vertical menu beside a three-column staggered grid of that category's
 * subcategories. initData shows the screen-wide loading state and asks the presenter for the
 * category cascade. The presenter answers through getDrugClassifyCascadeSucc, which marks the
 * first category as chosen and fills the grid, or through getDrugClassifyCascadeErr, which shows a
 * retryable failure state. Tapping a menu entry swaps mList to that entry's sublist and refreshes
 * both adapters. Tapping a grid cell opens the drug search for that subcategory. Both click
 * listeners read the shared mMenuList and mList, so a grid position always indexes whatever
 * sublist the last menu selection stored.
 */
package com.lemon.apairofdoctors.ui.activity.home.drugs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.lemon.apairofdoctors.adapter.DrugsClassificationListAdapter;
import com.lemon.apairofdoctors.adapter.DrugsClassificationMenuAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.ui.presenter.home.drugs.DrugsClassificationPresenter;
import com.lemon.apairofdoctors.ui.view.home.drugs.DrugsClassificationView;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.DrugClassifyCassadeVO;

import java.util.ArrayList;
import java.util.List;

public class DrugsClassificationActivity extends BaseMvpActivity<DrugsClassificationView, DrugsClassificationPresenter> implements DrugsClassificationView {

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

    private DrugsClassificationListAdapter mListAdapter;
    private DrugsClassificationMenuAdapter mMenuAdapter;

    /**
     * Sublist of the chosen menu entry, and the same reference handed to mListAdapter, so a grid
     * position maps straight onto it.
     */
    private List<DrugClassifyCassadeVO.ListDTO> mList;
    /**
     * Replaced wholesale by each server response. Its entries carry the chosen flag that the menu
     * adapter draws as the highlight.
     */
    private List<DrugClassifyCassadeVO> mMenuList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and click handlers through
        // DrugsClassificationActivity_ViewBinding; until this runs those fields are null.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Both lists start empty rather than null, so mList.size() in the success callback works
        // even when the response has no categories.
        mMenuList = new ArrayList<>();
        mList = new ArrayList<>();
        // Screen-wide loading state, replaced by success, empty or failure once the presenter
        // calls back.
        mLoadLayoutAct.showLoading(null);
        presenter.getDrugClassifyCascade();
    }


    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvMenu.setLayoutManager(manager);
        mMenuAdapter = new DrugsClassificationMenuAdapter(new ArrayList<>());
        mRvMenu.setAdapter(mMenuAdapter);
        mMenuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // mList is reassigned before the already-chosen check, so re-tapping the current
                // entry still points mList at that same sublist.
                mList = mMenuList.get(position).getList();

                for (int i = 0; i < mMenuList.size(); i++) {
                    if (mMenuList.get(i).isChice() && i == position) {
                        return;
                    }
                    mMenuList.get(i).setChice(false);

                }

                mMenuList.get(position).setChice(true);

                // Same list object, so notifyDataSetChanged is what actually moves the highlight
                // on screen.
                mMenuAdapter.setNewInstance(mMenuList);
                mMenuAdapter.notifyDataSetChanged();
                // Resets the grid so the new sublist is shown from its first cell rather than the
                // old scroll offset.
                mRvDoctorsList.scrollToPosition(0);

                // The empty state goes in the inner layout, so the menu stays usable while the
                // grid area shows the placeholder text.
                if (mList.size() == 0) {
                    mLoadLayout.showNullData(R.string.no_drugs_type_information);
                } else {
                    mLoadLayout.showLoadSuccess();
                }

                mListAdapter.setNewInstance(mList);
                mListAdapter.notifyDataSetChanged();

            }
        });


        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mRvDoctorsList.setLayoutManager(layoutManager);
        mListAdapter = new DrugsClassificationListAdapter(new ArrayList<>());
        mRvDoctorsList.setAdapter(mListAdapter);
        mListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Passes an empty keyword, the tapped subcategory's id and 0. It depends on mList
                // being the list the grid currently shows.
                DrugsSearchActivity.intoDrugsSearch(DrugsClassificationActivity.this, "", mList.get(position).getId(), 0);
            }
        });



        // Retry from the screen-wide failure or empty state repeats the whole request and shows
        // loading again.
        mLoadLayoutAct.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                mLoadLayoutAct.showLoading(null);
                presenter.getDrugClassifyCascade();
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:

                finish();
                break;
            case R.id.tv_search:

                DrugsRecordSearchActivity.intoDrugsSearch(this);
                // Zero enter and exit animations, so the search screen appears without a
                // transition.
                overridePendingTransition(0, 0);
                break;
        }
    }

    /**
     * Static launcher; the screen needs no extras, because it loads everything itself in initData.
     */
    public static void intoDrugsClassification(Context context) {
        context.startActivity(new Intent(context, DrugsClassificationActivity.class));
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_drugs_classification;
    }


    @Override
    public void showVIew(String data) {

    }

    @Override
    public DrugsClassificationView createView() {
        return this;
    }

    @Override
    public DrugsClassificationPresenter createPresenter() {
        return new DrugsClassificationPresenter();
    }

    @Override
    public void getDrugClassifyCascadeSucc(BaseHttpListResponse<DrugClassifyCassadeVO> data) {
        // When the data is null or empty, the screen-wide empty state is shown and mList keeps its
        // previous value, initially the empty list.
        mMenuList = data.getData();
        if (mMenuList != null && mMenuList.size() != 0) {
            mLoadLayoutAct.showLoadSuccess();
            // The first category is chosen by default so the menu highlight and the grid agree on
            // first display.
            mMenuList.get(0).setChice(true);
            mList = mMenuList.get(0).getList();
        } else {
            mLoadLayoutAct.showNullData(null);
        }
        mMenuAdapter.setNewInstance(mMenuList);
        // Only the empty case touches the inner layout here; a non-empty first sublist leaves
        // mLoadLayout in whatever state the layout starts in.
        if (mList.size() == 0) {
            mLoadLayout.showNullData(R.string.no_drugs_type_information);
        }
        mListAdapter.setNewInstance(mList);

    }

    @Override
    public void getDrugClassifyCascadeErr(int code, String msg) {

        // code and msg are ignored; the failure state offers the retry wired in initView.
        mLoadLayoutAct.showLoadFailed(null);
    }
}
