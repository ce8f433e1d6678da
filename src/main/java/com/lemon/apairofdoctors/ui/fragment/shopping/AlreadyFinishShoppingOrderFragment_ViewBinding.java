/*
 * Looks up the fragment's recycler view, swipe refresh layout and LoadLayout by id in the given
 * root view and assigns them to its fields, then sets those fields back to null on unbind.
 */
package com.lemon.apairofdoctors.ui.fragment.shopping;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class AlreadyFinishShoppingOrderFragment_ViewBinding implements Unbinder {
  private AlreadyFinishShoppingOrderFragment target;

  @UiThread
  public AlreadyFinishShoppingOrderFragment_ViewBinding(AlreadyFinishShoppingOrderFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type,
    // naming the field in the message.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", LoadLayout.class);
  }

  @Override
  public void unbind() {
    AlreadyFinishShoppingOrderFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mSwipeRefreshLayout = null;
    target.mLoadLayout = null;
  }
}
