/*
 * Binds LoginActivity's annotated fields to views found in the given source view and wires three
 * click handlers, each through DebouncingOnClickListener, to next, close and wechatLogin. The
 * one-argument constructor uses the activity's decor view as the source. A missing id makes the
 * findRequired calls throw. unbind reverses this: it nulls the target's fields, detaches the
 * listeners from the kept views and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.lemon.apairofdoctors.ui.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lemon.apairofdoctors.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept views so unbind can detach their click listeners.
   */
  private View view7f0900a7;

  private View view7f090384;

  private View view7f0902bc;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.tv_loginAgreementHint_LoginAct, "field 'hintTv'", TextView.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone_LoginAct, "field 'phoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next_LoginAct, "field 'nextBtn' and method 'next'");
    target.nextBtn = view;
    view7f0900a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_LoginAct, "field 'backIv' and method 'close'");
    // The view is found once for both the field and the click handler, then checked as an
    // ImageView.
    target.backIv = Utils.castView(view, R.id.iv_close_LoginAct, "field 'backIv'", ImageView.class);
    view7f090384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ib_wechat_LoginAct, "method 'wechatLogin'");
    view7f0902bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wechatLogin();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hintTv = null;
    target.phoneEt = null;
    target.nextBtn = null;
    target.backIv = null;
    target.cb = null;

    view7f0900a7.setOnClickListener(null);
    view7f0900a7 = null;
    view7f090384.setOnClickListener(null);
    view7f090384 = null;
    view7f0902bc.setOnClickListener(null);
    view7f0902bc = null;
  }
}
