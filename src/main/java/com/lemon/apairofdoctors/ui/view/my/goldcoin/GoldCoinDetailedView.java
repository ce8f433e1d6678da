/*
 * Declares the callbacks for the gold coin detail list: a list response of GoldRecordGoldDetailVO,
 * or a code and message.
 */
package com.lemon.apairofdoctors.ui.view.my.goldcoin;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.vo.GoldRecordGoldDetailVO;

/**
 * 功能：金币详情
 */
public interface GoldCoinDetailedView extends VIew {
    void getGoldRecordGoldDetailSucc(BaseHttpListResponse<GoldRecordGoldDetailVO> response);

    void getGoldRecordGoldDetailErr(int code, String message);
}
