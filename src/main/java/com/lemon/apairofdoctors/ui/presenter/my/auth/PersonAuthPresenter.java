/*
 * Loads a LogOutUserVO for PersonAuthView: getApiUser calls HttpService.api_sign_out_user through
 * the RxSchedulers transformer, and the observer forwards the response data or a failure string to
 * the view. The view must be attached when the response arrives, since both callbacks call
 * getView() directly.
 */
package com.lemon.apairofdoctors.ui.presenter.my.auth;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.auth.PersonAuthView;
import com.lemon.apairofdoctors.vo.LogOutUserVO;

import io.reactivex.disposables.Disposable;

public class PersonAuthPresenter extends BasePresenter<PersonAuthView> {
    HttpService httpService = new HttpService();

    public void getApiUser() {
        httpService.api_sign_out_user().compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<LogOutUserVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // After the base observer has seen the subscription, it is registered with
                        // BasePresenter through addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<LogOutUserVO> response) {
                        getView().loadInfoSuccess(response.data);

                    }

                    @Override
                    public void error(int code, String msg) {
                        // The view gets one string made of the fixed prefix, the code and msg, not
                        // the code as a separate value.
                        getView().loadInfoFailed("获取用户信息失败：" + code + "   " + msg);
                    }
                });
    }

    @Override
    protected void onViewDestroy() {

    }
}
