/*
 * Backs the doctor qualification form. It loads the three-level region data, the user's saved
 * attestation details, and the professional titles available for a chosen profession. Each result
 * or error goes straight to a DoctorQualificationView.
 */
package com.lemon.apairofdoctors.ui.presenter.my.auth;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.auth.DoctorQualificationView;
import com.lemon.apairofdoctors.vo.AreaVo;
import com.lemon.apairofdoctors.vo.DoctorQualificationVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;
import com.lemon.apairofdoctors.vo.UserAttestationMessageVO;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Presenter for DoctorQualificationView; it holds no state besides the HttpService.
 */
public class DoctorQualificationPresneter extends BasePresenter<DoctorQualificationView> {

    private HttpService httpService = new HttpService();

    @Override
    protected void onViewDestroy() {

    }
    /**
     * Requests region data from the fixed path "/api/region/threeLevel". Only the List<AreaVo> in
     * data.data reaches the view, unlike the other methods here, which pass the whole wrapper.
     */
    public void getProvinceList() {
        httpService.getCityData("/api/region/threeLevel")
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<List<AreaVo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only addDisposable runs here; super.onSubscribe is not called.
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<List<AreaVo>> data) {
                        getView().onProvinceDataSuccess(data.data);
                    }

                    @Override
                    public void error(int code, String message) {
                        getView().onProvinceDataFailed(code,message);
                    }
                });

    }

    /**
     * Loads the user's existing attestation details; the view receives the full BaseHttpResponse.
     */
    public void getUserAttestationMessage(){
        httpService.user_attestation_message()
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<UserAttestationMessageVO>>(){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<UserAttestationMessageVO> data) {
                        getView().getUserAttestationMessageSucc(data);
                    }

                    @Override
                    public void error(int code, String message) {
                        getView().getUserAttestationMessageErr(code,message);
                    }
                });
    }

    /**
     * Asks for the titles under the given professionId. The result is a list response, which is
     * handed to the view unopened.
     */
    public void getProfessionTitleId(String professionId){
        httpService.profession_title_id(professionId)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpListResponse<DoctorQualificationVO>>(){

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpListResponse<DoctorQualificationVO> data) {
                        getView().getProfessionTitleIdSucc(data);
                    }

                    @Override
                    public void error(int code, String message) {
                        // The code and message are forwarded together so the view can decide how
                        // to show the failure.
                        getView().getProfessionTitleIdErr(code,message);
                    }
                });
    }
}
