/*
 * Fetches a page of EvaluationListVO for a user and reports it to a HomepageEvaluateView with the
 * requested page number. Apart from the endpoint and the view methods, the flow matches the other
 * home presenters: HttpService builds the call, RxSchedulers.compose() is applied and the
 * Disposable goes to addDisposable.
 */
package com.lemon.apairofdoctors.ui.presenter.home;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.home.HomepageEvaluateView;
import com.lemon.apairofdoctors.vo.EvaluationListVO;

import io.reactivex.disposables.Disposable;

public class HomepageEvaluatePresenter extends BasePresenter<HomepageEvaluateView> {

    private HttpService mHttpService = new HttpService();

    @Override
    protected void onViewDestroy() {

    }

    public void getEvaluationList(Integer pageNo, Integer pageSize, String userId){
        mHttpService.api_evaluation_list(pageNo,pageSize,userId)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<EvaluationListVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<EvaluationListVO>  t) {
                        // The pageNo passed in is echoed back, so a result for page 3 arrives
                        // tagged 3 whatever the response body contains.
                        getView().setEvaluationList(t,pageNo);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().onEvaluationListError(code,msg);
                    }
                });
    }


}
