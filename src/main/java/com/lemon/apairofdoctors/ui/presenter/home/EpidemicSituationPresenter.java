/*
 * Fetches one ShowapiNuwDetailsVO record by id for an EpidemicSituationView. The request is built
 * by HttpService and passed through RxSchedulers.compose(), and its Disposable is registered with
 * addDisposable when the subscription starts. The wrapped response, or the error code and message,
 * then goes to the view's Succ or Err method.
 */
package com.lemon.apairofdoctors.ui.presenter.home;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.home.EpidemicSituationView;
import com.lemon.apairofdoctors.vo.ShowapiNuwDetailsVO;

import io.reactivex.disposables.Disposable;

public class EpidemicSituationPresenter extends BasePresenter<EpidemicSituationView> {

    private HttpService mHttpService = new HttpService();

    @Override
    protected void onViewDestroy() {

    }

    /**
     * Each call starts a new request; nothing here cancels one already in flight.
     */
    public void getShowapiNuwDetails(String id){
        mHttpService.showapi_nuw_details(id)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<ShowapiNuwDetailsVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<ShowapiNuwDetailsVO> t) {
                        getView().getShowapiNuwDetailsSucc(t);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().getShowapiNuwDetailsErr(code, msg);
                    }
                });
    }

}
