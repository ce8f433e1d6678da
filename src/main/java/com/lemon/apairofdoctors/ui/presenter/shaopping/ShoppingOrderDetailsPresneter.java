/*
 * Runs the actions of a single goods-order detail screen: it loads the order, starts payment by
 * two routes, requests a WeChat Pay v3 transaction, and deletes the order. Each request comes from
 * the presenter's HttpService and passes through RxSchedulers.compose(). An HttpResponseObserver
 * subscribes to it, calls the parent onSubscribe, hands the Disposable to addDisposable, and
 * forwards success, or the error code and message, to ShoppingOrderDetailsView. The presenter
 * keeps no field besides the HttpService, so values the view needs afterwards, such as payType or
 * orderNo, are echoed from the call arguments rather than read from the server reply.
 */
package com.lemon.apairofdoctors.ui.presenter.shaopping;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.net.BaseWxPayResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.shaopping.ShoppingOrderDetailsView;
import com.lemon.apairofdoctors.vo.GoodsOrderAllDetailsVO;
import com.lemon.apairofdoctors.vo.OrderPayVO;
import com.lemon.apairofdoctors.vo.PayVO;
import com.lemon.apairofdoctors.vo.WxPayV3Transactions;

import io.reactivex.disposables.Disposable;

public class ShoppingOrderDetailsPresneter extends BasePresenter<ShoppingOrderDetailsView> {
    /**
     * The only state in this presenter; every request below goes through this one instance.
     */
    private HttpService httpService = new HttpService();


    /**
     * 商品订单详情
     */
    public void getGoodsOrderAllDetails(String orderNo) {
        // The order number is sent as given, and on success the whole BaseHttpResponse is handed
        // to the view.
        httpService.goods_order_all_details(orderNo)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<GoodsOrderAllDetailsVO>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Registered right after the parent onSubscribe, as in every request in
                        // this presenter.
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(BaseHttpResponse<GoodsOrderAllDetailsVO> response) {
                        getView().getGoodsOrderAllDetailsSucc(response);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().getGoodsOrderAllDetailsErr(code, msg);
                    }
                });
    }

    /**
     * 获取预支付交易单  微信支付
     */
    public void postGoodsOrderWxin(String orderId, String paidMoney, int payType, String password) {
        // payType is turned into its decimal String with String.valueOf before sending, so 2
        // becomes "2", while goods_order_yue below takes the same value as an int. paidMoney and
        // password pass through untouched.
        httpService.goods_order_wxin(orderId
                , paidMoney, String.valueOf(payType), password)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseWxPayResponse<PayVO, OrderPayVO>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(BaseWxPayResponse<PayVO, OrderPayVO> response) {
                        // payType is captured from the call and returned with the response, so the
                        // view knows which payment route the reply belongs to without storing it.
                        getView().postGoodsOrderWxinSucc(response,payType);
                    }

                    @Override
                    public void error(int code, String msg) {
                        // Code and message are both forwarded, so the view can react differently
                        // to each failure code.
                        getView().postGoodsOrderWxinErr(code, msg);
                    }
                });
    }

    /**
     * 余额支付发货
     *
     * @param orderId
     * @param paidMoney
     */
    public void postGoodsOrderYue(String orderId, String paidMoney, int payType, String
            password) {
        // Arguments go in the order id, paid money, pay type, password. The paid money is
        // forwarded as given.
        httpService.goods_order_yue(orderId, paidMoney, payType, password)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpStringResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(BaseHttpStringResponse stringResponse) {
                        // The string response body is not read; the view only learns that the
                        // request succeeded.
                        getView().postGoodsOrderYueSucc();
                    }

                    @Override
                    public void error(int code, String msg) {
                        // Failure passes both the code and the message to the view.
                        getView().postGoodsOrderYueErr(code, msg);
                    }
                });

    }

    /**
     * 微信v3支付
     */
    public void postWxpayV3TransactionsOrderNo(String orderNo) {
        // The second argument is the fixed string "4", and ShoppingOrderRecordPresenter sends the
        // same value. Changing it in one presenter and not the other makes the two screens send
        // different requests for the same order.
        httpService.wxpay_v3_transactions(orderNo, "4")
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<WxPayV3Transactions>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(BaseHttpResponse<WxPayV3Transactions> response) {
                        // The whole WxPayV3Transactions response is forwarded through the view's
                        // postWxpayV3NotifyPaySucc callback.
                        getView().postWxpayV3NotifyPaySucc(response);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().postWxpayV3NotifyPayErr(code, msg);
                    }
                });
    }

    /**
     * 删除订单
     *
     * @param orderNo
     */
    public void deleteGoodsOrderDel(String orderNo) {
        // The order number is the only argument sent for the delete.
        httpService.goods_order_del(orderNo)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpStringResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(BaseHttpStringResponse stringResponse) {
                        // orderNo comes from the call, not the reply, whose string body is
                        // ignored; the view can use it to identify the removed order.
                        getView().deleteGoodsOrderDelSucc(orderNo);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().deleteGoodsOrderDelErr(code, msg);
                    }
                });
    }


    @Override
    protected void onViewDestroy() {

    }
}
