/*
 * Callbacks for a health knowledge details screen, receiving the wrapped details object or an
 * error code with a message.
 */
package com.lemon.apairofdoctors.ui.view.home.healthy;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.HealthyDetailsVO;

public interface HealthyDetailsView extends VIew {
    void getHealthKnowledgeDetailsSucc(BaseHttpResponse<HealthyDetailsVO> response);

    void getHealthKnowledgeDetailsErr(int code, String msg);
}
