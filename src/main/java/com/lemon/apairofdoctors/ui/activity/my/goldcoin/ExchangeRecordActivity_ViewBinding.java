/*
 * Connects ExchangeRecordActivity's annotated fields to the views of its layout and sends the back
 * icon's clicks to the activity's no-argument onClick. The constructor looks up each id under a
 * root view and stores the view in the matching field. unbind clears those fields and the single
 * click listener, so the views stop referring back to the activity. Binding must happen after the
 * layout is set, and unbind can succeed only once.
 */
package com.lemon.apairofdoctors.ui.activity.my.goldcoin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class ExchangeRecordActivity_ViewBinding implements Unbinder {
    private ExchangeRecordActivity target;

    private View viewIvBreak;

    /**
     * Uses the window's decor view as the search root, so the content view must already be set;
     * otherwise the required lookups find nothing and throw.
     */
    public ExchangeRecordActivity_ViewBinding(ExchangeRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExchangeRecordActivity_ViewBinding(final ExchangeRecordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException carrying this description if the id is
        // missing; the view is also kept in viewIvBreak so unbind can detach its listener later.
        view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
        target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
        viewIvBreak = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'mTvSetUp'", BaseTv.class);
        target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
        target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", LoadLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ExchangeRecordActivity target = this.target;
        // Clearing target first makes a second unbind call fail fast here instead of nulling
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBreak = null;
        target.mTvTitle = null;
        target.mTvSetUp = null;
        target.mIvSetUp = null;
        target.mRecycleview = null;
        target.mLoadLayout = null;
        target.mSwipeRefreshLayout = null;

        // The anonymous listener captures the activity, so removing it stops the back icon from
        // keeping the activity reachable.
        viewIvBreak.setOnClickListener(null);
        viewIvBreak = null;
    }
}
