/*
 * Connects DrugsRecordSearchActivity to its layout: looks up each view by id, assigns it to the
 * matching activity field and, for seven of them, routes clicks to the activity's onClick. The
 * constructor does all lookups and listener setup at once, keeping each clickable view so that
 * unbind can later detach its listener. unbind nulls the activity's view fields and listeners and
 * may run only once, because target is cleared as its first step.
 */
package com.lemon.apairofdoctors.ui.activity.home.drugs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.flowlayout.FlowLayout;

public class DrugsRecordSearchActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private DrugsRecordSearchActivity target;

  /**
   * Only views that get a click listener are kept, so cl_title and view_dividing_lin have no field
   * here.
   */
  private View viewIvBack;

  private View viewEtHistorySearch;

  private View viewIvEliminate;

  private View viewTvConfirmSearch;

  private View viewTvHistory;

  private View viewIvDelete;

  private View viewFlLabel;

  /**
   * Uses the window's decor view as the search root, so the activity's content layout must already
   * be set when this runs.
   */
  public DrugsRecordSearchActivity_ViewBinding(DrugsRecordSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView fails with an exception naming the field when an id is missing from source,
   * and castView fails when the view is not of the expected class.
   */
  public DrugsRecordSearchActivity_ViewBinding(final DrugsRecordSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops further clicks until it is re-enabled on the main thread, on
    // top of the fast-click check inside Search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_history_search, "field 'mEtHistorySearch' and method 'onClick'");
    target.mEtHistorySearch = Utils.castView(view, R.id.et_history_search, "field 'mEtHistorySearch'", EditText.class);
    viewEtHistorySearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eliminate, "field 'mIvEliminate' and method 'onClick'");
    target.mIvEliminate = Utils.castView(view, R.id.iv_eliminate, "field 'mIvEliminate'", ImageView.class);
    viewIvEliminate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_search, "field 'mTvConfirmSearch' and method 'onClick'");
    target.mTvConfirmSearch = Utils.castView(view, R.id.tv_confirm_search, "field 'mTvConfirmSearch'", TextView.class);
    viewTvConfirmSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views are only assigned to fields, with no click handling.
    target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'mClTitle'", ConstraintLayout.class);
    target.mViewDividingLin = Utils.findRequiredView(source, R.id.view_dividing_lin, "field 'mViewDividingLin'");
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'mTvHistory' and method 'onClick'");
    target.mTvHistory = Utils.castView(view, R.id.tv_history, "field 'mTvHistory'", TextView.class);
    viewTvHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tag container forwards its own clicks to onClick, separate from the per-tag listeners
    // added in mFLayoutAdd.
    view = Utils.findRequiredView(source, R.id.fl_label, "field 'mFlLabel' and method 'onClick'");
    target.mFlLabel = Utils.castView(view, R.id.fl_label, "field 'mFlLabel'", FlowLayout.class);
    viewFlLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DrugsRecordSearchActivity target = this.target;
    // A second call throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbinding.
    target.mIvBack = null;
    target.mEtHistorySearch = null;
    target.mIvEliminate = null;
    target.mTvConfirmSearch = null;
    target.mClTitle = null;
    target.mViewDividingLin = null;
    target.mTvHistory = null;
    target.mIvDelete = null;
    target.mFlLabel = null;

    // Detaching each listener drops the anonymous classes that capture target, then the stored
    // view is released.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewEtHistorySearch.setOnClickListener(null);
    viewEtHistorySearch = null;
    viewIvEliminate.setOnClickListener(null);
    viewIvEliminate = null;
    viewTvConfirmSearch.setOnClickListener(null);
    viewTvConfirmSearch = null;
    viewTvHistory.setOnClickListener(null);
    viewTvHistory = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewFlLabel.setOnClickListener(null);
    viewFlLabel = null;
  }
}
