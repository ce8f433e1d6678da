/*
 * Binds the draft screen's title bar and grid list to the activity's tb and rv fields, and clears
 * both on unbind, which may run only once.
 */
package com.lemon.apairofdoctors.ui.activity.my.profile;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;

public class LocalDraftAct_ViewBinding implements Unbinder {
  private LocalDraftAct target;

  public LocalDraftAct_ViewBinding(LocalDraftAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocalDraftAct_ViewBinding(LocalDraftAct target, View source) {
    this.target = target;

    // Both ids must exist under source. A missing view, or an rv that is not a RecyclerView,
    // throws IllegalStateException naming the field.
    target.tb = Utils.findRequiredView(source, R.id.tb_LocalDraftAct, "field 'tb'");
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_LocalDraftAct, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LocalDraftAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.rv = null;
  }
}
