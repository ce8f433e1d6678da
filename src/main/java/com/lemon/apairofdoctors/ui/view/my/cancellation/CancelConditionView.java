/*
 * Declares the callbacks for the account-cancellation condition screen. A success receives a
 * response wrapping a CancelVO, and a failure receives an int code and a message.
 */
package com.lemon.apairofdoctors.ui.view.my.cancellation;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.CancelVO;

/**
 * 功能：注销条件页面回调
 */
public interface CancelConditionView extends VIew {

    void getCancelSucc(BaseHttpResponse<CancelVO> response);

    void getCancelErr(int code, String message);
}
