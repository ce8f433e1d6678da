/*
 * Butter Knife binding for MsgNoticeSetting: the constructor looks up three views, assigns them to
 * the activity's fields and routes debounced clicks on view_sbBtn to sbClick. unbind clears them
 * again.
 */
package com.lemon.apairofdoctors.tim.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.lemon.apairofdoctors.R;

public class MsgNoticeSetting_ViewBinding implements Unbinder {
  private MsgNoticeSetting target;

  private View boundSbBtn;

  public MsgNoticeSetting_ViewBinding(MsgNoticeSetting target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgNoticeSetting_ViewBinding(final MsgNoticeSetting target, View source) {
    this.target = target;

    // The findRequired lookups throw if no view with the id exists in source.
    target.tb = Utils.findRequiredView(source, R.id.tb, "field 'tb'");
    target.sb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'sb'", SwitchButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.view_sbBtn, "field 'sbBtn' and method 'sbClick'");
    target.sbBtn = view;
    boundSbBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sbClick();
      }
    });
  }

  @Override
  public void unbind() {
    MsgNoticeSetting target = this.target;
    // A second unbind throws, since the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.sb = null;
    target.sbBtn = null;

    // Removing the listener drops the click handler's reference to the activity.
    boundSbBtn.setOnClickListener(null);
    boundSbBtn = null;
  }
}
