/*
 * Callbacks for sending and checking an SMS code, logging in with it, and captcha steps; the
 * captcha methods and the coded smsCheckFailed overload default to no-ops.
 */
package com.lemon.apairofdoctors.ui.view.login;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.vo.CaptchaGetVO;
import com.lemon.apairofdoctors.vo.LoginVO;
import com.lemon.apairofdoctors.vo.postCaptchaCheckVO;

public interface SmsVerifyView extends VIew {

    void sendSuccess();

    void sendFailed(String err);

    /**
     * This overload with a code is optional, while the message-only smsCheckFailed below must be
     * implemented.
     */
    default void smsCheckFailed(int code,String err){}

    void smsCheckFailed(String err);


    void smsCheckSuccess();

    /**
     * Variant of smsCheckSuccess used when the check also returns login data.
     */
    void smsCheckWithResultSuccess(LoginVO data);

    void verifyLoginFailed(String err);

    void verifyLoginSuccess(LoginVO data);

    default void postCaptchaCheckSuccess(final postCaptchaCheckVO postCaptchaCheckVO,int type){}
    default void postCaptchaCheckFailed(String err,int type){}
    default void postCaptchaGetSuccess(final CaptchaGetVO captchaGetVO,int type){}
    default void postCaptchaGetFailed(String err){}

    /**
     * Redeclared without a body, so every implementer must supply it.
     */
    @Override
    void showVIew(String msg);
}
