/*
 * Fetches the gold-coin income and expense details for GoldCoinDetailedView. A single request with
 * no parameters returns the records as a list of GoldRecordGoldDetailVO. On success the list
 * response goes to the view, and on failure the error code and message go to the view.
 */
package com.lemon.apairofdoctors.ui.presenter.my.goldcoin;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.goldcoin.GoldCoinDetailedView;
import com.lemon.apairofdoctors.vo.GoldRecordGoldDetailVO;

import io.reactivex.disposables.Disposable;

/**
 * 类名 :GoldCoinDetailedPresenter
 * 包名 : com.lemon.apairofdoctors.ui.presenter.my.goldcoin
 */
public class GoldCoinDetailedPresenter extends BasePresenter<GoldCoinDetailedView> {
    /**
     * Created in the constructor and used only by getGoldRecordGoldDetail.
     */
    private HttpService httpService;
    public GoldCoinDetailedPresenter() {
        this.httpService = new HttpService();
    }
    @Override
    protected void onViewDestroy() {

    }

    /**
     描述 : 获取金币收支明细
     */
    public void getGoldRecordGoldDetail() {
        // Unlike the exchange-record request, this sends no page or size arguments.
        httpService.gold_record_gold_detail()
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpListResponse<GoldRecordGoldDetailVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable goes only to the superclass handler, and addDisposable is
                        // not called.
                        super.onSubscribe(d);
                    }

                    @Override
                    public void success(BaseHttpListResponse<GoldRecordGoldDetailVO> data) {
                        // The whole list wrapper is handed to the view, which reads the items
                        // itself.
                        getView().getGoldRecordGoldDetailSucc(data);
                    }

                    @Override
                    public void error(int errorCode, String msg) {
                        getView().getGoldRecordGoldDetailErr(errorCode, msg);
                    }
                });

    }
}
