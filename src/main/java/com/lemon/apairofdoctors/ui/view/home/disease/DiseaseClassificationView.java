/*
 * Callbacks a disease classification screen implements to receive the outcome of its list request:
 * either the whole list response, or an error code with a message.
 */
package com.lemon.apairofdoctors.ui.view.home.disease;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.vo.DiseaseClassificationVO;

public interface DiseaseClassificationView extends VIew {
    void getSicknessDetailsCourseSucc(BaseHttpListResponse<DiseaseClassificationVO> response);

    void getSicknessDetailsCourseErr(int code,String err);
}
