/*
 * Declares the callbacks for the exchange record screen, which receives a
 * GoldRecordExchangeDetailVO response or an error code and message.
 */
package com.lemon.apairofdoctors.ui.view.my.goldcoin;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.GoldRecordExchangeDetailVO;

/**
 * 功能：兑换记录界面回调
 */
public interface ExchangeRecordView extends VIew {
    /**
     * The int type is handed back next to the response without being interpreted here.
     */
    void getGoldRecordExchangeDetailSucc(BaseHttpResponse<GoldRecordExchangeDetailVO> response, int type);

    void getGoldRecordExchangeDetailErr(int code, String message);
}
