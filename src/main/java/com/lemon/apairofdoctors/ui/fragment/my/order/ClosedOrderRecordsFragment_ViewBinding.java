package com.lemon.apairofdoctors.ui.fragment.my.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;

/**
 * Binds the two list views of ClosedOrderRecordsFragment and clears them again on unbind.
 */
public class ClosedOrderRecordsFragment_ViewBinding implements Unbinder {
  private ClosedOrderRecordsFragment target;

  /**
   * Looks up both views in source; a missing id or a view of another type makes the lookup throw.
   */
  public ClosedOrderRecordsFragment_ViewBinding(ClosedOrderRecordsFragment target, View source) {
    this.target = target;

    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ClosedOrderRecordsFragment target = this.target;
    // Unbinding twice throws, so unbind must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleview = null;
    target.mSwipeRefreshLayout = null;
  }
}
