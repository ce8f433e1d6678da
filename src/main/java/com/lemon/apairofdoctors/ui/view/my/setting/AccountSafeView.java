/*
 * Callbacks for account security flows: loading safety info, SMS, old-phone and ID-number checks,
 * slider captcha, Wx binding changes, phone rebinding and password changes. Each step reports
 * through a success/failed pair with an empty default, so a screen can implement just the steps it
 * drives and ignore the rest.
 */
package com.lemon.apairofdoctors.ui.view.my.setting;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.vo.AccountSafeVO;
import com.lemon.apairofdoctors.vo.CaptchaGetVO;
import com.lemon.apairofdoctors.vo.ChangeBindPhoneVO;
import com.lemon.apairofdoctors.vo.ChangePhoneBindVO;
import com.lemon.apairofdoctors.vo.CheckCodeResponseBean;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;
import com.lemon.apairofdoctors.vo.postCaptchaCheckVO;

public interface AccountSafeView extends VIew {

    default void getAccountSafeInfoSuccess(AccountSafeVO vo) {
    }

    default void getAccountSafeInfoFailed(int code, String message) {
    }

    /**
     * The phone string arrives alongside the check result, so the implementer gets both in one
     * call without holding the number separately.
     */
    default void smsCheckSuccess(ChangeBindPhoneVO vo, String phone) {
    }

    /**
     * Two smsCheckFailed overloads exist, one with a numeric code and one without; an implementer
     * that overrides only one leaves the other as an empty default.
     */
    default void smsCheckFailed(int code, String msg) {
    }

    default void smsCheckFailed(String msg) {
    }

    /**
     * The send result is delivered as a plain checkCode string rather than a response object.
     */
    default void sendSmsSuccess(String checkCode) {
    }

    default void sendSmsFailed(String msg) {
    }

    /**
     * wxToken arrives together with the bind-check response, so the implementer receives both in a
     * single call.
     */
    default void checkWxBindSuccess(StringDataResponseBean<ChangeBindPhoneVO> vo, String wxToken) {
    }

    default void checkWxBindFailed(String msg) {
    }

    //更新微信绑定关系
    default void confirmChangeWxSuccess() {
    }

    default void confirmChangeWxFailed(String msg) {
    }


    //变更手机号的绑定关系
    default void confirmChangeSuccess() {
    }

    default void confirmChangeFailed(String msg) {
    }

    //解绑微信
    default void unbindWxSuccess() {
    }

    default void unbindWxFailed(String msg) {
    }

    //校验原手机号
    default void checkOldPhoneSuccess(CheckCodeResponseBean vo) {
    }

    default void checkOldPhoneFailed(String msg) {
    }

    //校验身份证后6位
    default void checkIdNumberSuccess(CheckCodeResponseBean vo) {
    }

    default void checkIdNumberFailed(String msg) {
    }

    //滑块验证码获取
    default void postCaptchaGetSuccess(CaptchaGetVO vo) {
    }

    default void postCaptchaGetFailed(String msg) {
    }

    //滑块验证码校验
    default void postCaptchaCheckSuccess(postCaptchaCheckVO vo) {
    }

    default void postCaptchaCheckFailed(String msg) {
    }

    //原密码修改密码
    default void changePwdByOldSuccess() {
    }

    default void changePwdByOldFailed(String msg) {
    }

    //短信验证通过后修改密码
    default void sendSuccess() {
    }

    default void sendFailed(String msg) {
    }

    //原手机修改绑定手机号
    default void changePhoneSuccess(StringDataResponseBean<ChangePhoneBindVO> vo) {
    }

    /**
     * This is one of only three failure callbacks here that pass a numeric code, alongside
     * getAccountSafeInfoFailed and the two-argument smsCheckFailed; the rest take just a message.
     */
    default void changePhoneFailed(int code, String msg) {
    }


    /**
     * showVIew also gets an empty body, so implementers need not supply it.
     */
    @Override
    default void showVIew(String message) {

    }
}
