/*
 * Callbacks the presenter makes into the activity: one success method and one error method for
 * adding a reply, and the same pair for updating one.
 */
package com.lemon.apairofdoctors.tim.ui.chatmsg.quickreply.add.reply;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.IMAddReplyVO;

interface AddReplyView extends VIew {
    void postImAddReplySucc(BaseHttpResponse<IMAddReplyVO> byUUID);

    void postImAddReplyErr(int code, String msg);

    void postIMUpdateReplySucc(String content, String s, String replyGroupId);

    void postIMUpdateReplyErr(int code, String msg);
}
