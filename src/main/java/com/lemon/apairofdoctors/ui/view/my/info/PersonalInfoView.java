/*
 * Declares the callbacks for the personal information screen. They cover loading a LogOutUserVO,
 * changing a user field, uploading an avatar and changing sex, and failures arrive as strings.
 */
package com.lemon.apairofdoctors.ui.view.my.info;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.vo.LogOutUserVO;

/**
 * 功能：个人信息回调
 */
public interface PersonalInfoView extends VIew {

    void loadInfoSuccess(LogOutUserVO info);

    void loadInfoFailed(String failed);

    void changeUserInfoSuccess(String values);

    /**
     * Default empty body, so implementers may skip this two-argument variant; the same holds for
     * both sex-change callbacks below.
     */
    default void changeUserInfoSuccess2(String specialty, String values) {
    }

    void changeUserInfoFailed(String failed);

    void postAvatarSuccess(String result);

    void postAvatarFailed(String result);

    default void changeSexSuccess(int sex) {
    }

    default void changeSexFailed(String result) {
    }
}
