/*
 * Butter Knife binding for PwdAct: the constructor finds each bound view under source, failing
 * with a message that names the field or method if one is missing or has the wrong type. It also
 * attaches debouncing click listeners that call the activity's click methods. unbind clears the
 * fields and listeners and may run only once.
 */
package com.lemon.apairofdoctors.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;

public class PwdAct_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private PwdAct target;

  /**
   * Clickable views are kept so unbind can detach their listeners.
   */
  private View loginView;

  private View changePwdStatusView;

  private View backView;

  private View verifyCodeView;

  private View forgetPwdView;

  public PwdAct_ViewBinding(PwdAct target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public PwdAct_ViewBinding(final PwdAct target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_PwdAct, "field 'titleTv'", TextView.class);
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.tv_hint_PwdAct, "field 'hintTv'", TextView.class);
    // The login button is both a field and a click target, so it is found once as a View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.btn_login_LoginAct, "field 'loginTv' and method 'login'");
    target.loginTv = Utils.castView(view, R.id.btn_login_LoginAct, "field 'loginTv'", TextView.class);
    loginView = view;
    // Butter Knife's debouncing listener drops a further click until its reset runs on the main
    // thread, in addition to login's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.et_pwd_PwdAct, "field 'pwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_changePwdStatus_PwdAct, "field 'changePwdStatusIv' and method 'changePwdStatus'");
    target.changePwdStatusIv = view;
    changePwdStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePwdStatus(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_PwdAct, "field 'backIv' and method 'back'");
    target.backIv = view;
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.btnGroup = Utils.findRequiredView(source, R.id.fl_btnGroup_PwdAct, "field 'btnGroup'");
    // The verify-code and forgot-password views have only click methods and no fields, so they are
    // kept just here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_verifyCode_PwdAct, "method 'toVerifyCode'");
    verifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toVerifyCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgetPwd_PwdAct, "method 'forgetPwd'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgetPwd();
      }
    });
  }

  @Override
  public void unbind() {
    PwdAct target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.hintTv = null;
    target.loginTv = null;
    target.pwdEt = null;
    target.changePwdStatusIv = null;
    target.backIv = null;
    target.btnGroup = null;

    // Listeners are removed so the views stop pointing back at the activity.
    loginView.setOnClickListener(null);
    loginView = null;
    changePwdStatusView.setOnClickListener(null);
    changePwdStatusView = null;
    backView.setOnClickListener(null);
    backView = null;
    verifyCodeView.setOnClickListener(null);
    verifyCodeView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
  }
}
