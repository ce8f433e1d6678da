/*
 * Drives the shopping cart screen by sending three cart requests through HttpService and handing
 * each outcome to ShoppingCartView. Every method builds a request observable, passes it through
 * RxSchedulers.compose(), and subscribes an HttpResponseObserver. That observer's onSubscribe
 * hands the Disposable to addDisposable, its success forwards the payload, and its error forwards
 * only the message string. The presenter holds no state besides one HttpService. Row positions and
 * id lists travel into the callbacks by closure, so the view must read them against its list as it
 * stands when the reply comes.
 */
package com.lemon.apairofdoctors.ui.presenter.shaopping;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.shaopping.ShoppingCartView;
import com.lemon.apairofdoctors.vo.GETCartVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ShoppingCartPre extends BasePresenter<ShoppingCartView> {

    /**
     * One HttpService instance is created with the presenter and used by all three requests.
     */
    HttpService httpService = new HttpService();

    /**
     * 获取购物车
     */
    public void getCart() {
        httpService.get_cart().compose(RxSchedulers.compose()).subscribe(new HttpResponseObserver<BaseHttpListResponse<GETCartVO>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // The parent observer's onSubscribe runs first, and only then is the Disposable
                // given to addDisposable from BasePresenter; the same order is kept in every
                // request below.
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }

            @Override
            public void success(BaseHttpListResponse<GETCartVO> getCartVOBaseHttpListResponse) {
                // Only the list from getData() reaches the view; the rest of the list response
                // wrapper is dropped here.
                getView().getCartSuccess(getCartVOBaseHttpListResponse.getData());
            }

            @Override
            public void error(int i, String s) {
                // The numeric code i is discarded, so the view can only show or log the message
                // text.
                getView().getCartError(s);
            }
        });
    }




    /**
     * 修改购物车数量
     */
    public void postCartSum(String id,String sum,int position) {
        // The id and the new quantity both go to the server as Strings. Neither is parsed or
        // range-checked here, so zero or negative quantities are sent unchanged.
        httpService.cart_sum(id, sum).compose(RxSchedulers.compose()).subscribe(new HttpResponseObserver() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }

            @Override
            public void success(Object o) {
                // The view gets back the position and quantity it sent, not a value from the
                // server. The row at position must still be the one that was edited when the reply
                // arrives.
                getView().postCartSumSuccess(position,sum);
            }

            @Override
            public void error(int i, String s) {
                getView().postCartSumError(s);
            }
        });
    }




    /**
     * 删除购物车
     */
    public void postCartDel(List<String> ids){
        httpService.cart_del(ids).compose(RxSchedulers.compose()).subscribe(new HttpResponseObserver<StringDataResponseBean<Integer>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }

            @Override
            public void success(StringDataResponseBean<Integer> integerStringDataResponseBean) {
                // The view receives the Integer from the response's data field together with the
                // same ids list reference that was passed in. That list must not be changed by the
                // caller before the reply arrives, because the callback reads it only then.
                getView().postCartDelSuccess(integerStringDataResponseBean.data,ids);
            }

            @Override
            public void error(int i, String s) {
                getView().postCartDelError(s);
            }
        });
    }



    @Override
    protected void onViewDestroy() {

    }
}
