/*
 * Declares callbacks for a single goods order: loading its details, deleting it, and paying
 * through the Yue or Wxin path with a later V3 notify result. All methods are empty defaults, so
 * any outcome an implementer does not override is dropped silently.
 */
package com.lemon.apairofdoctors.ui.view.shaopping;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.BaseWxPayResponse;
import com.lemon.apairofdoctors.vo.GoodsOrderAllDetailsVO;
import com.lemon.apairofdoctors.vo.OrderPayVO;
import com.lemon.apairofdoctors.vo.PayVO;
import com.lemon.apairofdoctors.vo.WxPayV3Transactions;

public interface ShoppingOrderDetailsView extends VIew {

     default   void getGoodsOrderAllDetailsSucc(BaseHttpResponse<GoodsOrderAllDetailsVO> goodsOrderAllDetailsVO){}
     default    void getGoodsOrderAllDetailsErr(int code, String msg){}


     default  void   deleteGoodsOrderDelSucc(String msg){}
     default   void   deleteGoodsOrderDelErr(int code, String msg){}


     /**
      * The Yue, Wxin and notify callbacks share exact signatures with ShoppingOrderRecordView, so
      * one class implementing both interfaces must override each shared method.
      */
     default  void   postGoodsOrderYueSucc(){}
     default  void   postGoodsOrderYueErr(int code, String msg){}


    default  void   postGoodsOrderWxinSucc(BaseWxPayResponse<PayVO, OrderPayVO> baseWxPayResponse, int goodsId){}
    default  void   postGoodsOrderWxinErr(int code, String msg){}


    default   void postWxpayV3NotifyPaySucc(BaseHttpResponse<WxPayV3Transactions> response){}
    default   void postWxpayV3NotifyPayErr(int code, String msg){}
}
