/*
 * One pair of callbacks for a paged evaluation list; success also receives the page number, while
 * failure carries only a code and message.
 */
package com.lemon.apairofdoctors.ui.view.home;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.EvaluationListVO;

public interface HomepageEvaluateView extends VIew {







    //获取评价列表
    void setEvaluationList(BaseHttpResponse<EvaluationListVO> response, int page);
    void onEvaluationListError(int code,String message);



}
