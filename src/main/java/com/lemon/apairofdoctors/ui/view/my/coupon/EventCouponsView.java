/*
 * Declares callbacks for two requests on the event coupon screen: loading the activity list, and
 * claiming a single coupon.
 */
package com.lemon.apairofdoctors.ui.view.my.coupon;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.EventCouPonsListVO;

public interface EventCouponsView extends VIew {
    void getApiUserActivityListSucc(BaseHttpResponse<EventCouPonsListVO> response);

    void getApiUserActivityListErr(int code, String message);

    /**
     * A successful claim carries no response body, only the list position it concerns; the error
     * form below adds a code and a message to that same position.
     */
    void getApiUserCouponReceiveSucc(int position);

    void getApiUserCouponReceiveErr(int code, String message, int position);
}
