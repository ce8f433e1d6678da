/*
 * Binds AddGroupingActivity's annotated fields to its layout views and sends clicks on the back
 * icon and on the save text to the activity's single onClick(View). Each click view is kept in its
 * own field so unbind can detach its listener. Both listeners are DebouncingOnClickListener, which
 * ignores a click arriving while an earlier one is still being handled. unbind nulls all six
 * fields and both listeners, and a second call throws IllegalStateException because target is
 * already null.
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

public class AddGroupingActivity_ViewBinding implements Unbinder {
  private AddGroupingActivity target;

  private View viewIvBreak;

  private View viewTvSetUp;

  public AddGroupingActivity_ViewBinding(AddGroupingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddGroupingActivity_ViewBinding(final AddGroupingActivity target, View source) {
    this.target = target;

    View view;
    // The same view is both stored in a field and wired to onClick, so it is looked up once and
    // then cast to the field's type.
    view = Utils.findRequiredView(source, R.id.iv_break, "field 'mIvBreak' and method 'onClick'");
    target.mIvBreak = Utils.castView(view, R.id.iv_break, "field 'mIvBreak'", ImageView.class);
    viewIvBreak = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_set_up, "field 'mTvSetUp' and method 'onClick'");
    target.mTvSetUp = Utils.castView(view, R.id.tv_set_up, "field 'mTvSetUp'", BaseTv.class);
    viewTvSetUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for the field only; this icon gets no click listener.
    target.mIvSetUp = Utils.findRequiredViewAsType(source, R.id.iv_set_up, "field 'mIvSetUp'", ImageView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    AddGroupingActivity target = this.target;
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
    viewTvSetUp.setOnClickListener(null);
    viewTvSetUp = null;
  }
}
