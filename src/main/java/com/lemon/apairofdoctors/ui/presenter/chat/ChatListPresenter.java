/*
 * Backs the chat list screen. It fetches the IM user signature, the wallet amount not yet recorded
 * and the doctor's chat info, and it toggles the doctor's chat status, changes consultation prices
 * and starts a heal chat. Each call is composed with RxSchedulers.compose(), its disposable is
 * registered with addDisposable, and its result goes to a matching success or failure method on
 * ChatListView. getUserSig has a fallback: on error it reports a UserSigVO stored in SPUtils as if
 * the request had succeeded.
 */
package com.lemon.apairofdoctors.ui.presenter.chat;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.chat.ChatListView;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.vo.DoctorChatInfo;
import com.lemon.apairofdoctors.vo.HealChatInfoVo;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;
import com.lemon.apairofdoctors.vo.UserSigVO;
import com.lemon.apairofdoctors.vo.WalletNotRecordedVO;

import io.reactivex.disposables.Disposable;

public class ChatListPresenter extends BasePresenter<ChatListView> {

    /**
     * One HttpService per presenter, used by every request below.
     */
    private HttpService httpService = new HttpService();

    @Override
    protected void onViewDestroy() {

    }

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
                        // On success the view gets only the data field, not the response wrapper.
                        getView().getUserSigSuccess(data.data);
                    }

                    @Override
                    public void error(int errorCode, String errorMessage) {
                        // On a network error, falls back to the UserSigVO read from
                        // SPUtils.getTimNotice(). The view sees success with that stored value,
                        // and getUserSigFailed runs only when nothing is stored.
                        final UserSigVO timNotice = SPUtils.getInstance().getTimNotice();
                        if (timNotice!=null){
                            getView().getUserSigSuccess(timNotice);
                        }else {
                            getView().getUserSigFailed(errorMessage);
                        }

                    }
                });
    }

    public void getWalletNotRecordedAmoun() {
        httpService.wallet_not_recorded_amoun()
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<WalletNotRecordedVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<WalletNotRecordedVO> data) {
                        // Passes the full response wrapper on success and both the code and the
                        // message on failure; this method skips the super.onSubscribe call.
                        getView().getWalletNotRecordedAmounSucscess(data);
                    }

                    @Override
                    public void error(int errorCode, String errorMessage) {
                        getView().getWalletNotRecordedAmounError(errorCode,errorMessage);
                    }
                });
    }

    public void getDoctorInfo() {

        httpService.getDoctorInfo()
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<DoctorChatInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<DoctorChatInfo> data) {
                        // Unwraps data for the view. A failure passes only the message, not the
                        // code.
                        getView().doctorChatInfoSuccess(data.data);
                    }

                    @Override
                    public void error(int errorCode, String errorMessage) {
                        getView().doctorChatInfoFailed(errorMessage);
                    }
                });
    }

    public void changeDoctorStatus(boolean isOpen) {
        // isOpen is sent unchanged; on success the view receives the server's string data field.
        httpService.doctorChatStatusChange(isOpen)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<String> data) {

                        getView().statusChangeSuccess(data.data);
                    }

                    @Override
                    public void error(int errorCode, String errorMessage) {
                        getView().statusChangeFailed(errorMessage);
                    }
                });
    }

    public void changeHealPrice(String price) {
        httpService.changeHealPrice(price)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<String> data) {
                        // Both outcomes are logged before being forwarded, and the price string is
                        // sent to the server unchanged.
                        LogUtil.getInstance().e("修改咨询价格成功："+data);
                        getView().changePriceSuccess(data.data);
                    }

                    @Override
                    public void error(int errorCode, String errorMessage) {
                        LogUtil.getInstance().e("修改咨询价格失败："+errorCode+"   "+errorMessage);
                        getView().changePriceFailed(errorMessage);
                    }
                });
    }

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
                    public void success(StringDataResponseBean<HealChatInfoVo> data) {
                        getView().startHealChatSuccess(data.data);
                    }

                    @Override
                    public void error(int errorCode, String errorMessage) {
                        // Unlike doctorChatInfoFailed and statusChangeFailed, this failure
                        // callback also gets the error code.
                        getView().startHealChatFailed(errorCode,errorMessage);
                    }
                });
    }

    /**
     * consultationPrice, type and videoType go to the server as given. The observer is raw, so the
     * response body is ignored.
     */
    public void getUserUpdatePrice(String consultationPrice, Integer type, Integer videoType) {
        httpService.user_update_price(consultationPrice,type,videoType)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(Object data) {
                        // The view receives the caller's videoType echoed back, not anything from
                        // the server response.
                        getView().getUserUpdatePriceSucc(videoType);
                    }

                    @Override
                    public void error(int errorCode, String errorMessage) {
                        getView().getUserUpdatePriceErr(errorCode,errorMessage);
                    }
                });
    }
}
