/*
 * Butterknife binding for AllShoppingOrderFragment. The constructor finds the three views in the
 * inflated layout and assigns them, failing if one is missing or of the wrong type. unbind sets
 * them back to null and throws if it is called a second time.
 */
package com.lemon.apairofdoctors.ui.fragment.shopping;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class AllShoppingOrderFragment_ViewBinding implements Unbinder {
  private AllShoppingOrderFragment target;

  public AllShoppingOrderFragment_ViewBinding(AllShoppingOrderFragment target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", LoadLayout.class);
  }

  @Override
  public void unbind() {
    AllShoppingOrderFragment target = this.target;
    // Clearing the target first makes a second unbind fail at once instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mSwipeRefreshLayout = null;
    target.mLoadLayout = null;
  }
}
