/*
 * Callbacks for the cascading drug classification request: a list response on success, or an error
 * code with a message on failure.
 */
package com.lemon.apairofdoctors.ui.view.home.drugs;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.vo.DrugClassifyCassadeVO;

public interface DrugsClassificationView extends VIew {


    void getDrugClassifyCascadeSucc(BaseHttpListResponse<DrugClassifyCassadeVO> response);

    void getDrugClassifyCascadeErr(int code, String msg);
}
