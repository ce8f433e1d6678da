/*
 * Callback contract for a screen that receives user profile, signature, location, wallet and
 * shape-id results, plus delete outcomes. The abstract methods must be implemented. The default
 * ones have empty bodies, so an implementer that skips them silently ignores those results.
 */
package com.lemon.apairofdoctors.ui.view;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.CustomerHomePageVO;
import com.lemon.apairofdoctors.vo.GetShapeVO;
import com.lemon.apairofdoctors.vo.HospitalLocationVO;
import com.lemon.apairofdoctors.vo.UserSigVO;
import com.lemon.apairofdoctors.vo.WalletVO;

public interface MainView extends VIew {
    void showVIew(String message);

    void setUserInformationErr(int code,String message);
    void setUserInformationSucc(BaseHttpResponse<CustomerHomePageVO> response);

    void onUserSigSuccess(UserSigVO userSigInfo);

    void setData(String msg);

    /**
     * getUserVideoOnOffSucc is overloaded as a no-argument form and a form taking a boxed Integer.
     * Both are empty by default, so an implementer must override the exact signature the caller
     * uses or the call does nothing.
     */
    default void getUserVideoOnOffSucc() {}

    default void getUserVideoOnOffSucc(Integer voiceSwitch) {}

    void postHospitalLocationErr(int code, String message);

    void postHospitalLocationSucc(BaseHttpResponse<HospitalLocationVO> response);

    void getApiWalletSucc(BaseHttpResponse<WalletVO> response);

    // 获取用户信息成功
    default void getUserShapeIdSucc(BaseHttpResponse<GetShapeVO> response) {}

    // 获取用户信息失败
    default void getUserShapeIdErr(int code, String message) {}
    // 删除成功
    default void deleteSuccess() {}

    // 删除失败
    default void deleteFailed(Throwable error) {}
}
