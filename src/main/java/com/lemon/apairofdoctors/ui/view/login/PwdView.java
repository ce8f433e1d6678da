/*
 * Callbacks for password login, registration, password reset and captcha steps; only the
 * registration pair and showVIew must be implemented, and the rest have empty defaults.
 */
package com.lemon.apairofdoctors.ui.view.login;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.vo.CaptchaGetVO;
import com.lemon.apairofdoctors.vo.LoginVO;
import com.lemon.apairofdoctors.vo.postCaptchaCheckVO;

public interface PwdView extends VIew {

    default void onLoginSuccess(LoginVO loginVO){}

    default void onLoginFailed(String err){};

    void onRegisterSuccess(LoginVO loginVO);

    void onRegisterFailed(String err);

    default void resetPwdSuccess(){};

    default void resetPwdFailed(String err){};

    /**
     * The type argument comes back with each captcha result so one implementer can tell which of
     * its requests the result belongs to; the fetch failure carries no type.
     */
    default void postCaptchaCheckSuccess(final postCaptchaCheckVO postCaptchaCheckVO,int type){}
    default void postCaptchaCheckFailed(String err,int type){}
    default void postCaptchaGetSuccess(final CaptchaGetVO captchaGetVO,int type){}
    default void postCaptchaGetFailed(String err){}

    /**
     * Redeclared without a body, so every implementer must supply showVIew.
     */
    @Override
    void showVIew(String msg);
}
