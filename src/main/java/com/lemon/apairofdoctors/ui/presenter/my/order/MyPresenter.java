/*
 * Presenter for the personal page. It loads the user profile, the wallet and its not-yet-recorded
 * amount, the usable coupon count and a shape record, and it sends follow requests. Each public
 * method makes one independent HttpService call through RxSchedulers.compose() and forwards the
 * raw response, or the error code and message, to a matching pair of MyView callbacks. The methods
 * share no state apart from httpService, so they may be called in any order. follow differs from
 * the rest: it passes its Disposable to super.onSubscribe instead of addDisposable. It also checks
 * getView() for null before calling back.
 */
package com.lemon.apairofdoctors.ui.presenter.my.order;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.order.MyView;
import com.lemon.apairofdoctors.vo.CustomerHomePageVO;
import com.lemon.apairofdoctors.vo.GetShapeVO;
import com.lemon.apairofdoctors.vo.HomeFollowVO;
import com.lemon.apairofdoctors.vo.WalletNotRecordedVO;
import com.lemon.apairofdoctors.vo.WalletVO;

import io.reactivex.disposables.Disposable;

public class MyPresenter extends BasePresenter<MyView> {

    /**
     * Single HttpService instance reused by every request in this presenter.
     */
    private HttpService httpService = new HttpService();;
    @Override
    protected void onViewDestroy() {

    }

    /**
     * Same api_user endpoint as EvaluatePresenter.getUser, but here failures reach the view
     * through setUserInformationErr with their code.
     */
    public void getUserInformation(String id){
        httpService.api_user(id)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<CustomerHomePageVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<CustomerHomePageVO> customerHomePageVOBaseHttpResponse) {
                        getView().setUserInformationSucc(customerHomePageVOBaseHttpResponse);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().setUserInformationErr(code,msg);
                    }
                });
    }


    /**
     * Requests the wallet's not-yet-recorded amount. The view receives the whole response wrapper
     * and unpacks it itself.
     */
    public void getWalletNotRecordedAmoun(){
        httpService.wallet_not_recorded_amoun()
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<WalletNotRecordedVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<WalletNotRecordedVO> walletNotRecordedVOBaseHttpResponse) {
                        getView().getWalletNotRecordedAmounSucscess(walletNotRecordedVOBaseHttpResponse);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().getWalletNotRecordedAmounError(code,msg);
                    }

                });
    }


    /**
     * The usable coupon count arrives as a BaseHttpStringResponse. Its string payload is forwarded
     * to the view without parsing.
     */
    public void getApiUserCouponUsableCount(){
        httpService.api_user_coupon_usable_count()
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpStringResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpStringResponse baseHttpStringResponse) {
                        getView().getApiUserCouponUsableCountSucc(baseHttpStringResponse);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().getApiUserCouponUsableCountErr(code, msg);
                    }
                });
    }


    /**
     * Loads the wallet and reports through WalletSuccess or WalletError.
     */
    public void getApiWallet(){
        httpService.api_wallet()
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<WalletVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<WalletVO> walletVOBaseHttpResponse) {
                        getView().WalletSuccess(walletVOBaseHttpResponse);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().WalletError(code,msg);
                    }
                });
    }

    //关注
    public void follow(String id, Integer pageNo,
                       Integer pageSize, String fansId, String userId,
                       String status, String createBy, String createTime,
                       String updateBy, String updateTime, Integer delFlag,
                       String remark, String version){
        // All thirteen arguments go to follow_iser_home in the order received. Several neighbours
        // share a type, such as fansId, userId and status, so a swapped pair would still
        // compile and the parameter order must stay aligned with that call.
        httpService.follow_iser_home(id,pageNo,pageSize
                ,fansId,userId,status,createBy,createTime,updateBy,updateTime,delFlag,
                remark,version)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<HomeFollowVO>>() {
                    // Unlike every other request in these presenters, this Disposable is not
                    // passed to addDisposable. It goes only to the observer's own onSubscribe.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<HomeFollowVO> homeFollowVOBaseHttpResponse) {

                        // The null check means a follow response that arrives while getView()
                        // returns null is dropped rather than dereferenced. The other methods here
                        // call the view without this check.
                        if (getView() != null){
                            getView().followSucc(homeFollowVOBaseHttpResponse);
                        }
                    }

                    @Override
                    public void error(int code, String msg) {
                        // Same guard on the failure path.
                        if (getView() != null){
                            getView().followErr(code,msg);
                        }
                    }
                });
    }


    /**
     * Fetches the shape record for a user id and forwards it, or the error, to the view.
     */
    public void getUserShapeId(String id) {
        httpService.user_shape_id(id)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<GetShapeVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<GetShapeVO> getShapeVOBaseHttpResponse) {
                        getView().getUserShapeIdSucc(getShapeVOBaseHttpResponse);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().getUserShapeIdErr(code,msg);
                    }
                });
    }
}
