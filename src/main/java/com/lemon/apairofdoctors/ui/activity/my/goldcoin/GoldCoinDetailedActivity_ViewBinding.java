/*
 * Binds GoldCoinDetailedActivity's eight annotated view fields to its layout and sends the back
 * icon's clicks to the activity's no-argument onClick, which closes the screen. The constructor
 * finds each id under a root view, checks its type and assigns it. unbind clears the fields and
 * the single listener and can succeed only once.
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

public class GoldCoinDetailedActivity_ViewBinding implements Unbinder {
    private GoldCoinDetailedActivity target;

    private View viewIvBreak;

    public GoldCoinDetailedActivity_ViewBinding(GoldCoinDetailedActivity target) {
        // Searches from the window's decor view, so the content view has to be set first; a
        // missing id makes this constructor throw.
        this(target, target.getWindow().getDecorView());
    }

    public GoldCoinDetailedActivity_ViewBinding(final GoldCoinDetailedActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
        target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
        viewIvBreak = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the no-argument onClick; the activity's @OnClick method takes no View, so
                // none is passed.
                target.onClick();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'mTvSetUp'", BaseTv.class);
        target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
        // findRequiredView is used without a cast because the field is a plain View, so any view
        // type with this id is accepted.
        target.mViewDividingLine = Utils.findRequiredView(source, R.id.view_dividing_line, "field 'mViewDividingLine'");
        target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", LoadLayout.class);
    }

    @Override
    public void unbind() {
        GoldCoinDetailedActivity target = this.target;
        // A second call throws because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBreak = null;
        target.mTvTitle = null;
        target.mTvSetUp = null;
        target.mIvSetUp = null;
        target.mViewDividingLine = null;
        target.mRecycleview = null;
        target.mSwipeRefreshLayout = null;
        target.mLoadLayout = null;

        // The listener captures the activity, so it is removed to keep the back icon from holding
        // the activity after unbinding.
        viewIvBreak.setOnClickListener(null);
        viewIvBreak = null;
    }
}
