/*
 * Callbacks for loading an evaluation list page by page. Success receives the response together
 * with page, type and total, and failure echoes the page it was for.
 */
package com.lemon.apairofdoctors.ui.view.chat;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.EvaluationListVO;

public interface RatingView extends VIew {
    default void showVIew(String message) {}

    void loadListSuccess(BaseHttpResponse<EvaluationListVO> response, int page, int type, int total);

    void loadListFailed(int code, String message, int page);
}
