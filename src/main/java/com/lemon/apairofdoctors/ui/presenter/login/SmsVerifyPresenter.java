/*
 * Runs the SMS, login-check and captcha network calls for the SMS verification screen and reports
 * each outcome to an SmsVerifyView. Every public method follows the same path: it builds a request
 * on the shared httpService, applies RxSchedulers.compose(), and subscribes an anonymous
 * HttpResponseObserver. Each observer passes its Disposable to addDisposable and turns success or
 * error into one view callback. The only state the presenter holds is the HttpService instance. No
 * call depends on another having run first.
 */
package com.lemon.apairofdoctors.ui.presenter.login;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.login.SmsVerifyView;
import com.lemon.apairofdoctors.vo.CaptchaGetVO;
import com.lemon.apairofdoctors.vo.LoginVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;
import com.lemon.apairofdoctors.vo.postCaptchaCheckVO;

import io.reactivex.disposables.Disposable;

/**
 * Several methods report to the same view callbacks (sendSuccess, smsCheckSuccess,
 * smsCheckFailed), so the view can only tell which request finished by its own bookkeeping.
 */
public class SmsVerifyPresenter extends BasePresenter<SmsVerifyView> {

    /**
     * One HttpService per presenter, used by every request method below.
     */
    private HttpService httpService = new HttpService();

    /**
     * Nothing is released here; each subscription is only handed to addDisposable when it starts.
     */
    @Override
    protected void onViewDestroy() {

    }


    /**
     * Requests an SMS code for the phone. The returned string is ignored on success, and on
     * failure only the message reaches the view, not the code.
     */
    public void sendSms(String phone) {
        httpService.sendSms(phone)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registers the subscription with the presenter so it is tracked alongside
                        // the others it started.
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<String> data) {
                        getView().sendSuccess();
                    }

                    @Override
                    public void error(int code, String message) {
                        getView().sendFailed(message);
                    }
                });
    }

    /**
     * Verifies the SMS code with null as the fourth request argument. The LoginVO in the response
     * is discarded and only smsCheckSuccess is signalled.
     */
    public void checkSms(String phone, String phoneCode, String actionCode) {
        httpService.checkSms(phone, phoneCode, actionCode, null)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<LoginVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<LoginVO> data) {
                        getView().smsCheckSuccess();
                    }

                    @Override
                    public void error(int code, String message) {
                        getView().smsCheckFailed(message);
                    }
                });
    }

    /**
     * Reports through the same smsCheckSuccess and smsCheckFailed callbacks as checkSms, so the
     * view cannot tell these two checks apart by callback.
     */
    public void postUserLoginCheck(String phone, String phoneCode){
        httpService.user_login_check(phone, phoneCode)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpStringResponse>(){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpStringResponse data) {
                        getView().smsCheckSuccess();
                    }

                    @Override
                    public void error(int code, String message) {
                        getView().smsCheckFailed(message);
                    }
                });
    }


    /**
     * Unlike checkSms, this hands the LoginVO from data.data to the view. Failures still go to the
     * shared smsCheckFailed.
     */
    public void checkSmsWithResult(String phone, String phoneCode, int registerChannel, String versionNumber) {
        httpService.checkSmsWithResult(phone, phoneCode, registerChannel, versionNumber)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<LoginVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<LoginVO> data) {
                        getView().smsCheckWithResultSuccess(data.data);
                    }

                    @Override
                    public void error(int code, String message) {
                        getView().smsCheckFailed(message);
                    }
                });
    }


    /**
     * Success from the observer is checked a second time against the body code. For example, a
     * response with code 200 goes to verifyLoginSuccess with data.data, while a response with code
     * 500 that still reaches success() goes to verifyLoginFailed with data.message.
     */
    public void verifyLogin(String phone, String code, int registerChannel, String versionNumber) {
        httpService.verifyLogin(phone, code, registerChannel, versionNumber)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<LoginVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<LoginVO> data) {
                        // Only exactly 200 counts as a successful login; any other body code is
                        // shown as a failure.
                        if (data.code == 200) {
                            getView().verifyLoginSuccess(data.data);
                        } else {
                            getView().verifyLoginFailed(data.message);
                        }
                    }

                    @Override
                    public void error(int code, String message) {
                        getView().verifyLoginFailed(message);
                    }
                });
    }

    /**
     * The observer is raw, so the payload arrives as Object and is not read. Success reuses
     * sendSuccess, and failure uses the two-argument smsCheckFailed(code, message) instead of the
     * message-only form.
     */
    public void postLoginCode(String phone, String actionCode){
        httpService.login_code(phone, actionCode)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver(){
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
                    public void error(int code, String message) {
                        getView().smsCheckFailed(code,message);
                    }
                });
    }

    /**
     * Takes no arguments. Its onSubscribe calls addDisposable without super.onSubscribe, so only
     * the registration step runs.
     */
    public void postSenduserPhone(){
        httpService.senduser_phone()
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpStringResponse>(){
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpStringResponse data) {
                        getView().sendSuccess();
                    }

                    @Override
                    public void error(int code, String message) {
                        getView().sendFailed(message);
                    }
                });
    }

    /**
     * `what` is not sent to the server. It is handed back with the captcha data so the caller can
     * match the result to its request; failure reports only the message.
     */
    public void postCaptchaGet(int what){
        httpService.captcha_get()
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<CaptchaGetVO>>(){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<CaptchaGetVO> data) {
                        getView().postCaptchaGetSuccess(data.getData(), what);
                    }

                    @Override
                    public void error(int code, String message) {
                        getView().postCaptchaGetFailed(message);
                    }
                });
    }

    /**
     * Sends the point JSON, token and phone for the captcha check. `what` is echoed back on both
     * success and failure, so the view can route either result.
     */
    public void postCaptchaCheck(String pointJson, String token, int what, String phone){
        httpService.captcha_check(pointJson, token, phone)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<postCaptchaCheckVO>>(){

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<postCaptchaCheckVO> data) {
                        getView().postCaptchaCheckSuccess(data.getData(), what);
                    }

                    @Override
                    public void error(int code, String message) {
                        getView().postCaptchaCheckFailed(message, what);
                    }
                });
    }
}
