/*
 * Callbacks for a news details screen, receiving the wrapped details object or an error code with
 * a message.
 */
package com.lemon.apairofdoctors.ui.view.home.journalism;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.JournalismDetailsVO;

public interface JournalismDetailsView extends VIew {
    void getNewDetailsSucc(BaseHttpResponse<JournalismDetailsVO> response);
    void getNewDetailsErr(int code,String err);
}
