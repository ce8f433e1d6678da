/*
 * Fetches data for a hospital lookup screen from the backend and passes each result to the
 * attached HospitalInquiryView. Each public method makes one HttpService call and applies the
 * shared RxSchedulers transformer. It registers the subscription with the base presenter through
 * addDisposable. It then forwards the response to a matching success callback, or the error code
 * and message to a matching error callback. The only state held is the HttpService created in the
 * constructor, and the four requests are independent of each other and can be made in any order.
 */
package com.lemon.apairofdoctors.ui.presenter.home;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.home.HospitalInquiryView;
import com.lemon.apairofdoctors.vo.AreaVo;
import com.lemon.apairofdoctors.vo.HospitalLocationVO;
import com.lemon.apairofdoctors.vo.HospitalSearchVO;
import com.lemon.apairofdoctors.vo.PopHospitalTypeVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.RequestBody;

public class HospitalInquiryPresent extends BasePresenter<HospitalInquiryView> {

    /**
     * Created once in the constructor and shared by all four requests.
     */
    private HttpService httpService;
    public HospitalInquiryPresent() {
        httpService=new HttpService();
    }

    /**
     * Does nothing; the only per-request bookkeeping in this class is the addDisposable call
     * inside each subscription.
     */
    @Override
    protected void onViewDestroy() {

    }
    public void getProvinceList() {
        // Requests region data by passing a fixed path to getCityData. Only the data field of the
        // wrapper is handed on, so the view receives the list of AreaVo without the response
        // envelope.
        httpService.getCityData("/api/region/threeLevel").compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<List<AreaVo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<List<AreaVo>> dataList) {
                        getView().getProvinceListSucc(dataList.data);
                    }

                    @Override
                    public void error(int code, String e) {
                        getView().getProvinceListErr(code, e);
                    }
                });
    }


    public void postHospitalLocation(RequestBody requestBody) {
        // The caller builds the request body. The full response wrapper, not just its data, goes
        // to the view.
        httpService.hospital_location(requestBody)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<HospitalLocationVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<HospitalLocationVO> dataList) {
                        getView().postHospitalLocationSucc(dataList);
                    }

                    @Override
                    public void error(int code, String e) {
                        getView().postHospitalLocationErr(code, e);
                    }
                });
    }

    public void postHospitalSearch(RequestBody requestBody, int page) {
        // page is not sent to the server here. It is captured by the callback and handed back with
        // the result so the view can match the response to the page it asked for.
        httpService.hospital_search(requestBody)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<HospitalSearchVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<HospitalSearchVO> dataList) {
                        getView().postHospitalSearchSucc(dataList, page);
                    }

                    @Override
                    public void error(int code, String e) {
                        getView().postHospitalSearchErr(code, e);
                    }
                });
    }

    public void getHospitalCategory() {
        // Takes no arguments and passes the list-style response to the view unchanged.
        httpService.hospital_category()
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpListResponse<PopHospitalTypeVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpListResponse<PopHospitalTypeVO> dataList) {
                        getView().getHospitalCategorySucc(dataList);
                    }

                    @Override
                    public void error(int code, String e) {
                        getView().getHospitalCategoryErr(code, e);
                    }
                });
    }

}
