/*
 * Handles LoginView's requests: checking whether a phone is registered, WeChat login, and fetching
 * and checking a slide captcha. Each method calls one HttpService endpoint and applies
 * RxSchedulers.compose. It then calls super.onSubscribe before addDisposable and maps the outcome
 * to a pair of view callbacks. The captcha takes two calls in order: postCaptchaGet supplies what
 * the user solves, then postCaptchaCheck sends the solved points with the token. Login and the
 * register check look at reply codes themselves; the captcha methods pass only getData() on
 * success.
 */
package com.lemon.apairofdoctors.ui.presenter.login;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.login.LoginView;
import com.lemon.apairofdoctors.vo.CaptchaGetVO;
import com.lemon.apairofdoctors.vo.LoginVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;
import com.lemon.apairofdoctors.vo.postCaptchaCheckVO;

import io.reactivex.disposables.Disposable;

/**
 * Description :  微信登录注册，以及公用功能
 */

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * One HttpService per presenter, shared by all four requests.
     */
    private HttpService httpService = new HttpService();

    /**
     * 注册校验
     *
     * @param phone 手机号
     */
    public void checkRegister(String phone) {
        httpService.checkRegister(phone)
                .compose(RxSchedulers.<StringDataResponseBean<String>>compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<String> data) {
                        // Both code and data go to the view, which decides what the code means;
                        // this callback does not interpret it.
                        getView().onRegisterCheck(data.code, data.data);
                    }

                    @Override
                    public void error(int code, String msg) {
                        // Error code 10101 is routed to onRegisterCheck like a success, with the
                        // message in place of data; every other error code goes to onCheckFailed.
                        // For example, error(10101, m) calls onRegisterCheck(10101, m), while
                        // error(500, m) calls onCheckFailed(m).
                        if (code == 10101) {
                            getView().onRegisterCheck(code, msg);
                        } else {
                            getView().onCheckFailed(msg);
                        }
                    }
                });
    }

    /**
     * 微信登录
     *
     * @param openId 微信返回id
     */
    public void wxLogin(String openId, int registerChannel, String versionNumber) {
        // registerChannel and versionNumber are sent with the login so the server gets the client
        // build and channel.
        httpService.wxLogin(openId, registerChannel, versionNumber)
                .compose(RxSchedulers.<StringDataResponseBean<LoginVO>>compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<LoginVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<LoginVO> data) {
                        // Only code 200 counts as logged in, and then the LoginVO in data.data
                        // goes to the view. Any other code passes the reply's own message to the
                        // failure callback.
                        if (data.code == 200) {
                            getView().onWxLoginSuccess(data.data);
                        } else {
                            getView().onWxLoginFailed(data.message);
                        }
                    }

                    @Override
                    public void error(int code, String msg) {
                        // Request errors reach the same failure callback as a non-200 reply, so
                        // the view has one failure path for login.
                        getView().onWxLoginFailed(msg);
                    }
                });
    }

    /**
     * 获取滑动验证码
     */
    public void postCaptchaGet() {
        httpService.captcha_get()
                .compose(RxSchedulers.<BaseHttpResponse<CaptchaGetVO>>compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<CaptchaGetVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<CaptchaGetVO> response) {
                        // Only the payload is passed on; the reply code is not checked here.
                        getView().postCaptchaGetSuccess(response.getData());
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().postCaptchaGetFailed(msg);
                    }
                });
    }

    /**
     * 校验滑动验证码是否正确
     */
    public void postCaptchaCheck(String pointJson, String token, String phone) {
        // pointJson, token and phone come from the solved slide captcha and are forwarded unchanged.
        httpService.captcha_check(pointJson, token, phone)
                .compose(RxSchedulers.<BaseHttpResponse<postCaptchaCheckVO>>compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<postCaptchaCheckVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<postCaptchaCheckVO> response) {
                        // The check result's payload goes to the view as is; the reply code is not
                        // examined in this callback.
                        getView().postCaptchaCheckSuccess(response.getData());
                    }

                    @Override
                    public void error(int code, String msg) {
                        // Only the message reaches the view; the error code is dropped.
                        getView().postCaptchaCheckFailed(msg);
                    }
                });
    }


    @Override
    protected void onViewDestroy() {
    }
}
