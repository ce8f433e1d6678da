/*
 * Callbacks for a drug details screen, receiving either the wrapped drug details object or an
 * error code with a message.
 */
package com.lemon.apairofdoctors.ui.view.home.drugs;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.DrugDetailsVO;

public interface DrugsDetailsView extends VIew{
    void getDrugDetailsSucc(BaseHttpResponse<DrugDetailsVO> response);

    void getDrugDetailsErr(int code, String msg);
}
