/*
 * Loads the detail of a single wallet record by its id and hands the result to DetailsView.
 * getWalletRecordId passes the id to HttpService, applies the RxSchedulers transformer and
 * registers the subscription with the base presenter. It then calls either the view's success
 * method with the WalletRecordVO response or its error method with code and message.
 */
package com.lemon.apairofdoctors.ui.presenter.my.wallet;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.wallet.DetailsView;
import com.lemon.apairofdoctors.vo.WalletRecordVO;

import io.reactivex.disposables.Disposable;

public class DetailsPresenter extends BasePresenter<DetailsView> {
    private HttpService httpService=new HttpService();
    @Override
    protected void onViewDestroy() {

    }

    /**
     * The id is passed through unchanged with no check here, so an empty or null id reaches the
     * service call as given.
     */
    public void getWalletRecordId(String id){
        httpService.wallet_record_id(id)
                .compose(RxSchedulers.<BaseHttpResponse<WalletRecordVO>>compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<WalletRecordVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<WalletRecordVO> response) {
                        getView().getWalletRecordIdSucc(response);
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        getView().getWalletRecordIdErr(errorCode,message);
                    }
                });

    }
}
