/*
 * Drives the gold-coin centre. Its requests cover sign-in status and history, the task list, the
 * exchange catalogue, the coin balance, unclaimed coin records, claiming coins, signing in, and
 * step-count rewards. Every method is a one-shot request of the same shape: take the call from the
 * shared HttpService, apply RxSchedulers.compose(), and hand success or error to a matching pair
 * of GoldCoinCoreView callbacks. No method reads state left by another, so they can be called in
 * any order. Results arrive in four shapes: BaseHttpResponse, BaseHttpListResponse,
 * BaseHttpStringResponse and a raw String.
 */
package com.lemon.apairofdoctors.ui.presenter.my.goldcoin;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.goldcoin.GoldCoinCoreView;
import com.lemon.apairofdoctors.utils.JsonUtil;
import com.lemon.apairofdoctors.vo.GoldCoinExchangeVO;
import com.lemon.apairofdoctors.vo.GoldRecordGetVO;
import com.lemon.apairofdoctors.vo.GoldRecordUnclaimedVO;
import com.lemon.apairofdoctors.vo.GoldSignInVO;
import com.lemon.apairofdoctors.vo.GoldStepListVO;
import com.lemon.apairofdoctors.vo.SignInAllListVO;
import com.lemon.apairofdoctors.vo.WalletGoldVO;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 类名 :GoldCoinCorePresenter
 * 包名 : com.lemon.apairofdoctors.ui.presenter.my.goldcoin
 */
public class GoldCoinCorePresenter extends BasePresenter<GoldCoinCoreView> {

    /**
     * Shared by every request method; it is created once in the constructor and never reassigned.
     */
    private HttpService httpService;

    public GoldCoinCorePresenter() {
        this.httpService = new HttpService();
    }

    /**
     * Empty, since httpService is the presenter's only state and nothing per view is held.
     */
    @Override
    protected void onViewDestroy() {
    }


    /**
     描述 : 获取签到信息
     */
    public void postSignInList() {
        // Takes no arguments, and the response wraps a single GoldSignInVO, unlike the list
        // returned by getSignInAllList.
        httpService.sign_in_list()
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<GoldSignInVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only the superclass handler receives the Disposable, and addDisposable
                        // is not called; the same holds for each observer in this class.
                        super.onSubscribe(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<GoldSignInVO> data) {
                        // The full wrapper goes to the view, which reads the payload itself.
                        getView().postSignInListSucc(data);
                    }

                    @Override
                    public void error(int errorCode, String msg) {
                        // The error code and message pass through unchanged, with no retry or
                        // mapping.
                        getView().postSignInListErr(errorCode, msg);
                    }
                });

    }


    /**
     描述 : 获取全部签到信息
     */
    public void getSignInAllList() {
        // Returns the sign-in data in list form, as a BaseHttpListResponse of SignInAllListVO.
        httpService.sign_in_all_list()
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpListResponse<SignInAllListVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void success(BaseHttpListResponse<SignInAllListVO> data) {
                        getView().getSignInAllListSucc(data);
                    }

                    @Override
                    public void error(int errorCode, String msg) {
                        getView().getSignInAllListErr(errorCode, msg);
                    }
                });

    }

    /**
     描述 : 获取任务列表
     */
    public void getGoldTaskList(int type) {
        // type is forwarded as given. The observer is typed as String, so no parsing happens here.
        httpService.gold_task_list(type)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void success(String data) {
                        // The unparsed response text reaches the view, which must interpret it
                        // itself.
                        getView().getGoldTaskListSucc(data);
                    }

                    @Override
                    public void error(int errorCode, String msg) {
                        getView().getGoldTaskListErr(errorCode, msg);
                    }
                });

    }


    /**
     描述 : 获取兑换商品列表
     */
    public void getGoldCommidityList() {
        // Sends no paging or filter arguments; the commodity list comes back in a single
        // BaseHttpListResponse.
        httpService.gold_commidity_list()
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpListResponse<GoldCoinExchangeVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void success(BaseHttpListResponse<GoldCoinExchangeVO> data) {
                        getView().getGoldCommidityListSucc(data);
                    }

                    @Override
                    public void error(int errorCode, String msg) {
                        getView().getGoldCommidityListErr(errorCode, msg);
                    }
                });

    }

    /**
     描述 : 获取我的金币总数
     */
    public void postWalletGold() {
        // Makes the same wallet_gold request as postwalletgold. The two methods differ only in
        // their view callbacks, which here are postWalletGoldSucc and postWalletGoldErr.
        httpService.wallet_gold()
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<WalletGoldVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<WalletGoldVO> data) {
                        // The balance arrives as a WalletGoldVO inside the wrapper and is passed
                        // on without change.
                        getView().postWalletGoldSucc(data);
                    }

                    @Override
                    public void error(int errorCode, String msg) {
                        getView().postWalletGoldErr(errorCode, msg);
                    }
                });

    }


    /**
     描述 : 获取未领取的金币记录
     */
    public void getGoldRecordUnclaimed() {
        // Takes no arguments and returns the unclaimed coin records as a list of
        // GoldRecordUnclaimedVO.
        httpService.gold_record_unclaimed()
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpListResponse<GoldRecordUnclaimedVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void success(BaseHttpListResponse<GoldRecordUnclaimedVO> data) {
                        getView().getGoldRecordUnclaimedSucc(data);
                    }

                    @Override
                    public void error(int errorCode, String msg) {
                        getView().getGoldRecordUnclaimedErr(errorCode, msg);
                    }
                });

    }


    /**
     描述 : 领取金币
     */
    public void getGoldRecordGet(String id, long date) {
        // Packs id and date into a map that JsonUtil turns into the request body. For example, id
        // "a1" and date 5 give the keys "id" → "a1" and "date" → 5.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // date is a primitive long, so it is autoboxed to Long when stored in the Map<String,
        // Object>.
        map.put("date", date);
        RequestBody body = JsonUtil.toJSON(map);

        // Unlike most methods here, this request sends a JSON body rather than plain arguments.
        httpService.gold_record_get(body)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<GoldRecordGetVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<GoldRecordGetVO> data) {
                        // A successful claim returns a GoldRecordGetVO, handed to the view inside
                        // its BaseHttpResponse.
                        getView().getGoldRecordGetSucc(data);
                    }

                    @Override
                    public void error(int errorCode, String msg) {
                        getView().getGoldRecordGetErr(errorCode, msg);
                    }
                });

    }


    /**
     描述 : 签到
     */
    public void getSignInGet() {
        // Signing in sends no arguments, and the untyped BaseHttpResponse is passed to the view as
        // received.
        httpService.sign_in_get()
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void success(BaseHttpResponse data) {
                        getView().getSignInGetSucc(data);
                    }

                    @Override
                    public void error(int errorCode, String msg) {
                        getView().getSignInGetErr(errorCode, msg);
                    }
                });
    }

    /**
     描述 : 获取我的金币总数
     */
    public void postwalletgold() {
        // Same endpoint as postWalletGold, but results go to postwalletgoldSucc and
        // postwalletgoldErr. Which pair the view hears therefore depends only on which method was
        // called.
        httpService.wallet_gold()
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<WalletGoldVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<WalletGoldVO> data) {
                        getView().postwalletgoldSucc(data);
                    }

                    @Override
                    public void error(int errorCode, String msg) {
                        getView().postwalletgoldErr(errorCode, msg);
                    }
                });

    }


    /**
     描述 : 获取步数列表
     */
    public void postGoldStepList() {
        // Fetches the step records as a list of GoldStepListVO; no arguments are sent.
        httpService.gold_step_lst()
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpListResponse<GoldStepListVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void success(BaseHttpListResponse<GoldStepListVO> data) {
                        getView().postGoldStepListSucc(data);
                    }

                    @Override
                    public void error(int errorCode, String msg) {
                        getView().postGoldStepListErr(errorCode, msg);
                    }
                });

    }


    /**
     描述 : 领取步数金币
     */
    public void postGoldStepGetGold(String id) {
        // id is passed to gold_step_getgold as is. The reply is a BaseHttpStringResponse rather
        // than a typed payload.
        httpService.gold_step_getgold(id)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpStringResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void success(BaseHttpStringResponse data) {
                        // The string response wrapper is forwarded to the view untouched.
                        getView().postGoldStepGetGoldSucc(data);
                    }

                    @Override
                    public void error(int errorCode, String msg) {
                        getView().postGoldStepGetGoldErr(errorCode, msg);
                    }
                });

    }


}
