/*
 * Callbacks for a disease details screen: the success method gets the single wrapped details
 * object, and the error method gets a code and a message.
 */
package com.lemon.apairofdoctors.ui.view.home.disease;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.DiseaseDetailsVO;

public interface DiseaseDetailsView extends VIew {
    void getSicknessDetailsSucc(BaseHttpResponse<DiseaseDetailsVO> response);

    void getSicknessDetailsErr(int code,String err);
}
