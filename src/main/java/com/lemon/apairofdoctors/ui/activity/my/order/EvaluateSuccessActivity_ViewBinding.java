/*
 * Links an EvaluateSuccessActivity to its views. The constructor finds five views by id, writes
 * them into the activity's fields, and gives the back icon a debounced listener that calls the
 * activity's no-argument onClick. unbind clears those fields and the listener, and may be called
 * only once.
 */
package com.lemon.apairofdoctors.ui.activity.my.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;

public class EvaluateSuccessActivity_ViewBinding implements Unbinder {
  private EvaluateSuccessActivity target;

  private View viewIvBreak;

  /**
   * Searches the window's decor view, so the activity's content view must be set before this runs.
   */
  public EvaluateSuccessActivity_ViewBinding(EvaluateSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvaluateSuccessActivity_ViewBinding(final EvaluateSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
    target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
    // Saved separately so unbind can still reach the view after the activity's mIvBreak is nulled.
    viewIvBreak = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument onClick, so the activity is not told which view was clicked; only
        // iv_back is wired to it.
        target.onClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'mTvSetUp'", TextView.class);
    target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
    target.mTvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'mTvEvaluate'", TextView.class);
  }

  @Override
  public void unbind() {
    EvaluateSuccessActivity target = this.target;
    // Clearing target before the fields means a repeated unbind throws here rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBreak = null;
    target.mTvTitle = null;
    target.mTvSetUp = null;
    target.mIvSetUp = null;
    target.mTvEvaluate = null;

    // Removing the listener drops the view's hold on the activity captured by the anonymous class.
    viewIvBreak.setOnClickListener(null);
    viewIvBreak = null;
  }
}
