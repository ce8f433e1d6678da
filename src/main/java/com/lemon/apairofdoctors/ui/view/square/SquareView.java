/*
 * Declares callbacks for a square feed: note categories, paged note lists, like toggles, cached
 * note and question categories, and a paged question search. Every method, including showVIew, has
 * an empty default body, so an implementer may override none of them.
 */
package com.lemon.apairofdoctors.ui.view.square;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.MyNoteCategoryVO;
import com.lemon.apairofdoctors.vo.SearchNoteVO;
import com.lemon.apairofdoctors.vo.SearchProblemVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import java.util.List;

public interface SquareView extends VIew {


    default  void getAllNoteCategorySuccess(StringDataResponseBean<List<MyNoteCategoryVO.CategoryBean>> response){}
    default  void getAllNoteCategoryFailed(int code, String msg){}

    default  void getNoteCategorySuccess(StringDataResponseBean<MyNoteCategoryVO> myNoteCategoryVOStringDataResponseBean){}
    default  void getNoteCategoryFailed(int code, String msg){}

    /**
     * The failure callback repeats the position, pageSize and index of the success callback, so
     * both outcomes reach the implementer with the same context.
     */
    default  void getNoteListSuccess(StringDataResponseBean<SearchNoteVO> resBean, int position, int pageSize, int index){}
    default  void getNoteListFailed(int code, String msg, int position, int pageSize, int index){}

    /**
     * The like pair orders its extras differently. Success takes an int code, then likeChanged and
     * updateTime, then position. Failure takes position, then updateTime and a note string.
     */
    default  void likeChangedSuccess(StringDataResponseBean<Object> response, int code, String likeChanged, String updateTime, int position){}
    default  void likeChangedFailed(int code, String msg, int position, String updateTime, String note){}

    default  void loadNoteCacheSuccess(String category){}
    default   void loadNoteCacheFailed(Throwable e){}

   default  void loadNoteCacheCategorySuccess(String category){}

    default   void loadQuestionCacheCategorySuccess(String category){}


   default   void getQuestionFindSucc(BaseHttpResponse<SearchProblemVO> searchProblemVOBaseHttpResponse, Integer page){}
    default  void getQuestionFindErr(int code, String msg){}

    /**
     * An empty showVIew here means SquareView implementers do not have to supply their own.
     */
    @Override
    default void showVIew(String msg) {

    }
}
