/*
 * Fetches one page of the user's coupon list, filtered by state, and delivers it to CouponsView.
 * Each getApiUserCouponList call forwards pageNo, pageSize and state to HttpService and registers
 * the subscription through addDisposable. On success it returns both the response and the page
 * number it asked for, and on failure the error code and message.
 */
package com.lemon.apairofdoctors.ui.presenter.my.coupon;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.coupon.CouponsView;
import com.lemon.apairofdoctors.vo.CouponListVO;

import io.reactivex.disposables.Disposable;

/**
 * 类名 :CouponsPresenter
 * 包名 : com.lemon.apairofdoctors.ui.presenter.my.coupon
 */
public class CouponsPresenter extends BasePresenter<CouponsView> {
    private HttpService httpService;
    public CouponsPresenter() {
        this.httpService = new HttpService();
    }

    @Override
    protected void onViewDestroy() {

    }

    /**
     描述 : 获取用户优惠券列表
     */
    public void getApiUserCouponList(final Integer pageNo, Integer pageSize,Integer state) {
        // The three Integer arguments are forwarded as given. pageNo is final so that the
        // anonymous observer below can capture it.
        httpService.getApiUserCouponList(pageNo,pageSize,state)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<CouponListVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<CouponListVO> data) {
                        // The captured pageNo is passed back with the data, so the view learns
                        // which request this page answers, for example page 1 against a later
                        // page.
                        getView().getApiUserCouponListSucc(data, pageNo);
                    }

                    @Override
                    public void error(int errorCode, String msg) {
                        getView().getApiUserCouponListErr(errorCode, msg);
                    }
                });

    }

}
