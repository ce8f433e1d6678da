/*
 * Callbacks for a recharge screen: the coin exchange option list, rate confirmation, payment info,
 * balance exchange and a WxpayV3 order-number request, each an abstract success/error pair that
 * must be implemented.
 */
package com.lemon.apairofdoctors.ui.view.my.yidou;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.vo.ExchangeRateRatioVO;
import com.lemon.apairofdoctors.vo.ExchangeRateTopupVO;
import com.lemon.apairofdoctors.vo.PayVO;
import com.lemon.apairofdoctors.vo.RechargeListVO;

public interface RechargeView extends VIew {
    void getExchangeRmbCoinListSucc(BaseHttpListResponse<RechargeListVO> vo);

    void getExchangeRmbCoinListErr(int code, String message);

    //    兑换比例确定
    void postExchangeRateRatioSucc(BaseHttpResponse<ExchangeRateRatioVO> vo);

    void postExchangeRateRatioErr(int code, String message);


    //    获取支付信息
    void postExchangeRateTopupSucc(BaseHttpResponse<PayVO> vo);
    void postExchangeRateTopupErr(int code, String msg);

    //    兑换比例余额确定
    void postExchangeRateBalaceSucc(BaseHttpStringResponse vo);
    void postExchangeRateBalaceErr(int code, String message);




    void postWxpayV3TransactionsOrderNoSucc(BaseHttpResponse<ExchangeRateTopupVO> vo);


    void postWxpayV3TransactionsOrderNoErr(int code, String message);


}
