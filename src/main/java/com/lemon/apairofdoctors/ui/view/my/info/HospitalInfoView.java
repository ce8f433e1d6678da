/*
 * Declares callbacks for the hospital information screen. They cover loading a HospotalMsgVO,
 * updating a single field, and two image-upload paths.
 */
package com.lemon.apairofdoctors.ui.view.my.info;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.HospotalMsgVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;
import com.lemon.apairofdoctors.vo.UoloadImg;

/**
 * 功能：医院信息回调
 */
public interface HospitalInfoView extends VIew {

    void getHospitalMsgSucc(BaseHttpResponse<HospotalMsgVO> response);

    void getHospitalMsgErr(int code, String message);


    /**
     * A successful update hands back the field type together with its old and new values, so the
     * implementer receives both versions.
     */
    void postHospitalUpdateMsgSucc(String type, String oldvlues, String newvalues);

    void postHospitalUpdateMsgErr(int code, String message);


    /**
     * The int type is echoed back with the result; postAvatarFailed receives only a string, not a
     * code.
     */
    void postAvatarSuccess(String result, int type);

    void postAvatarFailed(String result);

    /**
     * The second upload path wraps an UoloadImg in a StringDataResponseBean and also returns the
     * int type.
     */
    void postUploadImg7Succ(StringDataResponseBean<UoloadImg> info, int type);

    void postUploadImg7Err(int code, String message);

}
