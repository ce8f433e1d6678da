/*
 * Single-request contract for listing bank cards; implementers must handle both the wrapped
 * response and the code-and-message failure.
 */
package com.lemon.apairofdoctors.ui.view.my.wallet;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.SelectBankCardVO;

public interface SelectBankCardView extends VIew {
    void DtBankCardSelectAllBankSucc(BaseHttpResponse<SelectBankCardVO> vo);

    void DtBankCardSelectAllBankErr(int code, String message);

}
