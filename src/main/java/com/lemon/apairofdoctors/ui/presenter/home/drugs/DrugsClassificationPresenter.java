/*
 * Fetches the drug classification cascade and passes the outcome to DrugsClassificationView.
 * getDrugClassifyCascade takes no input, so each call starts a new request and nothing is cached
 * here. The request comes from the shared HttpService and goes through RxSchedulers.compose. An
 * HttpResponseObserver then forwards the whole BaseHttpListResponse on success, or the code and
 * message on error. The subscription's Disposable is handed to addDisposable from BasePresenter.
 */
package com.lemon.apairofdoctors.ui.presenter.home.drugs;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.home.drugs.DrugsClassificationView;
import com.lemon.apairofdoctors.vo.DrugClassifyCassadeVO;

import io.reactivex.disposables.Disposable;

public class DrugsClassificationPresenter extends BasePresenter<DrugsClassificationView> {

    /**
     * One HttpService per presenter instance, reused by every call to getDrugClassifyCascade.
     */
    private HttpService httpService = new HttpService();

    public void getDrugClassifyCascade() {
        httpService.drug_classify_cascade()
                .compose(RxSchedulers.<BaseHttpListResponse<DrugClassifyCassadeVO>>compose())
                .subscribe(new HttpResponseObserver<BaseHttpListResponse<DrugClassifyCassadeVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpListResponse<DrugClassifyCassadeVO> response) {
                        getView().getDrugClassifyCascadeSucc(response);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().getDrugClassifyCascadeErr(code, msg);
                    }
                });
    }


    @Override
    protected void onViewDestroy() {
    }
}
