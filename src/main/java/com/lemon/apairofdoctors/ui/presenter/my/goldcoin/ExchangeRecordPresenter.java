/*
 * Loads the user's exchange records one page at a time for ExchangeRecordView.
 * getGoldRecordExchangeDetail sends pageNo and pageSize to HttpService. On success it returns the
 * response together with the requested page number, and on failure it forwards the error code and
 * message.
 */
package com.lemon.apairofdoctors.ui.presenter.my.goldcoin;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.goldcoin.ExchangeRecordView;
import com.lemon.apairofdoctors.vo.GoldRecordExchangeDetailVO;

import io.reactivex.disposables.Disposable;

/**
 * 类名 :ExchangeRecordPresenter
 * 包名 : com.lemon.apairofdoctors.ui.presenter.my.goldcoin
 */
public class ExchangeRecordPresenter extends BasePresenter<ExchangeRecordView> {
    private HttpService httpService;
    public ExchangeRecordPresenter() {
        this.httpService = new HttpService();
    }

    @Override
    protected void onViewDestroy() {

    }


    /**
     描述 : 兑换记录
     */
    public void getGoldRecordExchangeDetail(final int pageNo, int pageSize) {
        // pageNo and pageSize are primitive ints, so neither can be null. pageNo is final so the
        // observer can capture it.
        httpService.gold_record_exchange_detail(pageNo,pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<GoldRecordExchangeDetailVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only the superclass receives the Disposable, and addDisposable is not
                        // called.
                        super.onSubscribe(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<GoldRecordExchangeDetailVO> data) {
                        // Each observer captures its own pageNo, so every response is matched to
                        // the page it requested even when several calls overlap.
                        getView().getGoldRecordExchangeDetailSucc(data, pageNo);

                    }

                    @Override
                    public void error(int errorCode, String msg) {
                        getView().getGoldRecordExchangeDetailErr(errorCode, msg);
                    }
                });

    }


}
