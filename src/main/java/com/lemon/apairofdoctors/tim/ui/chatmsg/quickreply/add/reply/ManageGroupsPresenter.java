/*
 * Sends the manage-groups screen's two network requests, saving the group order and deleting a
 * group, and reports each outcome to ManageGroupsView. Each request goes through
 * RxSchedulers.compose() and registers its Disposable with the base presenter via addDisposable.
 * Each success or error callback maps to the view's matching Succ or Err method.
 */
package com.lemon.apairofdoctors.tim.ui.chatmsg.quickreply.add.reply;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ManageGroupsPresenter extends BasePresenter<ManageGroupsView> {
    private HttpService httpService = new HttpService();

    /*
    保存快捷回复分组
     */
    public void postIMSaveReplyGrop(List<String> ids) {
        // The order of the ids list is the new display order. The response body is ignored, and
        // only success or failure reaches the view.
        httpService.im_save_reply_grop(ids)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(Object data) {
                        getView().postIMSaveReplyGropSucc();
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().postIMSaveReplyGropErr(code, msg);
                    }
                });
    }

    /**
     * 根据replyGroupId删除快捷回复分组
     *
     * @param replyGroupId
     */
    public void getIMDelReplyGroupId(String replyGroupId, int position) {
        // position is not sent to the server. It is carried into the success callback so the view
        // knows which row to remove.
        httpService.im_Del_reply_group_id(replyGroupId)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse data) {
                        getView().getIMDelReplyGroupIdSucc(position);
                    }

                    @Override
                    public void error(int code, String msg) {
                        // An error leaves the row in place. The view only shows the message.
                        getView().getIMDelReplyGroupIdErr(code,msg);
                    }
                });
    }

    @Override
    protected void onViewDestroy() {
    }
}
