/*
 * Required callbacks for a paged note search, plus like-change results that default to empty. The
 * like callbacks pass back position, id and type, and success adds an int like value.
 */
package com.lemon.apairofdoctors.ui.view.home;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.SearchNoteVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

public interface SearchNoteView extends VIew {
    void setData(BaseHttpResponse<SearchNoteVO> response, int page);
    void onError(int code,String message);

    //点赞
    default void likeChangedSuccess(StringDataResponseBean<Object> data, int position, String id, String type, int like) {}

    default void likeChangedFailed(int code, String message, int position, String id, String type) {}
}
