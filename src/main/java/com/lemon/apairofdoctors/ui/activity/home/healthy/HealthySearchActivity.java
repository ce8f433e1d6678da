/*
 * Shows health-knowledge search results, with one ViewPager page for each category tab. initData
 * asks the presenter for the category list. getHealthClassifyListSucc then builds the tabs, the
 * popup list and per-tab state lists, all indexed by tab position, and loads page 1 of the first
 * tab. Other tabs load their first page when they are selected, and the adapter callback asks for
 * refreshes or further pages. Each request carries its tab position and page number back to
 * getHealthKnowledgeSearchSucc or getHealthKnowledgeSearchErr. A keyword returned from the
 * record-search screen arrives through onActivityResult, is stored in title, and resets every tab.
 */
package com.lemon.apairofdoctors.ui.activity.home.healthy;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.HealthySearchListAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.ui.presenter.home.healthy.HealthySearchPresenter;
import com.lemon.apairofdoctors.ui.view.home.healthy.HealthySearchView;
import com.lemon.apairofdoctors.utils.JsonUtil;
import com.lemon.apairofdoctors.utils.TabAddUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.ExpandLabelPopup;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.HealthySearchAdapVO;
import com.lemon.apairofdoctors.vo.HealthySearchListVO;
import com.lemon.apairofdoctors.vo.HealthySearchVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class HealthySearchActivity extends BaseMvpActivity<HealthySearchView, HealthySearchPresenter> implements HealthySearchView {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_history_search)
    TextView mEtHistorySearch;
    @BindView(R.id.iv_eliminate)
    ImageView mIvEliminate;
    @BindView(R.id.cl_title)
    ConstraintLayout mClTitle;
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;
    @BindView(R.id.view_back)
    View mViewBack;
    /**
     * Drop-down list of all categories, opened from the more icon; clicking one of its items
     * selects the matching tab.
     */
    private ExpandLabelPopup popup;
    /**
     * Next page number to request for each tab, indexed like mTabList; it starts at 1 and is
     * advanced after every successful response.
     */
    private List<Integer> mPageNoList;
    private List<Boolean> mTypeList;
    /**
     * Categories from the presenter; this stays null until the first successful category response.
     */
    private List<HealthySearchVO> mTabList;


    /**
     * Requests a tab's first page when its page is selected, through loadNotePageData.
     */
    private class NoteVpPageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            loadNotePageData(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }

    private boolean notify = true;
    /**
     * One result holder per tab, keeping its items in vos and a loadStatus that is set to 3 after
     * data and 2 after an error.
     */
    private List<HealthySearchAdapVO> mList;
    private HealthySearchListAdapter mAdapter;
    private List<Integer> mNetList = new ArrayList<>();
    @Override
    protected void initData() {
        // The full-screen loading view stays up until a search response or error ends it.
        mLoadLayout.showLoading(null);
        presenter.getHealthClassifyList();
    }

    /**
     * Keyword returned from the record-search screen; while it is null, an empty title is sent.
     */
    private String title;
    @Override
    protected void initView() {
        mList = new ArrayList<>();
        mPageNoList = new ArrayList<>();
        mTypeList = new ArrayList<>();
        popup = new ExpandLabelPopup(this);
        popup.setItemOnClickInterface(new ExpandLabelPopup.ItemOnClickInterface() {
            @Override
            public void onItemClick(int position) {
                // Selecting the tab also moves the pager, because the two are linked in
                // getHealthClassifyListSucc. The popup is then redrawn with only the chosen entry
                // marked.
                mTablayout.selectTab(mTablayout.getTabAt(position));
                for (int i = 0; i < mTabList.size(); i++) {
                    mTabList.get(i).setChoice(false);
                }
                mTabList.get(position).setChoice(true);
                popup.setData(mTabList);
            }
        });
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Retrying after a failed category load repeats the same request as initData.
        mLoadLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                mLoadLayout.showLoading(null);
                presenter.getHealthClassifyList();
            }
        });

        // Replaces the resource configuration with defaults, which include a font scale of 1, for
        // resources read afterwards.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /**
     * Hides the backdrop that the more-icon click shows behind the popup.
     */
    public void disPop(){
        mViewBack.setVisibility(View.GONE);
    }

    public static void intoHealthySearch(Context context) {
        Intent mIntent = new Intent(context, HealthySearchActivity.class);
        context.startActivity(mIntent);
    }


    @Override
    public HealthySearchPresenter createPresenter() {
        return new HealthySearchPresenter();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_healthy_search;
    }

    @Override
    public HealthySearchView createView() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.et_history_search, R.id.iv_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.et_history_search:
                // 14001 is the request code that onActivityResult checks. The current keyword is
                // passed along, and the zero transition turns off the switch animation.
                HealthyRecordSearchActivity.intoHealthyRecordSearch(HealthySearchActivity.this,mEtHistorySearch.getText().toString(),14001);
                overridePendingTransition(0,0);
                break;
            case R.id.iv_more:
                int[] location = new int[2];
                mIvMore.getLocationOnScreen(location);
                mViewBack.setVisibility(View.VISIBLE);
                // Places the popup just below the icon at its on-screen left edge. For example, an
                // icon at (900, 120) that is 48 px tall puts the popup at (900, 168).
                popup.showAtLocation(mIvMore,Gravity.NO_GRAVITY,location[0],location[1]+mIvMore.getHeight());
                break;
        }
    }


    @Override
    public void showVIew(String name) {

    }


    @Override
    public void getHealthClassifyListSucc(BaseHttpListResponse<HealthySearchVO> response) {
        // A missing or empty category list shows the empty-data view instead of tabs.
        if (response.getData() != null && response.getData().size() != 0) {
            mTabList = response.getData();
            TabAddUtils.addTab(mTabList,mTablayout);
            // Keeping every page alive means loaded tabs are not destroyed when the user swipes
            // away from them.
            mViewpager.setOffscreenPageLimit(mTabList.size());
            popup.setData(mTabList);
            int[] location = new int[2];
            mIvMore.getLocationOnScreen(location);
            // The three state lists must have one entry per tab before any request is made,
            // because the response handlers index them by tab position.
            for (int i = 0; i < mTabList.size(); i++) {
                mList.add(new HealthySearchAdapVO());
                mPageNoList.add(1);
                mTypeList.add(true);
            }
            if (mTabList != null && mTabList.size() != 0) {
                mTabList.get(0).setChoice(true);
            }
            mAdapter = new HealthySearchListAdapter(mList, mTabList, new HealthySearchListAdapter.Callback() {
                @Override
                public void toDoctorPage(String doctorId) {

                }

                @Override
                public void loadData(int position, int loadType) {
                    switch (loadType) {
                        case 0:
                            mPageNoList.set(position, 1);
                            getListData(mTabList.get(position).getId().toString(), position, 1);
                            break;
                        case 1:
                            getListData(mTabList.get(position).getId().toString(), position, mPageNoList.get(position));
                            break;
                    }
                }

                @Override
                public void likeChange(String mode, String resourceId, int position) {

                }
            });
            mViewpager.setAdapter(mAdapter);
            mTablayout.setupWithViewPager(mViewpager);
            mViewpager.addOnPageChangeListener(new NoteVpPageListener());
            // Only the first tab loads immediately; the others wait for NoteVpPageListener.
            getListData(mTabList.get(0).getId().toString(), 0, 1);
        } else {
            mLoadLayout.showNullData(null);
        }
    }

    /**
     * Skips the request unless the tab's holder reports it has not loaded data, so revisiting a
     * tab does not reload it.
     */
    private void loadNotePageData(int page) {
        HealthySearchAdapVO healthAnswerAdapVO = mList.get(page);
        if (healthAnswerAdapVO.isUnLoadedData()) {
            getListData(mTabList.get(page).getId().toString(), page, 1);
        }
    }

    /**
     * Builds a JSON body with the category id, a page size of 10, the keyword with all spaces
     * removed ("cold cough" becomes "coldcough") and the page number. Position and pageNo travel
     * with the request so the reply can be matched to its tab and page.
     */
    private void getListData(String code, int position, int pageNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", code);
        map.put("pageSize", 10);
        map.put("title", title!=null?title.replaceAll(" ", ""):"");
        map.put("pageNo", pageNo);
        RequestBody jsonBody = JsonUtil.toJSON(map);
        presenter.getHealthKnowledgeSearch(jsonBody, position, pageNo);
    }


    @Override
    public void getHealthClassifyListErr(int code, String err) {
        mLoadLayout.showLoadFailed(null);
    }

    @Override
    public void onNetChange(boolean netWoking) {
        super.onNetChange(netWoking);
        if (netWoking) {
            if (null != mAdapter) {
                mAdapter.setOnNetTrue();
            }
        }
    }

    @Override
    public void getHealthKnowledgeSearchSucc(BaseHttpListResponse<HealthySearchListVO> response, int position, int pageNo) {
        // Only the first successful search ends the full-screen loading view.
        if (mLoadLayout.isLoading()) {
            mLoadLayout.showLoadSuccess();
        }
        // Records the page that was answered, so the checks below can tell a first page from a
        // later one.
        mPageNoList.set(position, pageNo);
        if (response.getData() != null) {
            List<HealthySearchListVO> mList = response.getData();
            // Page 1 replaces the tab's items and passes the whole holder with type 0. Any later
            // page appends to the stored items but passes only the new items, with type 1.
            if (mPageNoList.get(position) == 1) {
                if (null != this.mList.get(position).vos) {
                    this.mList.get(position).vos.clear();
                }
                this.mList.get(position).vos = mList;
                mAdapter.setNoteListData(this.mList.get(position), position, 0, pageNo);
            } else {
                this.mList.get(position).vos.addAll(mList);
                HealthySearchAdapVO noteAdapVO = new HealthySearchAdapVO();
                noteAdapVO.vos = mList;
                mAdapter.setNoteListData(noteAdapVO, position, 1, pageNo);
            }
            // Only a first page rebuilds all pages through notifyDataSetChanged.
            if (mPageNoList.get(position) == 1) mAdapter.notifyDataSetChanged();
            // A first page with no items leaves loadStatus unchanged, while a null data list still
            // sets it to 3.
            if (this.mList.get(position).vos.size() != 0) {
                this.mList.get(position).loadStatus = 3;
            }
        } else {
            this.mList.get(position).loadStatus = 3;
        }
        // After page 1 arrives the stored value becomes 2, which is the page a load-more callback
        // then requests.
        mPageNoList.set(position, mPageNoList.get(position) + 1);
    }

    @Override
    public void getHealthKnowledgeSearchErr(int code, String err, int position) {
        // A failed first search also ends the full-screen loading state, so the tab's error view shows.
        // No tab page exists yet then, so the adapter cannot toast and the toast is shown here.
        if (mLoadLayout.isLoading()) {
            mLoadLayout.showLoadSuccess();
            ToastUtil.showShortToast(err);
        }
        // Status 2 marks the failure. The error type is 1 when the tab already shows items, so the
        // list is kept, and 0 when it has none.
        mList.get(position).loadStatus = 2;
        if (mList.get(position).vos != null && mList.get(position).vos.size() != 0) {
            mAdapter.setNoteListError(code, err, position, 1, mPageNoList.get(position));
        } else {
            mAdapter.setNoteListError(code, err, position, 0, mPageNoList.get(position));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the screen started with 14001 that finished with RESULT_OK are
        // handled.
        if (requestCode == 14001) {
            if (resultCode == RESULT_OK) {
                // Before the categories have loaded there are no tabs to reset, so the returned
                // keyword is dropped.
                if (mAdapter==null) {
                    return;
                }
                String value = data.getStringExtra("search");
                mEtHistorySearch.setText(value);
                title = value;
                // Every tab is emptied and set back to page 1, so each one searches again from its
                // first page with the new keyword.
                for (int i = 0; i < mList.size(); i++) {
                    if(null != mList.get(i).vos){
                        mList.get(i).vos.clear();
                    }
                    mTypeList.set(i, true);
                    mPageNoList.set(i, 1);
                }
                mAdapter.notifyDataSetChanged();
                mAdapter.setNotf();
            }
        }

    }
}
