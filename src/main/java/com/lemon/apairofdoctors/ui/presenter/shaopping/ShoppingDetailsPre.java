/*
 * Backs the product detail screen: it fetches one product by id, adds a SKU to the cart, and reads
 * the cart's item count. Each request comes from HttpService, passes through
 * RxSchedulers.compose(), and is subscribed by an HttpResponseObserver. That observer registers
 * its Disposable with addDisposable right after the parent onSubscribe and routes success to a
 * matching ShoppingDetailsView callback. Product loading hands the view the whole BaseHttpResponse
 * and, on failure, both code and message. The two cart calls instead unwrap the Integer held in
 * the response's data field.
 */
package com.lemon.apairofdoctors.ui.presenter.shaopping;

import com.lemon.apairofdoctors.adapter.AppGoodsGetGroupIdVO;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.shaopping.ShoppingDetailsView;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import io.reactivex.disposables.Disposable;

public class ShoppingDetailsPre extends BasePresenter<ShoppingDetailsView> {
    /**
     * Shared by the three requests of this presenter; nothing else is stored between calls.
     */
    HttpService httpService = new HttpService();

    /**
     * 获取商品详情
     */
    public void getAppGoodsGetGoodid(String id) {
        httpService.app_goods_get_goodid(id).compose(RxSchedulers.compose()).subscribe(new HttpResponseObserver<BaseHttpResponse<AppGoodsGetGroupIdVO>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // The parent onSubscribe is called before addDisposable so the base observer's
                // setup happens first.
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }

            @Override
            public void success(BaseHttpResponse<AppGoodsGetGroupIdVO> getGroupIdVOBaseHttpResponse) {
                // Unlike the cart calls, the full wrapper goes to the view, which has to pull the
                // AppGoodsGetGroupIdVO out of it itself.
                getView().getAppGoodsGetGoodidSucc(getGroupIdVOBaseHttpResponse);
            }

            @Override
            public void error(int i, String s) {
                // Both the error code and the message are passed on, so the view can branch on the
                // code.
                getView().getAppGoodsGetGoodidErr(i, s);
            }
        });
    }

    /**
     * 加入购物车
     */
    public void postCart(String skuId, String sum){
        // skuId and sum go to the server as Strings exactly as the view supplies them; no parsing
        // or range check is done, so a zero or negative sum is sent unchanged.
        httpService.cart(skuId, sum).compose(RxSchedulers.compose()).subscribe(new HttpResponseObserver<StringDataResponseBean<Integer>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }

            @Override
            public void success(StringDataResponseBean<Integer> integerStringDataResponseBean) {
                // The Integer in the public data field is handed on as is; the rest of the
                // response is dropped.
                getView().postCartSuccess(integerStringDataResponseBean.data);
            }

            @Override
            public void error(int i, String s) {
                getView().postCartError(s);
            }
        });
    }

    /**
     * 获取购物车商品数量
     */
    public void getCartSkuSize(){
        httpService.cart_sku_size().compose(RxSchedulers.compose()).subscribe(new HttpResponseObserver<StringDataResponseBean<Integer>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }

            @Override
            public void success(StringDataResponseBean<Integer> integerStringDataResponseBean) {
                // The count is read straight from the data field of the response and passed on as
                // the boxed Integer.
                getView().getgetCartSkuSizeSuccess(integerStringDataResponseBean.data);
            }

            @Override
            public void error(int i, String s) {

            }
        });
    }

    @Override
    protected void onViewDestroy() {

    }
}
