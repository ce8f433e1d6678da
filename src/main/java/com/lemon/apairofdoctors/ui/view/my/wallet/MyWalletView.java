/*
 * Callbacks for the wallet screen covering two independent requests, the balance and the
 * WalletAutoAndPhoneVO data, each with abstract success and error methods.
 */
package com.lemon.apairofdoctors.ui.view.my.wallet;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.WalletAutoAndPhoneVO;
import com.lemon.apairofdoctors.vo.WalletVO;

public interface MyWalletView extends VIew {
    //商户号下可提现余额分页查询
    void WalletSuccess(BaseHttpResponse<WalletVO> vo);

    void WalletError(int code, String message);

    void WalletAutoAndPhoneSuc(BaseHttpResponse<WalletAutoAndPhoneVO> vo);

    void WalletAutoAndPhoneErr(int code, String message);

}
