/*
 * Feeds the product list and search screen. One call pages through goods matching a keyword, and
 * the other fetches the cart item count. Both subscribe an HttpResponseObserver to an HttpService
 * request passed through RxSchedulers.compose(). That observer registers its Disposable via
 * addDisposable after the parent onSubscribe and reports the outcome to ShoppingListView. The page
 * number is echoed back with the list results, so the view knows which page a reply belongs to.
 */
package com.lemon.apairofdoctors.ui.presenter.shaopping;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.shaopping.ShoppingListView;
import com.lemon.apairofdoctors.vo.AppGoodsListGoodsVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import io.reactivex.disposables.Disposable;

public class ShoppingListPresenter extends BasePresenter<ShoppingListView> {
    /**
     * The only field; the presenter keeps no paging or search state, so the caller tracks the
     * current page and keyword.
     */
    private HttpService httpService = new HttpService();

    /**
     * 获取商品列表   搜索功能
     */
    public void postAppGoodsListGoods(int pageNo, int pageSize, String keyword) {
        // pageNo, pageSize and keyword are passed on unchanged; an empty or null keyword is not
        // filtered out here.
        httpService.app_goods_list_goods(pageNo, pageSize, keyword)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<AppGoodsListGoodsVO>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(BaseHttpResponse<AppGoodsListGoodsVO> response) {
                        // pageNo is captured from the call, so a late reply for page 1 still
                        // reports page 1 even if another page was requested in the meantime.
                        getView().postAppGoodsListGoodsSucc(response,pageNo);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().postAppGoodsListGoodsErr(code, msg);
                    }
                });
    }

    /**
     * 获取购物车商品数量
     */
    public void getCartSkuSize() {
        httpService.cart_sku_size().compose(RxSchedulers.compose()).subscribe(new HttpResponseObserver<StringDataResponseBean<Integer>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }

            @Override
            public void success(StringDataResponseBean<Integer> integerStringDataResponseBean) {
                // The count comes from the data field of the response as a boxed Integer.
                getView().getgetCartSkuSizeSuccess(integerStringDataResponseBean.data);
            }

            @Override
            public void error(int i, String s) {
                // Only the message reaches the view; the error code i is dropped.
                getView().getCartSkuSizeError(s);
            }
        });
    }

    @Override
    protected void onViewDestroy() {

    }
}
