/*
 * Callbacks for the ask-a-question screen, with one success and one error method per request. The
 * requests are the service charge lookup, saving a question, the payment check, saving with
 * balance, the button switch and the Wxpay V3 transaction for an order number. Success methods
 * receive the server response and error methods the code and message.
 */
package com.lemon.apairofdoctors.ui.view.square.qa;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.vo.ApiServiceChargeVO;
import com.lemon.apairofdoctors.vo.ButtonSwitchVO;
import com.lemon.apairofdoctors.vo.PayVO;
import com.lemon.apairofdoctors.vo.WxPayV3Transactions;

public interface PutQuestionsView extends VIew {

    /**
     * Besides the response, the success callback receives the int position that came with this
     * request.
     */
    void getApiServiceChargeSucc(BaseHttpResponse<ApiServiceChargeVO> response, int position);

    void getApiServiceChargeErr(int errCode, String msg);

    void postQuestionSaveSucc(BaseHttpResponse<PayVO> response);

    void postQuestionSaveErr(int errCode, String msg);

    void postQuestionPayJudgeSucc(BaseHttpResponse response, int type);

    void postQuestionPayJudgeErr(int errCode, String msg);

    /**
     * Unlike the other success callbacks, the balance save delivers a BaseHttpStringResponse
     * rather than a BaseHttpResponse.
     */
    void postQuestionSaveBalanceSucc(BaseHttpStringResponse response);

    void postQuestionSaveBalanceErr(int errCode, String msg);

    void getButtonSwitchSucc(BaseHttpResponse<ButtonSwitchVO> response);

    void getButtonSwitchErr(int errCode, String msg);

    void postWxpayV3TransactionsOrderNoSucc(BaseHttpResponse<WxPayV3Transactions> response);

    void postWxpayV3TransactionsOrderNoErr(int errCode, String msg);
}
