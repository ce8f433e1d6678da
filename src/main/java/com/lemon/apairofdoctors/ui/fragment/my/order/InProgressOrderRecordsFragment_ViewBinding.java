/*
 * Binds the three views of InProgressOrderRecordsFragment from its root view and clears them again
 * on unbind. The constructor looks up each view by id and checks its type. findRequiredViewAsType
 * throws if a view is missing. unbind nulls the target first, so a second call throws
 * IllegalStateException.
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

public class InProgressOrderRecordsFragment_ViewBinding implements Unbinder {
  private InProgressOrderRecordsFragment target;

  @UiThread
  public InProgressOrderRecordsFragment_ViewBinding(InProgressOrderRecordsFragment target,
      View source) {
    this.target = target;

    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InProgressOrderRecordsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at the check above.
    this.target = null;

    target.mRecycleview = null;
    target.mSwipeRefreshLayout = null;
    target.mEmptyLayout = null;
  }
}
