/*
 * Loads the details of one drug and reports them to DrugsDetailsView. getDrugDetailsDetails sends
 * the given id to HttpService.drug_Details_details and applies RxSchedulers.compose. It then
 * subscribes an observer that registers its Disposable with addDisposable. On success the full
 * BaseHttpResponse goes to the view; on error the code and message go to the view unchanged.
 */
package com.lemon.apairofdoctors.ui.presenter.home.drugs;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.home.drugs.DrugsDetailsView;
import com.lemon.apairofdoctors.vo.DrugDetailsVO;

import io.reactivex.disposables.Disposable;

public class DrugsDetailsPresenter extends BasePresenter<DrugsDetailsView> {

    private HttpService httpService = new HttpService();

    /**
     * ancestorNid is sent exactly as given; this method makes no null or empty check on it.
     */
    public void getDrugDetailsDetails(String ancestorNid) {
        httpService.drug_Details_details(ancestorNid)
                .compose(RxSchedulers.<BaseHttpResponse<DrugDetailsVO>>compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<DrugDetailsVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<DrugDetailsVO> response) {
                        getView().getDrugDetailsSucc(response);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().getDrugDetailsErr(code, msg);
                    }
                });
    }


    @Override
    protected void onViewDestroy() {
    }
}
