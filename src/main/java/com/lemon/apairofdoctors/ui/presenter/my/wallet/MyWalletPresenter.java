/*
 * Drives the wallet screen with two independent requests, one for WalletAutoAndPhoneVO data and
 * one for the wallet itself as WalletVO, each reporting back to MyWalletView. Both use the same
 * chain: an HttpService call, the RxSchedulers transformer, addDisposable on subscribe, and a
 * success or error callback. They share nothing beyond the service instance and the base
 * presenter's disposables, so they may be called in either order or together.
 */
package com.lemon.apairofdoctors.ui.presenter.my.wallet;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.wallet.MyWalletView;
import com.lemon.apairofdoctors.vo.WalletAutoAndPhoneVO;
import com.lemon.apairofdoctors.vo.WalletVO;

import io.reactivex.disposables.Disposable;

public class MyWalletPresenter extends BasePresenter<MyWalletView> {
    private HttpService httpService=new HttpService();
    @Override
    protected void onViewDestroy() {

    }
    /**
     * Takes no arguments, and the response is forwarded whole, so the view reads the
     * WalletAutoAndPhoneVO from it.
     */
    public void getWalletAutoAndPhone(){
        httpService.wallet_auto_and_phone()
                .compose(RxSchedulers.<BaseHttpResponse<WalletAutoAndPhoneVO>>compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<WalletAutoAndPhoneVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<WalletAutoAndPhoneVO> response) {
                        getView().WalletAutoAndPhoneSuc(response);
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        getView().WalletAutoAndPhoneErr(errorCode,message);
                    }
                });
    }
    /**
     * 我的钱包
     */
    public void getApiWallet(){
        // Success goes to WalletSuccess and failure to WalletError. These are separate from the
        // handlers of getWalletAutoAndPhone, so the view can tell the two replies apart even if
        // both are pending.
        httpService.api_wallet()
                .compose(RxSchedulers.<BaseHttpResponse<WalletVO>>compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<WalletVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<WalletVO> response) {
                        getView().WalletSuccess(response);
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        getView().WalletError(errorCode,message);
                    }
                });
    }
}
