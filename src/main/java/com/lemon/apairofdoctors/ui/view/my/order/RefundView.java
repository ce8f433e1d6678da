/*
 * Declares the callbacks for a refund request. They cover loading the refund reasons as a list,
 * and submitting the request, which returns a BaseHttpStringResponse.
 */
package com.lemon.apairofdoctors.ui.view.my.order;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.vo.ReasonsForRefundVO;

/**
 * 功能：申请退款回调
 */
public interface RefundView extends VIew {

    void reasonSuccess(BaseHttpListResponse<ReasonsForRefundVO> data);

    /**
     * A failure to load the reasons takes no arguments, unlike fulError, which receives a code and
     * a message.
     */
    void rasonError();

    void fulSuccess(BaseHttpStringResponse response);

    void fulError(int code, String message);

}
