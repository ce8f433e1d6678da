/*
 * Callbacks for the medical institution authentication screen, which loads the user's attestation
 * details and a province area list; each success has an error partner taking a code and a message.
 */
package com.lemon.apairofdoctors.ui.view.my.auth;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.AreaVo;
import com.lemon.apairofdoctors.vo.UserAttestationMessageVO;

import java.util.List;

public interface MedicalInstitutionAuthenticationView extends VIew{

    void getUserAttestationMessageSucc(BaseHttpResponse<UserAttestationMessageVO> response);

    void getUserAttestationMessageErr(int code, String err);

    void onProvinceDataSuccess(List<AreaVo> data);

    void onProvinceDataFailed(int code, String err);

}
