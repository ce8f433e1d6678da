/*
 * Callbacks for loading user info, receiving either the user object or an error message.
 */
package com.lemon.apairofdoctors.ui.view.my.auth;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.vo.LogOutUserVO;

public interface PersonAuthView extends VIew {

    void loadInfoSuccess(LogOutUserVO userVO);

    void loadInfoFailed(String err);
}
