/*
 * View contract whose default showVIew is a no-op, so implementers need not override it.
 */
package com.lemon.apairofdoctors.tim.ui.chatmsg.quickreply.add;

import com.lemon.apairofdoctors.base.VIew;

public interface AddReplyView extends VIew {

    @Override
    default void showVIew(String createTypeFunction) {

    }

}
