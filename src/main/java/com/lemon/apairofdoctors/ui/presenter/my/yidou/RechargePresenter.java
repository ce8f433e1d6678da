/*
 * Drives the recharge screen. It reads the balance, the recharge option list and the discount
 * ratio data, submits a top-up, and queries a WeChat transaction by order number. Each public
 * method fires one request on HttpService and hands either the raw response or the error code and
 * message to a matching pair of RechargeView callbacks. The only state the class holds is the
 * HttpService, so no call order is enforced here; any sequencing, such as querying an order after
 * a top-up, is left to the caller.
 */
package com.lemon.apairofdoctors.ui.presenter.my.yidou;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.yidou.RechargeView;
import com.lemon.apairofdoctors.vo.ExchangeRateRatioVO;
import com.lemon.apairofdoctors.vo.ExchangeRateTopupVO;
import com.lemon.apairofdoctors.vo.PayVO;
import com.lemon.apairofdoctors.vo.RechargeListVO;

import io.reactivex.disposables.Disposable;

/**
 * 充值页面
 */
public class RechargePresenter extends BasePresenter<RechargeView> {
    /**
     * Set once in the constructor and shared by all five requests.
     */
    private HttpService httpService;

    public RechargePresenter() {
        httpService = new HttpService();
    }

    /**
     * 获取我的医豆
     */
    public void postExchangeRateBalace() {
        // Same request and same callback names as MedicalBeanPresenter.postExchangeRateBalace. The
        // two copies are separate, so a change to one is not reflected in the other.
        httpService.exchange_rate_balace().compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpStringResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // As in every method of this class, the Disposable goes only to the
                        // superclass and is not registered with addDisposable.
                        super.onSubscribe(d);
                    }

                    @Override
                    public void success(BaseHttpStringResponse response) {
                        getView().postExchangeRateBalaceSucc(response);
                    }

                    @Override
                    public void error(int code, String errorMsg) {
                        getView().postExchangeRateBalaceErr(code, errorMsg);
                    }

                });
    }

    /**
     * 获取充值列表
     */
    public void getExchangeRmbCoinList() {
        // Takes no parameters: the whole option list is requested at once and delivered as a
        // BaseHttpListResponse of RechargeListVO.
        httpService.exchange_rmb_coin_list().compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpListResponse<RechargeListVO>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void success(BaseHttpListResponse<RechargeListVO> response) {
                        getView().getExchangeRmbCoinListSucc(response);
                    }

                    @Override
                    public void error(int code, String errorMsg) {
                        getView().getExchangeRmbCoinListErr(code, errorMsg);
                    }

                });
    }

    /**
     * 获取充值折扣列表
     */
    public void postExchangeRateRatio() {
        // The ratio data comes back as a single ExchangeRateRatioVO wrapped in BaseHttpResponse,
        // not as a list type.
        httpService.exchange_rate_ratio().compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<ExchangeRateRatioVO>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<ExchangeRateRatioVO> response) {
                        getView().postExchangeRateRatioSucc(response);
                    }

                    @Override
                    public void error(int code, String errorMsg) {
                        getView().postExchangeRateRatioErr(code, errorMsg);
                    }

                });
    }

    /**
     * 充值医豆
     */
    public void postExchangeRateTopup(int type, String doctorBean, String money, int topType, String idSuf, String exchangeRmb2coinId) {
        // The six values are forwarded positionally to exchange_rate_topup. doctorBean, money,
        // idSuf and exchangeRmb2coinId are all Strings, so swapping any two of them still compiles but
        // sends each value under the wrong field.
        httpService.exchange_rate_topup(type, doctorBean, money, topType, idSuf, exchangeRmb2coinId).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<PayVO>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<PayVO> response) {
                        // The PayVO response is handed to the view as it is; this presenter starts
                        // no payment step itself.
                        getView().postExchangeRateTopupSucc(response);
                    }

                    @Override
                    public void error(int code, String errorMsg) {
                        getView().postExchangeRateTopupErr(code, errorMsg);
                    }

                });
    }

    /**
     * 请求微信:订单号
     */
    public void postWxpayV3TransactionsOrderNo(String out_trade_no) {
        // out_trade_no is forwarded unchanged. The result is typed as ExchangeRateTopupVO rather
        // than PayVO, so this query returns a different body from the top-up call.
        httpService.wxpay_v3_transactions_order_no(out_trade_no).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<ExchangeRateTopupVO>>() {
                               @Override
                               public void onSubscribe(Disposable d) {
                                   super.onSubscribe(d);
                               }

                               @Override
                               public void success(BaseHttpResponse<ExchangeRateTopupVO> response) {
                                   getView().postWxpayV3TransactionsOrderNoSucc(response);
                               }

                               @Override
                               public void error(int code, String errorMsg) {
                                   // The code and message are passed through exactly as the
                                   // observer supplies them.
                                   getView().postWxpayV3TransactionsOrderNoErr(code, errorMsg);
                               }
                           }
                );
    }

    @Override
    protected void onViewDestroy() {

    }

}
