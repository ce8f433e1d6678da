/*
 * Binds a PagerSnapHelper and a child detach listener to the RecyclerView while this manager is
 * attached, and turns layout, scroll and detach callbacks into listener calls. scrollVerticallyBy
 * records the sign of each scroll in drift, which the detach listener passes on as the direction.
 * The listener should be set before the first layout with children; otherwise onInitComplete waits
 * for a later layout.
 */
package com.lemon.apairofdoctors.views.alivideo.listplayer.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lemon.apairofdoctors.views.alivideo.listplayer.listener.OnViewPagerListener;

/**
 * Vertical layout manager that turns a RecyclerView into a one-page-at-a-time pager (snapping to
 * whole pages) and reports paging to an {@link OnViewPagerListener}: onInitComplete once the
 * first page is laid out, onPageSelected when a swipe settles on a page, and onPageRelease when a
 * page leaves the screen.
 */
public class PagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener onViewPagerListener;
    /**
     * Direction of the last scroll: positive means toward the next page.
     */
    private int drift;
    /**
     * Set once, so onInitComplete fires at most once for this manager.
     */
    private boolean initDone;

    private final RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            if (onViewPagerListener != null) {
                // drift >= 0 tells the listener that the list was moving toward the next page when
                // this page left.
                onViewPagerListener.onPageRelease(drift >= 0, getPosition(view), view);
            }
        }
    };

    public PagerLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(attachListener);
        // Passing null unbinds the helper from the old view, so a later attach can bind it again.
        snapHelper.attachToRecyclerView(null);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE || onViewPagerListener == null) {
            return;
        }
        // The view is read only when the list is idle, after the snap helper has settled, so the
        // view it picks is the page now on screen.
        View snapView = snapHelper.findSnapView(this);
        if (snapView == null) {
            return;
        }
        int position = getPosition(snapView);
        // isBottom is true only on the last item, for example position 9 of 10 items.
        boolean isBottom = position == getItemCount() - 1;
        onViewPagerListener.onPageSelected(position, isBottom, snapView);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (!initDone && getChildCount() > 0 && onViewPagerListener != null) {
            initDone = true;
            onViewPagerListener.onInitComplete();
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Each scroll step overwrites drift, so it holds the direction of the latest step only.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.onViewPagerListener = listener;
    }

    public boolean viewPagerListenerIsNull() {
        return onViewPagerListener == null;
    }
}
