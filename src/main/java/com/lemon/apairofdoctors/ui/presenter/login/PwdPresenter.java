/*
 * Handles PwdView's requests for registration, password login, password reset and the slide
 * captcha. Each method calls one HttpService endpoint and applies RxSchedulers.compose. It hands
 * the Disposable to addDisposable after super.onSubscribe and routes the outcome to view
 * callbacks. pwdReset can chain into pwdLogin: when SPUtils holds no user info, a successful reset
 * logs in with the same phone and password, so the view then hears a login result rather than a
 * reset result. The captcha methods carry isVerify from request to callback so the view can tell
 * which flow asked.
 */
package com.lemon.apairofdoctors.ui.presenter.login;

import android.text.TextUtils;

import com.lemon.apairofdoctors.MyApplication;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.login.PwdView;
import com.lemon.apairofdoctors.utils.APKVersionCodeUtils;
import com.lemon.apairofdoctors.utils.ChannelUtils;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.vo.CaptchaGetVO;
import com.lemon.apairofdoctors.vo.LoginVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;
import com.lemon.apairofdoctors.vo.postCaptchaCheckVO;

import io.reactivex.disposables.Disposable;

public class PwdPresenter extends BasePresenter<PwdView> {

    /**
     * One HttpService per presenter, reused by every request here, including the login chained
     * from pwdReset.
     */
    private HttpService httpService = new HttpService();

    /**
     * 注册
     *
     * @param phone   手机号
     * @param code    验证码
     * @param password 身份字符串
     */
    public void register(String phone, String code, String password) {
        // password is passed to the request unchanged together with phone and code.
        httpService.register(phone, code, password)
                .compose(RxSchedulers.<StringDataResponseBean<LoginVO>>compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<LoginVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<LoginVO> data) {
                        // This callback does not check data.code; data.data is handed to
                        // onRegisterSuccess whatever the code.
                        getView().onRegisterSuccess(data.data);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().onRegisterFailed(msg);
                    }
                });

    }

    /**
     * 密码登录
     */
    public void pwdLogin(String phone, String password, final int registerChannel, final String versionNumber) {
        // registerChannel and versionNumber are sent with the login so the server gets the client
        // build and channel.
        httpService.pwdLogin(phone, password, registerChannel, versionNumber)
                .compose(RxSchedulers.<StringDataResponseBean<LoginVO>>compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<LoginVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<LoginVO> data) {
                        // Only code 200 is a login. Any other code in a success reply is reported
                        // with a fixed message instead of the server's.
                        if (data.code == 200) {
                            getView().onLoginSuccess(data.data);
                        } else {
                            getView().onLoginFailed("接口请求失败");
                        }
                    }

                    @Override
                    public void error(int code, String msg) {
                        // Request errors pass the observer's message to the same failure callback.
                        getView().onLoginFailed(msg);
                    }
                });
    }

    /**
     * 重置密码
     *
     * @param phone   手机号
     * @param password 密码
     */
    public void pwdReset(final String phone, final String password, String phoneCode, int registerChannel, final String versionNumber) {
        // phone and password are final because the callback reuses them to log in after a reset.
        httpService.pwdReset(phone, password, phoneCode, registerChannel, versionNumber)
                .compose(RxSchedulers.<StringDataResponseBean<Object>>compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<Object> data) {
                        // The user info stored in SPUtils decides which callbacks are used. When
                        // it is empty (null or ""), results go through the login and register
                        // callbacks; otherwise they go through resetPwdSuccess and resetPwdFailed.
                        // The check runs when the reply arrives, not when the request is made.
                        if (TextUtils.isEmpty(SPUtils.getInstance().getUserInfo())) {
                            if (data.code == 200) {
                                // Uses the same phone and password just reset. Channel and version are
                                // read again from the application, not taken from this method's
                                // registerChannel and versionNumber.
                                pwdLogin(phone, password, ChannelUtils.getName(MyApplication.getInstance()), APKVersionCodeUtils.getVersion(MyApplication.getInstance()));
                            } else {
                                // A failed reset with no stored user is reported through
                                // onRegisterFailed with the reply's message.
                                getView().onRegisterFailed(data.message);
                            }
                        } else {
                            // When user info is stored, the reset result is reported by code, and
                            // no login follows.
                            if (data.code == 200) {
                                getView().resetPwdSuccess();
                            } else {
                                getView().resetPwdFailed(data.message);
                            }
                        }
                    }

                    @Override
                    public void error(int code, String msg) {
                        // The same stored-user check picks the failure callback for request
                        // errors, so each case keeps to its own pair of callbacks.
                        if (TextUtils.isEmpty(SPUtils.getInstance().getUserInfo())) {
                            getView().onRegisterFailed(msg);
                        } else {
                            getView().resetPwdFailed(msg);
                        }
                    }
                });
    }

    /**
     * 获取滑动验证码
     */
    public void postCaptchaGet(final int isVerify) {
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
                        // isVerify is returned unchanged, so postCaptchaGet(1) ends in
                        // postCaptchaGetSuccess(data, 1).
                        getView().postCaptchaGetSuccess(response.getData(), isVerify);
                    }

                    @Override
                    public void error(int code, String msg) {
                        // The failure callback gets only the message and not isVerify, unlike
                        // postCaptchaCheckFailed.
                        getView().postCaptchaGetFailed(msg);
                    }
                });
    }

    /**
     * 校验滑动验证码是否正确
     */
    public void postCaptchaCheck(String pointJson, String token, final int isVerify, String phone) {
        // phone is passed after token, in a different position from this method's parameter list;
        // isVerify is not sent.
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
                        getView().postCaptchaCheckSuccess(response.getData(), isVerify);
                    }

                    @Override
                    public void error(int code, String msg) {
                        // Errors keep isVerify so the view can tie the failed check to the flow
                        // that started it.
                        getView().postCaptchaCheckFailed(msg, isVerify);
                    }
                });
    }


    @Override
    protected void onViewDestroy() {
    }
}
