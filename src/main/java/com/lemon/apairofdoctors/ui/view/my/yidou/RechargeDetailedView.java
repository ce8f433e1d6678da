/*
 * Exchange-rate detail callbacks; success carries dtype alongside the response, while errors carry
 * only a code and a message.
 */
package com.lemon.apairofdoctors.ui.view.my.yidou;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.RechargeDetailedVO;

public interface RechargeDetailedView extends VIew {

    void getExchangeRateDetailSucc(BaseHttpResponse<RechargeDetailedVO> vo, int dtype);

    void getExchangeRateDetailErr(int code, String msg);


}
