/*
 * Runs the goods-order history list: it pages through orders by status and keyword, deletes one
 * order, and offers the same payment calls as the order detail presenter. Those calls are two ways
 * to pay plus a WeChat Pay v3 transaction request. Each method subscribes an HttpResponseObserver
 * to an HttpService request passed through RxSchedulers.compose(). The observer gives the
 * Disposable to addDisposable after the parent onSubscribe and reports the result or the error
 * code and message to ShoppingOrderRecordView. No list or page state is kept here: currentPage,
 * the deleted id with its row position, and payType are captured from the call and sent back to
 * the view with the reply.
 */
package com.lemon.apairofdoctors.ui.presenter.shaopping;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.net.BaseWxPayResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.shaopping.ShoppingOrderRecordView;
import com.lemon.apairofdoctors.vo.GoodsOrderAllListVO;
import com.lemon.apairofdoctors.vo.OrderPayVO;
import com.lemon.apairofdoctors.vo.PayVO;
import com.lemon.apairofdoctors.vo.WxPayV3Transactions;

import io.reactivex.disposables.Disposable;

public class ShoppingOrderRecordPresenter extends BasePresenter<ShoppingOrderRecordView> {
    /**
     * Single HttpService shared by all five requests; it is the presenter's only field.
     */
    private HttpService httpService = new HttpService();

    /**
     * 我的商品订单列表
     * @param currentPage
     * @param pageSize
     * @param status
     * @param keyword
     */
    public void getGoodsOrderAllList(int currentPage, int pageSize, Integer status, String keyword){


        // status is a boxed Integer and is passed as is, so a null status reaches HttpService
        // unchanged. currentPage, pageSize and keyword are also forwarded without checks.
        httpService.goods_order_all_list(currentPage,pageSize,status,keyword)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<GoodsOrderAllListVO>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // The Disposable is handed over only after the parent onSubscribe has run;
                        // every request in this presenter keeps that order.
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(BaseHttpResponse<GoodsOrderAllListVO> response) {
                        // currentPage is captured at call time and returned with the response, so
                        // the view knows which page the data is for even when replies arrive out
                        // of order.
                        getView().getGoodsOrderAllListSucc(response,currentPage);
                    }

                    @Override
                    public void error(int code, String msg) {
                        // Both code and message go to the view, so it can tell failures apart by
                        // code.
                        getView().getGoodsOrderAllListErr(code,msg);
                    }
                });
    }

    /**
     * 删除商品订单
     * @param id
     */
    public void deleteGoodsOrderDel(String id,int position){
        // Only the order id is sent; position never leaves the client and is used only in the
        // callback.
        httpService.goods_order_del(id)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpStringResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(BaseHttpStringResponse response) {
                        // The view gets the id and the row position captured when the call was
                        // made. The row at that position must still be the one for id when the
                        // reply arrives, because nothing here re-checks it.
                        getView().deleteGoodsOrderDelSucc(id,position);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().deleteGoodsOrderDelErr(code,msg);
                    }
                });
    }

    /**
     * 获取预支付交易单  微信支付
     *
     * @param orderId       支付id
     * @param paidMoney     支付金额
     * @param payType
     * @param password
     */
    public void postGoodsOrderWxin(String orderId, String paidMoney, int payType, String password) {
        // payType is sent as its decimal String, for example 3 becomes "3"; orderId, paidMoney and
        // password are forwarded unchanged.
        httpService.goods_order_wxin(orderId
                , paidMoney, String.valueOf(payType), password)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseWxPayResponse<PayVO, OrderPayVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseWxPayResponse<PayVO, OrderPayVO> payVOOrderPayVOBaseWxPayResponse) {
                        // The payType given to this call is returned with the prepay response, so
                        // the view can tell which route it asked for.
                        getView().postGoodsOrderWxinSucc(payVOOrderPayVOBaseWxPayResponse,payType);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().postGoodsOrderWxinErr(code, msg);
                    }
                });
    }

    /**
     * 余额支付发货
     */
    public void postGoodsOrderYue(String orderId, String paidMoney, int payType, String
            password) {
        // Unlike the WeChat route above, payType goes to goods_order_yue as an int, and the
        // arguments are order id, paid money, pay type, password in that order.
        httpService.goods_order_yue(orderId, paidMoney, payType, password)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpStringResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpStringResponse stringResponse) {
                        // The response body is ignored; success only tells the view the request
                        // went through.
                        getView().postGoodsOrderYueSucc();
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().postGoodsOrderYueErr(code, msg);
                    }
                });

    }

    /**
     * 微信v3支付
     *
     * @param orderNo
     */
    public void postWxpayV3TransactionsOrderNo(String orderNo) {
        // The fixed "4" here matches the value sent by ShoppingOrderDetailsPresneter for the same
        // request.
        httpService.wxpay_v3_transactions(orderNo, "4")
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<WxPayV3Transactions>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<WxPayV3Transactions> stringResponse) {
                        // The parameter is named stringResponse but holds the full
                        // WxPayV3Transactions wrapper, which is passed on whole.
                        getView().postWxpayV3NotifyPaySucc(stringResponse);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().postWxpayV3NotifyPayErr(code, msg);
                    }
                });
    }

    @Override
    protected void onViewDestroy() {

    }
}
