/*
 * Presenter for the add-reply view that only creates an HttpService. It sends no requests and does
 * nothing when the view is destroyed.
 */
package com.lemon.apairofdoctors.tim.ui.chatmsg.quickreply.add;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.tim.ui.chatmsg.quickreply.QuickReplyManageView;

public class AddReplyPresenter extends BasePresenter<QuickReplyManageView> {

    private HttpService httpService;

    public AddReplyPresenter() {
        httpService = new HttpService();
    }


    @Override
    protected void onViewDestroy() {

    }
}
