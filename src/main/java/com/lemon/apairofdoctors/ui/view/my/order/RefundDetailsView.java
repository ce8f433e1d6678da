/*
 * Declares the callbacks for the refund details screen: an OrderDetailsVO response, or a code and
 * message.
 */
package com.lemon.apairofdoctors.ui.view.my.order;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.OrderDetailsVO;

/**
 * 功能：退款详情回调
 */
public interface RefundDetailsView extends VIew {

    void onDetailsSuccess(BaseHttpResponse<OrderDetailsVO> info);

    void onDetailsError(int code, String message);


}
