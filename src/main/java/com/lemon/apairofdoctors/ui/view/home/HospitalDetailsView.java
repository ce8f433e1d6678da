/*
 * Required success and failure callbacks for fetching one hospital's details; the failure receives
 * an int code and message.
 */
package com.lemon.apairofdoctors.ui.view.home;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.HospitalDetailsVO;

public interface HospitalDetailsView extends VIew {


    void getHospitalDetailsSucc(BaseHttpResponse<HospitalDetailsVO> response);
    void HospitalDetailsErr(int code, String message);

}
