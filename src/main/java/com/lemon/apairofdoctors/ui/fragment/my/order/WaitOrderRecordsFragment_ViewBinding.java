/*
 * Looks up the fragment's three views by id in the given root, assigns them to its fields, and
 * nulls them again on unbind; unbind works once, and a second call throws IllegalStateException.
 */
package com.lemon.apairofdoctors.ui.fragment.my.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class WaitOrderRecordsFragment_ViewBinding implements Unbinder {
  private WaitOrderRecordsFragment target;

  @UiThread
  public WaitOrderRecordsFragment_ViewBinding(WaitOrderRecordsFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type raises an exception naming
    // the field.
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitOrderRecordsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind hits the check above.
    this.target = null;

    target.mRecycleview = null;
    target.mSwipeRefreshLayout = null;
    target.mEmptyLayout = null;
  }
}
