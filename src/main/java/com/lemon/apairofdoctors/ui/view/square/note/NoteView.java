/*
 * Declares the callbacks for note screens: deletion, categories, publishing, local drafts, detail,
 * comments and replies, gifts, likes, collects, follows and classify saving. Many callbacks are
 * overloaded, with one variant adding a NoteDetailVO or a from string. Java picks the overload
 * from the caller's arguments, so overriding one variant does not cover the other, which stays an
 * empty default. Network outcomes report an int code and a message, while draft operations report
 * a Throwable.
 */
package com.lemon.apairofdoctors.ui.view.square.note;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.room.note.NoteEntity;
import com.lemon.apairofdoctors.vo.CommentItemVO;
import com.lemon.apairofdoctors.vo.CommentVO;
import com.lemon.apairofdoctors.vo.GiftVo;
import com.lemon.apairofdoctors.vo.MyNoteCategoryVO;
import com.lemon.apairofdoctors.vo.NoteDetailVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import java.util.List;

public interface NoteView extends VIew {

    /**
     * The first deleteSuccess takes an itemId, and the second takes a from string plus a
     * NoteDetailVO. Both share the single deleteFailed.
     */
    default  void deleteSuccess(StringDataResponseBean<Integer> response, String itemId, int position){}
    default   void deleteSuccess(StringDataResponseBean<Integer> response, String from, int position, NoteDetailVO noteDetailVO){}
    default   void deleteFailed(int code, String msg){}


    default  void getNoteCategorySuccess(StringDataResponseBean<MyNoteCategoryVO> response){}
    default  void getNoteCategoryFailed(int code, String msg){}


    default  void publishSuccess(){}
    default   void publishFailed(int code, String msg){}


    /**
     * saveFailed, queryDraftFailed, deleteDraftFailed and queryByNetIdFailed receive a Throwable
     * instead of a code and a message, so implementers handle an exception object.
     */
    default  void saveSuccess(){}
    default   void saveFailed(Throwable e){}

    default   void queryDraftSuccess(List<NoteEntity> noteEntities){}
    default   void queryDraftFailed(Throwable e){}


   /**
    * getNoteDetailFailed also has a NoteDetailVO overload. A view that overrides only the
    * two-argument failure will not see failures delivered through the three-argument one.
    */
   default  void getNoteDetailSuccess(StringDataResponseBean<NoteDetailVO> response){}
   default   void getNoteDetailSuccess(StringDataResponseBean<NoteDetailVO> response, NoteDetailVO noteDetailVO){}
    default   void getNoteDetailFailed(int code, String msg){}
    default   void getNoteDetailFailed(int code, String msg, NoteDetailVO noteDetailVO){}


    /**
     * Page and pageSize reach both loading outcomes. parseNoteCommentSuccess then takes the
     * comment list, the totalComment and serverTop counts, and the pageFirst flag.
     */
    default  void loadNoteCommentSuccess(StringDataResponseBean<CommentVO> response,int page, int pageSize){}
   default   void loadNoteCommentFailed(int code, String msg, int page, int pageSize){}

   default  void parseNoteCommentSuccess(List<CommentItemVO> comments, int totalComment, int serverTop, boolean pageFirst){}


   /**
    * The loadReplySuccess overload with from is a separate method from the two-argument one, while
    * loadReplyFailed exists only in its position form.
    */
   default  void loadReplySuccess(List<CommentItemVO> comments, int position){}
   default  void loadReplySuccess( List<CommentItemVO> comments, int position, String from){}
   default  void loadReplyFailed(int code, String msg, int position){}


   default  void sendCommentSuccess(StringDataResponseBean<CommentVO.RecordsBean> response){}
   default   void sendCommentSuccess(StringDataResponseBean<CommentVO.RecordsBean> response, NoteDetailVO noteDetailVO){}
   default   void sendCommentFailed(int code, String msg){}


   default  void sendReplySuccess(StringDataResponseBean<CommentVO.ReplyListVO> response){}
   default  void sendReplySuccess(StringDataResponseBean<CommentVO.ReplyListVO> response, NoteDetailVO noteDetailVO){}
   default   void sendReplyFailed(int code, String msg){}


   /**
    * giveGiftSuccess receives the int count, the GiftVo and a from string, while its failure gets
    * only a code and a message.
    */
   default  void giveGiftSuccess(int count, GiftVo giftVo, String from){}
   default   void giveGiftFailed(int code, String msg){}


   default  void loadGiftListSuccess(List<GiftVo> gifts){}
   default  void loadGiftListSuccess(List<GiftVo> gifts, NoteDetailVO noteDetailVO ){}
   default   void loadGiftListFailed(int code, String msg){}
   default   void loadGiftListFailed(int code, String msg, NoteDetailVO noteDetailVO ){}


   /**
    * The like callbacks pair by arity, four or five arguments on success and five or six on
    * failure with code and msg first. The four-argument success names its last string objId, while
    * the matching failure names it note.
    */
   default  void likeChangedSuccess(StringDataResponseBean<Object> response, int position, String updateTime, String objId){}
   default   void likeChangedSuccess(StringDataResponseBean<Object> response, int position, String updateTime, String note, String from){}
   default   void likeChangedFailed(int code, String msg, int position, String updateTime, String note, String from){}
   default   void likeChangedFailed(int code, String msg, int position, String updateTime, String note){}


   /**
    * Both collect outcomes receive the same position, newCollect and note, so either can update
    * the same entry.
    */
   default  void collectChangedSuccess(StringDataResponseBean<Object> response, int position, int newCollect, String note){}
    default  void collectChangedFailed(int code, String msg, int position, int newCollect, String note){}

    /**
     * followChange success and failure each come with and without a trailing NoteDetailVO. Success
     * also carries the boolean follow value.
     */
    default  void followChangeSuccess(BaseHttpStringResponse  response, boolean follow){}
    default  void followChangeSuccess(BaseHttpStringResponse  response,  boolean follow, NoteDetailVO noteDetailVO){}
    default   void followChangeFailed(int code, String msg){}
    default   void followChangeFailed(int code, String msg, NoteDetailVO noteDetailVO){}

    default  void deleteNoteSuccess(StringDataResponseBean<Object> response){}
    default   void deleteNoteFailed(int code, String msg){}

    default  void changeNoteSuccess(StringDataResponseBean<Object> response){}
    default   void changeNoteFailed(int code, String msg){}


    default  void saveClassifySuccess(StringDataResponseBean<Object> from){}
    default   void saveClassifyFailed(int code, String msg){}


    /**
     * Draft deletion success receives the NoteEntity itself rather than a response object.
     */
    default  void deleteDraftSuccess(NoteEntity noteEntity){}
    default   void deleteDraftFailed(Throwable e){}

    default  void queryByNetIdSuccess(List<NoteEntity> noteEntities){}
    default   void queryByNetIdFailed(Throwable e){}

    /**
     * An empty default showVIew means implementers of NoteView, and of VideoNoteView through it,
     * need not supply their own.
     */
    @Override
    default void showVIew(String msg) {

    }
}
