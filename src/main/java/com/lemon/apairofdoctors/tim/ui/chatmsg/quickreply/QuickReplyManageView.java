/*
 * Lists the callbacks that QuickReplyManagePresenter and NetCacheHelper report to. Every method,
 * including the overridden showVIew, has an empty default body. Each screen therefore overrides
 * only the results it handles, and the rest are silently ignored.
 */
package com.lemon.apairofdoctors.tim.ui.chatmsg.quickreply;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.vo.UserSigVO;

public interface QuickReplyManageView extends VIew {
    @Override
    default void showVIew(String data) {

    }

    default void getReplyDataFailed(Throwable throwable) {
    }

    default void addReplyFailed(int code, String msg) {

    }

    default void deleteReplyFailed(int code, String msg) {

    }

    default void changeReplyFailed(int code, String msg) {

    }

    default void addReplySuccess(UserSigVO.UserRepliesBean replies) {

    }

    default void commitSortFailed(int code, String msg) {

    }

    default void getReplyDataSuccess(String replyDataJson) {

    }

    default void deleteReplySuccess(Object data) {

    }

    default void changeReplySuccess(Object data) {

    }

    default void commitSortSuccess() {
    }

    default void changeReplySortSuccess() {
    }
}
