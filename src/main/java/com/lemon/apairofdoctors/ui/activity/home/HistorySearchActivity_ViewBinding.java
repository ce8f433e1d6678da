/*
 * Connects HistorySearchActivity's bound fields to views in its layout and routes clicks on six of
 * them to the activity's onClick. The constructor finds each view under the given root and casts
 * it to the field's type. For clickable views it also keeps the view in a field so unbind can
 * later remove the listener. unbind clears every field and listener and may run only once; a
 * second call throws.
 */
package com.lemon.apairofdoctors.ui.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.flowlayout.FlowLayout;

public class HistorySearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private HistorySearchActivity target;

  private View ivBackView;
  private View tvConfirmSearchView;
  private View tvHistoryView;
  private View ivDeleteView;
  private View flLabelView;
  private View ivEliminateView;

  /**
   * Uses the activity window's decor view as the root for lookups, so the content layout must
   * already be set.
   */
  public HistorySearchActivity_ViewBinding(HistorySearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistorySearchActivity_ViewBinding(final HistorySearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and castView throws when the
    // view has another type; the quoted text names the field in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The edit text gets no click listener; its keyboard action and text watcher are set up in
    // initView instead.
    target.mEtHistorySearch = Utils.findRequiredViewAsType(source, R.id.et_history_search, "field 'mEtHistorySearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_search, "field 'mTvConfirmSearch' and method 'onClick'");
    target.mTvConfirmSearch = Utils.castView(view, R.id.tv_confirm_search, "field 'mTvConfirmSearch'", TextView.class);
    tvConfirmSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'mTvHistory' and method 'onClick'");
    target.mTvHistory = Utils.castView(view, R.id.tv_history, "field 'mTvHistory'", TextView.class);
    tvHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_label, "field 'mFlLabel' and method 'onClick'");
    target.mFlLabel = Utils.castView(view, R.id.fl_label, "field 'mFlLabel'", FlowLayout.class);
    flLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eliminate, "field 'mIvEliminate' and method 'onClick'");
    target.mIvEliminate = Utils.castView(view, R.id.iv_eliminate, "field 'mIvEliminate'", ImageView.class);
    ivEliminateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HistorySearchActivity target = this.target;
    // Fails fast on a second unbind because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mEtHistorySearch = null;
    target.mTvConfirmSearch = null;
    target.mTvHistory = null;
    target.mIvDelete = null;
    target.mFlLabel = null;
    target.mIvEliminate = null;

    // Each listener is removed before its field is cleared, so the views no longer hold the
    // anonymous listeners, which reference the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvConfirmSearchView.setOnClickListener(null);
    tvConfirmSearchView = null;
    tvHistoryView.setOnClickListener(null);
    tvHistoryView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    flLabelView.setOnClickListener(null);
    flLabelView = null;
    ivEliminateView.setOnClickListener(null);
    ivEliminateView = null;
  }
}
