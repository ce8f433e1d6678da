/*
 * Connects JournalismSearchActivity to its layout for ButterKnife. The constructor looks up each
 * view by id and casts it into the activity's field. For seven clickable views, it installs a
 * DebouncingOnClickListener that forwards to the activity's single onClick. Each clickable view is
 * also kept in a field here so unbind can later detach its listener. unbind drops the activity
 * reference, nulls every bound field and removes the listeners, and it may run only once.
 */
package com.lemon.apairofdoctors.ui.activity.home.journalism;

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

/**
 * Holds the activity until unbind; null afterwards marks the binding as cleared.
 */
public class JournalismSearchActivity_ViewBinding implements Unbinder {
  private JournalismSearchActivity target;

  /**
   * Views that received a click listener, kept so unbind can remove those listeners.
   */
  private View ivBackClickView;
  private View etHistorySearchClickView;
  private View ivEliminateClickView;
  private View tvConfirmSearchClickView;
  private View tvHistoryClickView;
  private View ivDeleteClickView;
  private View flLabelClickView;

  public JournalismSearchActivity_ViewBinding(JournalismSearchActivity target) {
    // Searches for ids in the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public JournalismSearchActivity_ViewBinding(final JournalismSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with a message naming the field and method.
    // castView throws if the view is not of the requested class.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackClickView = view;
    // Drops a click that follows another too closely, then passes the view to target.onClick,
    // where the view's id selects the case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_history_search, "field 'mEtHistorySearch' and method 'onClick'");
    target.mEtHistorySearch = Utils.castView(view, R.id.et_history_search, "field 'mEtHistorySearch'", EditText.class);
    etHistorySearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eliminate, "field 'mIvEliminate' and method 'onClick'");
    target.mIvEliminate = Utils.castView(view, R.id.iv_eliminate, "field 'mIvEliminate'", ImageView.class);
    ivEliminateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_search, "field 'mTvConfirmSearch' and method 'onClick'");
    target.mTvConfirmSearch = Utils.castView(view, R.id.tv_confirm_search, "field 'mTvConfirmSearch'", TextView.class);
    tvConfirmSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two views are bound without a click listener, so unbind only has to null their fields.
    target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'mClTitle'", ConstraintLayout.class);
    target.mViewDividingLin = Utils.findRequiredView(source, R.id.view_dividing_lin, "field 'mViewDividingLin'");
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'mTvHistory' and method 'onClick'");
    target.mTvHistory = Utils.castView(view, R.id.tv_history, "field 'mTvHistory'", TextView.class);
    tvHistoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    ivDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_label, "field 'mFlLabel' and method 'onClick'");
    target.mFlLabel = Utils.castView(view, R.id.fl_label, "field 'mFlLabel'", FlowLayout.class);
    flLabelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    JournalismSearchActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity release the views.
    target.mIvBack = null;
    target.mEtHistorySearch = null;
    target.mIvEliminate = null;
    target.mTvConfirmSearch = null;
    target.mClTitle = null;
    target.mViewDividingLin = null;
    target.mTvHistory = null;
    target.mIvDelete = null;
    target.mFlLabel = null;

    // Removing each listener drops the anonymous listener objects, which hold the activity through
    // target.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    etHistorySearchClickView.setOnClickListener(null);
    etHistorySearchClickView = null;
    ivEliminateClickView.setOnClickListener(null);
    ivEliminateClickView = null;
    tvConfirmSearchClickView.setOnClickListener(null);
    tvConfirmSearchClickView = null;
    tvHistoryClickView.setOnClickListener(null);
    tvHistoryClickView = null;
    ivDeleteClickView.setOnClickListener(null);
    ivDeleteClickView = null;
    flLabelClickView.setOnClickListener(null);
    flLabelClickView = null;
  }
}
