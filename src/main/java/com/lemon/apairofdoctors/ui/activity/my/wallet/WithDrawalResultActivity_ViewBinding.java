/*
 * Generated ButterKnife binding that connects WithDrawalResultActivity's layout views to its
 * fields. The constructor looks each id up in the source view, assigns the typed views to the
 * activity, and routes clicks on the back arrow and the right-hand label to the activity's
 * onClick. unbind reverses this: it clears the fields, removes both listeners, and refuses a
 * second call.
 */
package com.lemon.apairofdoctors.ui.activity.my.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;

public class WithDrawalResultActivity_ViewBinding implements Unbinder {
  private WithDrawalResultActivity target;

  /**
   * Views that received click listeners, kept so unbind can detach them after the activity's own
   * fields are cleared.
   */
  private View ivBreakView;
  private View tvSetUpView;

  public WithDrawalResultActivity_ViewBinding(WithDrawalResultActivity target) {
    // Activity form: searches the whole window by using its decor view as the root for every id.
    this(target, target.getWindow().getDecorView());
  }

  public WithDrawalResultActivity_ViewBinding(final WithDrawalResultActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, naming the
    // quoted field in the message, so layout ids and fields must stay in step.
    target.mIvTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'mIvTips'", ImageView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
    target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
    ivBreakView = view;
    // The debouncing listener suppresses a rapid repeat click before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_set_up, "field 'mTvSetUp' and method 'onClick'");
    target.mTvSetUp = Utils.castView(view, R.id.tv_set_up, "field 'mTvSetUp'", TextView.class);
    tvSetUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
  }

  @Override
  public void unbind() {
    WithDrawalResultActivity target = this.target;
    // target doubles as the bound flag: once unbind has cleared it, a further call throws at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTips = null;
    target.mTvState = null;
    target.mTvTips = null;
    target.mIvBreak = null;
    target.mTvTitle = null;
    target.mTvSetUp = null;
    target.mIvSetUp = null;

    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
    tvSetUpView.setOnClickListener(null);
    tvSetUpView = null;
  }
}
