/*
 * Drives a ViewPager of search result tabs, each page a ListLoadLayout holding a
 * HealthySearchAdapter list. Each page view is tagged with its HealthySearchAdapVO, and that tag
 * routes results, errors, refreshes and load-more requests between views and positions. Loading is
 * delegated to Callback.loadData, with type 0 to refresh and 1 to load more. The host then pushes
 * the outcome back through setNoteListData or setNoteListError. Destroyed pages go into viewCache,
 * and instantiateItem reuses them before building new views.
 */
package com.lemon.apairofdoctors.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.ui.activity.home.healthy.HealthyDetailsActivity;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.helper.RvHelper;
import com.lemon.apairofdoctors.views.loadlayout.ListLoadLayout;
import com.lemon.apairofdoctors.vo.HealthySearchAdapVO;
import com.lemon.apairofdoctors.vo.HealthySearchListVO;
import com.lemon.apairofdoctors.vo.HealthySearchVO;

import java.util.ArrayList;
import java.util.List;

public class HealthySearchListAdapter extends PagerAdapter {
    /**
     * One state object per page. getCount follows its size, and each page's list adapter shares
     * that object's vos list.
     */
    private List<HealthySearchAdapVO> voData;
    private Callback callback;
    /**
     * Pages removed from the pager and waiting for reuse. Their tag is cleared when they are added
     * here.
     */
    private List<ListLoadLayout> viewCache;
    /**
     * Every page ever created. It is only appended to, so it also holds pages that are currently
     * cached.
     */
    private List<ListLoadLayout> views;
    /**
     * Tab title source, indexed by the same positions as voData.
     */
    private List<HealthySearchVO> ls;

    public HealthySearchListAdapter(List<HealthySearchAdapVO> voData, List<HealthySearchVO> ls, Callback callback) {
        this.voData=voData;
        this.callback=callback;
        viewCache=new ArrayList<>();
        views=new ArrayList<>();
        this.ls=ls;
    }

    @Override
    public int getCount() {
        return voData==null?0:voData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself, so the view is its own key.
        return view==o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Clearing the tag stops findItemViewByNoteVo from matching a cached page, so later
        // results for this position are not applied to any view until it is shown again.
        ListLoadLayout view= (ListLoadLayout) container.findViewWithTag(voData.get(position));
        if(view!=null){
            viewCache.add(view);
            view.setTag(null);
        }
        container.removeView(view);
    }

    /**
     * Re-enables load-more on the pages and resets each one to the idle load-more state.
     */
    public void setOnNetTrue(){
        for (ListLoadLayout view :views){
            BaseQuickAdapter adapter= view.getAdapter();
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        //缓存池中的页面也要处理
        for (ListLoadLayout view :viewCache){
            BaseQuickAdapter adapter= view.getAdapter();
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * Shows the loading view on the pages and asks the callback to refresh each one.
     */
    public void setNotf(){
        for (ListLoadLayout view :views){
            view.showLoading(null);
            refreshData2(view);
        }
        for (ListLoadLayout view :viewCache){
            view.showLoading(null);
            refreshData2(view);
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = getItemView(position, container);
        container.addView(view);
        return view;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // ls must have an entry for every position in voData, or building a later tab's title
        // throws.
        HealthySearchVO vo=ls.get(position);
        return vo.getName();
    }


    /**
     * Applies a finished load for a position. The rows shown come from the stored voData entry's
     * vos, while vo holds the latest fetch and is used only to judge whether paging has ended.
     */
    public void setNoteListData(HealthySearchAdapVO vo, int position, int pageCount, int pageNo) {
        HealthySearchAdapVO voCurr = voData.get(position);
        ListLoadLayout view = findItemViewByNoteVo(voCurr);
        // No page is showing this position, so the stored data waits until setDataInfo binds it.
        if (view == null) {
            return;
        }
        BaseQuickAdapter adapter = view.getAdapter();
        RvHelper.onDataLoadSuccess(view, adapter, view.getSrl());
        //当adapter中的集合正好就是vo中的集合时，只需要调用一下notifyDataSetChanged()即可
        if (adapter.getData() == voCurr.vos) {
            adapter.notifyDataSetChanged();
        } else {//当adapter中的集合不是vo中的集合时，就需要调用setNewInstance()来告诉adapter使用vo中的集合
            adapter.setNewInstance(voCurr.vos);
            adapter.notifyDataSetChanged();
            if (pageNo == 1) {//刷新页面时需要将recyclerview滚到第一个
                adapter.getRecyclerView().scrollToPosition(0);
            }
        }



        // The end check uses vo.vos, the latest fetch, not the accumulated list.
        if (RvHelper.isLoadEnd(vo.vos)) {
            //当页面已加载到全部内容时，使用loadMoreEnd() 来关闭加载更多
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }

        //当更新数据后数据为空时,提示没有数据
        if (adapter.getData().size() == 0) {
            // Positions 0 and 1 show the empty view without a message. Later tabs show a
            // no-related-note message.
            if (position > 1) {
                view.showNullData(R.string.no_related_note);
            } else {//前两个页面tab，空页面只显示None Data
                view.showNullData(null);
            }
        }
    }

    /**
     * Marks the position as failed (loadStatus 2) before looking for its view, so setDataInfo can
     * still show the failed view when the page is bound later.
     */
    public void setNoteListError(int statusCode, String msg, int position, int refreshType, int pageNo) {
        HealthySearchAdapVO vo = voData.get(position);
        vo.loadStatus = 2;
        ListLoadLayout view = findItemViewByNoteVo(vo);
        if (view == null) {
            return;
        }

        //非5xx错误时提示检查网络
        if (statusCode < 500 || statusCode >= 600) {
            // For example, status 404 or 0 replaces the message with the network hint, while 503
            // keeps the given msg.
            msg = "请求失败，请检查网络并重试";
        }
        ToastUtil.showShortToast(msg);
        view.getSrl().setRefreshing(false);
        // The fetched context is not used below.
        Context context = view.getContext();
        // A page that already has rows keeps them. Load-more is then completed when refreshType is
        // 0 and failed otherwise. An empty page switches to the failed view.
        if (view.getAdapter().getData() != null && view.getAdapter().getData().size() != 0) {
            view.showLoadSuccess();
            view.getAdapter().getLoadMoreModule().setEnableLoadMore(true);
            if (refreshType == 0) {
                view.getAdapter().getLoadMoreModule().loadMoreComplete();
            } else {
                view.getAdapter().getLoadMoreModule().loadMoreFail();
            }
        } else {
            view.showLoadFailed(null);
        }
    }

    /**
     * 根据vo获取对应的视图
     */
    private ListLoadLayout findItemViewByNoteVo(HealthySearchAdapVO voCurr) {
        // Matching is by identity on the tag that setDataInfo set.
        for (ListLoadLayout view : views) {
            if (view.getTag() == voCurr) {
                return view;
            }
        }
        return null;
    }


    /**
     * Reuses the oldest cached page when there is one, otherwise builds a new page. Either way,
     * setDataInfo rebinds it to the position.
     */
    private View getItemView(int position, View parent) {
        ListLoadLayout view = null;
        if (viewCache.size() == 0) {
            view = createItemView(parent.getContext());
        } else {
            view = viewCache.remove(0);
        }

        setDataInfo(position, view);

        return view;
    }

    private ListLoadLayout createItemView(Context context) {
        // Wires up a new page: an item click opens the details screen, swipe refresh and retry
        // request type 0 loads, and load-more requests type 1. This is the only place a page is
        // added to views.
        final ListLoadLayout view = new ListLoadLayout(context, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        view.getRv().setLayoutManager(layoutManager);
        view.getRv().setItemAnimator(null);
        // Starts with null data. setDataInfo installs the position's list.
        final HealthySearchAdapter adapter = new HealthySearchAdapter(null);
        view.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, itemView, position) -> {
            List<HealthySearchListVO> data = adapter.getData();
            HealthySearchListVO listVO = data.get(position);
            toNoteDetail(listVO, itemView.getContext());
        });
        views.add(view);

        //注册页面刷新的响应
        view.getSrl().setOnRefreshListener(() -> {
            refreshData2(view);
        });
        //注册页面重新加载的响应
        view.setOnRefreshClickListener(() -> {
            refreshData(view);
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadMoreData(view);
        });
        return view;
    }

    /**
     * Used by swipe refresh. Unlike refreshData, it leaves the page's current state view in place.
     */
    private void refreshData2(ListLoadLayout view) {
        HealthySearchAdapVO vo = (HealthySearchAdapVO) view.getTag();
        int position = voData.indexOf(vo);
        //loadData()的type为0时刷新页面数据
        callback.loadData(position, 0);
    }

    /**
     * Used by the retry click, so it switches to the loading view before requesting data.
     */
    private void refreshData(ListLoadLayout view) {
        HealthySearchAdapVO vo = (HealthySearchAdapVO) view.getTag();
        view.showLoading(null);
        int position = voData.indexOf(vo);
        //loadData()的type为0时刷新页面数据
        callback.loadData(position, 0);
    }
    private void loadMoreData(ListLoadLayout view) {
        HealthySearchAdapVO vo = (HealthySearchAdapVO) view.getTag();
        // The position is recovered from the page's tag, so a tag-less page gives -1.
        int position = voData.indexOf(vo);
        //loadData()的type为1时加载更多数据
        callback.loadData(position, 1);
    }
    private void toNoteDetail(HealthySearchListVO listVO, Context context) {
        HealthyDetailsActivity.intoHealthyDetails(context, listVO.getId());
    }

    /**
     * Binds a page to a position. setNewInstance makes the page's adapter share vo.vos itself,
     * which lets setNoteListData compare lists by identity and decide whether a notify alone is
     * enough.
     */
    private void setDataInfo(int position, ListLoadLayout view) {
        HealthySearchAdapVO vo = voData.get(position);
        BaseQuickAdapter adapter = view.getAdapter();
        //注意，这里要使用setNewInstance方法
        adapter.setNewInstance(vo.vos);

        // Clears the refresh spinner and load-more state left over from the view's previous
        // position.
        view.getSrl().setRefreshing(false);
        adapter.getLoadMoreModule().loadMoreComplete();

        view.setTag(vo);
        // loadStatus 0 and 1 show loading, 2 shows failed and 3 shows loaded. Any other value
        // leaves the page's previous state view.
        switch (vo.loadStatus) {
            case 2://数据加载失败
                view.showLoadFailed(null);
                break;
            case 0:
            case 1://加载中，显示加载动画
                view.showLoading(null);
                break;
            case 3://数据加载成功
                if (vo.vos.size() == 0) {
                    //数据为空，提示没有数据
                    LogUtil.getInstance().e("position:" + position + "   数据为空");
                    // Same rule as setNoteListData: positions 0 and 1 show the empty view without
                    // a message.
                    if (position > 1) {
                        view.showNullData(R.string.not_news_consultation);
                    } else {//前两个页面tab，空页面只显示None Data
                        view.showNullData(null);
                    }
                } else {
                    //隐藏其他页面
                    view.showLoadSuccess();
                }
                break;
        }
    }
    //对外暴露的接口，需要获取一些数据
    public interface Callback {
        /**
         * 加载数据
         * @param postion 页面位置
         * @param type 0为刷新，1为加载更多
         */
        void loadData(int postion, int type);

        /**
         *
         * @param id 数据id
         * @param type 点赞状态
         * @param adapterPosition 位置
         */
        void likeChange(String id, String type, int adapterPosition);

        void toDoctorPage(String id);

    }

}
