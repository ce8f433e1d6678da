/*
 * Presenter-to-activity callbacks: success and failure for saving group order, and for deleting a
 * group by row position.
 */
package com.lemon.apairofdoctors.tim.ui.chatmsg.quickreply.add.reply;

import com.lemon.apairofdoctors.base.VIew;

public interface ManageGroupsView extends VIew {
    //保存成功
    void postIMSaveReplyGropSucc();
    //保存失败
    void postIMSaveReplyGropErr(int code,String msg);

    //删除成功
    void getIMDelReplyGroupIdSucc(int position);
    //删除失败
    void getIMDelReplyGroupIdErr(int code,String msg);





}
