/*
 * Declares the callbacks for the coupon list. A success delivers a CouponListVO response, and a
 * failure delivers a code and a message.
 */
package com.lemon.apairofdoctors.ui.view.my.coupon;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.CouponListVO;

/**
 * 功能：优惠券
 */
public interface CouponsView extends VIew {
    /**
     * The page number arrives next to the response, so an implementer can decide whether to
     * replace or append list rows.
     */
    void getApiUserCouponListSucc(BaseHttpResponse<CouponListVO> response, int pageNo);

    void getApiUserCouponListErr(int code, String message);
}
