/*
 * Backs an activity-coupon screen with two separate requests: listing an activity's coupons and
 * claiming one coupon from it. Both requests come from HttpService, pass through
 * RxSchedulers.compose(), and report through matching EventCouponsView success and error
 * callbacks. The claim request carries the list position supplied by the caller, so the view gets
 * back the row each outcome belongs to. In both observers, onSubscribe defers only to the
 * HttpResponseObserver superclass.
 */
package com.lemon.apairofdoctors.ui.presenter.my.coupon;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.coupon.EventCouponsView;
import com.lemon.apairofdoctors.vo.EventCouPonsListVO;

import io.reactivex.disposables.Disposable;

/**
 * 类名 :EventCouponsPresnet
 * 包名 : com.lemon.apairofdoctors.ui.presenter.my.coupon
 */
public class EventCouponsPresnet extends BasePresenter<EventCouponsView> {
    private HttpService httpService;
    public EventCouponsPresnet() {
        this.httpService = new HttpService();
    }

    @Override
    protected void onViewDestroy() {

    }
    /**
     描述 : 获取优惠活动列表接口
     */
    public void getApiUserActivityList(String activityId) {
        // Loads the activity list for the given activityId.
        httpService.api_user_activity_list(activityId)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<EventCouPonsListVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only the superclass handler receives the Disposable; this presenter does
                        // not call addDisposable.
                        super.onSubscribe(d);

                    }

                    @Override
                    public void success(BaseHttpResponse<EventCouPonsListVO> data) {
                        getView().getApiUserActivityListSucc(data);
                    }

                    @Override
                    public void error(int errorCode, String msg) {
                        getView().getApiUserActivityListErr(errorCode, msg);

                    }
                });

    }
    /**
     描述 : 领取优惠券接口
     */
    public void getApiUserCouponReceive(String activityId,String couponId,int position) {
        // activityId and couponId go straight to the request. position is never sent to the server
        // and is used only in the callbacks.
        httpService.api_user_coupon_receive(activityId,couponId)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);

                    }

                    @Override
                    public void success(BaseHttpResponse data) {
                        // The response body is ignored, and only the caller's position is reported
                        // back.
                        getView().getApiUserCouponReceiveSucc(position);
                    }

                    @Override
                    public void error(int errorCode, String msg) {
                        // The position is passed on failure too, so the view is told which row the
                        // error concerns.
                        getView().getApiUserCouponReceiveErr(errorCode, msg,position);

                    }
                });

    }
}
