/*
 * Runs two kinds of drug search and reports results to DrugsSearchView. getDrugDetailsSearch
 * builds a map of name, optional category id and paging values, turns it into a JSON body and
 * posts it through drug_details_search. getDrugDetailsWwSearch instead sends keyword, limit and
 * page as separate arguments to drug_details_ww_search. Both register their Disposable with
 * addDisposable. On success both echo the requested page back to the view, so it knows which page
 * a result belongs to; errors carry only code and message.
 */
package com.lemon.apairofdoctors.ui.presenter.home.drugs;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.home.drugs.DrugsSearchView;
import com.lemon.apairofdoctors.utils.JsonUtil;
import com.lemon.apairofdoctors.vo.DrugDetailsSearchVO;
import com.lemon.apairofdoctors.vo.DrugsSearchWWVO;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class DrugsSearchPresenter extends BasePresenter<DrugsSearchView> {

    private HttpService httpService = new HttpService();

    public void getDrugDetailsSearch(String drugName, Integer pageNo, Integer pageSize, String categoryId) {
        // Every space is removed from the name, so "cold  tablet" is sent as "coldtablet"; a null
        // name is sent as the empty string.
        Map<String, Object> params = new HashMap<>();
        params.put("drugName", drugName != null ? drugName.replaceAll(" ", "") : "");
        // The category id is added only when no name was given, so a name search never filters by
        // category. The test uses the original drugName: a name of only spaces, such as "  ", is
        // sent as "" and still leaves out the id.
        if(drugName == null || drugName.equals("")){
            params.put("id", categoryId);
        }
        // pageNo and pageSize are put into the map as given, even when null.
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        RequestBody body = JsonUtil.toJSON(params);

        httpService.drug_details_search(body)
                .compose(RxSchedulers.<BaseHttpListResponse<DrugDetailsSearchVO>>compose())
                .subscribe(new HttpResponseObserver<BaseHttpListResponse<DrugDetailsSearchVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpListResponse<DrugDetailsSearchVO> response) {
                        // pageNo is the same value that went into the request, so the view can
                        // match the reply to the page it asked for.
                        getView().getDrugDetailsSearchSucc(response, pageNo);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().getDrugDetailsSearchErr(code, msg);
                    }
                });
    }

    /**
     * page is final so the anonymous observer can hand it back in success; keyword and limit are
     * passed through unchanged.
     */
    public void getDrugDetailsWwSearch(String keyword, int limit, final int page) {
        httpService.drug_details_ww_search(keyword, limit, page)
                .compose(RxSchedulers.<BaseHttpResponse<DrugsSearchWWVO>>compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<DrugsSearchWWVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<DrugsSearchWWVO> response) {
                        getView().getDrugDetailsWwSearchSucc(response, page);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().getDrugDetailsWwSearchErr(code, msg);
                    }
                });
    }




    @Override
    protected void onViewDestroy() {
    }
}
