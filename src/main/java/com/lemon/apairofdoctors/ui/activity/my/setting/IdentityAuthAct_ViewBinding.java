/*
 * Assigns IdentityAuthAct's title, input layout and key grid fields from views under a root view
 * and clears them on unbind; it attaches no click listeners.
 */
package com.lemon.apairofdoctors.ui.activity.my.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.VerifyInterLayout;

public class IdentityAuthAct_ViewBinding implements Unbinder {
  private IdentityAuthAct target;

  public IdentityAuthAct_ViewBinding(IdentityAuthAct target) {
    // With no explicit root, the lookup uses the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public IdentityAuthAct_ViewBinding(IdentityAuthAct target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredView(source, R.id.title_IdentityAuthAct, "field 'tb'");
    // findRequiredViewAsType also casts to the given class and fails if the view has a different
    // type.
    target.input = Utils.findRequiredViewAsType(source, R.id.vil_IdentityAuthAct, "field 'input'", VerifyInterLayout.class);
    target.inputRv = Utils.findRequiredViewAsType(source, R.id.rv_inputRv, "field 'inputRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IdentityAuthAct target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.input = null;
    target.inputRv = null;
  }
}
