/*
 * Loads the user's attestation message for UserAuthView. getApiUser calls
 * HttpService.user_attestation_message through the RxSchedulers transformer, registers the
 * subscription with addDisposable, and forwards either the UserAttestationMessageVO or a failure
 * string to the view. The view must still be attached when the response arrives, since both
 * callbacks call getView() directly.
 */
package com.lemon.apairofdoctors.ui.presenter.my.auth;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.auth.UserAuthView;
import com.lemon.apairofdoctors.vo.UserAttestationMessageVO;

import io.reactivex.disposables.Disposable;

public class UserAuthPresenter extends BasePresenter<UserAuthView> {
    HttpService httpService = new HttpService();

    public void getApiUser() {
        httpService.user_attestation_message().compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<UserAttestationMessageVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<UserAttestationMessageVO> response) {
                        getView().loadInfoSuccess(response.data);
                    }

                    @Override
                    public void error(int code, String msg) {
                        // The fixed prefix, the code and msg are joined into one string, so the
                        // view gets no separate code.
                        getView().loadInfoFailed("获取用户信息失败：" + code + "   " + msg);
                    }
                });
    }

    @Override
    protected void onViewDestroy() {

    }
}
