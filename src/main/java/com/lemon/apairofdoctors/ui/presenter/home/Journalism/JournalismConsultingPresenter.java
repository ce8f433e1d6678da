/*
 * Runs a paged news search: postNewSearch packs page number, page size and title into a JSON
 * request body and sends it through new_search. The list response goes to postNewSearchSucc on the
 * view, and a failure's error code and message go to postNewSearchErr. The Disposable is passed to
 * addDisposable when the subscription starts, and each call stands alone with no state kept
 * besides the HttpService.
 */
package com.lemon.apairofdoctors.ui.presenter.home.Journalism;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.home.journalism.JournalismConsultingView;
import com.lemon.apairofdoctors.utils.JsonUtil;
import com.lemon.apairofdoctors.vo.JournalismConsultingVO;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

//资讯接口
public class JournalismConsultingPresenter extends BasePresenter<JournalismConsultingView> {

    /**
     * Created once in the constructor and reused for every search this presenter sends.
     */
    private HttpService httpService;

    public JournalismConsultingPresenter() {
        httpService = new HttpService();
    }

    @Override
    protected void onViewDestroy() {
    }

    public void postNewSearch(Integer pageNo,Integer pageSize,String title){
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo",pageNo);
        map.put("pageSize",pageSize);
        map.put("title",title);
        RequestBody body = JsonUtil.toJSON(map);
        httpService.new_search(body).compose(RxSchedulers.<BaseHttpListResponse<JournalismConsultingVO>>compose())
                .subscribe(new HttpResponseObserver<BaseHttpListResponse<JournalismConsultingVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpListResponse<JournalismConsultingVO> response) {
                        // pageNo is passed back with the response so the view knows which page the
                        // list belongs to; the parameter is never reassigned, so the inner class
                        // can capture it.
                        getView().postNewSearchSucc(response,pageNo);

                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().postNewSearchErr(code,msg);
                    }
                });
    }
}
