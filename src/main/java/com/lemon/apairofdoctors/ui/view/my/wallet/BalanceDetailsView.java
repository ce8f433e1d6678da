/*
 * Paged wallet-record callbacks, both of which must be implemented.
 */
package com.lemon.apairofdoctors.ui.view.my.wallet;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.WalletRecordListVO;

public interface BalanceDetailsView extends VIew {
    //商户号下可提现余额列表分页查询
    void WalletRecordListSucc(BaseHttpResponse<WalletRecordListVO> vo, int pageNo);

    /**
     * Unlike the success callback, failure carries no page number, so the requested page is not
     * reported back on error.
     */
    void WalletRecordListErr(int code, String message);

}
