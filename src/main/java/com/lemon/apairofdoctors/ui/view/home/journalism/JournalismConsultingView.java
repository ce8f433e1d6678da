/*
 * Callbacks for paged news search results: a list response with its page number, or an error code
 * with a message.
 */
package com.lemon.apairofdoctors.ui.view.home.journalism;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.vo.JournalismConsultingVO;

public interface JournalismConsultingView extends VIew {

    void postNewSearchSucc(BaseHttpListResponse<JournalismConsultingVO> response, int pageNo);

    void postNewSearchErr(int code, String err);

}
