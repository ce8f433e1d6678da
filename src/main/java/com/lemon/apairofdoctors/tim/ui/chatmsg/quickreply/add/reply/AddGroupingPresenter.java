/*
 * Sends the add-group and rename-group requests through HttpService and reports each outcome to
 * the attached AddGroupingView. Every request is passed through RxSchedulers.compose() and
 * subscribed with an HttpResponseObserver, which calls success or error. Each subscription is
 * registered with addDisposable as soon as it starts, so the base presenter can track it.
 * onViewDestroy adds no extra cleanup.
 */
package com.lemon.apairofdoctors.tim.ui.chatmsg.quickreply.add.reply;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.vo.IMAddReplyGroupVO;

import io.reactivex.disposables.Disposable;

public class AddGroupingPresenter extends BasePresenter<AddGroupingView> {

    private HttpService httpService;

    public AddGroupingPresenter() {
        httpService = new HttpService();
    }

    @Override
    protected void onViewDestroy() {

    }

    /**
     * 添加分组
     */
    public void postImAddReplyGroup(String content, String sort) {
        // sort is passed through unchanged; the activity always sends an empty string.
        httpService.im_add_reply_group(content, sort)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<IMAddReplyGroupVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription before any result arrives, so the request is
                        // tracked from its start.
                        AddGroupingPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<IMAddReplyGroupVO> data) {
                        AddGroupingPresenter.this.getView().postImAddReplyGroupSucc(data);
                    }

                    @Override
                    public void error(int code, String msg) {
                        AddGroupingPresenter.this.getView().postImAddReplyGroupErr(code, msg);
                    }
                });
    }

    /**
     * 更改分组
     */
    public void postIMUpdateReplyGroup(String replyGroupId, String content) {
        httpService.im_update_reply_group(replyGroupId, content)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        AddGroupingPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse data) {
                        // The response body is not read. The view receives the id and content that
                        // were sent, and uses them to update its cache.
                        AddGroupingPresenter.this.getView().postIMUpdateReplyGroupSucc(replyGroupId, content);
                    }

                    @Override
                    public void error(int code, String msg) {
                        AddGroupingPresenter.this.getView().postIMUpdateReplyGroupErr(code, msg);
                    }
                });
    }

}
