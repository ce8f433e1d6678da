/*
 * Common base for the login-flow screens; it only narrows getBaseActivity so that it returns this
 * screen typed as BaseLoginAct.
 */
package com.lemon.apairofdoctors.ui.activity.login;

import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.base.VIew;

/**
 * 登录模块，所有页面的基类
 */
public abstract class BaseLoginAct<V extends VIew, P extends BasePresenter>
    extends BaseMvpActivity<V, P> {

  @Override
  public BaseLoginAct getBaseActivity() {
    return this;
  }
}
