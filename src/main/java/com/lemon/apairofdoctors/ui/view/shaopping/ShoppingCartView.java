/*
 * Declares callbacks for loading, deleting and summing cart items. Every failure carries only a
 * message, and each method defaults to doing nothing.
 */
package com.lemon.apairofdoctors.ui.view.shaopping;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.vo.GETCartVO;

import java.util.List;

public interface ShoppingCartView extends VIew {
    default  void getCartSuccess(List<GETCartVO> data){}
    default   void getCartError(String msg){}

    default  void postCartDelSuccess(int position, List<String> ids){}
    default   void postCartDelError(String msg){}

    /**
     * The sum arrives as a String together with an int sumPosition, not as a number.
     */
    default  void postCartSumSuccess(int sumPosition,String sum){}
    default   void postCartSumError(String msg){}

}
