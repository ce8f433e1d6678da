/*
 * Extends NoteView with callbacks for reading video info, loading cut notes and loading a user's
 * cut notes, so implementers also inherit every NoteView callback. Every added method is an empty
 * default, and getVideoInfoFailed takes a Throwable rather than a code.
 */
package com.lemon.apairofdoctors.ui.view.square.note;

import com.lemon.apairofdoctors.utils.video.VideoInfo;
import com.lemon.apairofdoctors.vo.NoteDetailVO;
import com.lemon.apairofdoctors.vo.UserNoteVO;

import java.util.List;

public interface VideoNoteView  extends NoteView  {



    default  void getVideoInfoSuccess(VideoInfo videoInfo){};
    default   void getVideoInfoFailed(Throwable throwable){};


    default  void loadCutNoteFailed(int code, String msg){};
    /**
     * loadCutNoteSuccess receives a position, a message and a list of NoteDetailVO.
     * loadUserCutNoteSuccess receives a message and a single UserNoteVO.
     */
    default   void loadCutNoteSuccess(int position, String msg, List<NoteDetailVO> data){};


    default   void loadUserCutNoteFailed(int code, String msg){};
    default  void loadUserCutNoteSuccess(String msg, UserNoteVO userNoteVO){};

}
