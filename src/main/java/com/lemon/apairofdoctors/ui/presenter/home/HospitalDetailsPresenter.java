/*
 * Fetches one hospital's HospitalDetailsVO by id for a HospitalDetailsView. HttpService builds the
 * request, RxSchedulers.compose() is applied and the Disposable is registered with addDisposable.
 * The wrapped response, or the error code and message, then reaches getHospitalDetailsSucc or
 * HospitalDetailsErr.
 */
package com.lemon.apairofdoctors.ui.presenter.home;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.home.HospitalDetailsView;
import com.lemon.apairofdoctors.vo.HospitalDetailsVO;

import io.reactivex.disposables.Disposable;

public class HospitalDetailsPresenter extends BasePresenter<HospitalDetailsView> {

    private HttpService mHttpService = new HttpService();

    @Override
    protected void onViewDestroy() {

    }

    /**
     * The id is passed to api_hospital_details as given; the presenter keeps no copy, so a
     * repeated call simply issues a fresh request.
     */
    public void getapiHospitalDetails(String id){
        mHttpService.api_hospital_details(id)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<HospitalDetailsVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<HospitalDetailsVO> t) {
                        getView().getHospitalDetailsSucc(t);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().HospitalDetailsErr(code, msg);
                    }
                });
    }
}
