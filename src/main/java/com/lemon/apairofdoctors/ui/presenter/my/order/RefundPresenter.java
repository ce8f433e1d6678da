/*
 * Presenter for the refund request screen. It submits a refund with a reason, loads the refund
 * reasons for a type and requests a refund category list. Each method subscribes one HttpService
 * call through RxSchedulers.compose() and registers the Disposable with addDisposable. Results,
 * where handled, go to RefundView, and the methods share no state besides httpService.
 */
package com.lemon.apairofdoctors.ui.presenter.my.order;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.order.RefundView;
import com.lemon.apairofdoctors.vo.ReasonsForRefundVO;

import io.reactivex.disposables.Disposable;

public class RefundPresenter extends BasePresenter<RefundView> {

    private HttpService httpService = new HttpService();

    @Override
    protected void onViewDestroy() {

    }


    /**
     * Posts the order id together with both the reason text and the reason id. The string response
     * goes to fulSuccess, and failures go to fulError with their code.
     */
    public void postOrderRefund(Long id, String refundReason, Long refundReasonId) {

        httpService.order_refund(id, refundReason, refundReasonId)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpStringResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpStringResponse s) {
                        getView().fulSuccess(s);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().fulError(code, msg);
                    }
                });
    }


    /**
     * Loads the reasons for one type from order_cancel_reason_type.
     */
    public void getReasonsForRefund(Integer type){

        httpService.order_cancel_reason_type(type)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpListResponse<ReasonsForRefundVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpListResponse<ReasonsForRefundVO> reasonsForRefundVOBaseHttpListResponse) {
                        getView().reasonSuccess(reasonsForRefundVOBaseHttpListResponse);
                    }

                    @Override
                    public void error(int code, String msg) {
                        // Only the fact of failure reaches the view; the code and message are not
                        // passed on.
                        getView().rasonError();
                    }
                });
    }

    public void getCategory(Long id, String name, Integer type) {
        // Requests the category list for the given id, name and type.
        httpService.refund_category_list(id, name, type)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpListResponse<ReasonsForRefundVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    // The returned list is not forwarded, so RefundView receives nothing from
                    // getCategory on success or on failure.
                    @Override
                    public void success(BaseHttpListResponse<ReasonsForRefundVO> reasonsForRefundVOBaseHttpListResponse) {

                    }

                    @Override
                    public void error(int code, String msg) {

                    }
                });
    }

}
