/*
 * Callbacks for paged disease search results, delivering either a list response with its page
 * number or an error code with a message.
 */
package com.lemon.apairofdoctors.ui.view.home.disease;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.vo.SicknessDetailsSearchVO;

public interface DiseaseSearchView extends VIew {
    /**
     * pageno comes back with the response so the implementer knows which requested page this list
     * belongs to.
     */
    void getSicknessDetailsSearchSucc(BaseHttpListResponse<SicknessDetailsSearchVO> response, int pageno);

    void getSicknessDetailsSearchErr(int code, String err);
}
