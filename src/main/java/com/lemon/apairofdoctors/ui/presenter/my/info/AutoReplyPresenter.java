/*
 * Saves a new auto-reply text on the server and tells AutoReplyView whether it worked. Only one
 * request exists, and its subscription is handed to addDisposable from BasePresenter.
 */
package com.lemon.apairofdoctors.ui.presenter.my.info;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.info.AutoReplyView;

import io.reactivex.disposables.Disposable;

public class AutoReplyPresenter extends BasePresenter<AutoReplyView> {

    private HttpService httpService = new HttpService();

    /**
     * 修改自动回复内容
     * @param content 自动回复内容
     */
    public void postIMContent(String content){
    httpService.im_content(content)
            .compose(RxSchedulers.<Object>compose())
            .subscribe(new HttpResponseObserver<Object>() {
                @Override
                public void onSubscribe(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void success(Object data) {
                    // The server reply is ignored. The view gets back the content that was sent,
                    // captured by the inner class, so it can show the saved text without another
                    // request.
                    getView().postIMContentSucc(content);
                }

                @Override
                public void error(int code, String errMsg) {
                    getView().postIMContentErr(code,errMsg);
                }
            });
}



    @Override
    protected void onViewDestroy() {

    }
}
