/*
 * Callbacks for a login screen, covering the check failure, the registration check and the Wx
 * login results, plus captcha fetch and check callbacks that default to no-ops.
 */
package com.lemon.apairofdoctors.ui.view.login;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.vo.CaptchaGetVO;
import com.lemon.apairofdoctors.vo.LoginVO;
import com.lemon.apairofdoctors.vo.postCaptchaCheckVO;

public interface LoginView extends VIew {
    void onCheckFailed(String err);

    void onRegisterCheck(int registerType,String data);

    void onWxLoginSuccess(LoginVO loginVO);

    void onWxLoginFailed(String err);

    default void postCaptchaCheckSuccess(final postCaptchaCheckVO postCaptchaCheckVO){}
    default void postCaptchaCheckFailed(String err){}
    default void postCaptchaGetSuccess(final CaptchaGetVO captchaGetVO){}
    default void postCaptchaGetFailed(String err){}

    /**
     * showVIew is redeclared without a body, so every implementing class must supply its own,
     * whatever VIew provides.
     */
    @Override
    void showVIew(String msg);
}
