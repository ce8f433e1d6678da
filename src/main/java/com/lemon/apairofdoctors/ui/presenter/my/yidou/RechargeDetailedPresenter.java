/*
 * Loads the recharge history for RechargeDetailedView. getExchangeRateDetail asks
 * exchange_rate_detail for the records selected by current and size. On success it returns the
 * RechargeDetailedVO response together with the same current value, so the view gets the requested
 * position alongside the data.
 */
package com.lemon.apairofdoctors.ui.presenter.my.yidou;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.yidou.RechargeDetailedView;
import com.lemon.apairofdoctors.vo.RechargeDetailedVO;

import io.reactivex.disposables.Disposable;

/**
 * 充值记录
 */
public class RechargeDetailedPresenter extends BasePresenter<RechargeDetailedView> {
    private HttpService httpService;

    public RechargeDetailedPresenter() {
        httpService = new HttpService();
    }

    /**
     * 充值记录
     */
    public void getExchangeRateDetail(int current,int size) {
        // current and size go into the request unchanged. For example, getExchangeRateDetail(2,
        // 20) requests current 2 with size 20 and later reports current = 2 to
        // getExchangeRateDetailSucc.
        httpService.exchange_rate_detail(current,size).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<RechargeDetailedVO>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<RechargeDetailedVO> response) {
                        getView().getExchangeRateDetailSucc(response,current);
                    }

                    @Override
                    public void error(int code, String errorMsg) {
                        // The error callback does not carry current, so from this callback alone
                        // the view cannot tell which request failed.
                        getView().getExchangeRateDetailErr(code, errorMsg);
                    }

                });
    }


    @Override
    protected void onViewDestroy() {

    }
}
