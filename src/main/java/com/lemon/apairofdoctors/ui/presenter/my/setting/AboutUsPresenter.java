/*
 * Asks the server for app version information and passes the AppVersionVO payload, or the error
 * message, to an AboutUsView. The single request uses the shared RxSchedulers transformer and
 * registers its subscription with BasePresenter through addDisposable.
 */
package com.lemon.apairofdoctors.ui.presenter.my.setting;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.setting.AboutUsView;
import com.lemon.apairofdoctors.vo.AppVersionVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import io.reactivex.disposables.Disposable;

public class AboutUsPresenter extends BasePresenter<AboutUsView> {

    private HttpService httpService = new HttpService();
    @Override
    protected void onViewDestroy() {

    }

    public void checkVersion() {
        httpService.checkVersion().compose(RxSchedulers.<StringDataResponseBean<AppVersionVO>>compose()).subscribe(new HttpResponseObserver<StringDataResponseBean<AppVersionVO>>(){

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void success(StringDataResponseBean<AppVersionVO> data) {
                // Only data.data reaches the view; the wrapper's other fields are not passed on.
                getView().checkVersionSuccess(data.data);
            }

            @Override
            public void error(int code, String errorMessage) {
                // Only the message reaches the view; the error code is dropped.
                getView().checkVersionFailed(errorMessage);
            }
        });
    }
}
