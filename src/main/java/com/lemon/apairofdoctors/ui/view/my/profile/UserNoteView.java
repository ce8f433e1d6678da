/*
 * Extends the note-screen contract with paged loading of one user's notes; both callbacks carry
 * type, total and pageNo, so success and failure report the same paging context.
 */
package com.lemon.apairofdoctors.ui.view.my.profile;

import com.lemon.apairofdoctors.ui.view.square.note.NoteView;
import com.lemon.apairofdoctors.vo.SearchNoteVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

public interface UserNoteView extends NoteView {

    default void loadUserNoteSuccess(StringDataResponseBean<SearchNoteVO> vo, int type, int total, int pageNo) {
    }

    default void loadUserNoteFailed(int code, String message, int type, int total, int pageNo) {
    }
}
