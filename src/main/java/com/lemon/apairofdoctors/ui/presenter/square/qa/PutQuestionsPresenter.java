/*
 * Submits a question with image parts and payment fields through either of two paths: one returns
 * a PayVO, the other a string response. It also looks up the reward service charge and the
 * free-question switch, runs a payment check, and fetches payment data for an order number. Each
 * call composes with RxSchedulers.compose(), registers its subscription with addDisposable and
 * forwards the result or the error to PutQuestionsView. Fixed string arguments select the charge,
 * the switch and the payment variant on the server. The calls are independent, and none of them
 * starts another.
 */
package com.lemon.apairofdoctors.ui.presenter.square.qa;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.square.qa.PutQuestionsView;
import com.lemon.apairofdoctors.vo.ApiServiceChargeVO;
import com.lemon.apairofdoctors.vo.ButtonSwitchVO;
import com.lemon.apairofdoctors.vo.PayVO;
import com.lemon.apairofdoctors.vo.WxPayV3Transactions;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MultipartBody;

public class PutQuestionsPresenter extends BasePresenter<PutQuestionsView> {

    /**
     * One HttpService instance shared by every request method here.
     */
    private HttpService httpService = new HttpService();

    /**
     * Left empty; subscriptions are handed to addDisposable as they are made.
     */
    @Override
    protected void onViewDestroy() {

    }

    /**
     * 我要提问
     */
    public void postQuestionSave(List<MultipartBody.Part> images, String title, Integer sex, String age, String content, Integer free, String paidMoney, String servicePrice, String rewardMoney, Integer payType, String idSuf) {
        // All arguments are forwarded in the same order as given; images carries the attached
        // parts. The PayVO result goes to postQuestionSaveSucc.
        httpService.question_save(images, title, sex, age, content, free, paidMoney, servicePrice, rewardMoney, payType, idSuf)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<PayVO>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(BaseHttpResponse<PayVO> bean) {
                        getView().postQuestionSaveSucc(bean);
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        getView().postQuestionSaveErr(errorCode, message);
                    }
                });
    }

    /**
     * 我要提问
     */
    public void postQuestionSaveBalance(List<MultipartBody.Part> images, String title, Integer sex, String age, String content, Integer free, String paidMoney, String servicePrice, String rewardMoney, Integer payType, String idSuf) {
        // Takes the same eleven arguments in the same order as postQuestionSave but calls
        // question_save_balance. The reply is a BaseHttpStringResponse rather than a PayVO and is
        // delivered to the Balance callbacks.
        httpService.question_save_balance(images, title, sex, age, content, free, paidMoney, servicePrice, rewardMoney, payType, idSuf)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpStringResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(BaseHttpStringResponse bean) {
                        getView().postQuestionSaveBalanceSucc(bean);
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        getView().postQuestionSaveBalanceErr(errorCode, message);
                    }
                });
    }


    /**
     * 获取悬赏费用
     */
    public void getApiServiceCharge(int type) {
        // The type argument is not sent, and the request always uses the key
        // "reward-ask-question". type is only echoed to getApiServiceChargeSucc alongside the
        // charge, and the error callback does not receive it.
        httpService.api_service_charge("reward-ask-question")
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<ApiServiceChargeVO>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(BaseHttpResponse<ApiServiceChargeVO> bean) {
                        getView().getApiServiceChargeSucc(bean, type);
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        getView().getApiServiceChargeErr(errorCode, message);
                    }
                });
    }

    /**
     * 悬赏支付回调
     */
    public void postQuestionPayJudge(String paidMoney, String rewardMoney, int type) {
        // paidMoney and rewardMoney are sent as given. type is only echoed to the view on success; the
        // error callback does not get it.
        httpService.question_pay_judge(paidMoney, rewardMoney).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(BaseHttpResponse bean) {
                        getView().postQuestionPayJudgeSucc(bean, type);
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        getView().postQuestionPayJudgeErr(errorCode, message);
                    }
                });
    }

    /**
     * 获取微信支付的信息（app）
     */
    public void postWxpayV3TransactionsOrderNo(String orderNumber) {
        // Only orderNumber varies, while the second argument is fixed to "3". The
        // WxPayV3Transactions reply goes to the view still inside its envelope.
        httpService.wxpay_v3_transactions(orderNumber, "3").compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<WxPayV3Transactions>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(BaseHttpResponse<WxPayV3Transactions> bean) {
                        getView().postWxpayV3TransactionsOrderNoSucc(bean);
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        getView().postWxpayV3TransactionsOrderNoErr(errorCode, message);
                    }
                });
    }

    /**
     * 免费题目的开关
     */
    public void getButtonSwitch() {
        // The switch is looked up by the fixed key "free-question", and the ButtonSwitchVO reply
        // is handed to the view unopened.
        httpService.button_switch("free-question").compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<ButtonSwitchVO>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(BaseHttpResponse<ButtonSwitchVO> bean) {
                        getView().getButtonSwitchSucc(bean);
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        getView().getButtonSwitchErr(errorCode, message);
                    }
                });
    }
}
