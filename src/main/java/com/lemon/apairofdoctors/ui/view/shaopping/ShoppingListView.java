/*
 * Declares callbacks for a paged goods list and the cart-size count. Each is an empty default.
 * List success carries the int page beside the response, but list failure carries only a code and
 * a message.
 */
package com.lemon.apairofdoctors.ui.view.shaopping;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.AppGoodsListGoodsVO;

public interface ShoppingListView extends VIew {
    default  void postAppGoodsListGoodsSucc(BaseHttpResponse<AppGoodsListGoodsVO> appGoodsListGoodsVO, int page){}
    default   void postAppGoodsListGoodsErr(int code, String msg){}


    default  void getgetCartSkuSizeSuccess(int position){}
    default   void getCartSkuSizeError(String msg){}
  
}
