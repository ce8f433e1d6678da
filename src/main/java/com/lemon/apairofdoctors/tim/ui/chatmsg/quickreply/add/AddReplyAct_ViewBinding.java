/*
 * Binds AddReplyAct's annotated fields to its layout views and routes save-button clicks to
 * save(). DebouncingOnClickListener drops a click that arrives while an earlier one is still being
 * handled. unbind nulls the fields and detaches the listener, and a second unbind throws
 * IllegalStateException.
 */
package com.lemon.apairofdoctors.tim.ui.chatmsg.quickreply.add;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseEt;

public class AddReplyAct_ViewBinding implements Unbinder {
  private AddReplyAct target;

  private View viewTvSave;

  public AddReplyAct_ViewBinding(AddReplyAct target) {
    // Binds against the activity's decor view, so views are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public AddReplyAct_ViewBinding(final AddReplyAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source view. The string is only used
    // in that error message.
    target.titleBar = Utils.findRequiredView(source, R.id.title_AddReplyAct, "field 'tb'");
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'contentEt'", BaseEt.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'countTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    AddReplyAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.contentEt = null;
    target.countTv = null;

    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
