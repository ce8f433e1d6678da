/*
 * Wires CancellationRemindActivity's views to its fields and its click handler, and later undoes
 * that wiring. The constructor finds each required view by id under the source view and casts it
 * to the field's type. Clicks on the back icon, next-step and leave buttons are all routed to
 * target.onClick, which tells them apart by view id. unbind clears the fields and listeners in one
 * pass and may run only once.
 */
package com.lemon.apairofdoctors.ui.activity.my.cancellation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;

public class CancellationRemindActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it; that null is how a second unbind call is detected.
   */
  private CancellationRemindActivity target;

  /**
   * The clickable views are kept separately so unbind can remove their listeners after the
   * target's fields have been nulled.
   */
  private View ivBreakView;

  private View tvNextStepView;

  private View tvLeaveView;

  public CancellationRemindActivity_ViewBinding(CancellationRemindActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public CancellationRemindActivity_ViewBinding(final CancellationRemindActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found; the quoted text names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
    target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
    ivBreakView = view;
    // The debouncing listener drops rapid repeat clicks before doClick forwards the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'mTvNextStep' and method 'onClick'");
    target.mTvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'mTvNextStep'", TextView.class);
    tvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_leave, "field 'mTvLeave' and method 'onClick'");
    target.mTvLeave = Utils.castView(view, R.id.tv_leave, "field 'mTvLeave'", TextView.class);
    tvLeaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CancellationRemindActivity target = this.target;
    // A second unbind throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBreak = null;
    target.mTvTitle = null;
    target.mTvNextStep = null;
    target.mTvLeave = null;

    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
    tvLeaveView.setOnClickListener(null);
    tvLeaveView = null;
  }
}
