/*
 * Sends the add and update quick-reply requests through HttpService and reports each outcome to
 * the attached AddReplyView. Each subscription is passed to addDisposable as it starts. success
 * and error map one-to-one onto the view's Succ and Err callbacks.
 */
package com.lemon.apairofdoctors.tim.ui.chatmsg.quickreply.add.reply;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.vo.IMAddReplyVO;

import io.reactivex.disposables.Disposable;

public class AddReplyPresenter extends BasePresenter<AddReplyView> {

    private HttpService httpService = new HttpService();

    @Override
    protected void onViewDestroy() {

    }

    /**
     * ids is the group the reply is added to. The whole response, including the server's new reply
     * id and group id, is passed to the view unchanged.
     */
    public void postImAddReply(String content, String ids, String sort) {
        httpService.im_add_reply(content, ids, sort)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<IMAddReplyVO>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the base presenter as soon as the
                        // request starts.
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<IMAddReplyVO> data) {
                        getView().postImAddReplySucc(data);
                    }

                    @Override
                    public void error(int code, String msgw) {
                        getView().postImAddReplyErr(code, msgw);
                    }
                });
    }

    /**
     * The response body is ignored. On success the view receives the same content, id and group id
     * that were sent, and uses them to update its cache.
     */
    public void postIMUpdateReply(String content, String id, String replyGroupId) {
        httpService.im_update_reply(content, id, replyGroupId)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse data) {
                        getView().postIMUpdateReplySucc(content, id, replyGroupId);
                    }

                    @Override
                    public void error(int code, String msgw) {
                        getView().postIMUpdateReplyErr(code, msgw);
                    }
                });
    }
}
