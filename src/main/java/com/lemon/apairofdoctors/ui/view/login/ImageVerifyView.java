/*
 * Callbacks for an image verification step; only the no-argument onVerifyPassed must be
 * implemented, while the overload taking the check response, onVerifyFailed and showVIew default
 * to doing nothing.
 */
package com.lemon.apairofdoctors.ui.view.login;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.vo.CheckCodeResponseBean;

public interface ImageVerifyView extends VIew {
    void onVerifyPassed();

    default void onVerifyFailed(String err){};

    default void onVerifyPassed(final CheckCodeResponseBean body){};

    @Override
    default void showVIew(String msg){}
}
