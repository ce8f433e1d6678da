/*
 * Submits the account-cancellation request and reports the result to CancelView. Each getOKCancel
 * call issues one request and registers its subscription through addDisposable. The observer's
 * success and error callbacks go to getOKCancelSucc and getOKCancelErr.
 */
package com.lemon.apairofdoctors.ui.presenter.my.cancellation;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.cancellation.CancelView;

import io.reactivex.disposables.Disposable;

/**
 * 类名 :CancelPresenter
 * 包名 : com.lemon.apairofdoctors.ui.presenter.my.cancellation
 */
public class CancelPresenter extends BasePresenter<CancelView>{
    /**
     * One HttpService per presenter, created in the constructor and never replaced.
     */
    private HttpService httpService;
    public CancelPresenter() {
        this.httpService = new HttpService();
    }

    @Override
    protected void onViewDestroy() {

    }


    /**
     描述 : 注销账户申请
     */
    public void getOKCancel() {
        httpService.get_ok_cancel()
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the base presenter the moment the call
                        // begins.
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse data) {
                        // The observer uses the raw BaseHttpResponse type, so no payload is read
                        // here and the wrapper reaches the view unchanged.
                        getView().getOKCancelSucc(data);
                    }

                    @Override
                    public void error(int errorCode, String msg) {
                        getView().getOKCancelErr(errorCode, msg);
                    }
                });

    }
}
