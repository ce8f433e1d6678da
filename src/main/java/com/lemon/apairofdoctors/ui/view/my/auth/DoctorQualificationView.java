/*
 * Callbacks for the doctor qualification screen: the professional title list, the user's stored
 * attestation details and the province area list, each with an error method taking a code and a
 * message.
 */
package com.lemon.apairofdoctors.ui.view.my.auth;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.AreaVo;
import com.lemon.apairofdoctors.vo.DoctorQualificationVO;
import com.lemon.apairofdoctors.vo.UserAttestationMessageVO;

import java.util.List;

public interface DoctorQualificationView extends VIew {
    void getProfessionTitleIdSucc(BaseHttpListResponse<DoctorQualificationVO> response);

    void getProfessionTitleIdErr(int code,String err);

    void getUserAttestationMessageSucc(BaseHttpResponse<UserAttestationMessageVO> response);

    void getUserAttestationMessageErr(int code,String err);

    /**
     * The area data arrives as a bare list, not wrapped in a response like the other success
     * calls.
     */
    void onProvinceDataSuccess(List<AreaVo> data);

    void onProvinceDataFailed(int code, String string);

}
