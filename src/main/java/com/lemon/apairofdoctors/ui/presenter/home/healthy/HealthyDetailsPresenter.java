/*
 * Loads one health knowledge article by its nid and forwards the result to HealthyDetailsView.
 * getHealthKnowledgeDetails sends the id through HttpService.health_knowledge_details and applies
 * RxSchedulers.compose. It subscribes an HttpResponseObserver whose Disposable goes to
 * addDisposable. Success hands the full BaseHttpResponse to the view, and error passes the code
 * and message unchanged.
 */
package com.lemon.apairofdoctors.ui.presenter.home.healthy;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.home.healthy.HealthyDetailsView;
import com.lemon.apairofdoctors.vo.HealthyDetailsVO;

import io.reactivex.disposables.Disposable;

public class HealthyDetailsPresenter extends BasePresenter<HealthyDetailsView> {

    private HttpService httpService = new HttpService();


    /**
     * 健康知识详情
     */
    public void getHealthKnowledgeDetails(String nid) {
        // nid is sent as given, with no null or empty check here.
        httpService.health_knowledge_details(nid)
                .compose(RxSchedulers.<BaseHttpResponse<HealthyDetailsVO>>compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<HealthyDetailsVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<HealthyDetailsVO> response) {
                        getView().getHealthKnowledgeDetailsSucc(response);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().getHealthKnowledgeDetailsErr(code, msg);
                    }
                });
    }


    @Override
    protected void onViewDestroy() {
    }
}
