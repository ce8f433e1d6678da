/*
 * Declares the callbacks for the account-cancellation screen: an untyped BaseHttpResponse on
 * success, or a code and message on failure.
 */
package com.lemon.apairofdoctors.ui.view.my.cancellation;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;

/**
 * 功能：注销账号界面回调
 */
public interface CancelView extends VIew {

    void getOKCancelSucc(BaseHttpResponse response);

    void getOKCancelErr(int code, String message);
}
