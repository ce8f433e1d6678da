/*
 * Callbacks for two drug searches: one returns a paged list response, the other a single wrapped
 * result object, and each has its own error method.
 */
package com.lemon.apairofdoctors.ui.view.home.drugs;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.DrugDetailsSearchVO;
import com.lemon.apairofdoctors.vo.DrugsSearchWWVO;

public interface DrugsSearchView extends VIew {
    void getDrugDetailsSearchSucc(BaseHttpListResponse<DrugDetailsSearchVO> response,int page);

    void getDrugDetailsSearchErr(int code, String msg);

    /**
     * Unlike the list search above, this result arrives as one wrapped object, still tagged with
     * the page number that was requested.
     */
    void getDrugDetailsWwSearchSucc(BaseHttpResponse<DrugsSearchWWVO> response, int pageNo);

    void getDrugDetailsWwSearchErr(int code, String msg);
}
