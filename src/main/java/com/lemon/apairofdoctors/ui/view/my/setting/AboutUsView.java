/*
 * Version-check callbacks for an about screen; all three methods have empty default bodies, so
 * implementers override only what they need.
 */
package com.lemon.apairofdoctors.ui.view.my.setting;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.vo.AppVersionVO;

public interface AboutUsView extends VIew {
    default void checkVersionSuccess(AppVersionVO vo) {
    }

    default void checkVersionFailed(String message) {
    }

    @Override
    default void showVIew(String message) {

    }
}
