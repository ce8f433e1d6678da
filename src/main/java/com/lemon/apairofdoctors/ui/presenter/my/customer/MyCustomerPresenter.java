/*
 * Sends a customer-service question through HttpService and tells MyCustomerView whether the
 * request succeeded. Each accessCustomer call makes one request, and the content of its
 * StringDataResponseBean reply is never read.
 */
package com.lemon.apairofdoctors.ui.presenter.my.customer;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.MyCustomerView;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import io.reactivex.disposables.Disposable;

/**
 * Presenter bound to MyCustomerView that holds no state beyond its HttpService.
 */
public class MyCustomerPresenter extends BasePresenter<MyCustomerView> {

    private HttpService httpService;

    public MyCustomerPresenter() {
        this.httpService = new HttpService();
    }

    @Override
    protected void onViewDestroy() {

    }

    public void accessCustomer(String question) {
        httpService.accessCustomer(question)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription goes first to the superclass handler and then to the
                        // base presenter's addDisposable.
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean data) {

                        // Success is reported without any data, so the view learns only that the
                        // call completed.
                        getView().accessCustomerSuccess();
                    }

                    @Override
                    public void error(int errorCode, String msg) {

                        getView().accessCustomerFailed(errorCode, msg);
                    }
                });
    }
}
