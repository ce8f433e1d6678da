/*
 * Callback contract for a payment screen covering order details, coupon lists, usable coupons and
 * wallet balance. It also covers several payment paths (speed check, continue, fast, check, Wx v3
 * and balance pay), a pre-check, doctor orders and consultation price. Every method is abstract,
 * including showVIew, so an implementer must provide all of them. Most results use
 * BaseHttpResponse, while pay results use BaseWxPayResponse, BaseWxResponse or
 * BaseBalancePayResponse with OrderPayVO as the second type argument.
 */
package com.lemon.apairofdoctors.ui.view.home;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseBalancePayResponse;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.BaseWxPayResponse;
import com.lemon.apairofdoctors.net.BaseWxResponse;
import com.lemon.apairofdoctors.vo.BalancePayVO;
import com.lemon.apairofdoctors.vo.CouponListVO;
import com.lemon.apairofdoctors.vo.OrderCouponVO;
import com.lemon.apairofdoctors.vo.OrderDetailsVO;
import com.lemon.apairofdoctors.vo.OrderPayVO;
import com.lemon.apairofdoctors.vo.PayVO;
import com.lemon.apairofdoctors.vo.UserConSultationPriceVO;
import com.lemon.apairofdoctors.vo.UserCouponUsableVO;
import com.lemon.apairofdoctors.vo.WalletVO;
import com.lemon.apairofdoctors.vo.WxPayV3VO;

public interface PaymentView extends VIew {


     void onDetailsSuccess(BaseHttpResponse<OrderDetailsVO> response);
     void onDetailsError(int code,String message);

     void getApiUserCouponListError(int code,String message);
     void getApiUserCouponListSuccess(BaseHttpResponse<CouponListVO> response);

     void OrderCouPonError(int code,String message);
     /**
      * OrderCouPonSuccess is the only callback here that also receives a page number.
      */
     void OrderCouPonSuccess(BaseHttpResponse<OrderCouponVO> response, int page);

     void postOrderSpeedCheckPayErr(int code ,String message);
     /**
      * Speed check pay, continue pay and check pay all deliver the same BaseWxPayResponse of PayVO
      * and OrderPayVO, so their handlers can share logic.
      */
     void postOrderSpeedCheckPaySucc(BaseWxPayResponse<PayVO, OrderPayVO> response);

     void OrderConitinuePayError(int code ,String message);
     void OrderConitinuePaySuccess(BaseWxPayResponse<PayVO, OrderPayVO> response);

     void postWxPayV3Err(int code , String message);
     void postWxPayV3Succ(BaseHttpResponse<WxPayV3VO> response);


     void WalletSuccess(BaseHttpResponse<WalletVO> response);
     void WalletError(int code,String message);

     void OrderPaySuccess(BaseBalancePayResponse<BalancePayVO,OrderPayVO> response);
     void OrderPayError(int code,String message);


     void showVIew(String message);


     /**
      * Fast pay uses String as the first type argument instead of PayVO.
      */
     void OrderFastPaySucc(BaseWxResponse<String,OrderPayVO> response);
     void OrderFastPayErr(int code,String message);


     /**
      * The response here is a raw BaseHttpResponse with no type argument, so the implementer must
      * cast its data.
      */
     void OrderChekPreSuccess(BaseHttpResponse response);
     void OrderChekPreError(int code,String message);


     void OrderCheckPaySuccess(BaseWxPayResponse<PayVO,OrderPayVO> response);
     void OrderCheckPayError(int code,String message);



     void UserCouponUsableSuccess(BaseHttpResponse<UserCouponUsableVO> response);
     void UserCouponUsableError(int code,String message);


     void OrderDoctorDoctorIdSuccess(BaseHttpListResponse<OrderDetailsVO> response);
     void OrderDoctorDoctorIdError(int code, String message);


     void UserConSultationPriceSuccess(BaseHttpResponse<UserConSultationPriceVO> response);
     void UserConSultationPriceError(int code,String message);

}
