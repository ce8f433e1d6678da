/*
 * Binds the views of CompleteOrderRecordsFragment and releases them. The constructor finds the
 * RecyclerView, the SwipeRefreshLayout and the LoadLayout by id in the inflated layout and stores
 * them in the fragment's fields; unbind() nulls each one so that the fragment holds no views after
 * they are destroyed.
 */
package com.lemon.apairofdoctors.ui.fragment.my.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class CompleteOrderRecordsFragment_ViewBinding implements Unbinder {
  private CompleteOrderRecordsFragment target;

  public CompleteOrderRecordsFragment_ViewBinding(CompleteOrderRecordsFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the string names
    // the field in that message.
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LoadLayout.class);
  }

  @Override
  public void unbind() {
    CompleteOrderRecordsFragment target = this.target;
    // The target is cleared before the fields, so a repeated unbind() throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleview = null;
    target.mSwipeRefreshLayout = null;
    target.mEmptyLayout = null;
  }
}
