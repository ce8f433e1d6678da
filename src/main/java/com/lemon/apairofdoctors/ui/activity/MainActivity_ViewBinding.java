/*
 * Binds MainActivity's bottom tab buttons, their radio group, the home frame, a count badge and a
 * work table view to its fields by id, and unbind nulls them all once.
 */
package com.lemon.apairofdoctors.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.CountTv;
import com.lemon.apairofdoctors.views.ToggleRb;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // The target is kept so unbind can later clear the same fields.
    this.target = target;

    // Each lookup throws if its id is absent or of another type, naming the field in the message.
    target.mRbGoods = Utils.findRequiredViewAsType(source, R.id.rb_goods, "field 'mRbGoods'", ToggleRb.class);
    target.mFlHome = Utils.findRequiredViewAsType(source, R.id.fl_home, "field 'mFlHome'", FrameLayout.class);
    target.mRbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'mRbHome'", ToggleRb.class);
    target.mRbConsultation = Utils.findRequiredViewAsType(source, R.id.rb_consultation, "field 'mRbConsultation'", ToggleRb.class);
    target.mRbSquare = Utils.findRequiredViewAsType(source, R.id.rb_square, "field 'mRbSquare'", ToggleRb.class);
    target.mRbMy = Utils.findRequiredViewAsType(source, R.id.rb_my, "field 'mRbMy'", ToggleRb.class);
    target.mRgHome = Utils.findRequiredViewAsType(source, R.id.rg_home, "field 'mRgHome'", RadioGroup.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.ctv_count_MainAct, "field 'countTv'", CountTv.class);
    // Only this one is bound as a plain View, so any view type matches.
    target.workTable = Utils.findRequiredView(source, R.id.inc_workTable, "field 'workTable'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind twice throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners were set here, so only fields need clearing.
    target.mRbGoods = null;
    target.mFlHome = null;
    target.mRbHome = null;
    target.mRbConsultation = null;
    target.mRbSquare = null;
    target.mRbMy = null;
    target.mRgHome = null;
    target.countTv = null;
    target.workTable = null;
  }
}
