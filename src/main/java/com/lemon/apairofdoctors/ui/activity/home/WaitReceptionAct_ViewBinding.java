/*
 * Binds the five views of the waiting screen into a WaitReceptionAct and routes taps on the back
 * icon to its no-argument onClick. unbind reverses this once and throws if it is called again.
 * Each lookup must find a view of the declared class, or the constructor throws.
 */
package com.lemon.apairofdoctors.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;

public class WaitReceptionAct_ViewBinding implements Unbinder {
  private WaitReceptionAct target;

  private View ivBreakView;

  public WaitReceptionAct_ViewBinding(WaitReceptionAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public WaitReceptionAct_ViewBinding(final WaitReceptionAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
    target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
    ivBreakView = view;
    // The debouncing listener lets a rapid double tap call onClick only once, so one gesture does
    // not ask to finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Bound as BaseTv to match the activity's field type, not as a plain TextView.
    target.mTvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'mTvSetUp'", BaseTv.class);
    target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
    target.mIvWait = Utils.findRequiredViewAsType(source, R.id.iv_wait, "field 'mIvWait'", ImageView.class);
  }

  @Override
  public void unbind() {
    WaitReceptionAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBreak = null;
    target.mTvTitle = null;
    target.mTvSetUp = null;
    target.mIvSetUp = null;
    target.mIvWait = null;

    // ivBreakView is kept apart from mIvBreak so that this listener, which captured target, can
    // still be removed after the activity's fields are nulled.
    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
  }
}
