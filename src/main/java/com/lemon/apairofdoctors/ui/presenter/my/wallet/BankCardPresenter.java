/*
 * Backs a bank card form: it loads the province list for a region picker and submits a card to be
 * saved, reporting each outcome to BankCardView. Both methods follow the same chain: an
 * HttpService call, the RxSchedulers transformer, a subscription registered with the base
 * presenter through addDisposable, and a success or error callback on the view. The two requests
 * share no state beyond the service and the base presenter, so they can be issued in any order.
 */
package com.lemon.apairofdoctors.ui.presenter.my.wallet;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.wallet.BankCardView;
import com.lemon.apairofdoctors.vo.AreaVo;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.RequestBody;

public class BankCardPresenter extends BasePresenter<BankCardView> {
    private HttpService httpService=new HttpService();
    @Override
    protected void onViewDestroy() {

    }
    /**
     * getCityData takes the endpoint path as its argument, here the provinces path. The reply type
     * is StringDataResponseBean wrapping a list of AreaVo, not the BaseHttpResponse form used by
     * other calls in these presenters.
     */
    public void getProvinceList(){
        httpService.getCityData("/api/region/provinces")
                .compose(RxSchedulers.<StringDataResponseBean<List<AreaVo>>>compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<List<AreaVo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<List<AreaVo>> bean) {
                        getView().ProvinceListSucc(bean);
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        getView().ProvinceListErr(errorCode,message);
                    }
                });
    }
    /**
     * 银行卡保存
     */
    public void PostDtBankCardSaveBankCard(RequestBody requestBody){
        // The caller builds the whole request body; this method only forwards it and reports the
        // string response or the error code and message to the view.
        httpService.dt_bank_card_save_bank_card(requestBody)
                .compose(RxSchedulers.<BaseHttpStringResponse>compose())
                .subscribe(new HttpResponseObserver<BaseHttpStringResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpStringResponse response) {
                        getView().DtBankCardSaveBankCardSucc(response);
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        getView().DtBankCardSaveBankCardErr(errorCode,message);
                    }
                });
    }
}
