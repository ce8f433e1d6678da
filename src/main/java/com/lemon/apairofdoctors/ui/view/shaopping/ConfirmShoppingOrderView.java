/*
 * Declares the callbacks for an order-confirmation screen: submitting the order, the Wxin and Yue
 * payment paths, the V3 notify result, coupon lookups, the default address, cart deletion and
 * province data. Every method has an empty default body, so outcomes an implementer does not
 * override are dropped silently. Failures mostly arrive as an int code and a message.
 */
package com.lemon.apairofdoctors.ui.view.shaopping;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.bean.GoodsOrderBean;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.net.BaseWxPayResponse;
import com.lemon.apairofdoctors.vo.AddressVO;
import com.lemon.apairofdoctors.vo.AreaVo;
import com.lemon.apairofdoctors.vo.OrderCouponVO;
import com.lemon.apairofdoctors.vo.OrderPayVO;
import com.lemon.apairofdoctors.vo.PayVO;
import com.lemon.apairofdoctors.vo.UserCouponUsableVO;
import com.lemon.apairofdoctors.vo.WxPayV3Transactions;

import java.util.List;

public interface ConfirmShoppingOrderView extends VIew {

    default  void postGoodsOrderSucc(BaseHttpStringResponse response, List<GoodsOrderBean> goodsOrderBean){}
    default   void postGoodsOrderErr(int code, String msg){}


    /**
     * postGoodsOrderWxinSucc, postGoodsOrderWxinErr and the postWxpayV3NotifyPay pair have the
     * same signatures as in ShoppingOrderDetailsView, so a class implementing both interfaces must
     * override each of them.
     */
    default   void postGoodsOrderWxinSucc(BaseWxPayResponse<PayVO, OrderPayVO> response, int goodsId){}
    default   void postGoodsOrderWxinErr(int code, String msg){}


    default   void postGoodsOrderYueSucc(String msg){}
    default   void postGoodsOrderYueErr(int code, String msg){}


    default    void postWxpayV3NotifyPaySucc(BaseHttpResponse<WxPayV3Transactions> response){}
    default    void postWxpayV3NotifyPayErr(int code, String msg){}


    /**
     * Unlike the other success callbacks here, coupon success also receives an int position next
     * to the response.
     */
    default   void PostOrderCouponSucc(BaseHttpResponse<OrderCouponVO> orderCouponVO, int position){}
    default    void PostOrderCouponErr(int code, String msg){}


    //默认地址
    default  void  getAddressDefaultGetuserSuccess(AddressVO addressVO){}
    default  void  getAddressDefaultGetuserError(int code, String msg){}


    default   void getUserCouponUsableSucc(BaseHttpResponse<UserCouponUsableVO> userCouponUsableVO){}
    default    void getUserCouponUsableErr(int code, String msg){}



      /**
       * postCartDelError gets only a message and no code, unlike every other failure callback in
       * this interface.
       */
      default  void postCartDelSuccess(int position){}
      default  void postCartDelError(String msg){}


      default  void onProvinceDataSuccess(List<AreaVo> provinceList){}
      default   void onProvinceDataError(int code, String msg){}
}
