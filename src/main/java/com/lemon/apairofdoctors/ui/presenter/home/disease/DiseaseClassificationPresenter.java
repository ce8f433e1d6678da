/*
 * Fetches the disease menu: getSicknessDetailsCourse calls sickness_details_course with no
 * parameters. It delivers the list response to getSicknessDetailsCourseSucc, or the error code and
 * message to getSicknessDetailsCourseErr, on the view. The subscription's Disposable is passed to
 * addDisposable when it starts, and the presenter holds no state other than its HttpService.
 */
package com.lemon.apairofdoctors.ui.presenter.home.disease;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.home.disease.DiseaseClassificationView;
import com.lemon.apairofdoctors.vo.DiseaseClassificationVO;

import io.reactivex.disposables.Disposable;

//疾病菜单接口
public class DiseaseClassificationPresenter extends BasePresenter<DiseaseClassificationView> {

    /**
     * Built in the constructor and used for the single request this presenter makes.
     */
    private HttpService httpService;

    public DiseaseClassificationPresenter() {
        httpService = new HttpService();
    }

    @Override
    protected void onViewDestroy() {
    }

    /**
     * 查询疾病菜单
     */
    public void getSicknessDetailsCourse() {
        // No page or filter parameters are sent, and the view gets the response without a page
        // number.
        httpService.sickness_details_course().compose(RxSchedulers.<BaseHttpListResponse<DiseaseClassificationVO>>compose())
                .subscribe(new HttpResponseObserver<BaseHttpListResponse<DiseaseClassificationVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpListResponse<DiseaseClassificationVO> response) {
                        getView().getSicknessDetailsCourseSucc(response);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().getSicknessDetailsCourseErr(code, msg);
                    }
                });
    }
}
