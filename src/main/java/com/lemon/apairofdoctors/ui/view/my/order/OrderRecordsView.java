/*
 * Declares the callbacks for the order records screen. They cover paged order lists, single order
 * details and cancel reasons, plus a hook that receives an RxJava Disposable.
 */
package com.lemon.apairofdoctors.ui.view.my.order;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.OrderDetailsVO;
import com.lemon.apairofdoctors.vo.OrderListVO;
import com.lemon.apairofdoctors.vo.ReasonsForRefundVO;

import io.reactivex.disposables.Disposable;

/**
 * 功能：订单记录回调
 */
public interface OrderRecordsView extends VIew {

    /**
     * The int type is passed back with the list response; OrderCancelSuccess echoes a type in the
     * same way.
     */
    void setOrderListSuccess(BaseHttpResponse<OrderListVO> result, int type);

    void onOrderListError(int code, String message);

    void onDetailsSuccess(BaseHttpResponse<OrderDetailsVO> info);

    void onDetailsError(int code, String message);


    void OrderCancelSuccess(BaseHttpListResponse<ReasonsForRefundVO> data, int type);

    void OrderCancelError(int code, String message);

    /**
     * Receives an RxJava Disposable, which the implementer can hold and dispose to cancel the
     * related work.
     */
    void Subscribe(Disposable disposable);


}
