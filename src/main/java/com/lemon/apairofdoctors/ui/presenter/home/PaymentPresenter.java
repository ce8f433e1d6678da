/*
 * Drives the payment flow for an order. It loads order details, wallet, usable coupons and
 * consultation price, then submits checks and payments through several endpoints and hands each
 * response to the attached PaymentView. Every method follows one pattern: call one HttpService
 * endpoint, apply the RxSchedulers transformer, register the subscription with addDisposable, and
 * route the result to a paired success or error callback on the view. Three calls,
 * order_check_pay, order_conitinue_pay and postOrderSpeedCheckPay, subscribe with HttpResponseOb
 * and receive BaseWxPayResponse<PayVO, OrderPayVO>; the rest use HttpResponseObserver. No state
 * besides the HttpService is kept between calls, so every request takes its ids, amounts or body
 * from the caller.
 */
package com.lemon.apairofdoctors.ui.presenter.home;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseBalancePayResponse;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.BaseWxPayResponse;
import com.lemon.apairofdoctors.net.BaseWxResponse;
import com.lemon.apairofdoctors.net.HttpResponseOb;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.home.PaymentView;
import com.lemon.apairofdoctors.vo.BalancePayVO;
import com.lemon.apairofdoctors.vo.OrderCouponVO;
import com.lemon.apairofdoctors.vo.OrderDetailsVO;
import com.lemon.apairofdoctors.vo.OrderPayVO;
import com.lemon.apairofdoctors.vo.PayVO;
import com.lemon.apairofdoctors.vo.UserConSultationPriceVO;
import com.lemon.apairofdoctors.vo.UserCouponUsableVO;
import com.lemon.apairofdoctors.vo.WalletVO;
import com.lemon.apairofdoctors.vo.WxPayV3VO;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

public class PaymentPresenter extends BasePresenter<PaymentView> {
    /**
     * Created in the constructor and used by every request below.
     */
    private HttpService httpService;
    public PaymentPresenter() {
        httpService=new HttpService();
    }

    /**
     * Does nothing; the only per-request bookkeeping is the addDisposable call in each
     * subscription.
     */
    @Override
    protected void onViewDestroy() {

    }

    public void getOrderDoctorDoctorId(String doctorId) {
        // Looks up orders by doctor id and receives a list response. getOrderDetails below
        // differs: it fetches a single order by the order's own id.
        httpService.order_doctor_doctorId(doctorId)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpListResponse<OrderDetailsVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpListResponse<OrderDetailsVO> dataList) {
                        getView().OrderDoctorDoctorIdSuccess(dataList);
                    }

                    @Override
                    public void error(int code, String e) {
                        getView().OrderDoctorDoctorIdError(code,e);
                    }
                });
    }

    public void getOrderDetails(String orderId) {
        // Fetches one order through api_order_id. The response wrapper is passed to
        // onDetailsSuccess without being unpacked.
        httpService.api_order_id(orderId)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<OrderDetailsVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<OrderDetailsVO> dataList) {
                        getView().onDetailsSuccess(dataList);
                    }

                    @Override
                    public void error(int code, String e) {
                        getView().onDetailsError(code, e);
                    }
                });
    }

    public void getApiWallet() {
        // Takes no argument and returns the wallet as a single-item response for WalletSuccess.
        httpService.api_wallet()
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<WalletVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<WalletVO> dataList) {
                        getView().WalletSuccess(dataList);
                    }

                    @Override
                    public void error(int code, String e) {
                        getView().WalletError(code, e);
                    }
                });
    }

    public void order_check_pay(RequestBody body) {
        // Submits a caller-built body and expects a response that pairs a PayVO with an
        // OrderPayVO, which the view receives whole. This call shares the HttpResponseOb observer
        // type with the other two BaseWxPayResponse requests.
        httpService.order_check_pay(body)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseOb<BaseWxPayResponse<PayVO, OrderPayVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseWxPayResponse<PayVO, OrderPayVO> dataList) {
                        getView().OrderCheckPaySuccess(dataList);
                    }

                    @Override
                    public void error(int code, String e) {
                        getView().OrderCheckPayError(code, e);
                    }
                });
    }

    public void order_pay(RequestBody body) {
        // Sends the body to order_pay. Its response pairs a BalancePayVO with an OrderPayVO,
        // instead of the PayVO returned by the check-pay calls, and it is handled by
        // HttpResponseObserver.
        httpService.order_pay(body)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseBalancePayResponse<BalancePayVO, OrderPayVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseBalancePayResponse<BalancePayVO, OrderPayVO> dataList) {
                        getView().OrderPaySuccess(dataList);
                    }

                    @Override
                    public void error(int code, String e) {
                        getView().OrderPayError(code, e);
                    }
                });
    }

    //微信支付（立即支付）
    public void order_fast_pay(RequestBody container) {
        // The response pairs a plain String with the OrderPayVO. The continue-pay call below
        // differs: it returns a PayVO inside a BaseWxPayResponse.
        httpService.order_fast_pay(container)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseWxResponse<String, OrderPayVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseWxResponse<String, OrderPayVO> dataList) {
                        getView().OrderFastPaySucc(dataList);
                    }

                    @Override
                    public void error(int code, String e) {
                        getView().OrderFastPayErr(code, e);
                    }
                });
    }

    //微信支付（继续支付）
    public void order_conitinue_pay(RequestBody body) {
        // Has the same body-in, wrapper-out shape as order_check_pay and is handled by the same
        // observer type, but routes to the OrderConitinuePay callbacks.
        httpService.order_conitinue_pay(body)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseOb<BaseWxPayResponse<PayVO, OrderPayVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseWxPayResponse<PayVO, OrderPayVO> dataList) {
                        getView().OrderConitinuePaySuccess(dataList);
                    }

                    @Override
                    public void error(int code, String e) {
                        getView().OrderConitinuePayError(code, e);
                    }
                });
    }

    //优惠券
    public void PostOrderCoupon(RequestBody body, int position) {
        // position is not sent to the server. It is captured by the callback and handed back with
        // the coupon result so the view can tell which item the result belongs to. The error
        // callback does not receive position.
        httpService.order_coupon(body)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<OrderCouponVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<OrderCouponVO> dataList) {
                        getView().OrderCouPonSuccess(dataList, position);
                    }

                    @Override
                    public void error(int code, String e) {
                        getView().OrderCouPonError(code, e);
                    }
                });
    }

    public void PostOrderChekPre(RequestBody body) {
        // Subscribes with the raw BaseHttpResponse type, so there is no typed data payload and the
        // view receives the wrapper as is.
        httpService.order_chek_pre(body)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse dataList) {
                        getView().OrderChekPreSuccess(dataList);
                    }

                    @Override
                    public void error(int code, String e) {
                        getView().OrderChekPreError(code, e);
                    }
                });
    }

    //使用优惠券
    public void getUserCouponUsable(String doctorId) {
        // Passes the doctor id together with the fixed second argument "1" to user_coupon_usable;
        // callers cannot change that argument through this method.
        httpService.user_coupon_usable(doctorId, "1")
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<UserCouponUsableVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<UserCouponUsableVO> dataList) {
                        getView().UserCouponUsableSuccess(dataList);
                    }

                    @Override
                    public void error(int code, String e) {
                        getView().UserCouponUsableError(code, e);
                    }
                });
    }

    public void getUserConSultationPrice(String userId) {
        // Queries the consultation price for the given user id and forwards the wrapper to
        // UserConSultationPriceSuccess.
        httpService.user_consultation_price_userId(userId)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<UserConSultationPriceVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<UserConSultationPriceVO> dataList) {
                        getView().UserConSultationPriceSuccess(dataList);
                    }

                    @Override
                    public void error(int code, String e) {
                        getView().UserConSultationPriceError(code, e);
                    }
                });
    }
    public void postWxPayV3(String outTradeNo) {
        // outTradeNo is passed unchanged as the only argument, and the WxPayV3VO wrapper goes to
        // postWxPayV3Succ.
        httpService.wxpay_v3_transactions_trrade_no_trade_no(outTradeNo)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<WxPayV3VO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<WxPayV3VO> dataList) {
                        getView().postWxPayV3Succ(dataList);
                    }

                    @Override
                    public void error(int code, String e) {
                        getView().postWxPayV3Err(code, e);
                    }
                });
    }


    /**
     * 极速支付
     */
    public void postOrderSpeedCheckPay(String officeId, String consultationPrice, String userCouponId, String discountMoney, String paidMoney, String payType, String consultType) {
        // This payment call takes every field as a separate string, not a prebuilt RequestBody.
        // The seven arguments go to order_speed_check_pay in the same order, and the response is
        // handled like that of order_check_pay.
        httpService.order_speed_check_pay(officeId, consultationPrice, userCouponId, discountMoney, paidMoney, payType, consultType)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseOb<BaseWxPayResponse<PayVO, OrderPayVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseWxPayResponse<PayVO, OrderPayVO> dataList) {
                        getView().postOrderSpeedCheckPaySucc(dataList);
                    }

                    @Override
                    public void error(int code, String e) {
                        getView().postOrderSpeedCheckPayErr(code, e);
                    }
                });
    }
}
