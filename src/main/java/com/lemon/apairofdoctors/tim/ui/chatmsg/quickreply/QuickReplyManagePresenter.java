/*
 * Connects QuickReplyManageView screens to the reply cache in NetCacheHelper and to the reply
 * endpoints in HttpService. Reads go only to the cache. Each write first calls the server through
 * RxSchedulers.compose, registers the subscription in the presenter's composite disposable, and on
 * success passes the result, the disposable and the view on to NetCacheHelper to update the cache.
 * Server errors are reported straight to the matching *Failed callback on the view. Reordering
 * uses two calls: commitSort for the server, then changeReplySort for the cache, triggered by the
 * view.
 */
package com.lemon.apairofdoctors.tim.ui.chatmsg.quickreply;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.room.netCache.NetCacheHelper;
import com.lemon.apairofdoctors.vo.ChatOrderInfoVo;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;
import com.lemon.apairofdoctors.vo.UserSigVO;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class QuickReplyManagePresenter extends BasePresenter<QuickReplyManageView> {

    private HttpService httpService = new HttpService();

    /**
     * Both callbacks go straight to the view, and the composite disposable lets the cache read be
     * tracked with the presenter's other work.
     */
    public void getData() {
        NetCacheHelper.getReplyData(new NetCacheHelper.GetCacheCallback() {
            @Override
            public void getCacheSuccess(String replyDataJson) {
                getView().getReplyDataSuccess(replyDataJson);
            }

            @Override
            public void getCacheFailed(Throwable e) {
                getView().getReplyDataFailed(e);
            }
        }, getCompositeDisposable());
    }

    /**
     * Only the server call happens here; on success the created reply from the response goes to
     * NetCacheHelper together with the view.
     */
    public void addReply(final String content) {
        httpService.addReply(content)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<UserSigVO.UserRepliesBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(StringDataResponseBean<UserSigVO.UserRepliesBean> stringDataResponseBean) {
                        // data is the reply as returned by the server, so the cache stores the
                        // server's id rather than one made locally.
                        UserSigVO.UserRepliesBean data = stringDataResponseBean.data;
                        NetCacheHelper.addReplyItem(data,getCompositeDisposable(),getView());
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().addReplyFailed(code, msg);
                    }
                });
    }

    /**
     * The server is told only the id, but the whole reply object is passed to the cache helper on
     * success.
     */
    public void deleteReply(UserSigVO.UserRepliesBean reply) {
        httpService.deleteReply(reply.id)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<ChatOrderInfoVo>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(StringDataResponseBean<ChatOrderInfoVo> stringDataResponseBean) {
                        NetCacheHelper.deleteReplyItem(reply,getCompositeDisposable(),getView());
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().deleteReplyFailed(code, msg);
                    }
                });
    }

    @Override
    protected void onViewDestroy() {

    }

    /**
     * The server response body is not used; the cached item is rebuilt from the id and text that
     * were sent.
     */
    public void changeReply(String id, String newContent) {
        httpService.changeReply(id, newContent)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<ChatOrderInfoVo>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(StringDataResponseBean<ChatOrderInfoVo> stringDataResponseBean) {
                        UserSigVO.UserRepliesBean changeReply = new UserSigVO.UserRepliesBean(id, newContent);
                        NetCacheHelper.changeReplyItem(getCompositeDisposable(),getView(),changeReply);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().changeReplyFailed(code, msg);
                    }
                });
    }

    /**
     * ids must be in the desired display order, because the list is sent as-is.
     */
    public void commitSort(List<String> ids) {
        httpService.commitSort(ids)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(StringDataResponseBean stringDataResponseBean) {
                        getView().commitSortSuccess();
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().commitSortFailed(code, msg);
                    }
                });
    }

    /**
     * Both callbacks end in changeReplySortSuccess, so the view leaves its saving state whether or
     * not the cache write succeeded.
     */
    public void changeReplySort(List<UserSigVO.UserRepliesBean> data) {
        NetCacheHelper.saveReply(data, new NetCacheHelper.SaveCallback() {
            @Override
            public void onSuccess() {
                getView().changeReplySortSuccess();
            }

            @Override
            public void onFailed(Throwable e) {
                getView().changeReplySortSuccess();
            }
        }, getCompositeDisposable());
    }
}
