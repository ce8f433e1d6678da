/*
 * Declares the callbacks for the order details screen. They cover loading an OrderDetailsVO,
 * loading an EvaluationVO, and fetching the refund reasons used when cancelling an order.
 */
package com.lemon.apairofdoctors.ui.view.my.order;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.EvaluationVO;
import com.lemon.apairofdoctors.vo.OrderDetailsVO;
import com.lemon.apairofdoctors.vo.ReasonsForRefundVO;

/**
 * 功能：订单详情回调
 */
public interface OrderDetailsView extends VIew {

    void onDetailsSuccess(BaseHttpResponse<OrderDetailsVO> info);

    void onDetailsError(int code, String message);

    void FvaluaationSuccess(BaseHttpResponse<EvaluationVO> response);

    void onFvaluaationError(int code, String message);

    /**
     * A successful cancel request returns a list of ReasonsForRefundVO rather than a confirmation.
     */
    void OrderCancelSucc(BaseHttpListResponse<ReasonsForRefundVO> data);

    void OrderCancelErr(int code, String message);


}
