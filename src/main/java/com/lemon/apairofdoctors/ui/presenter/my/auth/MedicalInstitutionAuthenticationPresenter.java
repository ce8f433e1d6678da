/*
 * Loads the three-level region list and the user's saved attestation details for the
 * medical-institution authentication screen. Each result, or the error code and message, goes to a
 * MedicalInstitutionAuthenticationView.
 */
package com.lemon.apairofdoctors.ui.presenter.my.auth;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.auth.MedicalInstitutionAuthenticationView;
import com.lemon.apairofdoctors.vo.AreaVo;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;
import com.lemon.apairofdoctors.vo.UserAttestationMessageVO;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class MedicalInstitutionAuthenticationPresenter extends BasePresenter<MedicalInstitutionAuthenticationView> {
    /**
     * The shared HttpService used by both requests.
     */
    private HttpService httpService=new HttpService();

    @Override
    protected void onViewDestroy() {

    }

    /**
     * Uses the same fixed region path as the doctor qualification screen, and hands only the
     * unwrapped List<AreaVo> to the view.
     */
    public void getProvinceList() {
        httpService.getCityData("/api/region/threeLevel")
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<List<AreaVo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription without calling super.onSubscribe.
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
     * Returns the whole BaseHttpResponse<UserAttestationMessageVO>, so the view reads the
     * attestation data out of the wrapper.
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
                        // Failures keep the numeric code alongside the message for the view.
                        getView().getUserAttestationMessageErr(code,message);
                    }
                });
    }

}
