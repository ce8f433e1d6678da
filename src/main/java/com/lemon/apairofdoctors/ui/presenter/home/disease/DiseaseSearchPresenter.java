/*
 * Searches diseases page by page: getSicknessDetailsSearch builds a JSON body from the name, page
 * number, page size and, when the name is blank, an office id. It posts that body to
 * sickness_details_search, then passes the list response with the page number to the view, or the
 * error code and message on failure. The Disposable goes to addDisposable when the subscription
 * starts.
 */
package com.lemon.apairofdoctors.ui.presenter.home.disease;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.home.disease.DiseaseSearchView;
import com.lemon.apairofdoctors.utils.JsonUtil;
import com.lemon.apairofdoctors.vo.SicknessDetailsSearchVO;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

//疾病分科接口
public class DiseaseSearchPresenter extends BasePresenter<DiseaseSearchView> {

    private HttpService httpService;

    public DiseaseSearchPresenter() {
        httpService = new HttpService();
    }

    @Override
    protected void onViewDestroy() {
    }
    /**
     * 按名称搜索疾病，名称为空时按科室查询
     */
    public void getSicknessDetailsSearch(String name, String officeId, Integer pageNo, Integer pageSize) {
        Map<String, Object> map = new HashMap<>();
        // The name key is always present: every space character is removed, and a null name
        // becomes an empty string, so " flu " is sent as "flu"; only plain spaces are stripped,
        // not tabs.
        if (name != null) {
            map.put("name", name.replaceAll(" ", ""));
        } else {
            map.put("name", "");
        }
        map.put("pageSize", pageSize);
        // This tests name after spaces are stripped, so a name made only of spaces is sent as ""
        // with officeId.
        if(name==null||name.replaceAll(" ", "").equals("")){
            // officeId is added only in this branch, so a search with a real name never carries
            // it; for example, name "flu" sends only pageNo, pageSize and name.
            map.put("officeId", officeId);
        }
        map.put("pageNo", pageNo);
        RequestBody body = JsonUtil.toJSON(map);
        httpService.sickness_details_search(body).compose(RxSchedulers.<BaseHttpListResponse<SicknessDetailsSearchVO>>compose())
                .subscribe(new HttpResponseObserver<BaseHttpListResponse<SicknessDetailsSearchVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpListResponse<SicknessDetailsSearchVO> response) {
                        getView().getSicknessDetailsSearchSucc(response, pageNo);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().getSicknessDetailsSearchErr(code, msg);
                    }
                });
    }

}
