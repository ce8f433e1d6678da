/*
 * Sends quick-reply delete and reorder requests through HttpService and reports each result to the
 * attached QuickReplyView. Both requests go through RxSchedulers.compose() and register their
 * subscription with addDisposable so the base presenter can track it. Results reach the screen
 * through getView(), so a view must still be attached when a response comes back.
 */
package com.lemon.apairofdoctors.tim.ui.chatmsg.quickreply.add.reply;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class QuickReplyPresenter extends BasePresenter<QuickReplyView> {

    private HttpService httpService = new HttpService();

    @Override
    protected void onViewDestroy() {

    }


    /**
     * Deletes one reply. The success callback passes contentId back along with the response, so
     * the view knows which item to remove.
     */
    public void getDeleteReply(String contentId) {
        httpService.deleteReply(contentId)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean data) {
                        getView().getDeleteReplySucc(contentId, data);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().getDeleteReplyErr(code, msg);
                    }

                });
    }

    /**
     * Sends the group's reply ids in their new order. The response body is ignored, and only
     * groupId is reported back on success.
     */
    public void postCommitSort(String groupId, List<String> replyList) {
        httpService.postCommitSort(groupId, replyList)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(Object data) {
                        getView().postCommitSortSucc(groupId);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().postCommitSortErr(code, msg);
                    }
                });
    }

}
