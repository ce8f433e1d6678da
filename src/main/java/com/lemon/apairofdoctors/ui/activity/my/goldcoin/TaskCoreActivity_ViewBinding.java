/*
 * Connects a TaskCoreActivity's view fields to the views in its layout and sends back-arrow clicks
 * to the activity's no-argument onClick. The constructor looks up each view by id under a source
 * view, which is the window's decor view by default, and fails at once if an id is missing or the
 * view has the wrong type. unbind() nulls those fields, removes the click listener, and throws if
 * it is called a second time.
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

public class TaskCoreActivity_ViewBinding implements Unbinder {
  private TaskCoreActivity target;

  /**
   * Kept so unbind() can remove the click listener from the back arrow later.
   */
  private View viewIvBreak;

  /**
   * Binds against the decor view, so the activity's content view must already be set or the
   * required lookups below will fail.
   */
  public TaskCoreActivity_ViewBinding(TaskCoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskCoreActivity_ViewBinding(final TaskCoreActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception thrown when this id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
    target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
    viewIvBreak = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the next main-thread pass, so a quick double tap calls onClick once.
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
    TaskCoreActivity target = this.target;
    // The first unbind() nulls target, so this check turns a repeated unbind into an explicit
    // error instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBreak = null;
    target.mTvTitle = null;
    target.mTvSetUp = null;
    target.mIvSetUp = null;
    target.mRecycleview = null;
    target.mLoadLayout = null;
    target.mSwipeRefreshLayout = null;

    // Removing the listener drops the anonymous listener's reference to the activity along with
    // the view.
    viewIvBreak.setOnClickListener(null);
    viewIvBreak = null;
  }
}
