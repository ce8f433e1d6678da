/*
 * Paged problem-list callbacks; both are abstract and carry the page number, so implementers must
 * handle success and failure for each page.
 */
package com.lemon.apairofdoctors.ui.view.my.userprofile;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.SearchProblemVO;

public interface UserQuestionView extends VIew {

    void loadProblemSucc(BaseHttpResponse<SearchProblemVO> vo, int page);

    void loadProblemErr(int code, String message, int page);
}
