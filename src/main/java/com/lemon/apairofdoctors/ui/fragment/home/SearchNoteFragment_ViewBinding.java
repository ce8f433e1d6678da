/*
 * Fills SearchNoteFragment's three view fields for ButterKnife from the inflated layout, and sets
 * them back to null on unbind.
 */
package com.lemon.apairofdoctors.ui.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;

public class SearchNoteFragment_ViewBinding implements Unbinder {
  private SearchNoteFragment target;

  @UiThread
  public SearchNoteFragment_ViewBinding(SearchNoteFragment target, View source) {
    this.target = target;

    target.mRvNoteSearches = Utils.findRequiredViewAsType(source, R.id.rv_note_searches, "field 'mRvNoteSearches'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNoteFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so code running later must not touch them
    // without checking.
    target.mRvNoteSearches = null;
    target.mSwipeRefreshLayout = null;
    target.mEmptyLayout = null;
  }
}
