/*
 * Declares callbacks for a goods-detail screen: adding to the cart, reading the cart size and
 * fetching goods by id. Each method is an empty default.
 */
package com.lemon.apairofdoctors.ui.view.shaopping;

import com.lemon.apairofdoctors.adapter.AppGoodsGetGroupIdVO;
import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;

public interface ShoppingDetailsView extends VIew {

  default   void postCartSuccess(int position){}
  default   void postCartError(String msg){}

  /**
   * This cart-size pair has the same signatures as in ShoppingListView, so a class implementing
   * both interfaces must override both methods.
   */
  default   void getgetCartSkuSizeSuccess(int position){}
  default   void getCartSkuSizeError(String msg){}

  default  void getAppGoodsGetGoodidSucc(BaseHttpResponse<AppGoodsGetGroupIdVO> appGoodsGetGroupIdVO){}
  default   void getAppGoodsGetGoodidErr(int code, String msg){}

}
