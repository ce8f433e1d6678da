/*
 * Declares the callbacks for the exchange details screen. The two pairs cover loading a
 * GoldCommodityVO and posting an exchange, and each failure gives a code and a message.
 */
package com.lemon.apairofdoctors.ui.view.my.goldcoin;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.GoldCommodityVO;

/**
 * 功能：兑换详情界面回调
 */
public interface ExchangeDetailsView extends VIew {
    void getGoldCommoditySucc(BaseHttpResponse<GoldCommodityVO> response);

    void getGoldCommodityErr(int code, String message);

    void postGoldCommodityExchangeSucc(BaseHttpResponse response);

    void postGoldCommodityExchangeErr(int code, String message);
}
