/*
 * Checks an image verification code with the server and tells ImageVerifyView whether it passed.
 * imageVerifyCompare sends only the code. imgCodeCheck sends the code together with its key and
 * logs the whole reply as JSON. In both, a success callback counts as a pass only when the reply
 * code is 200. Any other code becomes onVerifyFailed with a fixed message, while the error
 * callback forwards the message it receives.
 */
package com.lemon.apairofdoctors.ui.presenter.login;

import com.google.gson.Gson;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.login.ImageVerifyView;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.vo.CheckCodeResponseBean;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import io.reactivex.disposables.Disposable;

public class ImageVerifyPresenter extends BasePresenter<ImageVerifyView> {

    private HttpService httpService = new HttpService();

    public void imageVerifyCompare(String imgVerificationCode) {
        httpService.imageVerifyCompare(imgVerificationCode)
                .compose(RxSchedulers.<StringDataResponseBean<String>>compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<String> data) {
                        // Success is decided by the code in the body. If this callback is reached
                        // with a code other than 200, for example 401, the view gets the fixed
                        // text and the reply's own message is not used.
                        if (data.code == 200) {
                            // A pass carries no data to the view, unlike imgCodeCheck, which
                            // passes the whole reply.
                            getView().onVerifyPassed();
                        } else {
                            getView().onVerifyFailed("图片验证码错误");
                        }
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().onVerifyFailed(msg);
                    }
                });
    }

    public void imgCodeCheck(String imgCode, String imgKey) {
        httpService.imgCodeCheck(imgCode, imgKey)
                .compose(RxSchedulers.<CheckCodeResponseBean>compose())
                .subscribe(new HttpResponseObserver<CheckCodeResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(CheckCodeResponseBean data) {
                        // A new Gson serialises the full reply each time, only for this log line.
                        LogUtil.getInstance().e("获取图片验证码结果：" + new Gson().toJson(data));
                        if (data.code == 200) {
                            // The whole CheckCodeResponseBean goes to the view, so it can read any
                            // field it needs from the reply.
                            getView().onVerifyPassed(data);
                        } else {
                            getView().onVerifyFailed("图片验证码错误");
                        }
                    }

                    @Override
                    public void error(int code, String msg) {
                        // Request errors report the observer's message through the same failure
                        // callback as a wrong code.
                        getView().onVerifyFailed(msg);
                    }
                });
    }


    @Override
    protected void onViewDestroy() {
    }
}
