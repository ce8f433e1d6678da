/*
 * Presenter for the refund detail screen. Its one method loads an order by its order number
 * through api_order_id, subscribed through RxSchedulers.compose(), with the Disposable registered
 * via addDisposable. The response, or the error code and message, goes to RefundDetailsView.
 */
package com.lemon.apairofdoctors.ui.presenter.my.order;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.order.RefundDetailsView;
import com.lemon.apairofdoctors.vo.OrderDetailsVO;

import io.reactivex.disposables.Disposable;

public class RefundDetailsPresenter extends BasePresenter<RefundDetailsView> {


    private HttpService httpService = new HttpService();

    @Override
    protected void onViewDestroy() {

    }


    /**
     * Same request as OrderDetailsPresenter.getOrderDetails, reported to this screen's view.
     */
    public void getOrderDetails(String orderNo) {
        httpService.api_order_id(orderNo)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<OrderDetailsVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<OrderDetailsVO> orderDetailsVOBaseHttpResponse) {
                        getView().onDetailsSuccess(orderDetailsVOBaseHttpResponse);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().onDetailsError(code,msg);
                    }
                });
    }


}
