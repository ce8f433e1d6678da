/*
 * Binds AddReplyActivity's views for ButterKnife. The constructor looks up each bound view in the
 * source tree, assigns it to the activity's field, and wires the three clickable views to the
 * activity's onClick. unbind reverses this by nulling the fields and detaching the listeners, and
 * it may run only once per binding.
 */
package com.lemon.apairofdoctors.tim.ui.chatmsg.quickreply.add.reply;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;

public class AddReplyActivity_ViewBinding implements Unbinder {
  private AddReplyActivity target;

  private View ivBreakView;

  private View tvGroupingView;

  private View tvSetUpView;

  /**
   * Binds against the window's decor view, so the activity's content layout must already be set.
   */
  public AddReplyActivity_ViewBinding(AddReplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddReplyActivity_ViewBinding(final AddReplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
    target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
    // The clickable views are kept so unbind can remove their listeners later.
    ivBreakView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a burst of taps
    // on back, group or save does not call onClick repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_set_up, "field 'mTvSetUp' and method 'onClick'");
    target.mTvSetUp = Utils.castView(view, R.id.tv_set_up, "field 'mTvSetUp'", BaseTv.class);
    tvSetUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_grouping, "field 'mTvGrouping' and method 'onClick'");
    target.mTvGrouping = Utils.castView(view, R.id.tv_grouping, "field 'mTvGrouping'", TextView.class);
    tvGroupingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    AddReplyActivity target = this.target;
    // A second unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBreak = null;
    target.mTvTitle = null;
    target.mTvSetUp = null;
    target.mIvSetUp = null;
    target.mTvGrouping = null;
    target.mViewLine = null;
    target.mEtName = null;
    target.mTvNum = null;

    ivBreakView.setOnClickListener(null);
    ivBreakView = null;
    tvSetUpView.setOnClickListener(null);
    tvSetUpView = null;
    tvGroupingView.setOnClickListener(null);
    tvGroupingView = null;
  }
}
