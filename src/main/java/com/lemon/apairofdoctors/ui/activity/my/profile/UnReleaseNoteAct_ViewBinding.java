/*
 * Fills the activity's title bar and list layout fields with views looked up by id in a root view,
 * which defaults to the window's decor view, and sets them back to null on unbind.
 * findRequiredView fails at once if a required id is not found.
 */
package com.lemon.apairofdoctors.ui.activity.my.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.loadlayout.ListLoadLayout;

public class UnReleaseNoteAct_ViewBinding implements Unbinder {
  private UnReleaseNoteAct target;

  public UnReleaseNoteAct_ViewBinding(UnReleaseNoteAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnReleaseNoteAct_ViewBinding(UnReleaseNoteAct target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredView(source, R.id.tb_UnReleaseNoteAct, "field 'tb'");
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_UnReleaseNoteAct, "field 'loadLayout'", ListLoadLayout.class);
  }

  @Override
  public void unbind() {
    UnReleaseNoteAct target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.loadLayout = null;
  }
}
