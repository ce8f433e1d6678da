/*
 * Loads the details of one disease: getSicknessDetails sends the id to sickness_details. It
 * forwards the single-object response to getSicknessDetailsSucc, or the code and message to
 * getSicknessDetailsErr, on the view. The Disposable is passed to addDisposable on subscribe.
 */
package com.lemon.apairofdoctors.ui.presenter.home.disease;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.home.disease.DiseaseDetailsView;
import com.lemon.apairofdoctors.vo.DiseaseDetailsVO;

import io.reactivex.disposables.Disposable;

//疾病详情接口
public class DiseaseDetailsPresenter extends BasePresenter<DiseaseDetailsView> {

    private HttpService httpService;

    public DiseaseDetailsPresenter() {
        httpService = new HttpService();
    }

    /**
     * Empty, so this presenter adds nothing of its own when the view is destroyed.
     */
    @Override
    protected void onViewDestroy() {
    }

    /**
     * 查询疾病详情
     */
    public void getSicknessDetails(String id) {
        // The id goes to the service as given; it is not checked for null or blank here.
        httpService.sickness_details(id).compose(RxSchedulers.<BaseHttpResponse<DiseaseDetailsVO>>compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<DiseaseDetailsVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<DiseaseDetailsVO> response) {
                        getView().getSicknessDetailsSucc(response);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().getSicknessDetailsErr(code, msg);
                    }
                });
    }
}
