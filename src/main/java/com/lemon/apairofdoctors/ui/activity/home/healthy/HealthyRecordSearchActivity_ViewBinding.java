/*
 * Connects a HealthyRecordSearchActivity to its layout with Butter Knife. The constructor looks up
 * nine views by id and stores each one into the activity's fields. Clicks on seven of those views
 * all go to the activity's single onClick(View) method. The clicked views are also kept in this
 * object's own fields so that unbind() can later detach their listeners. Binding runs on the UI
 * thread before the activity uses its views, and unbind() can be called only once; a second call
 * throws IllegalStateException.
 */
package com.lemon.apairofdoctors.ui.activity.home.healthy;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.flowlayout.FlowLayout;

/**
 * Holds the bound activity until unbind() clears it; a null reference marks the binding as
 * released.
 */
public class HealthyRecordSearchActivity_ViewBinding implements Unbinder {
  private HealthyRecordSearchActivity target;

  /**
   * Each of the seven View fields keeps one clickable view, so unbind() can still reach it after
   * the activity's own field has been cleared.
   */
  private View ivBackView;

  private View etHistorySearchView;

  private View ivEliminateView;

  private View tvConfirmSearchView;

  private View tvHistoryView;

  private View ivDeleteView;

  private View flLabelView;

  @UiThread
  public HealthyRecordSearchActivity_ViewBinding(HealthyRecordSearchActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthyRecordSearchActivity_ViewBinding(final HealthyRecordSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent, with text naming the
    // field and method. castView throws if the view is not of the requested class. A layout that
    // drops or retypes any of these views therefore fails here at binding time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks. Every listener passes the
    // clicked view to the same onClick, so the activity tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_history_search, "field 'mEtHistorySearch' and method 'onClick'");
    // The search box is bound as EditText here, whereas the other screen binds the same id as a
    // TextView.
    target.mEtHistorySearch = Utils.castView(view, R.id.et_history_search, "field 'mEtHistorySearch'", EditText.class);
    etHistorySearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eliminate, "field 'mIvEliminate' and method 'onClick'");
    target.mIvEliminate = Utils.castView(view, R.id.iv_eliminate, "field 'mIvEliminate'", ImageView.class);
    ivEliminateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_search, "field 'mTvConfirmSearch' and method 'onClick'");
    target.mTvConfirmSearch = Utils.castView(view, R.id.tv_confirm_search, "field 'mTvConfirmSearch'", TextView.class);
    tvConfirmSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title bar and the divider line are bound without click handlers, so they are not stored
    // for unbind.
    target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'mClTitle'", ConstraintLayout.class);
    target.mViewDividingLin = Utils.findRequiredView(source, R.id.view_dividing_lin, "field 'mViewDividingLin'");
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'mTvHistory' and method 'onClick'");
    target.mTvHistory = Utils.castView(view, R.id.tv_history, "field 'mTvHistory'", TextView.class);
    tvHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_label, "field 'mFlLabel' and method 'onClick'");
    target.mFlLabel = Utils.castView(view, R.id.fl_label, "field 'mFlLabel'", FlowLayout.class);
    flLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthyRecordSearchActivity target = this.target;
    // The target is read and nulled first, so a second unbind sees null and throws instead of
    // touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its references to the views even while the activity
    // object itself lives on.
    target.mIvBack = null;
    target.mEtHistorySearch = null;
    target.mIvEliminate = null;
    target.mTvConfirmSearch = null;
    target.mClTitle = null;
    target.mViewDividingLin = null;
    target.mTvHistory = null;
    target.mIvDelete = null;
    target.mFlLabel = null;

    // Removing each listener breaks the reference that the anonymous listener holds from the view
    // back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    etHistorySearchView.setOnClickListener(null);
    etHistorySearchView = null;
    ivEliminateView.setOnClickListener(null);
    ivEliminateView = null;
    tvConfirmSearchView.setOnClickListener(null);
    tvConfirmSearchView = null;
    tvHistoryView.setOnClickListener(null);
    tvHistoryView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    flLabelView.setOnClickListener(null);
    flLabelView = null;
  }
}
