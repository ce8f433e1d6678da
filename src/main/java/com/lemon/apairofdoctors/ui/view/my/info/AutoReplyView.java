/*
 * Declares the callbacks for an auto-reply content post, which returns the content string or an
 * error.
 */
package com.lemon.apairofdoctors.ui.view.my.info;

import com.lemon.apairofdoctors.base.VIew;

public interface AutoReplyView extends VIew {
    void postIMContentSucc(String content);

    void postIMContentErr(int code, String message);
}
