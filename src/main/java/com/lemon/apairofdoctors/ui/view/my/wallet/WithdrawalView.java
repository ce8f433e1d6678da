/*
 * Callbacks for a withdrawal flow: withdrawal type and amount update, phone code send and check,
 * ID-number check, bank-card lookup, withdrawal-record query and account safety info. Every method
 * is abstract, so an implementing screen must handle all eight success/error pairs even if it
 * drives only some of these requests.
 */
package com.lemon.apairofdoctors.ui.view.my.wallet;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.vo.AccountSafeVO;
import com.lemon.apairofdoctors.vo.CheckCodeResponseBean;
import com.lemon.apairofdoctors.vo.DtBankCardUserInfoVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;
import com.lemon.apairofdoctors.vo.TakeOutQueryVO;
import com.lemon.apairofdoctors.vo.WalletTakeOutNumVO;

public interface WithdrawalView extends VIew {

    void WalletTypeSucc(BaseHttpResponse<WalletTakeOutNumVO> vo);

    void WalletTypeErr(int code, String message);

    //    提现类型为银行或微信提现金额更新
    void WalletTypeMoneySucc(BaseHttpStringResponse vo);

    void WalletTypeMoneyErr(int code, String message);

    void LoginPhoneCodeSucc(BaseHttpStringResponse vo);

    void LoginPhoneCodeErr(int code, String message);

    void LoginCheckPhoneCodeSucc(BaseHttpStringResponse vo);

    void LoginCheckPhoneCodeErr(int code, String message);

    /**
     * ID-number success receives a CheckCodeResponseBean directly, while the other success
     * callbacks here receive a BaseHttp or StringDataResponseBean wrapper.
     */
    void CheckIdNumberSucc(CheckCodeResponseBean vo);

    void CheckIdNumberErr(int code, String msg);

    //    查询银行卡接口
    void DtBankCardUserInfoSuccess(BaseHttpResponse<DtBankCardUserInfoVO> vo);

    void DtBankCardUserInfoError(int code, String msg);

    //    查询提现记录
    void TakeOutQuerySucc(BaseHttpResponse<TakeOutQueryVO> vo);

    void TakeOutQueryErr(int code, String msg);

    // 获取用户账号安全信息
    void AccountSafeInfoSuccess(StringDataResponseBean<AccountSafeVO> vo);

    void AccountSafeInfoError(int code, String msg);

}
