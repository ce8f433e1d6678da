/*
 * Loads the current user's profile and saves changes to the avatar, nickname, specialty with
 * introduction, and sex. Every method sends one request through the shared HttpService, applies
 * the RxSchedulers transformer, and hands its subscription to addDisposable. On success most
 * methods give the view the values the caller sent; user info and avatar instead come from the
 * response data. Errors reach the view as a single ready-made message string, not as a code and
 * text pair.
 */
package com.lemon.apairofdoctors.ui.presenter.my.info;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.info.PersonalInfoView;
import com.lemon.apairofdoctors.vo.LogOutUserVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class PersonalInfoPresenter extends BasePresenter<PersonalInfoView> {
    private HttpService httpService = new HttpService();

    /**
     * 获取用户信息
     */
    public void getApiUser() {
        // The user profile comes from the api_sign_out_user request. Only the LogOutUserVO in data
        // is passed to loadInfoSuccess, and the failure message includes both the code and the
        // error text.
        httpService.api_sign_out_user()
                .compose(RxSchedulers.<BaseHttpResponse<LogOutUserVO>>compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<LogOutUserVO>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<LogOutUserVO> data) {
                        getView().loadInfoSuccess(data.data);
                    }

                    @Override
                    public void error(int code, String errMsg) {
                        getView().loadInfoFailed("获取用户信息失败：" + code + "   " + errMsg);
                    }
                });
    }


    /**
     * 更新头像
     */
    public void postAvatar(String imagePath) {
        // The upload's returned data string, rather than imagePath, is passed to
        // postAvatarSuccess.
        httpService.postAvatar(imagePath)
                .compose(RxSchedulers.<StringDataResponseBean<String>>compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<String> data) {
                        getView().postAvatarSuccess(data.data);
                    }

                    @Override
                    public void error(int code, String errMsg) {
                        getView().postAvatarFailed("上传头像失败：" + code + "   " + errMsg);
                    }
                });
    }

    /**
     * 修改昵称
     *
     * @param content
     */
    public void changeUserInfo(final String content) {
        // The nickname is sent under the key name in a map given to changeUserInfo. On success the
        // view receives the same content string.
        final Map<String, Object> map = new HashMap<>();
        map.put("name", content);
        httpService.changeUserInfo(map)
                .compose(RxSchedulers.<StringDataResponseBean<String>>compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<String> data) {
                        getView().changeUserInfoSuccess(content);
                    }

                    @Override
                    public void error(int code, String errMsg) {
                        getView().changeUserInfoFailed("修改信息失败：" + code + "   " + errMsg);
                    }
                });
    }

    /**
     * 修改专长
     *
     * @param specialty   内容
     * @param  jianJieContent 简介内容
     */
    public void changeUserInfo2(final String specialty, final String jianJieContent) {
        // Specialty and introduction use the same changeUserInfo request as the nickname change,
        // but under the keys forte and synopsis, so both are sent in one call. The failure message
        // carries only errMsg, without the code.
        final Map<String, Object> map = new HashMap<>();
        map.put("forte", specialty);
        map.put("synopsis", jianJieContent);
        httpService.changeUserInfo(map)
                .compose(RxSchedulers.<StringDataResponseBean<String>>compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<String> data) {
                        getView().changeUserInfoSuccess2(specialty,jianJieContent);
                    }

                    @Override
                    public void error(int code, String errMsg) {
                        getView().changeUserInfoFailed("修改信息失败：" + errMsg);
                    }
                });
    }

    public void changeUserSex(final int sex) {
        // sex is turned into a string by concatenating an empty string, so 1 becomes "1". Success
        // returns the original int to changeSexSuccess, and as with changeUserInfo2 the failure
        // text leaves out the code.
        httpService.changeUserSex(sex + "")
                .compose(RxSchedulers.<StringDataResponseBean<String>>compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<String> data) {
                        getView().changeSexSuccess(sex);
                    }

                    @Override
                    public void error(int code, String errMsg) {
                        getView().changeSexFailed("修改性别失败：" + errMsg);
                    }
                });
    }


    @Override
    protected void onViewDestroy() {

    }
}
