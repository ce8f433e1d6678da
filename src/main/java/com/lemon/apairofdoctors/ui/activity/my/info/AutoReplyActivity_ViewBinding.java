/*
 * Connects AutoReplyActivity's view fields to the views found by id and sends clicks on the back
 * arrow and the save label to its onClick(View), which switches on the view id. unbind() nulls
 * every field, removes both listeners, and throws if it runs again.
 */
package com.lemon.apairofdoctors.ui.activity.my.info;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseTv;

public class AutoReplyActivity_ViewBinding implements Unbinder {
  private AutoReplyActivity target;

  /**
   * Kept, like the field below, so unbind() can remove the listener it set.
   */
  private View viewIvBreak;

  private View viewTvSetUp;

  /**
   * Looks up views under the decor view, so the layout must already be inflated.
   */
  public AutoReplyActivity_ViewBinding(AutoReplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AutoReplyActivity_ViewBinding(final AutoReplyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
    target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
    viewIvBreak = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed so the shared onClick can tell the back arrow from the save
        // label by id.
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // tv_set_up is both a field and a click target, so it is found as a plain View, cast for the
    // field, then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_set_up, "field 'mTvSetUp' and method 'onClick'");
    target.mTvSetUp = Utils.castView(view, R.id.tv_set_up, "field 'mTvSetUp'", BaseTv.class);
    viewTvSetUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    AutoReplyActivity target = this.target;
    // target is nulled below, so a repeated unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBreak = null;
    target.mTvTitle = null;
    target.mTvSetUp = null;
    target.mIvSetUp = null;
    target.mEtName = null;
    target.mTvNum = null;

    viewIvBreak.setOnClickListener(null);
    viewIvBreak = null;
    // Removes the save label's listener so it no longer refers to the activity.
    viewTvSetUp.setOnClickListener(null);
    viewTvSetUp = null;
  }
}
