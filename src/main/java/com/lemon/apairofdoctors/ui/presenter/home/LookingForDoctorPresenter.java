/*
 * Loads the data for a find-a-doctor screen: the department tree, a filtered and paged doctor
 * list, and a service charge value, each delivered to the attached LookingForDoctorView. Every
 * request goes through HttpService with the RxSchedulers transformer and registers its
 * subscription through addDisposable. The two list requests check that a view is still attached
 * before reporting an error.
 */
package com.lemon.apairofdoctors.ui.presenter.home;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.home.LookingForDoctorView;
import com.lemon.apairofdoctors.vo.ApiServiceChargeVO;
import com.lemon.apairofdoctors.vo.LookingForDoctorTreeVO;
import com.lemon.apairofdoctors.vo.LookingForDoctorVO;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class LookingForDoctorPresenter extends BasePresenter<LookingForDoctorView> {
    private HttpService httpService;

    public LookingForDoctorPresenter() {
        httpService=new HttpService();
    }

    @Override
    protected void onViewDestroy() {

    }

    public void getApiOfficeTreelist(){
        // The list is unwrapped with getData before it is handed over, so the view receives plain
        // LookingForDoctorTreeVO items rather than the response wrapper.
        httpService.api_office_treelist().compose(RxSchedulers.compose()).subscribe(new HttpResponseObserver<BaseHttpListResponse<LookingForDoctorTreeVO>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void success(BaseHttpListResponse<LookingForDoctorTreeVO> o) {
                List<LookingForDoctorTreeVO> mybWareHouseVoList = o.getData();
                getView().setApiOfficeTreeListSucc(mybWareHouseVoList);
            }

            @Override
            public void error(int code, String e) {
                // Returns early when no view is attached, so a failure that arrives after the view
                // is gone is dropped instead of being reported.
                if (getView()==null){
                    return;
                }
                getView().setApiOfficeTreeListErr(code,e);
            }
        });
    }

    public void getData(String idName, String province, String officeId, boolean asc, String column, Integer pageNumber, Integer pageSize, Integer type) {
        // All filter and paging arguments are passed to api_user_list in the same order.
        // pageNumber is also captured and returned with the data so the view knows which page
        // arrived.
        httpService.api_user_list(idName,province,officeId,asc,column,pageNumber,pageSize,type).compose(RxSchedulers.compose()).subscribe(new HttpResponseObserver<BaseHttpResponse<LookingForDoctorVO>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void success(BaseHttpResponse<LookingForDoctorVO> o) {
                getView().setData(o.getData(),pageNumber);
            }

            @Override
            public void error(int code, String e) {
                // Same check as the tree request: the error is reported only while a view is
                // attached.
                if (getView()!=null){
                    getView().onError(code,e);
                }

            }
        });
    }

    public void getApiServiceCharge() {
        // Requests the charge under the fixed key "quick-order-price" and passes the full response
        // wrapper to the view.
        httpService.api_service_charge("quick-order-price").compose(RxSchedulers.compose()).subscribe(new HttpResponseObserver<BaseHttpResponse<ApiServiceChargeVO>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void success(BaseHttpResponse<ApiServiceChargeVO> o) {
                getView().getApiServiceChargeSucc(o);
            }

            @Override
            public void error(int code, String e) {
                getView().getApiServiceChargeErr(code, e);
            }
        });
    }
}
