/*
 * Serves a DescribeView with two network operations: fetching a list of DescribeIntentionVO
 * entries, and submitting a form made of image parts and fields. Both go through one HttpService,
 * apply RxSchedulers.compose(), register their Disposable with addDisposable and report to paired
 * view methods. The two calls share no state, so neither depends on the other having run first.
 */
package com.lemon.apairofdoctors.ui.presenter.home;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.home.DescribeView;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.vo.DescribeIntentionVO;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class DescribePresenter extends BasePresenter<DescribeView> {

    private HttpService mHttpService = new HttpService();

    @Override
    protected void onViewDestroy() {

    }

    /**
     * Calls api_disease_consuly_all with officeId and name and delivers the DescribeIntentionVO
     * list wrapper to intentionSuccess.
     */
    public void getEvaluationList(String officeId, String name) {
        mHttpService.api_disease_consuly_all(officeId,name)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpListResponse<DescribeIntentionVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpListResponse<DescribeIntentionVO> t) {
                        getView().intentionSuccess(t);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().intentionError(code,msg);
                        // The failure is logged after the view has been told, with code and
                        // message joined into one line, for example code--500--msg--followed by
                        // the message text.
                        LogUtil.getInstance().d("code--"+code+"--msg--"+msg);

                    }
                });
    }
    /**
     * Forwards every argument to api_disease in the same order, including the image parts list and
     * the two relation maps (one with Long values, one with String values); nothing is checked
     * here, so empty lists or null fields reach the service as given.
     */
    public void subGraphicInformation(List<MultipartBody.Part> img, Long orderId, String age, Map<String, Long> diseaseCategoryRelations, Map<String, String> diseaseCategoryRelations1,
                                      Integer sex,String content) {
        mHttpService.api_disease(img,orderId,age,diseaseCategoryRelations,diseaseCategoryRelations1,sex,content)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpStringResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpStringResponse t) {
                        // Success goes to submatSuccess and failure to submitError, both on the
                        // same DescribeView.
                        getView().submatSuccess(t);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().submitError(code,msg);
                    }
                });
    }
}
