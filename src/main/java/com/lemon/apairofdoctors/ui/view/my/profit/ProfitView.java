/*
 * Callbacks for a profit screen: profit summary, paged orders, chat count and an amount not yet
 * recorded to the wallet. The first six methods are abstract and must be implemented, while the
 * two wallet callbacks and showVIew default to doing nothing.
 */
package com.lemon.apairofdoctors.ui.view.my.profit;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.vo.ChatCountVO;
import com.lemon.apairofdoctors.vo.NotToAccountVO;
import com.lemon.apairofdoctors.vo.ProfitVO;

public interface ProfitView extends VIew {

    void getMyProfitSuccess(ProfitVO vo);

    void getMyProfitFailed(int code, String message);

    void getOrdersSuccess(NotToAccountVO vo, int page, int type);

    void getOrdersFailed(int code, String message, int page);

    void getChatCountFailed(int code, String message);

    void getChatCountSuccess(ChatCountVO vo);

    default void getWalletNotRecordedAmounSucscess(String msg){

    }
    default void getWalletNotRecordedAmounError(int code,String msg){

    }

    @Override
    default void showVIew(String message) {

    }

}
