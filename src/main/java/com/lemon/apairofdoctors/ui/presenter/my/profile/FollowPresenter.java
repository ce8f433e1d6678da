/*
 * Loads a paged list of users and follows or unfollows one user, then reports each result to a
 * FollowView. Every request goes through this presenter's own HttpService and the shared
 * RxSchedulers transformer. Each subscription is handed to BasePresenter through addDisposable
 * before a result can arrive. followUser and unFollow call the same api_follow endpoint and differ
 * only in the state value they put in the JSON body: 1 to follow, 2 to unfollow. Request arguments
 * the view needs to place a result, such as type, page or list position, are captured by the
 * callbacks and handed back unchanged.
 */
package com.lemon.apairofdoctors.ui.presenter.my.profile;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.profile.FollowView;
import com.lemon.apairofdoctors.utils.JsonUtil;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;
import com.lemon.apairofdoctors.vo.UserListVo;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class FollowPresenter extends BasePresenter<FollowView> {

    /**
     * Each presenter instance builds its own HttpService. The field is protected, so subclasses
     * can reach the same instance.
     */
    protected HttpService httpService = new HttpService();


    @Override
    protected void onViewDestroy() {

    }

    /**
     * type, page and mode all go to the server. Only type and page are handed back to the view
     * with data.data; mode is not.
     */
    public void loadFollow(int type, int page, int mode) {
        httpService.loadFollow(type, page, mode).compose(RxSchedulers.<StringDataResponseBean<UserListVo>>compose()).subscribe(new HttpResponseObserver<StringDataResponseBean<UserListVo>>(){

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // In this class, super.onSubscribe runs first and then addDisposable registers the
                // subscription with BasePresenter.
                addDisposable(d);
            }

            @Override
            public void success(StringDataResponseBean<UserListVo> data) {
                getView().loadFollowSuccess(data.data,type,page);
            }

            @Override
            public void error(int code, String errorMessage) {
                getView().loadFollowFailed(code,errorMessage,type,page);
            }
        });
    }

    public void unFollow(String userId, final int position) {
        Map<String, Object> object = new HashMap<>();
        // state 2 makes this api_follow call an unfollow. followUser builds the same two-key map
        // with state 1.
        object.put("state", 2);
        object.put("userId", userId);
        // JsonUtil.toJSON turns the map into the request body, so the server receives the keys
        // state and userId.
        RequestBody body = JsonUtil.toJSON(object);
        httpService.api_follow(body).compose(RxSchedulers.<BaseHttpStringResponse>compose()).subscribe(new HttpResponseObserver<BaseHttpStringResponse>(){

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void success(BaseHttpStringResponse data) {
                // The captured position is returned so the view can update the row the user
                // tapped. The failure callback gets only code and message, without the position.
                getView().unFollowSuccess(data,position);
            }

            @Override
            public void error(int code, String errorMessage) {
                getView().unFollowFailed(code,errorMessage);
            }
        });
    }

    public void followUser(String userId, final int position) {
        Map<String, Object> object = new HashMap<>();
        // state 1 asks for a follow on the same endpoint that unFollow uses with state 2.
        object.put("state", 1);
        object.put("userId", userId);
        RequestBody body = JsonUtil.toJSON(object);
        httpService.api_follow(body).compose(RxSchedulers.<BaseHttpStringResponse>compose()).subscribe(new HttpResponseObserver<BaseHttpStringResponse>(){

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void success(BaseHttpStringResponse data) {
                // addFollowSuccess receives the raw response plus the captured position.
                // addFollowFailed receives only the code and the message.
                getView().addFollowSuccess(data,position);
            }

            @Override
            public void error(int code, String errorMessage) {
                getView().addFollowFailed(code,errorMessage);
            }
        });
    }
}
