/*
 * Runs the shop checkout for ConfirmShoppingOrderView. It loads usable coupons, the default
 * address and the coupon result for one item, then submits the goods order. It can pay by WeChat,
 * scan or Alipay, or by medical-bean balance. It also requests a WeChat prepay session and removes
 * items from the cart. Each public method sends one HttpService request, registers the Disposable
 * with addDisposable, and forwards the result to a dedicated success or error method on the view.
 * The presenter keeps nothing between calls, so the order id the payment methods need must be
 * supplied by the caller; several methods echo their inputs (position, goodsList, from, orderId)
 * back to the view.
 */
package com.lemon.apairofdoctors.ui.presenter.shaopping;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.bean.GoodsOrderBean;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.net.BaseWxPayResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.shaopping.ConfirmShoppingOrderView;
import com.lemon.apairofdoctors.vo.AddressVO;
import com.lemon.apairofdoctors.vo.OrderCouponVO;
import com.lemon.apairofdoctors.vo.OrderPayVO;
import com.lemon.apairofdoctors.vo.PayVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;
import com.lemon.apairofdoctors.vo.UserCouponUsableVO;
import com.lemon.apairofdoctors.vo.WxPayV3Transactions;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 商城确认订单
 */
public class ConfirmShoppingOrderPre extends BasePresenter<ConfirmShoppingOrderView> {
    /**
     * Created in the constructor and used by every request in this class.
     */
    private HttpService httpService;

    public ConfirmShoppingOrderPre() {
        httpService = new HttpService();
    }

    /**
     * 获取用户下一份代金券列表
     */
    public void getUserCouponUsable(String storeId) {
        // The second argument is the fixed string "2" on every call; only storeId varies.
        httpService.user_coupon_usable(storeId, "2").compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<UserCouponUsableVO>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<UserCouponUsableVO> response) {
                        // The whole wrapper is passed on, whereas getAddressDefaultGetuser unwraps
                        // its response first.
                        getView().getUserCouponUsableSucc(response);
                    }

                    @Override
                    public void error(int code, String errorMsg) {
                        getView().getUserCouponUsableErr(code, errorMsg);

                    }
                });
    }

    /**
     * 获取默认地址
     */
    public void getAddressDefaultGetuser() {
        httpService.address_default_getuser().compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<AddressVO>>() {

                               @Override
                               public void onSubscribe(Disposable d) {
                                   super.onSubscribe(d);
                                   addDisposable(d);
                               }

                               @Override
                               public void success(BaseHttpResponse<AddressVO> response) {
                                   // The view gets whatever getData() returns, not the wrapper.
                                   getView().getAddressDefaultGetuserSuccess(response.getData());
                               }

                               @Override
                               public void error(int code, String errorMsg) {
                                   getView().getAddressDefaultGetuserError(code, errorMsg);

                               }
                           }
                );
    }

    /**
     * 获取当前产品可否使用代金券
     */
    public void PostOrderCoupon(RequestBody params, final int position) {
        // params must already be a built okhttp RequestBody; this method neither builds nor
        // inspects it.
        httpService.order_coupon(params).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<OrderCouponVO>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<OrderCouponVO> response) {
                        // position is captured by the observer and returned with the response. For
                        // example, PostOrderCoupon(body, 3) ends in PostOrderCouponSucc(response,
                        // 3), so the view can apply the result to the item it asked about.
                        getView().PostOrderCouponSucc(response, position);

                    }

                    @Override
                    public void error(int code, String errorMsg) {
                        // The error callback carries no position, so a failure cannot be tied to a
                        // particular item from this callback alone.
                        getView().PostOrderCouponErr(code, errorMsg);
                    }
                });
    }

    /**
     * 提交订单, 直接返回可去支付吧
     */
    public void postGoodsOrder(List<GoodsOrderBean> goodsList, String couponId,
                               String discountMoney, String paidMoney, String name,
                               String phone, String provinceId, String provinceName,
                               String cityId, String cityName, String districtId,
                               String districtName, String address, String remarks) {

        // Fourteen values are passed positionally and thirteen of them are Strings, so swapping a
        // pair still compiles but puts each value in the wrong field.
        httpService.goods_order(goodsList,
                couponId,
                discountMoney,
                paidMoney,
                name,
                phone,
                provinceId,
                provinceName,
                cityId,
                cityName,
                districtId,
                districtName,
                address, remarks).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpStringResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpStringResponse response) {
                        // The same goodsList instance that was passed in is handed back. Any
                        // change the caller makes to that list before the response arrives is
                        // therefore what the view receives.
                        getView().postGoodsOrderSucc(response, goodsList);
                    }

                    @Override
                    public void error(int code, String errorMsg) {
                        getView().postGoodsOrderErr(code, errorMsg);

                    }
                });
    }

    /**
     * 微信支付（微信支付，微信扫码，支付宝支付）
     */
    public void postGoodsOrderWxin(String orderId, String paidMoney, int from, String password) {
        // from is sent as text via String.valueOf but handed back to the view as the original int.
        // For example, from = 3 is sent as "3" and reported as 3.
        httpService.goods_order_wxin(orderId, paidMoney, String.valueOf(from), password).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseWxPayResponse<PayVO, OrderPayVO>>() {

                               @Override
                               public void onSubscribe(Disposable d) {
                                   super.onSubscribe(d);
                                   addDisposable(d);
                               }

                               @Override
                               public void success(BaseWxPayResponse<PayVO, OrderPayVO> response) {
                                   getView().postGoodsOrderWxinSucc(response, from);
                               }

                               @Override
                               public void error(int code, String errorMsg) {
                                   getView().postGoodsOrderWxinErr(code, errorMsg);
                               }
                           }
                );
    }

    /**
     * 医豆支付
     */
    public void postGoodsOrderYue(String orderId, String paidMoney, int payType, String password) {
        // paidMoney is forwarded as it is. Nothing here rejects zero or negative amounts.
        httpService.goods_order_yue(orderId, paidMoney, payType, password).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpStringResponse>() {

                               @Override
                               public void onSubscribe(Disposable d) {
                                   super.onSubscribe(d);
                                   addDisposable(d);
                               }

                               @Override
                               public void success(BaseHttpStringResponse response) {
                                   // Success passes only the orderId given to this call; the
                                   // response body is not forwarded.
                                   getView().postGoodsOrderYueSucc(orderId);
                               }

                               @Override
                               public void error(int code, String errorMsg) {
                                   getView().postGoodsOrderYueErr(code, errorMsg);
                               }
                           }
                );
    }

    /**
     * 请求微信：预支付交易会话标识
     */
    public void postWxpayV3TransactionsOrderNo(String orderNo) {
        // orderNo is paired with the fixed string "4" on every call.
        httpService.wxpay_v3_transactions(orderNo, "4").compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<WxPayV3Transactions>>() {
                               @Override
                               public void onSubscribe(Disposable d) {
                                   super.onSubscribe(d);
                                   addDisposable(d);
                               }

                               @Override
                               public void success(BaseHttpResponse<WxPayV3Transactions> response) {
                                   // Results arrive at the view's postWxpayV3NotifyPay* methods
                                   // rather than at methods named after this request. The view
                                   // receives the full WxPayV3Transactions wrapper.
                                   getView().postWxpayV3NotifyPaySucc(response);

                               }

                               @Override
                               public void error(int code, String errorMsg) {
                                   getView().postWxpayV3NotifyPayErr(code, errorMsg);
                               }
                           }
                );
    }

    /**
     * 删除购物车数据
     */
    public void postCartDel(List<String> ids) {

        // ids is sent as given; an empty list is not filtered out here.
        httpService.cart_del(ids).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<Integer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<Integer> response) {
                        // Only the Integer held in the data field reaches the view.
                        getView().postCartDelSuccess(response.data);
                    }

                    @Override
                    public void error(int code, String errorMsg) {
                        // Only the message reaches the view. The error code is dropped, unlike
                        // every other error callback in this class.
                        getView().postCartDelError(errorMsg);
                    }
                });
    }

    @Override
    protected void onViewDestroy() {

    }
}
