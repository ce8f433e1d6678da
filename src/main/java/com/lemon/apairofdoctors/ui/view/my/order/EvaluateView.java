/*
 * Declares the callbacks for the evaluation screen. They cover loading order details as a list,
 * uploading note images, and receiving evaluation and user home-page data.
 */
package com.lemon.apairofdoctors.ui.view.my.order;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.bean.ImageChoiceBean;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.CustomerHomePageVO;
import com.lemon.apairofdoctors.vo.EvaluationVO;
import com.lemon.apairofdoctors.vo.OrderDetailsVO;

import java.util.List;

public interface EvaluateView extends VIew {

    /**
     * Order details arrive as a list response, and the matching error gives only a message without
     * a code.
     */
    void EvaluateSuccess(BaseHttpListResponse<OrderDetailsVO> response);

    void EvaluateError(String errMsg);

    /**
     * A successful upload returns the images as ImageChoiceBean items, not as a raw response.
     */
    void uploadNoteImgsSucc(List<ImageChoiceBean> imgNet);

    void uploadNoteImgsErr(int code, String message);

    /**
     * Neither this callback nor setUserSuccess has a failure counterpart in this interface.
     */
    void setEvaluationSuccess(BaseHttpResponse<EvaluationVO> response);

    void setUserSuccess(BaseHttpResponse<CustomerHomePageVO> response);

}
