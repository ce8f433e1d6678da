/*
 * Declares the callbacks for the "my" page. They cover the count of usable coupons, the wallet,
 * follows, the amount not yet recorded, the shape id and user information, and most of these come
 * as success and failure pairs.
 */
package com.lemon.apairofdoctors.ui.view.my.order;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.vo.CustomerHomePageVO;
import com.lemon.apairofdoctors.vo.GetShapeVO;
import com.lemon.apairofdoctors.vo.HomeFollowVO;
import com.lemon.apairofdoctors.vo.WalletNotRecordedVO;
import com.lemon.apairofdoctors.vo.WalletVO;

/**
 * 功能：我的界面回调
 */
public interface MyView extends VIew {

    /**
     * Takes no arguments, so it reports only that some error occurred.
     */
    void onError();

    void getApiUserCouponUsableCountSucc(BaseHttpStringResponse response);

    void getApiUserCouponUsableCountErr(int code, String message);

    /**
     * The error counterpart for the wallet is WalletError, declared after the follow pair.
     */
    void WalletSuccess(BaseHttpResponse<WalletVO> response);

    void followSucc(BaseHttpResponse<HomeFollowVO> response);

    void followErr(int code, String message);


    void WalletError(int code, String message);

    void getWalletNotRecordedAmounSucscess(BaseHttpResponse<WalletNotRecordedVO> response);

    void getWalletNotRecordedAmounError(int code, String message);

    /**
     * Both shape-id callbacks have empty default bodies, so an implementer need not override them.
     */
    default void getUserShapeIdSucc(BaseHttpResponse<GetShapeVO> response) {

    }

    default void getUserShapeIdErr(int code, String message) {

    }

    void setUserInformationSucc(BaseHttpResponse<CustomerHomePageVO> response);

    void setUserInformationErr(int code, String message);

}
