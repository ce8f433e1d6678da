/*
 * Declares callbacks for a paged list of unreleased notes. Unlike the other views in this package
 * tree, loadNoteSuccess and loadNoteFailed are abstract, so every implementer must define them.
 * The delete callbacks and showVIew default to doing nothing.
 */
package com.lemon.apairofdoctors.ui.view.square.note;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.vo.SearchNoteVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

public interface UnReleaseNoteView extends VIew {



    void  loadNoteSuccess(StringDataResponseBean<SearchNoteVO> resBean, int page, int pageSize);
    void loadNoteFailed(int code, String msg, int page, int pageSize);

    default  void deleteNoteSuccess(Object resBean){}
    default   void deleteNoteFailed(int code, String msg){}

    @Override
    default void showVIew(String msg) {

    }
}
