/*
 * Package-private callback contract that AddGroupingPresenter uses to report results to
 * AddGroupingActivity: one success and one error method for adding a group and for renaming one.
 */
package com.lemon.apairofdoctors.tim.ui.chatmsg.quickreply.add.reply;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.IMAddReplyGroupVO;

 interface AddGroupingView extends VIew {

    void postImAddReplyGroupSucc(BaseHttpResponse<IMAddReplyGroupVO> data);

    void postImAddReplyGroupErr(int code, String msg);

    /**
     * Receives the values that were sent rather than server data, because the update response body
     * is not read.
     */
    void postIMUpdateReplyGroupSucc(String id, String content);

    void postIMUpdateReplyGroupErr(int code, String msg);

}
