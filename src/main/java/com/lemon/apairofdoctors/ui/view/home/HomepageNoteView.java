/*
 * Callbacks for a paged note list plus optional like-change results. The like callbacks default to
 * empty and pass back position, id and type, and success adds an int like value. These let an
 * implementer locate and update the affected item.
 */
package com.lemon.apairofdoctors.ui.view.home;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.SearchNoteVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

public interface HomepageNoteView extends VIew {







    //获取笔记
    void setNoteList(BaseHttpResponse<SearchNoteVO> response, int page);
    void onNoteListError(int code,String message);


    //点赞
    default void likeChangedSuccess(StringDataResponseBean<Object> data, int position, String id, String type, int like) {}

    default void likeChangedFailed(int code, String message, int position, String id, String type) {}


}
