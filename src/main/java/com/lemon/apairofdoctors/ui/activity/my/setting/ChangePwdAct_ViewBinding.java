/*
 * Connects ChangePwdAct's annotated fields to views found under a root view and sends clicks on
 * the show-mode, complete and forgot-password views to its handler methods through debouncing
 * listeners. The binding keeps its own references to the three clickable views, so unbind can
 * detach their listeners after it clears the activity's fields. Unbind may run only once.
 */
package com.lemon.apairofdoctors.ui.activity.my.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.BaseEt;

public class ChangePwdAct_ViewBinding implements Unbinder {
  private ChangePwdAct target;

  private View showModeView;

  private View completeView;

  private View forgetPwdView;

  public ChangePwdAct_ViewBinding(ChangePwdAct target) {
    // With no explicit root, views are looked up in the activity window's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePwdAct_ViewBinding(final ChangePwdAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that error.
    target.tb = Utils.findRequiredView(source, R.id.tb_ChangePwdAct, "field 'tb'");
    view = Utils.findRequiredView(source, R.id.iv_showMode_ChangePwdAct, "field 'showModelIv' and method 'changePwdShowModel'");
    target.showModelIv = view;
    showModeView = view;
    // DebouncingOnClickListener ignores clicks that come right after a previous one, so rapid taps
    // do not call the handler repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePwdShowModel(p0);
      }
    });
    target.newPwdEt = Utils.findRequiredViewAsType(source, R.id.et_newPwd_ChangePwdAct, "field 'newPwdEt'", BaseEt.class);
    target.oldEt = Utils.findRequiredViewAsType(source, R.id.et_old_ChangePwdAct, "field 'oldEt'", BaseEt.class);
    view = Utils.findRequiredView(source, R.id.tv_complete_ChangePwdAct, "field 'completeTv' and method 'complete'");
    target.completeTv = view;
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
    // The forgot-password view has no field in the activity, so only this binding keeps a
    // reference to it, for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_forgetPwd_ChangePwdAct, "method 'forgetPwd'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPwd();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePwdAct target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.showModelIv = null;
    target.newPwdEt = null;
    target.oldEt = null;
    target.completeTv = null;

    // Removing the listeners stops the views from holding the anonymous listeners that reference
    // the activity.
    showModeView.setOnClickListener(null);
    showModeView = null;
    completeView.setOnClickListener(null);
    completeView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
  }
}
