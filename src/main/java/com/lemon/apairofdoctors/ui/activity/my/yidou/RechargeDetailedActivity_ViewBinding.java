/*
 * Binds RechargeDetailedActivity's views by id into its package-private fields and wires the back
 * icon's click to target.onClick(), for ButterKnife.bind to use. The one-argument constructor
 * searches the window's decor view. unbind nulls every field and detaches the listener, and it may
 * run only once per binding.
 */
package com.lemon.apairofdoctors.ui.activity.my.yidou;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class RechargeDetailedActivity_ViewBinding implements Unbinder {
  private RechargeDetailedActivity target;

  private View ivBreakView;

  @UiThread
  public RechargeDetailedActivity_ViewBinding(RechargeDetailedActivity target) {
    // Looks up views in the whole window, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeDetailedActivity_ViewBinding(final RechargeDetailedActivity target, View source) {
    this.target = target;

    View view;
    // The view is also kept in ivBreakView so unbind can detach its click listener. The string is
    // the description ButterKnife puts in its exception when the id is missing from the layout.
    ivBreakView = view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
    target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
    // DebouncingOnClickListener ignores clicks that follow each other in quick succession, so
    // rapid taps on the back icon do not each reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'mTvSetUp'", BaseTv.class);
    target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
    // No cast is made here, since the field is declared as a plain View.
    target.mViewDividingLine = Utils.findRequiredView(source, R.id.view_dividing_line, "field 'mViewDividingLine'");
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", LoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeDetailedActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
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

    // Clearing the listener drops the view's reference to the activity held through the anonymous
    // class.
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
  }
}
