/*
 * Required callbacks for a paged problem search; success receives the page number, while failure
 * gets only a code and message.
 */
package com.lemon.apairofdoctors.ui.view.home;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.SearchProblemVO;

public interface SearchProblemView extends VIew {

    void setData(BaseHttpResponse<SearchProblemVO> response, int page);
    void onError(int code,String message);

}
