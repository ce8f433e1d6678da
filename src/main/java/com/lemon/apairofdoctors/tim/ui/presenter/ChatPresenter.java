/*
 * Issues three HTTP calls through one HttpService and reports each outcome to a ChatView. Every
 * call follows the same path: the HttpService observable goes through RxSchedulers.compose() and
 * is subscribed with an HttpResponseObserver. That observer hands its Disposable to addDisposable,
 * and its success or error callback forwards the response data or the error to the matching view
 * method. No result is stored in the presenter. Any context a callback needs, such as the message
 * and copy flag in takeOrders, travels in the observer's closure.
 */
package com.lemon.apairofdoctors.tim.ui.presenter;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.tim.ui.view.ChatView;
import com.lemon.apairofdoctors.vo.ChatOrderInfoVo;
import com.lemon.apairofdoctors.vo.HealChatInfoVo;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;
import com.lemon.apairofdoctors.vo.TakeOrdersResponseBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import io.reactivex.disposables.Disposable;

public class ChatPresenter extends BasePresenter<ChatView> {

    /**
     * One HttpService, built in the constructor and shared by all three requests.
     */
    private HttpService httpService;

    public ChatPresenter() {
        httpService = new HttpService();
    }

    /**
     * Looks up the order linked to a conversation id. On success only the data field of the
     * response wrapper reaches the view. On failure the code and message are dropped, so
     * onChatOrderFailed gets no arguments.
     */
    public void getOrderInfoByChat(String conversationId) {
        httpService.getOrderInfoByChat(conversationId)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<ChatOrderInfoVo>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registering the Disposable with BasePresenter lets the presenter track
                        // this in-flight request; the super call keeps HttpResponseObserver's own
                        // onSubscribe handling.
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<ChatOrderInfoVo> stringDataResponseBean) {
                        getView().onChatOrderSuccess(stringDataResponseBean.data);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().onChatOrderFailed();
                    }
                });
    }

    /**
     * Takes the order with the given id. messageBean and onlyCopy are not sent to the server; the
     * observer captures them and passes them back unchanged to onTakeOrdersSuccess, alongside the
     * response.
     */
    public void takeOrders(String orderId, TUIMessageBean messageBean, boolean onlyCopy) {
        httpService.takeOrders(orderId)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<TakeOrdersResponseBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(TakeOrdersResponseBean stringDataResponseBean) {
                        // The view receives the response's chatData field directly, not a data
                        // wrapper as in the other two requests.
                        getView().onTakeOrdersSuccess(stringDataResponseBean.chatData, messageBean, onlyCopy);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().onTakeOrdersFailed(code, msg);
                    }
                });
    }

    /**
     * Takes no arguments; the view gets the HealChatInfoVo from the data field on success, or the
     * error code and message on failure.
     */
    public void startHealChat() {
        httpService.startHealChat()
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<HealChatInfoVo>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<HealChatInfoVo> stringDataResponseBean) {
                        getView().startHealChatSuccess(stringDataResponseBean.data);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().startHealChatFailed(code, msg);
                    }
                });
    }

    @Override
    protected void onViewDestroy() {

    }
}
