/*
 * Required callbacks for loading another user's profile; success receives a wrapped
 * CustomerHomePageVO, and failure a code and message.
 */
package com.lemon.apairofdoctors.ui.view.home;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.CustomerHomePageVO;

public interface OthersHomepageView extends VIew {


    void setUserInformation(BaseHttpResponse<CustomerHomePageVO> response);

    void setUserInformationErr(int code,String message);

}
