/*
 * Loads and updates data for a customer's home page by sending requests through one HttpService
 * and handing each outcome to a CustomerHomePageView. Every public method follows the same path:
 * it builds the call, applies RxSchedulers.compose(), and subscribes an HttpResponseObserver that
 * registers its Disposable with addDisposable. The success payload, or the error code and message,
 * then goes to a matching view method. The methods share no state beyond the HttpService instance
 * and the base presenter, so they can be called in any order and more than once, and each call
 * starts its own request.
 */
package com.lemon.apairofdoctors.ui.presenter.home;

import com.lemon.apairofdoctors.Model.BaseHttpBooleanResponse;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.home.CustomerHomePageView;
import com.lemon.apairofdoctors.vo.CustomerHomePageVO;
import com.lemon.apairofdoctors.vo.GetShapeVO;
import com.lemon.apairofdoctors.vo.OrderDetailsVO;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

/**
 * @description :客户主页presenter
 **/

public class CustomerHomePagePresenter extends BasePresenter<CustomerHomePageView> {

    /**
     * Created with the presenter and reused by every request method; no method replaces it.
     */
    private HttpService httpService = new HttpService();

    @Override
    protected void onViewDestroy() {

    }

    /**
     * Requests the profile for userId and passes the whole BaseHttpResponse wrapper, not just the
     * CustomerHomePageVO inside it, to setUserInformation; failures go to setUserInformationErr
     * with the code and message unchanged.
     */
    public void getUserInformation(String userId) {
        httpService.api_user(userId)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<CustomerHomePageVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered at subscription time, before any result can arrive; every
                        // method in this class does the same.
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<CustomerHomePageVO> t) {
                        getView().setUserInformation(t);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().setUserInformationErr(code, msg);
                    }
                });
    }

    /**
     * Sends a follow request whose content is set entirely by the caller's prebuilt RequestBody;
     * this method adds no fields and reports the string response or the error to the view.
     */
    public void setFollow(RequestBody body) {
        httpService.api_follow(body)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpStringResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpStringResponse t) {
                        getView().getFollowSuccess(t);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().getFollowError(code, msg);
                    }
                });
    }

    /**
     * Sends a consultation request for the given id and userId.
     */
    public void getConsultation(Long id, Long userId) {
        httpService.order_consultation(id, userId)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpBooleanResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    // A successful response is not forwarded; the view is called only when the
                    // request fails.
                    @Override
                    public void success(BaseHttpBooleanResponse t) {
                    }

                    @Override
                    public void error(int code, String msg) {
                        // Only the message is passed on; the error code is dropped for this
                        // request.
                        getView().getConsultationError(msg);
                    }
                });
    }

    /**
     * Fetches a list of OrderDetailsVO for doctorId and passes the list wrapper, as received, to
     * OrderDoctorDoctorIdSuccess.
     */
    public void getOrderDoctorDoctorId(String doctorId) {
        httpService.order_doctor_doctorId(doctorId)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpListResponse<OrderDetailsVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpListResponse<OrderDetailsVO> t) {
                        getView().OrderDoctorDoctorIdSuccess(t);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().OrderDoctorDoctorIdError(code, msg);
                    }
                });
    }
    /**
     * Fetches the GetShapeVO for userId; success goes to getUserShapeIdSucc and failure to
     * getUserShapeIdErr.
     */
    public void getUserShapeId(String userId){
        httpService.user_shape_id(userId)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<GetShapeVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<GetShapeVO> t) {
                        getView().getUserShapeIdSucc(t);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().getUserShapeIdErr(code, msg);
                    }
                });
    }
}
