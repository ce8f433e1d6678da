/*
 * Declares callbacks for the receiving-address screen covering two results: posting a commodity
 * exchange, and loading province data as a plain List of AreaVo.
 */
package com.lemon.apairofdoctors.ui.view.my.goldcoin;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.AreaVo;

import java.util.List;

/**
 * 功能：收货地址界面回调
 */
public interface ReceivingAddressView extends VIew {

    void postGoldCommodityExchangeSucc(BaseHttpResponse response);

    void postGoldCommodityExchangeErr(int code, String message);

    void onProvinceDataSuccess(List<AreaVo> data);

    void onProvinceDataFailed(int code, String message);
}
