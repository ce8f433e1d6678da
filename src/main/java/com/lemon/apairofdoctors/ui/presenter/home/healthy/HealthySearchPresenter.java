/*
 * Serves the health knowledge search screen with two requests, both reported to HealthySearchView.
 * getHealthClassifyList loads the category list and needs no input. getHealthKnowledgeSearch posts
 * a body the caller has already built. It tags both its success and its error with itemPosition,
 * so a reply can be matched to the category slot that asked for it. Only success also carries the
 * page. Each subscription's Disposable is handed to addDisposable.
 */
package com.lemon.apairofdoctors.ui.presenter.home.healthy;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.home.healthy.HealthySearchView;
import com.lemon.apairofdoctors.vo.HealthySearchListVO;
import com.lemon.apairofdoctors.vo.HealthySearchVO;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

public class HealthySearchPresenter extends BasePresenter<HealthySearchView> {

    /**
     * Shared by both requests of this presenter.
     */
    private HttpService httpService = new HttpService();

    /**
     * 获取健康知识分类
     */
    public void getHealthClassifyList() {
        httpService.health_classify_list()
                .compose(RxSchedulers.<BaseHttpListResponse<HealthySearchVO>>compose())
                .subscribe(new HttpResponseObserver<BaseHttpListResponse<HealthySearchVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpListResponse<HealthySearchVO> response) {
                        getView().getHealthClassifyListSucc(response);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().getHealthClassifyListErr(code, msg);
                    }
                });
    }

    /**
     * 健康知识搜索列表信息
     */
    public void getHealthKnowledgeSearch(RequestBody body, final int itemPosition, final int page) {
        // The body is sent unchanged; this method adds no fields, so filters and paging must
        // already be in it.
        httpService.health_knowledge_search(body)
                .compose(RxSchedulers.<BaseHttpListResponse<HealthySearchListVO>>compose())
                .subscribe(new HttpResponseObserver<BaseHttpListResponse<HealthySearchListVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpListResponse<HealthySearchListVO> response) {
                        // itemPosition and page are captured per call. If several searches are in
                        // flight at once, each reply still carries the position and page of its
                        // own request.
                        getView().getHealthKnowledgeSearchSucc(response, itemPosition, page);
                    }

                    @Override
                    public void error(int code, String msg) {
                        // Errors keep itemPosition but not page, so the view can tell which slot
                        // failed.
                        getView().getHealthKnowledgeSearchErr(code, msg, itemPosition);
                    }
                });

    }


    @Override
    protected void onViewDestroy() {
    }
}
