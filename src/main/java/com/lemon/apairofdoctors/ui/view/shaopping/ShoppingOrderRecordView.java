/*
 * Declares callbacks for a paged order list: loading a page, deleting an order, and the Yue and
 * Wxin payment paths with the V3 notify result. Every method is an empty default, so implementers
 * pick only the outcomes they need.
 */
package com.lemon.apairofdoctors.ui.view.shaopping;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.BaseWxPayResponse;
import com.lemon.apairofdoctors.vo.GoodsOrderAllListVO;
import com.lemon.apairofdoctors.vo.OrderPayVO;
import com.lemon.apairofdoctors.vo.PayVO;
import com.lemon.apairofdoctors.vo.WxPayV3Transactions;

public interface ShoppingOrderRecordView extends  VIew {
    /**
     * Success receives the int page beside the response, but failure gets only a code and a
     * message, so the failed page number is not passed back.
     */
    default  void  getGoodsOrderAllListSucc(BaseHttpResponse<GoodsOrderAllListVO> goodsOrderAllListVO, int page){}
    default  void   getGoodsOrderAllListErr(int code, String msg){}


    /**
     * Delete success carries both the order id and its int position in the list.
     */
    default  void deleteGoodsOrderDelSucc(String orderId, int position){}
    default  void  deleteGoodsOrderDelErr(int code, String msg){}


    default   void postGoodsOrderYueSucc(){}
    default   void postGoodsOrderYueErr(int code, String msg){}


    default    void postGoodsOrderWxinSucc(BaseWxPayResponse<PayVO, OrderPayVO> baseWxPayResponse, int pisition){}
    default   void postGoodsOrderWxinErr(int code, String msg){}



    default   void postWxpayV3NotifyPaySucc(BaseHttpResponse<WxPayV3Transactions> response){}
    default   void postWxpayV3NotifyPayErr(int code, String msg){}

}
