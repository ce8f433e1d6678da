/*
 * Fills SearchQuestionsAnswersFragment's list, refresh layout and empty-state fields for
 * ButterKnife from the inflated layout, and sets them to null again on unbind so the fragment
 * drops its references to the views.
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

public class SearchQuestionsAnswersFragment_ViewBinding implements Unbinder {
  private SearchQuestionsAnswersFragment target;

  @UiThread
  public SearchQuestionsAnswersFragment_ViewBinding(SearchQuestionsAnswersFragment target,
      View source) {
    this.target = target;

    target.mRvQuestionsAnswers = Utils.findRequiredViewAsType(source, R.id.rv_questions_answers, "field 'mRvQuestionsAnswers'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchQuestionsAnswersFragment target = this.target;
    // Unbinding twice throws, because the first call clears the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the timer task's null check on the list view stops it from posting
    // redraws.
    target.mRvQuestionsAnswers = null;
    target.mSwipeRefreshLayout = null;
    target.mEmptyLayout = null;
  }
}
