/*
 * Drives the main screen through a set of independent HttpService calls: wallet, IM user
 * signature, hospital location, push token, user profile, quick-reply groups, automatic order
 * reply, video availability, order taking and shape id. It also clears local note drafts. Each
 * request is composed with RxSchedulers.compose() and subscribed with an HttpResponseObserver
 * whose callbacks do one of four things: forward to MainView, store the payload in SPUtils, post
 * an event through EventHelper, or do nothing. Each subscription is handed to addDisposable. No
 * method depends on another having run first.
 */
package com.lemon.apairofdoctors.ui.presenter;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.bean.TakeOrderBean;
import com.lemon.apairofdoctors.net.BaseHttpIntResponse;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.room.AppDatabase;
import com.lemon.apairofdoctors.room.netCache.NetCacheHelper;
import com.lemon.apairofdoctors.ui.view.MainView;
import com.lemon.apairofdoctors.utils.GsonUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.event.EventHelper;
import com.lemon.apairofdoctors.vo.CustomerHomePageVO;
import com.lemon.apairofdoctors.vo.GetShapeVO;
import com.lemon.apairofdoctors.vo.HospitalLocationVO;
import com.lemon.apairofdoctors.vo.ImListReplyGroupVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;
import com.lemon.apairofdoctors.vo.TakeOrdersResponseBean;
import com.lemon.apairofdoctors.vo.UserSigVO;
import com.lemon.apairofdoctors.vo.WalletVO;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class MainPresenter extends BasePresenter<MainView> {

    /**
     * One HttpService per presenter, shared by every request method below.
     */
    private HttpService httpService = new HttpService();

    @Override
    protected void onViewDestroy() {

    }

    /**
     * 获取钱包信息
     * */
    public void getApiWallet(){
        httpService.api_wallet()
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<WalletVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Lets HttpResponseObserver handle onSubscribe first, then registers the
                        // disposable with the presenter. Several methods further down skip the
                        // super call and only register.
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<WalletVO> data) {
                        getView().getApiWalletSucc(data);
                    }

                    // Failures are dropped here, so the view hears about the wallet only when the
                    // request succeeds.
                    @Override
                    public void error(int errorCode, String errorMessage) {

                    }
                });
    }

    /**
     * 获取UserSig信息
     */
    public void getUserSig() {
        httpService.getUserSig()
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<UserSigVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<UserSigVO> data) {
                        // Passes only the unwrapped data field, not the response wrapper. A
                        // failure is only logged, with its code and message.
                        getView().onUserSigSuccess(data.data);
                    }

                    @Override
                    public void error(int errorCode, String errorMessage) {
                        LogUtil.getInstance().e("获取UserSig失败："+errorCode+"   "+errorMessage);
                    }
                });
    }

    /**
     * 上报医院位置信息
     */
    public void postHospitalLocation(RequestBody requestBodyBuild) {
        httpService.hospital_location(requestBodyBuild)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<HospitalLocationVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                    @Override
                    public void success(BaseHttpResponse<HospitalLocationVO> data) {
                        // Both outcomes reach the view; on failure the server's code and message
                        // are passed through unchanged.
                        getView().postHospitalLocationSucc(data);
                    }

                    @Override
                    public void error(int errorCode, String errorMessage) {
                        getView().postHospitalLocationErr(errorCode,errorMessage);
                    }
                });

    }

    /**
     * 获取tpns_token
     */
    public void getTpnsToken(String token) {
        // The observer is raw, and both callbacks are empty, so the outcome of sending the token
        // is never reported to the view.
        httpService.tpns_token(token)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(Object data) {

                    }

                    @Override
                    public void error(int errorCode, String errorMessage) {

                    }
                });
    }

    /**
     * 获取用户信息
     */
    public void getUserInformation(String userId) {
        httpService.api_user(userId)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<CustomerHomePageVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                    @Override
                    public void success(BaseHttpResponse<CustomerHomePageVO> data) {
                        // Hands over the whole response wrapper rather than just its data, and
                        // passes errors through as code and message.
                        getView().setUserInformationSucc(data);
                    }

                    @Override
                    public void error(int errorCode, String errorMessage) {
                        getView().setUserInformationErr(errorCode,errorMessage);
                    }
                });
    }

    /**
     * Fetches the quick-reply groups and keeps them only in preferences; the view is not called on
     * either outcome.
     */
    public void getImListReplyGroup() {
        httpService.im_list_reply_group()
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpListResponse<ImListReplyGroupVO>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpListResponse<ImListReplyGroupVO> data) {
                        // The list is serialized to JSON with Gson first, so SPUtils.saveQuick
                        // receives a plain string.
                        SPUtils.getInstance().saveQuick(GsonUtils.gsonString(data.getData()));
                    }

                    @Override
                    public void error(int errorCode, String errorMessage) {
                    }
                });
    }

    public void getIMQueryOrderReply() {
        httpService.im_query_order_reply()
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpStringResponse>() {
                    
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpStringResponse data) {
                        // Stores the server's string payload as-is through SPUtils.saveAuto;
                        // errors leave the stored value untouched.
                        SPUtils.getInstance().saveAuto(data.getData());
                    }

                    @Override
                    public void error(int errorCode, String errorMessage) {
                    }
                });
    }

    /**
     * This overload sends a status value, and on success calls the no-argument
     * getUserVideoOnOffSucc. The overload below, getUserVIdeoOnOff, sends nothing and passes the
     * server's int to the one-argument callback instead.
     */
    public void getUserVideoOnOff(int onLineStatus) {
        httpService.user_video_on_off(onLineStatus)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver() {
                    @Override
                    public void error(int errorCode, String errorMessage) {
                        // Unlike the other requests here, a failure is shown directly as a toast
                        // rather than passed to the view.
                        ToastUtil.showShortToast(errorMessage);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(Object data) {
                        getView().getUserVideoOnOffSucc();
                    }
                });
    }

    public void getUserVIdeoOnOff() {
        httpService.user_video_on_off()
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpIntResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpIntResponse data) {
                        // Unwraps the int payload before handing it to the view; errors are
                        // ignored.
                        getView().getUserVideoOnOffSucc(data.getData());
                    }

                    @Override
                    public void error(int errorCode, String errorMessage) {

                    }
                });
    }

    /**
     * Only orderId goes to the server. msg, retry, position and isStop are carried along and
     * packed with the returned chatData into a TakeOrderBean, which is posted through
     * EventHelper.sendVideoStateEvent. Listeners therefore get the server result together with the
     * caller's context. A failed request posts no event.
     */
    public void takeOrders(String orderId, TUIMessageBean msg, boolean retry, int position, boolean isStop) {
        httpService.takeOrders(orderId)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<TakeOrdersResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(TakeOrdersResponseBean data) {
                        EventHelper.sendVideoStateEvent(new TakeOrderBean(data.chatData, msg, retry, position, isStop));
                    }

                    @Override
                    public void error(int errorCode, String error) {
                        
                    }
                });
    }

    public void getUserShapeId(String userId) {
        httpService.user_shape_id(userId)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<GetShapeVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<GetShapeVO> data) {
                        // Forwards the full response on success, and the code and message on
                        // failure, to the matching view callbacks.
                        getView().getUserShapeIdSucc(data);
                    }

                    @Override
                    public void error(int errorCode, String errorMessage) {
                        getView().getUserShapeIdErr(errorCode,errorMessage);
                    }
                });
    }

    /**
     * subscribe with two lambdas returns a Disposable, which is registered directly. The delete of
     * all drafts runs on io, and the view's success or failure callback runs on the main thread.
     */
    public void clearDraft() {
        addDisposable(AppDatabase.getInstance().noteDao().deleteAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    getView().deleteSuccess();
                }, throwable -> {
                    getView().deleteFailed(throwable);
                }));
        // Called on the current thread right after the delete is scheduled. It does not wait for
        // the database delete to finish or succeed.
        NetCacheHelper.clearReply();

    }
}
