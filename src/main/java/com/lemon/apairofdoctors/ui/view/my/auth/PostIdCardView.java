/*
 * Callbacks for posting an ID card; the account safety info pair defaults to no-ops, so only the
 * post results are required.
 */
package com.lemon.apairofdoctors.ui.view.my.auth;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.vo.AccountSafeVO;

public interface PostIdCardView extends VIew {

    void postSuccess(String tip);

    void postFailed(String err);

    default void getAccountSafeInfoSuccess(final AccountSafeVO accountSafeVO){}

    default void getAccountSafeInfoFailed(int code,String err){}

}
