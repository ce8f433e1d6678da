/*
 * Presenter for the order list. It fetches pages of orders filtered by user type, state and user
 * name, and it cancels an order shown at a given row. Both requests go through
 * RxSchedulers.compose() and are registered with addDisposable. The list request also hands its
 * Disposable to the view. The caller's pageNo and position values travel back with the results, so
 * the view can place the data without keeping its own record of the request.
 */
package com.lemon.apairofdoctors.ui.presenter.my.order;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.order.OrderRecordsView;
import com.lemon.apairofdoctors.vo.OrderListVO;
import com.lemon.apairofdoctors.vo.ReasonsForRefundVO;

import io.reactivex.disposables.Disposable;

public class OrderRecordsPresenter extends BasePresenter<OrderRecordsView> {


    private HttpService httpService = new HttpService();

    @Override
    protected void onViewDestroy() {

    }

    /**
     * All five filters are passed to api_order_list in the order received. pageNo is echoed to
     * setOrderListSuccess so the view knows which page the data belongs to.
     */
    public void getApiUser(Integer pageNo,
                           Integer pageSize,
                           Integer userType,
                           Integer state,
                           String userName) {

        httpService.api_order_list(pageNo,
                pageSize,
                userType,
                state,
                userName).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<OrderListVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // Besides the presenter's own registration, the view receives the same
                        // Disposable, giving it a handle on the in-flight list request.
                        getView().Subscribe(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<OrderListVO> orderListVOBaseHttpResponse) {

                        getView().setOrderListSuccess(orderListVOBaseHttpResponse, pageNo);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().onOrderListError(code, msg);
                    }

                });
    }


    /**
     * position is not sent to the server. It is only echoed to OrderCancelSuccess so the view can
     * update that row.
     */
    public void putOrderCancel(Long id, int position) {

        httpService.order_cancel(id, null, null).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpListResponse<ReasonsForRefundVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpListResponse<ReasonsForRefundVO> base) {

                        getView().OrderCancelSuccess(base, position);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().OrderCancelError(code, msg);
                    }
                });
    }
}
