/*
 * Supplies the withdrawal screen with its network calls. These cover bank card lists and user
 * info, withdrawal settings and amounts, the withdrawal itself, an ID number check, and sending
 * and checking a verification code for the login phone. Each method is independent and follows one
 * pattern: an HttpService call, the RxSchedulers transformer, addDisposable on subscribe, and a
 * success or error callback on WithdrawalView. Two methods subscribe with HttpResponseOb instead
 * of HttpResponseObserver; the code here does not show how the two observer types differ.
 */
package com.lemon.apairofdoctors.ui.presenter.my.wallet;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.net.HttpResponseOb;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.wallet.WithdrawalView;
import com.lemon.apairofdoctors.utils.JsonUtil;
import com.lemon.apairofdoctors.vo.CheckCodeResponseBean;
import com.lemon.apairofdoctors.vo.DtBankCardUserInfoVO;
import com.lemon.apairofdoctors.vo.TakeOutQueryVO;
import com.lemon.apairofdoctors.vo.WalletTakeOutNumVO;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class WithdrawalPresenter extends BasePresenter<WithdrawalView> {
    /**
     * A single service instance is shared by every request method of this presenter.
     */
    private HttpService httpService = new HttpService();

    @Override
    protected void onViewDestroy() {

    }

    /**
     * 查询银行卡集合
     */
    public void getDtBankCardSelectAllBank() {
        httpService.dt_bank_card_select_all_bank()
                .compose(RxSchedulers.<BaseHttpResponse>compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse response) {
                    }

                    @Override
                    public void error(int errorCode, String message) {
                    }
                });
    }

    /**
     * 查询银行卡用户信息
     */
    public void getDtBankCardUserInfo() {
        // Subscribes with HttpResponseOb rather than HttpResponseObserver. Success hands the
        // DtBankCardUserInfoVO response to the view, and failures pass the code and message.
        httpService.dt_bank_card_userInfo()
                .compose(RxSchedulers.<BaseHttpResponse<DtBankCardUserInfoVO>>compose())
                .subscribe(new HttpResponseOb<BaseHttpResponse<DtBankCardUserInfoVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<DtBankCardUserInfoVO> response) {
                        getView().DtBankCardUserInfoSuccess(response);
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        getView().DtBankCardUserInfoError(errorCode, message);

                    }
                });

    }

    /**
     * 查询提现相关信息
     */
    public void getTakeOutQuery() {
        // Builds the query body from a fixed map of three codes: "balance-cashout" under code,
        // "bankcard-cashout" under bankCode and "wechat-cashout" under wxCode. Renaming a key or
        // changing a value changes the request body the server receives.
        Map<String, Object> map = new HashMap<>();
        map.put("code", "balance-cashout");
        map.put("bankCode", "bankcard-cashout");
        map.put("wxCode", "wechat-cashout");
        // JsonUtil.toJSON turns the map into the RequestBody sent by take_out_query_code. The map
        // is built anew on each call, so nothing is kept between queries.
        RequestBody requestBody = JsonUtil.toJSON(map);
        httpService.take_out_query_code(requestBody)
                .compose(RxSchedulers.<BaseHttpResponse<TakeOutQueryVO>>compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<TakeOutQueryVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<TakeOutQueryVO> response) {
                        getView().TakeOutQuerySucc(response);

                    }

                    @Override
                    public void error(int errorCode, String message) {
                        getView().TakeOutQueryErr(errorCode, message);

                    }
                });
    }

    /**
     * 提现
     */
    public void getWalletTypeMoney(RequestBody requestBody) {
        // Submits the withdrawal with a body built by the caller. Like getDtBankCardUserInfo, it
        // subscribes with HttpResponseOb; the string response or the error code goes to the view's
        // WalletTypeMoney callbacks.
        httpService.wallet_type_money(requestBody)
                .compose(RxSchedulers.<BaseHttpStringResponse>compose())
                .subscribe(new HttpResponseOb<BaseHttpStringResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpStringResponse response) {
                        getView().WalletTypeMoneySucc(response);
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        getView().WalletTypeMoneyErr(errorCode, message);

                    }
                });
    }

    /**
     * 查询提现相关
     */
    public void getWalletType(RequestBody requestBody) {
        // Takes a caller-built body, unlike getTakeOutQuery, which builds its own. It returns
        // WalletTakeOutNumVO data to WalletTypeSucc.
        httpService.wallet_type_code(requestBody)
                .compose(RxSchedulers.<BaseHttpResponse<WalletTakeOutNumVO>>compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<WalletTakeOutNumVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<WalletTakeOutNumVO> response) {
                        getView().WalletTypeSucc(response);
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        getView().WalletTypeErr(errorCode, message);
                    }
                });
    }

    /**
     * Sends the ID number as given. The reply type is CheckCodeResponseBean, forwarded whole to
     * CheckIdNumberSucc, while failures reach CheckIdNumberErr.
     */
    public void postCheckIdNumber(String idNumber) {
        httpService.checkIdNumber(idNumber)
                .compose(RxSchedulers.<CheckCodeResponseBean>compose())
                .subscribe(new HttpResponseObserver<CheckCodeResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(CheckCodeResponseBean bean) {
                        getView().CheckIdNumberSucc(bean);
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        getView().CheckIdNumberErr(errorCode, message);
                    }
                });
    }

    /**
     * 获取登录手机验证码
     */
    public void getLoginPhoneCode() {
        // Takes no phone argument, so no number is supplied from here. The view learns only
        // whether the request succeeded, through LoginPhoneCodeSucc or LoginPhoneCodeErr.
        httpService.senduser_phone()
                .compose(RxSchedulers.<BaseHttpStringResponse>compose())
                .subscribe(new HttpResponseObserver<BaseHttpStringResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpStringResponse response) {
                        getView().LoginPhoneCodeSucc(response);

                    }

                    @Override
                    public void error(int errorCode, String message) {
                        getView().LoginPhoneCodeErr(errorCode, message);

                    }
                });
    }

    /**
     * 校验登录手机号码的验证码
     */
    public void postLoginCheckPhoneCode(String phone, String code) {
        // Works with getLoginPhoneCode: the view supplies the phone and the code, which are passed
        // in that order to user_login_check. The result arrives at LoginCheckPhoneCodeSucc or
        // LoginCheckPhoneCodeErr.
        httpService.user_login_check(phone, code)
                .compose(RxSchedulers.<BaseHttpStringResponse>compose())
                .subscribe(new HttpResponseObserver<BaseHttpStringResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpStringResponse response) {
                        getView().LoginCheckPhoneCodeSucc(response);
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        getView().LoginCheckPhoneCodeErr(errorCode, message);
                    }
                });
    }
}
