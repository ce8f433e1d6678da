/*
 * Lists the bank cards available for selection and sends the result to SelectBankCardView.
 * getDtBankCardSelectAllBank calls HttpService, applies the RxSchedulers transformer and registers
 * the subscription with the base presenter. It then forwards either the SelectBankCardVO response
 * or the error code and message.
 */
package com.lemon.apairofdoctors.ui.presenter.my.wallet;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.wallet.SelectBankCardView;
import com.lemon.apairofdoctors.vo.SelectBankCardVO;

import io.reactivex.disposables.Disposable;

public class SelectBankCardPresenter extends BasePresenter<SelectBankCardView> {
    private HttpService httpService=new HttpService();
    @Override
    protected void onViewDestroy() {

    }
    /**
     * 查询银行卡集合
     */
    public void getDtBankCardSelectAllBank(){
        // The call takes no parameters, so each invocation issues the same request. Calling it
        // twice starts two requests, and each reports back to the view separately.
        httpService.dt_bank_card_select_all_bank()
                .compose(RxSchedulers.<BaseHttpResponse<SelectBankCardVO>>compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<SelectBankCardVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<SelectBankCardVO> response) {
                        getView().DtBankCardSelectAllBankSucc(response);
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        getView().DtBankCardSelectAllBankErr(errorCode,message);
                    }
                });

    }

}
