/*
 * Loads another user's profile by calling api_user with the given user id and forwards the
 * response to the attached OthersHomepageView. The HttpService is created in the constructor, and
 * the subscription is registered through addDisposable before any result arrives. A failure
 * reaches the view as its code and message, through setUserInformationErr.
 */
package com.lemon.apairofdoctors.ui.presenter.home;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.home.OthersHomepageView;
import com.lemon.apairofdoctors.vo.CustomerHomePageVO;

import io.reactivex.disposables.Disposable;

public class OthersHomepagePresenter extends BasePresenter<OthersHomepageView> {
    private HttpService httpService;

    public OthersHomepagePresenter() {
        httpService=new HttpService();
    }

    @Override
    protected void onViewDestroy() {

    }

    public void getUserInformation(String userId) {
        // The whole response wrapper, not only its data, is handed to setUserInformation.
        httpService.api_user(userId)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<CustomerHomePageVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<CustomerHomePageVO> dataList) {
                        getView().setUserInformation(dataList);
                    }

                    @Override
                    public void error(int code, String e) {
                        getView().setUserInformationErr(code,e);
                    }
                });
    }
}
