/*
 * Fetches a UserSigVO over HTTP and reports it to a PushTargetView, following the same pattern as
 * ChatPresenter. The request goes through the scheduler transform, and the HttpResponseObserver's
 * Disposable goes to addDisposable. The view then receives the data field on success, or the code
 * and message on error.
 */
package com.lemon.apairofdoctors.tim.ui.presenter;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.tim.ui.view.PushTargetView;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;
import com.lemon.apairofdoctors.vo.UserSigVO;

import io.reactivex.disposables.Disposable;

public class PushTargetPresenter extends BasePresenter<PushTargetView> {


    /**
     * Created once in the constructor and reused for every getUserSig call.
     */
    private HttpService httpService;

    public PushTargetPresenter() {
        httpService = new HttpService();
    }

    /**
     * Sends a new request on every call; nothing is cached, so each call produces its own success
     * or failure callback.
     */
    public void getUserSig() {
        httpService.getUserSig()
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<UserSigVO>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<UserSigVO> userSigVOStringDataResponseBean) {
                        getView().getUserSigSuccess(userSigVOStringDataResponseBean.data);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().getUserSigFailed(code, msg);
                    }
                });
    }

    @Override
    protected void onViewDestroy() {

    }
}
