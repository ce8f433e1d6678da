/*
 * Butter Knife binding for NoOrdersAct: it finds the title view and the text view by id and
 * assigns them to the target's fields; unbind clears both.
 */
package com.lemon.apairofdoctors.ui.activity.consultation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;

public class NoOrdersAct_ViewBinding implements Unbinder {
  private NoOrdersAct target;

  public NoOrdersAct_ViewBinding(NoOrdersAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoOrdersAct_ViewBinding(NoOrdersAct target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredView(source, R.id.title_NoOrdersAct, "field 'titleView'");
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_noContent, "field 'contentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    NoOrdersAct target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.contentTv = null;
  }
}
