/*
 * Fetches earnings data for a ProfitView. getMyProfit and getChatCount return a summary and a chat
 * count for a period chosen by date and type. getOrders returns a page of orders from
 * getNotToAccountOrders, and getWalletNotRecordedAmoun returns one wallet amount. Each method
 * issues one HttpService request through the RxSchedulers transformer and registers its
 * subscription with BasePresenter via addDisposable. It then forwards either the unwrapped payload
 * or the error code and message to the matching view callback. The methods share only the
 * HttpService field and the presenter's disposables, so they can be called in any order or at the
 * same time.
 */
package com.lemon.apairofdoctors.ui.presenter.my.profit;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.profit.ProfitView;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.vo.ChatCountVO;
import com.lemon.apairofdoctors.vo.NotToAccountVO;
import com.lemon.apairofdoctors.vo.ProfitVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;
import com.lemon.apairofdoctors.vo.WalletNotRecordedVO;

import io.reactivex.disposables.Disposable;

public class ProfitPresenter extends BasePresenter<ProfitView> {

    /**
     * One HttpService is shared by all four requests of this presenter. The field is
     * package-private.
     */
    HttpService httpService = new HttpService();

    @Override
    protected void onViewDestroy() {

    }

    /*我的收益*/
    public void getMyProfit(String date, int type) {
        // date and type go to the server unchanged. Only response.data is handed to the view.
        httpService.getMyProfit(date, type).compose(RxSchedulers.<StringDataResponseBean<ProfitVO>>compose()).subscribe(new HttpResponseObserver<StringDataResponseBean<ProfitVO>>() {

            @Override
            public void success(StringDataResponseBean<ProfitVO> response) {
                getView().getMyProfitSuccess(response.data);
            }

            @Override
            public void error(int code, String errorMessage) {
                getView().getMyProfitFailed(code, errorMessage);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // super.onSubscribe runs before addDisposable, the same order the other three
                // requests use.
                addDisposable(d);
            }
        });
    }

    /*聊天次数*/
    public void getChatCount(String date, int type) {
        // Same shape as getMyProfit. The same date and type pair selects the period, and only
        // response.data reaches the view.
        httpService.getChatCount(date, type).compose(RxSchedulers.<StringDataResponseBean<ChatCountVO>>compose()).subscribe(new HttpResponseObserver<StringDataResponseBean<ChatCountVO>>() {

            @Override
            public void success(StringDataResponseBean<ChatCountVO> response) {
                getView().getChatCountSuccess(response.data);
            }

            @Override
            public void error(int code, String errorMessage) {
                getView().getChatCountFailed(code, errorMessage);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }

    /*未完成订单 */
    public void getOrders(int page,final int mode) {
        // Only page is sent. mode stays in the callbacks and is returned on both success and
        // failure, while page returns only on success.
        httpService.getNotToAccountOrders(page).compose(RxSchedulers.<StringDataResponseBean<NotToAccountVO>>compose()).subscribe(new HttpResponseObserver<StringDataResponseBean<NotToAccountVO>>() {

            @Override
            public void success(StringDataResponseBean<NotToAccountVO> response) {
                // The view gets the payload first, then mode, then page.
                getView().getOrdersSuccess(response.data,mode,page);
            }

            @Override
            public void error(int code, String errorMessage) {
                // A fixed message is logged before the view is told. The server's errorMessage
                // goes to the view and is not logged.
                LogUtil.getInstance().e("未完成订单加载失败");
                getView().getOrdersFailed(code, errorMessage,mode);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }

    //获取未录入账户金额

    public void getWalletNotRecordedAmoun(){
        // This endpoint answers with BaseHttpResponse rather than StringDataResponseBean.
        httpService.wallet_not_recorded_amoun().compose(RxSchedulers.<BaseHttpResponse<WalletNotRecordedVO>>compose()).subscribe(new HttpResponseObserver<BaseHttpResponse<WalletNotRecordedVO>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void success(BaseHttpResponse<WalletNotRecordedVO> response) {
                // Only the getNotReceived() value reaches the view. The rest of the
                // WalletNotRecordedVO payload is dropped.
                getView().getWalletNotRecordedAmounSucscess(response.data.getNotReceived());
            }

            @Override
            public void error(int code, String errorMessage) {
                getView().getWalletNotRecordedAmounError(code,errorMessage);
            }
        });
    }
}
