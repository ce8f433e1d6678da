/*
 * Because this extends PersonAuthView, implementers must supply both loadInfoSuccess overloads,
 * while the redeclared loadInfoFailed stays one shared method.
 */
package com.lemon.apairofdoctors.ui.view.my.auth;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.vo.UserAttestationMessageVO;

public interface UserAuthView extends VIew,PersonAuthView {


    void loadInfoSuccess(UserAttestationMessageVO docAuth);

    @Override
    void loadInfoFailed(String err);

}
