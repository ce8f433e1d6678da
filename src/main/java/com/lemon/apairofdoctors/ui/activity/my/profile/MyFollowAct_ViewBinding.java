/*
 * Binds the follow-list screen's title bar and list loading layout to the activity's tb and
 * loadLayout fields, and clears them on unbind, which fails if it is called a second time.
 */
package com.lemon.apairofdoctors.ui.activity.my.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.loadlayout.ListLoadLayout;

public class MyFollowAct_ViewBinding implements Unbinder {
  private MyFollowAct target;

  public MyFollowAct_ViewBinding(MyFollowAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyFollowAct_ViewBinding(MyFollowAct target, View source) {
    this.target = target;

    // Each id must be present under source, and loadLayout must also be a ListLoadLayout.
    // Otherwise the lookup throws an exception naming the field.
    target.tb = Utils.findRequiredView(source, R.id.tb_MyFollowAct, "field 'tb'");
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_MyFollowAct, "field 'loadLayout'", ListLoadLayout.class);
  }

  @Override
  public void unbind() {
    MyFollowAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.loadLayout = null;
  }
}
