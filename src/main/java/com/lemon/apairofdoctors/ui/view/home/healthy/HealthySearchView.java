/*
 * Callbacks for a health knowledge screen that loads a classification list and paged search
 * results, each with a matching error method.
 */
package com.lemon.apairofdoctors.ui.view.home.healthy;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.vo.HealthySearchListVO;
import com.lemon.apairofdoctors.vo.HealthySearchVO;

public interface HealthySearchView extends VIew {

    /**
     * Both page and pageNo come back with the results, and the error method also gets page, so a
     * failure can be tied to the request that made it.
     */
    void getHealthKnowledgeSearchSucc(BaseHttpListResponse<HealthySearchListVO> response, int page, int pageNo);

    void getHealthKnowledgeSearchErr(int code, String msg, int page);

    void getHealthClassifyListSucc(BaseHttpListResponse<HealthySearchVO> response);

    void getHealthClassifyListErr(int code, String msg);


}
