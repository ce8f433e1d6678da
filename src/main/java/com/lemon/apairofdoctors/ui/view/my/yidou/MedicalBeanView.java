/*
 * Reports the result of confirming a balance exchange at a rate; both callbacks must be
 * implemented.
 */
package com.lemon.apairofdoctors.ui.view.my.yidou;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;

public interface MedicalBeanView extends VIew {
    //    兑换比例余额确定
    void postExchangeRateBalaceSucc(BaseHttpStringResponse vo);


    void postExchangeRateBalaceErr(int code, String message);


}
