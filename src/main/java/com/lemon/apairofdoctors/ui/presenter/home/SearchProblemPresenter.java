/*
 * Runs a paged problem search: getData passes name, type, page number and page size to
 * api_s_problem. It hands the response, with the page number, to setData on the view, or the error
 * code and message to onError. The Disposable is handed to addDisposable when the subscription
 * starts.
 */
package com.lemon.apairofdoctors.ui.presenter.home;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.home.SearchProblemView;
import com.lemon.apairofdoctors.vo.SearchProblemVO;

import io.reactivex.disposables.Disposable;

public class SearchProblemPresenter extends BasePresenter<SearchProblemView> {

    private HttpService httpService;
    public SearchProblemPresenter() {
        httpService = new HttpService();
    }

    /**
     * Empty, so nothing is released by this presenter when the view is destroyed.
     */
    @Override
    protected void onViewDestroy() {
    }
    /**
     * No argument is checked or defaulted here; all four go to the service as given.
     */
    public void getData(String name, Integer type, Integer pageNo, Integer pageSize){
        httpService.api_s_problem(name,type,pageNo,pageSize).compose(RxSchedulers.<BaseHttpResponse<SearchProblemVO>>compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<SearchProblemVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<SearchProblemVO> response) {
                        getView().setData(response,pageNo);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().onError(code,msg);
                    }
                });

    }
}
