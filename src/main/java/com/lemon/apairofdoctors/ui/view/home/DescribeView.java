/*
 * Two outcome pairs: submitting a description, which returns a string response, and loading the
 * intention options as a list response.
 */
package com.lemon.apairofdoctors.ui.view.home;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.vo.DescribeIntentionVO;

public interface DescribeView extends VIew {
    //提交
    void submatSuccess(BaseHttpStringResponse response);
    /**
     * Both failure callbacks receive an int code and a message.
     */
    void submitError(int code,String message);

    //选择意图等几个接口
    void intentionSuccess(BaseHttpListResponse<DescribeIntentionVO> response);
    void intentionError(int code,String message);

}
