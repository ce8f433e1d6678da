/*
 * Binds four views from a UserNoteFrg layout to the fragment's fields, and unbind later sets those
 * fields back to null. The constructor looks up each view by id in the source view and casts it to
 * the field's type, so the fragment can use them right after binding. Butter Knife's
 * findRequiredViewAsType throws if an id is missing or the view has another type.
 */
package com.lemon.apairofdoctors.ui.fragment.my.userprofile;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.loadlayout.ListLoadLayout;

public class UserNoteFrg_ViewBinding implements Unbinder {
  private UserNoteFrg target;

  public UserNoteFrg_ViewBinding(UserNoteFrg target, View source) {
    this.target = target;

    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_UserNoteFrg, "field 'loadLayout'", ListLoadLayout.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg_UserNoteFrg, "field 'rg'", RadioGroup.class);
    target.publishRb = Utils.findRequiredViewAsType(source, R.id.rb_publish_UserNoteFrg, "field 'publishRb'", RadioButton.class);
    target.collectRv = Utils.findRequiredViewAsType(source, R.id.rb_collect_UserNoteFrg, "field 'collectRv'", RadioButton.class);
  }

  @Override
  public void unbind() {
    UserNoteFrg target = this.target;
    // Unbinding works only once, because target is set to null first and a second call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadLayout = null;
    target.rg = null;
    target.publishRb = null;
    target.collectRv = null;
  }
}
