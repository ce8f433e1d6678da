/*
 * Drives the doctor-credential screen with two independent requests. getProvinceList fetches a
 * list of AreaVo from the fixed path /api/region/threeLevel, and postData sends a multipart body
 * that the caller builds. Each result goes to the matching success or failure method of
 * PostDoctorCardView. A failure arrives there as one string made of a fixed prefix, the code and
 * the message. The two calls share no state beyond the HttpService instance, so they can be made
 * in either order.
 */
package com.lemon.apairofdoctors.ui.presenter.my.auth;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.auth.PostDoctorCardView;
import com.lemon.apairofdoctors.vo.AreaVo;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MultipartBody;

public class PostDoctorPresenter extends BasePresenter<PostDoctorCardView> {

    private HttpService httpService = new HttpService();

    public void getProvinceList() {

        // The region path is passed to getCityData as a literal string, so a change of path on the
        // server side has to be made here.
        httpService.getCityData("/api/region/threeLevel")
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<List<AreaVo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<List<AreaVo>> response) {
                        getView().onProvinceDataSuccess(response.data);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().onProvinceDataFailed("获取省份数据信息失败：" + code + "   " + msg);
                    }
                });
    }

    /**
     * The body is sent exactly as given. Its parts and field names are chosen by the caller, and
     * this method never inspects them.
     */
    public void postData(MultipartBody body) {

        httpService.postDoctorCardData(body)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<String> response) {
                        // Only response.data, a String, reaches the view; the other fields of the
                        // wrapper are dropped.
                        getView().onPostSuccess(response.data);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().onPostFailed("上传医生认证资料失败：" + code + "   " + msg);
                    }
                });

    }

    @Override
    protected void onViewDestroy() {

    }
}
