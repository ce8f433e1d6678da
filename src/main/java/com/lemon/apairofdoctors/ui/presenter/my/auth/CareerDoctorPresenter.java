/*
 * Loads the professional-qualification list and gives the full response, or the error code and
 * message, to a CareerDoctorView.
 */
package com.lemon.apairofdoctors.ui.presenter.my.auth;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.auth.CareerDoctorView;
import com.lemon.apairofdoctors.vo.CareerDoctorVO;

import io.reactivex.disposables.Disposable;

public class CareerDoctorPresenter extends BasePresenter<CareerDoctorView> {
    private HttpService httpService = new HttpService();
    @Override
    protected void onViewDestroy() {

    }

    //职业资格列表
    public void getProfessionList(){
        // The whole BaseHttpResponse<CareerDoctorVO> is handed to the view, which reads the data
        // out of it itself.
        httpService.profession_list()
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<CareerDoctorVO>>(){

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registers the request with the presenter after the base observer's own
                        // onSubscribe step.
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<CareerDoctorVO> data) {
                        getView().getProfessionListSucc(data);
                    }

                    @Override
                    public void error(int code, String message) {
                        // The numeric code is forwarded with the message so the view can tell
                        // failure kinds apart.
                        getView().getProfessionListErr(code,message);
                    }
                });
    }
}
