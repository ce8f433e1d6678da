/*
 * Coordinates paged RecyclerView lists that use a BaseQuickAdapter, its load-more module, a
 * SwipeRefreshLayout and a load layout. Callers track a mode: LOAD_MODE_REFRESH replaces the list
 * and restarts paging at INIT_INDEX_NUMBER through getPage, and LOAD_MODE_ADD appends and advances
 * the page. After each request, the onDataParseSuccess, onDataLoadSuccess or onDataLoadFailed
 * variants settle the spinner, the load-more state and the load layout. A page shorter than
 * DEFAULT_DATA_SIZE counts as the last one. Further helpers handle smooth scrolling with a
 * configurable snap, blank item spacing, gap handling in staggered grids and a bottom-of-list
 * check.
 */
package com.lemon.apairofdoctors.views.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.AdapterAddFooterErrUtils;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.rvutils.PBLayoutManager;
import com.lemon.apairofdoctors.views.RvDivider;
import com.lemon.apairofdoctors.views.loadlayout.ListLoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RvHelper {
    /**
     * Expected page size. A page with fewer items ends paging in isLoadEnd and in the
     * four-argument onDataParseSuccess.
     */
    public static final int DEFAULT_DATA_SIZE = 10;
    public static final int LOAD_MODE_REFRESH = 0;
    public static final int LOAD_MODE_ADD = 1;

    /**
     * Page index returned by getPage whenever the mode is refresh.
     */
    public static final int INIT_INDEX_NUMBER = 1;

    public static void initNormalList(Context context, RecyclerView rv) {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(manager);
    }

    /**
     * 列表加载完成 恢复下拉刷新和上拉加载功能
     *
     * @param srlGroup 下拉刷新
     * @param adapter  列表适配器
     * @param mode     加载模式 {@link #LOAD_MODE_REFRESH}刷新 or {@link #LOAD_MODE_ADD}添加
     */
    public static void setRvLoadComplete(SwipeRefreshLayout srlGroup, BaseQuickAdapter adapter, int mode) {
        // Finishes the pending load-more and stops the spinner first, then re-enables both
        // gestures, so either one can start the next request.
        adapter.getLoadMoreModule().loadMoreComplete();
        srlGroup.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        srlGroup.setEnabled(true);
    }

    /**
     * Replaces the adapter contents with size placeholder Objects; size 0 gives an empty list.
     */
    public static void setTestData(int size, BaseQuickAdapter mAdapter) {
        List<Object> objects = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            objects.add(new Object());
        }
        mAdapter.setNewInstance(objects);
    }

    /**
     * 加载数据失败
     *
     * @param loadLayout 加载布局
     */
    public static void onDataLoadFailed(ListLoadLayout loadLayout, BaseQuickAdapter mAdapter,
                                        SwipeRefreshLayout srlGroup,
                                        int mLoadMode) {
        // In this overload srlGroup and loadLayout may be null and are skipped; mAdapter is always
        // dereferenced.
        if (srlGroup != null) {
            srlGroup.setRefreshing(false);
        }
        //没有数据
        if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
            LogUtil.getInstance().e("列表已无数据");
            if (loadLayout != null) {
                //显示失败提示动画
                loadLayout.showLoadFailed(null);
            }
        } else {//还有历史数据
            LogUtil.getInstance().e("列表还有数据");
            if (loadLayout != null) {
                loadLayout.showLoadSuccess();
            }
            // A failed refresh keeps the old rows, shows a toast and completes load-more so paging
            // can go on. A failed append marks load-more as failed instead.
            if (mLoadMode == LOAD_MODE_REFRESH) {
                ToastUtil.showShortToast(R.string.data_refresh_failed);
                mAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }

    /**
     * 处理加载失败结果
     *
     * @param mLoadMode      {@link #LOAD_MODE_REFRESH}
     * @param msg            失败信息
     * @param loadErrNetCode 错误码
     */
    public static void onDataLoadFailed(ListLoadLayout loadLayout, BaseQuickAdapter mAdapter,
                                        SwipeRefreshLayout srlGroup,
                                        int mLoadMode, String msg, int loadErrNetCode) {
        // This overload dereferences srlGroup and loadLayout directly, so both must be non-null.
        // The context for the error footer comes from loadLayout.
        srlGroup.setRefreshing(false);
        Context context = loadLayout.getContext();
        //没有数据
        if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
            loadLayout.showLoadFailed(null);
        } else {//还有历史数据
            loadLayout.showLoadSuccess();
            ToastUtil.showShortToast(msg);
            if (mLoadMode == LOAD_MODE_REFRESH) {
                mAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                // Only for error code -2, an error footer is added to the append failure. Tapping
                // it removes the footer and re-enables load-more. Any other code re-enables
                // load-more at once.
                if (loadErrNetCode == -2) {
                    AdapterAddFooterErrUtils.addFooter(context, mAdapter, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAdapter.removeFooterView(v);
                            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    });
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                    mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                }
            }
        }
    }

    /**
     * 加载数据成功
     */
    public static void onDataLoadSuccess(ListLoadLayout loadLayout, BaseQuickAdapter mAdapter,
                                         SwipeRefreshLayout srlGroup) {
        // All three arguments must be non-null. Load-more is completed before it is re-enabled,
        // and the spinner is stopped before swiping is allowed again.
        loadLayout.showLoadSuccess();
        mAdapter.getLoadMoreModule().loadMoreComplete();
        srlGroup.setRefreshing(false);
        srlGroup.setEnabled(true);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
    }

    /**
     * 刷新list
     */
    public static void onDataParseSuccess(LoadLayout loadLayout, BaseQuickAdapter adapter,
                                          int mLoadMode, List list, boolean listEnd) {
        // Here the caller decides whether the list has ended, and loadLayout may be null.
        if (loadLayout != null) {
            loadLayout.showLoadSuccess();
            LogUtil.getInstance().e("onDataParseSuccess----1");
        }
        if (mLoadMode == LOAD_MODE_REFRESH) {
            adapter.setNewInstance(list);
            LogUtil.getInstance().e("onDataParseSuccess----2");
        } else {
            LogUtil.getInstance().e("onDataParseSuccess----3，添加数据数量：" + list.size());
            adapter.addData(list);
        }
        if (listEnd) {
            LogUtil.getInstance().e("onDataParseSuccess----4");
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            LogUtil.getInstance().e("onDataParseSuccess----5");
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        // If the adapter is still empty after the update, paging is ended even when listEnd was
        // false, so an empty list cannot keep triggering load-more.
        if (adapter.getData().size() == 0) {
            LogUtil.getInstance().e("onDataParseSuccess----6");
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }


    /**
     * 刷新list
     */
    public static void onDataParseSuccess(ListLoadLayout loadLayout,
                                          BaseQuickAdapter adapter,
                                          int mLoadMode, List list) {
        if (mLoadMode == LOAD_MODE_REFRESH) {
            adapter.setNewInstance(list);
        } else {
            adapter.addData(list);
        }
        // The end of the list is inferred from the size of the page. For example, 7 items (fewer
        // than 10) call loadMoreEnd, while 10 items call loadMoreComplete, so a further request
        // follows. When the last page holds exactly 10, that next request returns 0 and ends
        // paging.
        if (list.size() < DEFAULT_DATA_SIZE) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        // An empty adapter shows the empty state when a layout is given; with no layout, it just
        // ends load-more.
        if (adapter.getData().size() == 0) {
            if (loadLayout == null) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                loadLayout.showNullData(null);
            }
        }
    }

    /**
     * Returns size placeholder Objects without touching any adapter.
     */
    public static List<Object> getTestData(int size) {
        List<Object> objects = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            objects.add(new Object());
        }
        return objects;
    }

    /**
     * 滚到RecyclerView最顶部
     */
    public static void scrollToRvTop(RecyclerView recyclerView) {
        // LinearTopSmoothScroller snaps to start, so item 0 lines up with the top of the list. The
        // layout manager must already be set, or requireNonNull throws.
        LinearSmoothScroller linearSmoothScroller =
                new LinearTopSmoothScroller(recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(0);
        Objects.requireNonNull(recyclerView.getLayoutManager()).startSmoothScroll(linearSmoothScroller);
    }

    /**
     * The target item is aligned to the top edge (SNAP_TO_START) rather than scrolled just into
     * view.
     */
    public static void scrollToPosition(RecyclerView recyclerView, int targetPosition) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearTopSmoothScroller(recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(targetPosition);
        Objects.requireNonNull(recyclerView.getLayoutManager()).startSmoothScroll(linearSmoothScroller);
    }


    /**
     * Null or a short page means the end. For example, 9 items return true and 10 return false.
     */
    public static boolean isLoadEnd(List data) {
        if (data == null || data.size() < DEFAULT_DATA_SIZE) {
            return true;
        }
        return false;
    }

    /**
     * 设置item间隔
     *
     * @param orientation   方向
     * @param itemSpaceInDp dp
     */
    public static void setRvItemSpace(RecyclerView recyclerView, int itemSpaceInDp, int orientation) {
        // The dp value becomes pixels, and a SpaceDrawable of that size is handed to the divider,
        // so each gap equals itemSpaceInDp.
        int itemSpacePx = DensityUtil.dp2px2(itemSpaceInDp);
        RvDivider divider = new RvDivider(recyclerView.getContext(), orientation);
        divider.setDrawable(new SpaceDrawable(itemSpacePx));
        recyclerView.addItemDecoration(divider);
    }

    /**
     * Draws nothing and reports TRANSPARENT, so its only effect is the intrinsic width and height
     * it reports, both equal to space.
     */
    public static class SpaceDrawable extends Drawable {
        private int space;

        public SpaceDrawable(int space) {
            this.space = space;
        }

        @Override
        public void draw(Canvas canvas) {
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getIntrinsicHeight() {
            return space;
        }

        @Override
        public int getIntrinsicWidth() {
            return space;
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSPARENT;
        }
    }

    private static class LinearTopSmoothScroller extends LinearSmoothScroller {
        /**
         * Defaults to SNAP_TO_START. Only the vertical preference is overridden, so horizontal
         * scrolls keep the base class behaviour.
         */
        private int sp = LinearSmoothScroller.SNAP_TO_START;

        public LinearTopSmoothScroller(Context context) {
            super(context);
        }

        public void setSnapToTarget(int sp) {
            this.sp = sp;
        }

        @Override
        protected int getVerticalSnapPreference() {
            return sp;
        }
    }

    /**
     * 滚动列表 滚动到最后一条
     */
    public static void scrollToEnd(RecyclerView rv) {
        LinearTopSmoothScroller linearSmoothScroller = new LinearTopSmoothScroller(rv.getContext());
        // SNAP_TO_END lines the bottom of the last item up with the bottom of the list.
        linearSmoothScroller.setSnapToTarget(LinearSmoothScroller.SNAP_TO_END);
        // The adapter must be set, because getAdapter() is dereferenced here.
        linearSmoothScroller.setTargetPosition(rv.getAdapter().getItemCount() - 1);
        Objects.requireNonNull(rv.getLayoutManager()).startSmoothScroll(linearSmoothScroller);
    }


    public static void addStaggeredStyle(RecyclerView rv,
                                         final StaggeredGridLayoutManager lm) {
        //解决item 位置变化的问题
        lm.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        // Together with GAP_HANDLING_NONE, every change of scroll state re-checks span assignment:
        // through PBLayoutManager's invokeCheckForGaps when lm is one, and otherwise by
        // invalidating span assignments.
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (lm instanceof PBLayoutManager) {
                    ((PBLayoutManager) lm).invokeCheckForGaps();
                } else {
                    lm.invalidateSpanAssignments();
                }
            }
        });
    }

    /**
     * 获取一个宽高都为0的Footer
     */
    public static View getZeroFootView(Context ctx) {
        // Zero-size LinearLayout params let the view serve as an adapter footer that takes up no
        // space.
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(0, 0);
        View view = new View(ctx);
        view.setLayoutParams(params);
        return view;
    }

    /**
     * 检查RV是否滑动到底
     */
    public static boolean isRvToBottom(final RecyclerView recyclerView) {
        // The layout manager must be a LinearLayoutManager, or the cast throws.
        final LinearLayoutManager layoutManager =
                (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int scrollState = recyclerView.getScrollState();

        // True only when children are attached, the last item is visible and scrolling is idle.
        // For example, with 20 items and last visible position 19 this returns true when idle and
        // false during a fling.
        if (visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1 &&
                scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            return true;
        }
        return false;
    }

    /**
     * A refresh always returns 1. Otherwise the page is incremented, so page 3 in add mode returns
     * 4.
     */
    public static int getPage(int loadMode, int page) {
        if (loadMode == LOAD_MODE_REFRESH) {
            return INIT_INDEX_NUMBER;
        }
        page++;
        return page;
    }

    public static boolean isRefreshMode(int mMode) {
        if (mMode == LOAD_MODE_REFRESH) {
            return true;
        }
        return false;
    }

}
