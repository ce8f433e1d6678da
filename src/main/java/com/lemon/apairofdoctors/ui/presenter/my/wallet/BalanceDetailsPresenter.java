/*
 * Fetches a page of wallet records for a balance details screen and passes the result to
 * BalanceDetailsView. getWalletRecord builds the request from HttpService, applies the
 * RxSchedulers transformer and registers the subscription with the base presenter. The reply is
 * then routed to one of two view callbacks.
 */
package com.lemon.apairofdoctors.ui.presenter.my.wallet;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.wallet.BalanceDetailsView;
import com.lemon.apairofdoctors.vo.WalletRecordListVO;

import io.reactivex.disposables.Disposable;

public class BalanceDetailsPresenter extends BasePresenter<BalanceDetailsView> {
    private HttpService httpService= new HttpService();
    @Override
    protected void onViewDestroy() {

    }
    /**
     * pageNo is final because the observer captures it. Only the success callback passes it back,
     * so the view's error handler receives the code and message without the page that failed.
     */
    public void getWalletRecord(final Integer pageNo, Integer pageSize){
        httpService.wallet_record_list(pageNo,pageSize)
                .compose(RxSchedulers.<BaseHttpResponse<WalletRecordListVO>>compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<WalletRecordListVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<WalletRecordListVO> response) {
                        getView().WalletRecordListSucc(response,pageNo);
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        getView().WalletRecordListErr(errorCode,message);
                    }
                });
    }
}
