/*
 * Presenter for the order detail screen. It loads an order by its number, loads the evaluation
 * attached to an order id and cancels an order. Each method subscribes one HttpService request
 * through RxSchedulers.compose(), registers the Disposable with addDisposable and forwards the
 * response, or the error code and message, to OrderDetailsView. The methods keep no state between
 * calls.
 */
package com.lemon.apairofdoctors.ui.presenter.my.order;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.order.OrderDetailsView;
import com.lemon.apairofdoctors.vo.EvaluationVO;
import com.lemon.apairofdoctors.vo.OrderDetailsVO;
import com.lemon.apairofdoctors.vo.ReasonsForRefundVO;

import io.reactivex.disposables.Disposable;

public class OrderDetailsPresenter extends BasePresenter<OrderDetailsView> {


    private HttpService httpService = new HttpService();

    @Override
    protected void onViewDestroy() {

    }


    /**
     * Looks an order up by its order number string, not by its numeric id.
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
                    public void success(BaseHttpResponse<OrderDetailsVO> orderDetailsVO) {
                        getView().onDetailsSuccess(orderDetailsVO);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().onDetailsError(code,msg);
                    }
                });
    }


    /**
     * Same api_fvaluaation_orderid call as EvaluatePresenter.getEvaluation, but failures are
     * reported to the view here through onFvaluaationError.
     */
    public void getFvaluaationOrderid(Long id){
        httpService.api_fvaluaation_orderid(id)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<EvaluationVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<EvaluationVO> evaluationVOBaseHttpResponse) {
                        getView().FvaluaationSuccess(evaluationVOBaseHttpResponse);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().onFvaluaationError(code, msg);
                    }
                });
    }


    /**
     * Cancels by numeric id and passes null for both remaining order_cancel arguments, the same as
     * OrderRecordsPresenter.putOrderCancel. The response is typed as a list of ReasonsForRefundVO
     * and goes to OrderCancelSucc unchanged.
     */
    public void putOrderCancel(Long id) {

        httpService.order_cancel(id, null, null)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpListResponse<ReasonsForRefundVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpListResponse<ReasonsForRefundVO> orderDetailsVO) {
                        getView().OrderCancelSucc(orderDetailsVO);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().OrderCancelErr(code, msg);
                    }
                });
    }
}
