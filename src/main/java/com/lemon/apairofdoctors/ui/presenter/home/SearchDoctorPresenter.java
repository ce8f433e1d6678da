/*
 * Runs a keyword doctor search with sorting and paging and sends follow requests, reporting both
 * results to the attached SearchDoctorView. Each request goes through HttpService with the
 * RxSchedulers transformer and registers its subscription through addDisposable. The search echoes
 * back the page number it asked for, and the follow request echoes back the View it was given, so
 * callbacks can be matched to their origin.
 */
package com.lemon.apairofdoctors.ui.presenter.home;

import android.view.View;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.home.SearchDoctorView;
import com.lemon.apairofdoctors.vo.SearchDoctorVO;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

public class SearchDoctorPresenter extends BasePresenter<SearchDoctorView> {

    public SearchDoctorPresenter() {
        httpService= new HttpService();
    }

    /**
     * Assigned by the constructor above. Declaring it after the constructor changes nothing,
     * because the field has no initializer that could overwrite that assignment.
     */
    private HttpService httpService;
    @Override
    protected void onViewDestroy() {

    }

    public void getData(String keyword, Integer sort, Integer pageNumber, Integer pageSize) {
        // keyword, sort and paging values go straight to api_s_doctor. pageNumber is also captured
        // and returned with the result so the view can place the page it receives.
        httpService.api_s_doctor(keyword,sort,pageNumber,pageSize).compose(RxSchedulers.compose()).subscribe(new HttpResponseObserver<BaseHttpResponse<SearchDoctorVO>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void success(BaseHttpResponse<SearchDoctorVO> o) {
                getView().setData(o,pageNumber);
            }

            @Override
            public void error(int code, String e) {
                getView().onError(code,e);
            }
        });
    }

    /**
     * 关注作为请求Body
     * @param requestBody
     */
    public void setFollow(RequestBody requestBody, View view) {
        // The View argument is not part of the request. It is carried through to both the success
        // and the error callback so the view can update the widget that was passed in.
        httpService.api_follow(requestBody)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpStringResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpStringResponse dataList) {
                        getView().getFollowSuccess(dataList, view);
                    }

                    @Override
                    public void error(int code, String e) {
                        getView().getFollowError(code, e, view);
                    }
                });
    }
}
