/*
 * Loads one page of ratings for a user and a type, and hands the result back to RatingView
 * together with the caller's own arguments. The view therefore gets page, type and mode with each
 * successful load, and mode with each failure.
 */
package com.lemon.apairofdoctors.ui.presenter.chat;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.chat.RatingView;
import com.lemon.apairofdoctors.vo.EvaluationListVO;

import io.reactivex.disposables.Disposable;

public class RatingPresenter extends BasePresenter<RatingView> {
    /**
     * One HttpService per presenter instance.
     */
    private HttpService httpService = new HttpService();

    @Override
    protected void onViewDestroy() {

    }
    /**
     * The page size is fixed at 10, and mode is never sent, only echoed back. For example,
     * loadRatingData(2, id, 1, m) requests page 2 with 10 items of type 1, and on success calls
     * loadListSuccess(data, 2, 1, m).
     */
    public void loadRatingData(int page,String userId,int type, final int mode) {
        httpService.api_evaluation_list(page,10,userId,type)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<EvaluationListVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                    @Override
                    public void success(BaseHttpResponse<EvaluationListVO> data) {
                        getView().loadListSuccess(data,page,type,mode);
                    }

                    @Override
                    public void error(int errorCode, String errorMessage) {
                        // A failure echoes mode but not page or type, so the view must already
                        // know which page it asked for.
                        getView().loadListFailed(errorCode,errorMessage,mode);
                    }
                });
    }
}
