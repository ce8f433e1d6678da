/*
 * Looks up a drug by a scanned barcode and reports it to ScanResultView.
 * getDrugDetailsSearchBarcode sends the code and a type value to drug_details_ww_search_barcode,
 * applies RxSchedulers.compose and subscribes an observer. Unlike the drug presenters, it unwraps
 * the reply and hands only getData() to the view. Errors pass the code and message.
 */
package com.lemon.apairofdoctors.ui.presenter.home.scan;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.home.scan.ScanResultView;
import com.lemon.apairofdoctors.vo.DrugDetailsSearchBarcodeVO;

import io.reactivex.disposables.Disposable;

public class ScanResultPre extends BasePresenter<ScanResultView> {

    private HttpService httpService = new HttpService();

    /**
     * barCode and type are forwarded to the request unchanged.
     */
    public void getDrugDetailsSearchBarcode(String barCode, final int type) {
        httpService.drug_details_ww_search_barcode(barCode, type)
                .compose(RxSchedulers.<BaseHttpResponse<DrugDetailsSearchBarcodeVO>>compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<DrugDetailsSearchBarcodeVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Calls the base observer's onSubscribe first, so whatever
                        // HttpResponseObserver does on subscribe still runs before the Disposable
                        // is registered here.
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<DrugDetailsSearchBarcodeVO> response) {
                        // Only the payload reaches the view; the response code is not checked in
                        // this callback.
                        getView().getDetailsSucc(response.getData());
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().getDetailsErr(code, msg);
                    }
                });
    }

    @Override
    protected void onViewDestroy() {

    }
}
