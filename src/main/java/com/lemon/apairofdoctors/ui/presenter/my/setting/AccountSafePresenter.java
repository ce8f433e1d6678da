/*
 * Drives an AccountSafeView through account-security requests: loading the account info, SMS codes
 * and their checks, and changing the bound phone after an ID-number or old-phone check. It also
 * changes the password using the old one, changes or unbinds the Wx binding, and runs the captcha
 * get and check steps. Each method issues one HttpService request, applies the RxSchedulers
 * transformer, registers the subscription with BasePresenter through addDisposable, and reports to
 * a matching success or failed view callback. The presenter keeps no state between calls. Values a
 * later step needs, such as the phone or Wx code, are captured by the callbacks and handed back to
 * the view rather than stored here. Only changePhoneBind overrides onNext, treating response codes
 * 200 and 500 as success.
 */
package com.lemon.apairofdoctors.ui.presenter.my.setting;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.setting.AccountSafeView;
import com.lemon.apairofdoctors.vo.AccountSafeVO;
import com.lemon.apairofdoctors.vo.CaptchaGetVO;
import com.lemon.apairofdoctors.vo.ChangeBindPhoneVO;
import com.lemon.apairofdoctors.vo.ChangePhoneBindVO;
import com.lemon.apairofdoctors.vo.CheckCodeResponseBean;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;
import com.lemon.apairofdoctors.vo.postCaptchaCheckVO;

import io.reactivex.disposables.Disposable;

public class AccountSafePresenter extends BasePresenter<AccountSafeView> {

    private HttpService httpService = new HttpService();

    @Override
    protected void onViewDestroy() {

    }

    public void getAccountSafeInfo() {
        httpService.getAccountSafeInfo().compose(RxSchedulers.<StringDataResponseBean<AccountSafeVO>>compose()).subscribe(new HttpResponseObserver<StringDataResponseBean<AccountSafeVO>>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Every method in this class calls super.onSubscribe first, then addDisposable.
                addDisposable(d);
            }

            @Override
            public void success(StringDataResponseBean<AccountSafeVO> data) {
                // Only data.data reaches the view; a failure passes both code and message.
                getView().getAccountSafeInfoSuccess(data.data);
            }

            @Override
            public void error(int code, String errorMessage) {
                getView().getAccountSafeInfoFailed(code, errorMessage);
            }
        });
    }

    public void checkPhoneBind(String phone) {
    }

    /**
     * Only phone is sent. checkCode is not part of the request and is returned to the view on
     * success, while the server's reply data is ignored.
     */
    public void sendSmsCode(final String phone, final String checkCode) {
        httpService.sendSms(phone).compose(RxSchedulers.<StringDataResponseBean<String>>compose()).subscribe(new HttpResponseObserver<StringDataResponseBean<String>>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void success(StringDataResponseBean<String> data) {
                getView().sendSmsSuccess(checkCode);
            }

            @Override
            public void error(int code, String errorMessage) {
                getView().sendSmsFailed(errorMessage);
            }
        });
    }

    public void checkSms(final String phone, String phoneCode, String checkCode) {
        // The response type is ChangeBindPhoneVO itself, not a StringDataResponseBean wrapper.
        httpService.checkSms(phone, phoneCode, checkCode).compose(RxSchedulers.<ChangeBindPhoneVO>compose()).subscribe(new HttpResponseObserver<ChangeBindPhoneVO>(){


            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void success(ChangeBindPhoneVO data) {
                // The captured phone is returned with the reply so the view still has it for the
                // next step.
                getView().smsCheckSuccess(data, phone);
            }

            @Override
            public void error(int code, String errorMessage) {
                getView().smsCheckFailed(errorMessage);
            }
        });
    }

    public void changePhoneBind(String idSuf, String oldPhone, String newPhone, String phoneCode) {
        // All four values are sent unchanged; the view receives the whole response wrapper on
        // success.
        httpService.changePhoneBind(idSuf, oldPhone, newPhone, phoneCode).compose(RxSchedulers.<StringDataResponseBean<ChangePhoneBindVO>>compose()).subscribe(new HttpResponseObserver<StringDataResponseBean<ChangePhoneBindVO>>(){

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void success(StringDataResponseBean<ChangePhoneBindVO> data) {
                getView().changePhoneSuccess(data);
            }

            @Override
            public void onNext(StringDataResponseBean<ChangePhoneBindVO> bean) {
                // Codes 200 and 500 both go straight to success, skipping the inherited onNext.
                // For example, a body with code 500 reaches changePhoneSuccess, not
                // changePhoneFailed. Any other code is left to HttpResponseObserver.onNext.
                if (bean.code == 500 || bean.code == 200) {
                    success(bean);
                } else {
                    super.onNext(bean);
                }
            }

            @Override
            public void error(int code, String errorMessage) {
                getView().changePhoneFailed(code,errorMessage);
            }
        });
    }

    public void checkIdNumber(String idCard) {
        // On success the whole CheckCodeResponseBean goes to the view. Failure passes only the
        // message, and checkOldPhone below follows the same shape.
        httpService.checkIdNumber(idCard).compose(RxSchedulers.<CheckCodeResponseBean>compose()).subscribe(new HttpResponseObserver<CheckCodeResponseBean>(){

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void success(CheckCodeResponseBean data) {
                getView().checkIdNumberSuccess(data);
            }

            @Override
            public void error(int code, String errorMessage) {
                getView().checkIdNumberFailed(errorMessage);
            }
        });
    }

    public void checkOldPhone(String phone) {
        httpService.checkOldPhone(phone).compose(RxSchedulers.<CheckCodeResponseBean>compose()).subscribe(new HttpResponseObserver<CheckCodeResponseBean>(){

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void success(CheckCodeResponseBean data) {
                getView().checkOldPhoneSuccess(data);
            }

            @Override
            public void error(int code, String errorMessage) {
                getView().checkOldPhoneFailed(errorMessage);
            }
        });
    }

    public void confirmChangePhone(String phone, String phoneCode, String checkCode) {
        // Takes the same arguments as checkSms but calls a different endpoint. The
        // ChangeBindPhoneVO reply is not read; the view learns only that the call succeeded.
        httpService.confirmChangePhone(phone, phoneCode, checkCode).compose(RxSchedulers.<ChangeBindPhoneVO>compose()).subscribe(new HttpResponseObserver<ChangeBindPhoneVO>(){

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void success(ChangeBindPhoneVO data) {
                getView().confirmChangeSuccess();
            }

            @Override
            public void error(int code, String errorMessage) {
                getView().confirmChangeFailed(errorMessage);
            }
        });
    }

    /*通过旧密码修改密码*/
    public void changePwdByOld(String oldPwd, String newPwd, String newPwdAgain) {

        // All three passwords are sent as given. newPwd and newPwdAgain are not compared here.
        httpService.changePwdByOld(oldPwd, newPwd, newPwdAgain).compose(RxSchedulers.<StringDataResponseBean<String>>compose()).subscribe(new HttpResponseObserver<StringDataResponseBean<String>>(){

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void success(StringDataResponseBean<String> data) {
                getView().changePwdByOldSuccess();
            }

            @Override
            public void error(int code, String errorMessage) {
                getView().changePwdByOldFailed(errorMessage);
            }
        });
    }

    public void checkWxBind(final String code) {
        // The method parameter code is captured for success. Inside error, the int parameter named
        // code shadows it, so the failure callback never sees the Wx code.
        httpService.checkWxBind(code).compose(RxSchedulers.<StringDataResponseBean<ChangeBindPhoneVO>>compose()).subscribe(new HttpResponseObserver<StringDataResponseBean<ChangeBindPhoneVO>>(){

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void success(StringDataResponseBean<ChangeBindPhoneVO> data) {
                getView().checkWxBindSuccess(data,code);
            }

            @Override
            public void error(int code, String errorMessage) {
                getView().checkWxBindFailed(errorMessage);
            }
        });
    }

    public void confirmChangeWx(String wxCode) {
        // The reply payload is typed as Object and is not read. Only success, or the error
        // message, is signaled; unbindWx below works the same way.
        httpService.confirmChangeWx(wxCode).compose(RxSchedulers.<StringDataResponseBean<Object>>compose()).subscribe(new HttpResponseObserver<StringDataResponseBean<Object>>(){

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void success(StringDataResponseBean<Object> data) {
                getView().confirmChangeWxSuccess();
            }

            @Override
            public void error(int code, String errorMessage) {
                getView().confirmChangeWxFailed(errorMessage);
            }
        });
    }

    /*解绑微信*/
    public void unbindWx() {
        httpService.unbindWx().compose(RxSchedulers.<StringDataResponseBean<Object>>compose()).subscribe(new HttpResponseObserver<StringDataResponseBean<Object>>(){

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void success(StringDataResponseBean<Object> data) {
                getView().unbindWxSuccess();
            }

            @Override
            public void error(int code, String errorMessage) {
                getView().unbindWxFailed(errorMessage);
            }
        });
    }

    /*获取人机验证*/
    public void postCaptchaGet(){
        // Uses BaseHttpResponse and reads the payload through getData(), unlike the
        // StringDataResponseBean methods, which read the data field.
        httpService.captcha_get().compose(RxSchedulers.<BaseHttpResponse<CaptchaGetVO>>compose()).subscribe(new HttpResponseObserver<BaseHttpResponse<CaptchaGetVO>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void success(BaseHttpResponse<CaptchaGetVO> response) {
                getView().postCaptchaGetSuccess(response.getData());
            }

            @Override
            public void error(int code, String errorMessage) {
                getView().postCaptchaGetFailed(errorMessage);
            }
        });
    }

    /*校验人机验证*/
    public void postCaptchaCheck(String pointJson, String token, String phone){
        // pointJson, token and phone are passed to the server unchanged.
        httpService.captcha_check(pointJson, token, phone).compose(RxSchedulers.<BaseHttpResponse<postCaptchaCheckVO>>compose()).subscribe(new HttpResponseObserver<BaseHttpResponse<postCaptchaCheckVO>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void success(BaseHttpResponse<postCaptchaCheckVO> response) {
                // The captcha check payload goes to the view; on failure, only the message is
                // passed.
                getView().postCaptchaCheckSuccess(response.getData());
            }

            @Override
            public void error(int code, String errorMessage) {
                getView().postCaptchaCheckFailed(errorMessage);
            }
        });
    }

    /*登录验证码 */
    public void postLoginCode(String phone ,String actionCode){
        // The transformer and observer use raw types, so success receives a plain Object, which is
        // ignored.
        httpService.login_code(phone, actionCode).compose(RxSchedulers.compose()).subscribe(new HttpResponseObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void success(Object data) {
                getView().sendSuccess();
            }

            @Override
            public void error(int code, String errorMessage) {
                // Unlike checkSms, failure here calls the two-argument smsCheckFailed, passing the
                // code as well as the message.
                getView().smsCheckFailed(code,errorMessage);
            }

        });
    }
}
