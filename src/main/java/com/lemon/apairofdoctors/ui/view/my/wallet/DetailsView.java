/*
 * Callbacks for loading a single wallet record's details; both must be implemented, and the error
 * path receives only a code and a message.
 */
package com.lemon.apairofdoctors.ui.view.my.wallet;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.WalletRecordVO;

public interface DetailsView extends VIew {
    //查询消费记录详情
    void getWalletRecordIdSucc(BaseHttpResponse<WalletRecordVO> vo);

    void getWalletRecordIdErr(int code, String message);
}
