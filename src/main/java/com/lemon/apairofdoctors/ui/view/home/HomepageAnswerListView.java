/*
 * One pair of callbacks for a paged answer list; success also receives the page number, while
 * failure carries only a code and message.
 */
package com.lemon.apairofdoctors.ui.view.home;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.HomepageAnswerListVO;

public interface HomepageAnswerListView extends VIew {





    /*我的回答成功列表
        */
    void setAnswerList(BaseHttpResponse<HomepageAnswerListVO> response, int page);
    void onAnswerListError(int code,String message);


}
