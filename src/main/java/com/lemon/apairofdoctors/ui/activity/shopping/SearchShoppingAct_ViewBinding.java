/*
 * Binds SearchShoppingAct's eight annotated view fields to views under a root view. It also
 * forwards clicks on the back icon and the search text to the activity's onClick. The constructor
 * runs on the UI thread before those fields are used. unbind may run once; it nulls all fields and
 * removes both click listeners.
 */
package com.lemon.apairofdoctors.ui.activity.shopping;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class SearchShoppingAct_ViewBinding implements Unbinder {
  private SearchShoppingAct target;

  /**
   * Holds the back icon so that unbind can detach its listener.
   */
  private View view7f090364;

  /**
   * Holds the search text view so that unbind can detach its listener.
   */
  private View view7f0901ee;

  @UiThread
  public SearchShoppingAct_ViewBinding(SearchShoppingAct target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchShoppingAct_ViewBinding(final SearchShoppingAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view7f090364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search text is bound as a plain TextView, and setting a listener on it makes it
    // clickable, so a tap closes the screen through onClick.
    view = Utils.findRequiredView(source, R.id.et_multiple_search, "field 'mEtMultipleSearch' and method 'onClick'");
    target.mEtMultipleSearch = Utils.castView(view, R.id.et_multiple_search, "field 'mEtMultipleSearch'", TextView.class);
    view7f0901ee = view;
    // Debounced like the back icon: a repeat tap that arrives before the first is handled is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each of these ids throws an IllegalStateException naming its field if it is missing, so the
    // layout must contain all of them.
    target.mIvEliminate = Utils.findRequiredViewAsType(source, R.id.iv_eliminate, "field 'mIvEliminate'", ImageView.class);
    target.mTvConfirmSearch = Utils.findRequiredViewAsType(source, R.id.tv_confirm_search, "field 'mTvConfirmSearch'", TextView.class);
    target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'mClTitle'", ConstraintLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchShoppingAct target = this.target;
    // Guards against a second unbind; target is cleared right after, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mEtMultipleSearch = null;
    target.mIvEliminate = null;
    target.mTvConfirmSearch = null;
    target.mClTitle = null;
    target.mRecycleView = null;
    target.mSwipeRefreshLayout = null;
    target.mEmptyLayout = null;

    view7f090364.setOnClickListener(null);
    view7f090364 = null;
    view7f0901ee.setOnClickListener(null);
    view7f0901ee = null;
  }
}
