/*
 * Gets the user's medical-bean balance for MedicalBeanView. postExchangeRateBalace sends
 * exchange_rate_balace through RxSchedulers.compose(). The outcome goes to exactly one of two view
 * callbacks: the response on success, or the code and message on error. Both callbacks call
 * getView() directly when the result arrives, and the presenter keeps no state apart from its
 * HttpService.
 */
package com.lemon.apairofdoctors.ui.presenter.my.yidou;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.yidou.MedicalBeanView;

import io.reactivex.disposables.Disposable;

/**
 * 医豆具体功能
 */
public class MedicalBeanPresenter extends BasePresenter<MedicalBeanView> {
    /**
     * Created once in the constructor and used for the single request this class makes.
     */
    private HttpService httpService;

    public MedicalBeanPresenter() {
        httpService = new HttpService();
    }

    /**
     * 获取我的医豆
     */
    public void postExchangeRateBalace() {
        httpService.exchange_rate_balace().compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpStringResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only the superclass receives the Disposable; unlike the shopping
                        // presenters, nothing here passes it to addDisposable.
                        super.onSubscribe(d);
                    }

                    @Override
                    public void success(BaseHttpStringResponse response) {
                        // The whole BaseHttpStringResponse is passed on without being unwrapped or
                        // checked.
                        getView().postExchangeRateBalaceSucc(response);
                    }

                    @Override
                    public void error(int code, String errorMsg) {
                        getView().postExchangeRateBalaceErr(code, errorMsg);
                    }

                });
    }


    @Override
    protected void onViewDestroy() {

    }
}
