/*
 * Callbacks for a bank-card form: loading the province, city and district list and saving the
 * card, each with an abstract success and error method.
 */
package com.lemon.apairofdoctors.ui.view.my.wallet;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.vo.AreaVo;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import java.util.List;

public interface BankCardView extends VIew {

    //    省市区信息列表
    void ProvinceListSucc(StringDataResponseBean<List<AreaVo>> vo);

    void ProvinceListErr(int code, String msg );

    //    保存银行卡
    void DtBankCardSaveBankCardSucc(BaseHttpStringResponse response );

    /**
     * A save error delivers only a code and a message.
     */
    void DtBankCardSaveBankCardErr(int code , String message);

}
