/*
 * Fetches a page of answers for one user and gives it to a HomepageAnswerListView together with
 * the page number that was requested. The call goes through HttpService and RxSchedulers.compose()
 * to an HttpResponseObserver that registers its Disposable with addDisposable.
 */
package com.lemon.apairofdoctors.ui.presenter.home;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.home.HomepageAnswerListView;
import com.lemon.apairofdoctors.vo.HomepageAnswerListVO;

import io.reactivex.disposables.Disposable;

public class HomepageAnswerListPresenter extends BasePresenter<HomepageAnswerListView> {

    private HttpService mHttpService = new HttpService();

    @Override
    protected void onViewDestroy() {

    }

    public void getAnswerList(Integer pageNo, Integer pageSize, String userId){
        mHttpService.answer_findanswerbyuid(pageNo,pageSize,userId)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<HomepageAnswerListVO> >() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<HomepageAnswerListVO>  t) {
                        // pageNo is captured from the call and returned with the data, so each
                        // result carries the page it was requested for even when several requests
                        // overlap.
                        getView().setAnswerList(t,pageNo);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().onAnswerListError(code,msg);
                    }
                });
    }


}
