/*
 * Saves one edited hospital profile field and reports back to InformationInputView. It reuses the
 * hospital_update_msg request and passes null for the logo argument.
 */
package com.lemon.apairofdoctors.ui.presenter.my.info;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.info.InformationInputView;

import io.reactivex.disposables.Disposable;

public class InformationInputPresenter extends BasePresenter<InformationInputView> {
    private HttpService httpService = new HttpService();

    /**
     * type and content are final so the success callback can return them to the view unchanged;
     * the response body itself is not read. A failed request passes the code and message straight
     * to postHospitalUpdateMsgErr.
     */
    public void postHospitalUpdateMsg(String id, final String type, final String content) {
        httpService.hospital_update_msg(id, type, content, null)
                .compose(RxSchedulers.<BaseHttpResponse>compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse data) {
                        getView().postHospitalUpdateMsgSucc(type, content);
                    }

                    @Override
                    public void error(int code, String errMsg) {
                        getView().postHospitalUpdateMsgErr(code, errMsg);
                    }
                });
    }


    @Override
    protected void onViewDestroy() {

    }
}
