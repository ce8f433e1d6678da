/*
 * Declares callbacks for an address list: loading it, deleting an entry and setting the default.
 * Delete and default success report an int position. All bodies are empty defaults, and
 * getAddressDefaultError matches AddAddressesView's, so implementing both needs an override.
 */
package com.lemon.apairofdoctors.ui.view.shaopping;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.vo.AddressVO;

import java.util.List;

public interface ManageAddressesView extends VIew {


    default   void addressSuccess(List<AddressVO> data){}
    default   void addressError(int code, String msg){}


    default   void deleteAddressDelSuccess(int position){}
    default  void deleteAddressDelError(int code, String msg){}


    default    void getAddressDefaultSuccess(int position){}
    default  void getAddressDefaultError(int code, String msg){}


}
