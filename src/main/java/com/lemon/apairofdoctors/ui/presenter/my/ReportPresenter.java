/*
 * Submits a user report (reason, subject code, image and video lists) and fetches the list of
 * report types, passing each full response wrapper or the error code and message to a ReportView.
 */
package com.lemon.apairofdoctors.ui.presenter.my;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.ReportView;
import com.lemon.apairofdoctors.vo.ReportTypeVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ReportPresenter extends BasePresenter<ReportView> {

    private HttpService httpService = new HttpService();

    /**
     * The id, reason and subject-code strings and both media lists go to HttpService unchanged;
     * the view receives the whole StringDataResponseBean, not just its data.
     */
    public void sendReport(String toUserId,String objId,String reason,String complainSubjectCode,
                           List<String> imgs, List<String> videos){
        httpService.sendReport(toUserId,objId,reason,complainSubjectCode,imgs,videos)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<Object>>(){
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only addDisposable runs here; super.onSubscribe is not called.
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<Object> data) {
                        getView().sendSuccess(data);
                    }

                    @Override
                    public void error(int code, String message) {
                        getView().sendFailed(code,message);
                    }
                });
    }

    /**
     * The view receives the wrapper and unpacks the List<ReportTypeVO> itself.
     */
    public void getReportType(){
        httpService.getReportType()
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<List<ReportTypeVO>>>(){
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<List<ReportTypeVO>> data) {
                        getView().getTypeSuccess(data);
                    }

                    @Override
                    public void error(int code, String message) {
                        // Both the error code and the message are forwarded, so the view can
                        // branch on the code.
                        getView().getTypeFailed(code,message);
                    }
                });
    }

    /**
     * No extra cleanup beyond the disposables registered on each subscribe.
     */
    @Override
    protected void onViewDestroy() {

    }
}
