/*
 * Requests the conditions for cancelling the account and passes the result to the attached
 * CancelConditionView. Each getCancel call starts one request on the presenter's own HttpService
 * and registers the subscription with addDisposable. The observer's success and error callbacks go
 * to getCancelSucc and getCancelErr.
 */
package com.lemon.apairofdoctors.ui.presenter.my.cancellation;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.cancellation.CancelConditionView;
import com.lemon.apairofdoctors.vo.CancelVO;

import io.reactivex.disposables.Disposable;

/**
 * 类名 :CancelConditionPresenter
 * 包名 : com.lemon.apairofdoctors.ui.presenter.my.cancellation
 */
public class CancelConditionPresenter extends BasePresenter<CancelConditionView> {
    /**
     * Built once in the constructor, so each presenter instance holds its own HttpService.
     */
    private HttpService httpService;
    public CancelConditionPresenter() {
        this.httpService = new HttpService();
    }

    /**
     * Empty, because the presenter keeps no per-view state of its own to clear.
     */
    @Override
    protected void onViewDestroy() {

    }


    /**
     描述 : 注销账户申请条件
     */
    public void getCancel() {
        httpService.get_cancel()
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<CancelVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base presenter's addDisposable as soon as
                        // the request starts, before any result arrives.
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<CancelVO> data) {
                        // The view receives the whole BaseHttpResponse wrapper, not just the
                        // CancelVO payload.
                        getView().getCancelSucc(data);
                    }

                    @Override
                    public void error(int errorCode, String msg) {
                        getView().getCancelErr(errorCode, msg);
                    }
                });

    }
}
