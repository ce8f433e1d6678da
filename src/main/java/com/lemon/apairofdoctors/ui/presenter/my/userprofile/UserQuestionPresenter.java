/*
 * Loads one page of problems for a user-profile screen and reports the outcome to
 * UserQuestionView. loadProblem starts the request through HttpService, applies the RxSchedulers
 * transformer and hands the subscription to the base presenter through addDisposable. The
 * response, or the error code and message, is then forwarded to the view together with the page
 * number that was requested.
 */
package com.lemon.apairofdoctors.ui.presenter.my.userprofile;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.userprofile.UserQuestionView;
import com.lemon.apairofdoctors.vo.SearchProblemVO;

import io.reactivex.disposables.Disposable;

public class UserQuestionPresenter extends BasePresenter<UserQuestionView> {
    private HttpService httpService=new HttpService();
    @Override
    protected void onViewDestroy() {

    }
    /**
     * pageNo is final so the anonymous observer can capture it. Both callbacks pass it back so the
     * view can tell which requested page a response or failure belongs to; for example, a reply to
     * loadProblem(type, 3) arrives with pageNo 3.
     */
    public void loadProblem(int type, final int pageNo){
        httpService.loadProblem(type,pageNo)
                .compose(RxSchedulers.<BaseHttpResponse<SearchProblemVO>>compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<SearchProblemVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<SearchProblemVO> response) {
                        getView().loadProblemSucc(response,pageNo);
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        getView().loadProblemErr(errorCode,message,pageNo);
                    }
                });
    }
}
