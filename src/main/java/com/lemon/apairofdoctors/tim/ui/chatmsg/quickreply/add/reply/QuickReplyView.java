/*
 * Callbacks that QuickReplyPresenter calls with the result of deleting a reply or saving a group's
 * reply order; the id is the reply id or group id that was sent.
 */
package com.lemon.apairofdoctors.tim.ui.chatmsg.quickreply.add.reply;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

interface QuickReplyView extends VIew {

    void getDeleteReplySucc(String id, StringDataResponseBean bean);

    void getDeleteReplyErr(int code, String msg);

    void postCommitSortSucc(String id);

    void postCommitSortErr(int errCode, String errMsg);
}
