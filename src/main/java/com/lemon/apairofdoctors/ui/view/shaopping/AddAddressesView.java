/*
 * Declares the callbacks an address-editing screen can receive, in success and failure pairs.
 * Every method has an empty default body, so an implementer overrides only the outcomes it handles
 * and the rest are silently ignored.
 */
package com.lemon.apairofdoctors.ui.view.shaopping;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.vo.AreaVo;

import java.util.List;

public interface AddAddressesView extends VIew {
    default void postAddressInsterSuccess(BaseHttpStringResponse response, boolean b){}
    default  void postAddressInsterError(int code, String msg){}

    /**
     * getAddressDefaultSuccess takes no arguments here, while ManageAddressesView's version takes
     * an int position.
     */
    default  void getAddressDefaultSuccess(){}
    default   void getAddressDefaultError(int code, String msg){}


    /**
     * Same signatures as onProvinceDataSuccess and onProvinceDataError in
     * ConfirmShoppingOrderView, so a class implementing both interfaces must override each to
     * settle the clashing defaults.
     */
    default  void onProvinceDataSuccess(List<AreaVo> provinceList){}
    default   void onProvinceDataError(int code, String msg){}
}
