/*
 * Connects a ScanTypeActivity to its layout and sends clicks on three of its views to the
 * activity's single onClick handler, then undoes this on unbind. The constructor looks up each
 * view by id, stores it in the activity's fields, and also keeps each clickable view in its own
 * field so unbind can detach its listener. unbind works only once, because it clears target before
 * anything else.
 */
package com.lemon.apairofdoctors.ui.activity.home.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;

public class ScanTypeActivity_ViewBinding implements Unbinder {
  private ScanTypeActivity target;

  private View breakView;

  private View goodsView;

  private View drugsView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this constructor runs.
   */
  public ScanTypeActivity_ViewBinding(ScanTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanTypeActivity_ViewBinding(final ScanTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and castView throws if the view is
    // not of the field's type, so a layout change fails here rather than later.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
    target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
    breakView = view;
    // The debouncing listener collapses rapid repeated taps, so the handler is not run twice for
    // one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share onClick, so the activity must tell them apart by the
        // passed view's id.
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_goods, "field 'mClGoods' and method 'onClick'");
    target.mClGoods = Utils.castView(view, R.id.cl_goods, "field 'mClGoods'", ConstraintLayout.class);
    goodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_drugs, "field 'mClDrugs' and method 'onClick'");
    target.mClDrugs = Utils.castView(view, R.id.cl_drugs, "field 'mClDrugs'", ConstraintLayout.class);
    drugsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanTypeActivity target = this.target;
    // A second unbind call throws instead of silently returning, because target was already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the activity drop its references to the views once binding ends.
    target.mIvBreak = null;
    target.mTvTitle = null;
    target.mClGoods = null;
    target.mClDrugs = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity.
    breakView.setOnClickListener(null);
    breakView = null;
    goodsView.setOnClickListener(null);
    goodsView = null;
    drugsView.setOnClickListener(null);
    drugsView = null;
  }
}
