/*
 * Binds the fragment's list, swipe-refresh and state-layout fields from the inflated view in the
 * constructor, and clears them in unbind. findRequiredViewAsType fails at bind time if any of the
 * three ids is missing or has another type.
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

public class ToBePaidOrderRecordsFragment_ViewBinding implements Unbinder {
  private ToBePaidOrderRecordsFragment target;

  @UiThread
  public ToBePaidOrderRecordsFragment_ViewBinding(ToBePaidOrderRecordsFragment target,
      View source) {
    this.target = target;

    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToBePaidOrderRecordsFragment target = this.target;
    // target is cleared after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null so the fragment no longer holds its views once unbound.
    target.mRecycleview = null;
    target.mSwipeRefreshLayout = null;
    target.mEmptyLayout = null;
  }
}
