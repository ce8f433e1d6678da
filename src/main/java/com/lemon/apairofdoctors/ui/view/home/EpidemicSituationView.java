/*
 * One required success and failure pair for fetching epidemic details; neither has a default body,
 * so implementers must handle both.
 */
package com.lemon.apairofdoctors.ui.view.home;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.ShowapiNuwDetailsVO;

public interface EpidemicSituationView extends VIew {

    // 疫情数据成功
    void getShowapiNuwDetailsSucc(BaseHttpResponse<ShowapiNuwDetailsVO> response);

    // 疫情数据失败
    void getShowapiNuwDetailsErr(int code,String message);
}
