/*
 * Callback contract for PushTargetPresenter's user-sig request; showVIew defaults to doing
 * nothing.
 */
package com.lemon.apairofdoctors.tim.ui.view;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.vo.UserSigVO;

public interface PushTargetView extends VIew {

    @Override
    default void showVIew(String msg) {

    }

    void getUserSigSuccess(UserSigVO userSigVO );

    void getUserSigFailed(int code,String msg);
}
