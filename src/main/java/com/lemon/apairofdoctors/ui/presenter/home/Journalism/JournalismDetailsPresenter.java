/*
 * Loads one news article by id: getNewDetails calls news_details, and the observer sends the
 * single-item response to getNewDetailsSucc or the code and message to getNewDetailsErr on the
 * view. The subscription's Disposable goes to addDisposable as soon as it starts.
 */
package com.lemon.apairofdoctors.ui.presenter.home.Journalism;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.home.journalism.JournalismDetailsView;
import com.lemon.apairofdoctors.vo.JournalismDetailsVO;

import io.reactivex.disposables.Disposable;

//资讯详情接口
public class JournalismDetailsPresenter extends BasePresenter<JournalismDetailsView> {

    private HttpService httpService;

    public JournalismDetailsPresenter() {
        httpService = new HttpService();
    }

    /**
     * Left empty, so this presenter adds nothing of its own when the view is destroyed.
     */
    @Override
    protected void onViewDestroy() {
    }

    public void getNewDetails(String id){
        // The id is passed on unchanged, and unlike the search presenters no page number is sent
        // back to the view.
        httpService.news_details(id).compose(RxSchedulers.<BaseHttpResponse<JournalismDetailsVO>>compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<JournalismDetailsVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<JournalismDetailsVO> response) {
                        getView().getNewDetailsSucc(response);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().getNewDetailsErr(code,msg);
                    }
                });
    }
}
