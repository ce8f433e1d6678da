/*
 * Callbacks for the question-and-answer detail screen. They cover loading the question, its answer
 * list and the asker's user info, deleting the question or an answer, liking and collecting, and a
 * group of comment, reply and comment-delete results. Every method up to the four-argument
 * postCollectSaveErr is abstract, so each implementer must handle it. All later methods are empty
 * defaults: an implementer overrides only the results it uses, and calls to the rest do nothing.
 * Several callbacks carry back the list position or View the request was made for.
 */
package com.lemon.apairofdoctors.ui.view.square.qa;

import android.view.View;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.AnswerGetIdVO;
import com.lemon.apairofdoctors.vo.AnswerListVO;
import com.lemon.apairofdoctors.vo.CommentItemVO;
import com.lemon.apairofdoctors.vo.CommentVO;
import com.lemon.apairofdoctors.vo.LookingForDoctorTreeVO;
import com.lemon.apairofdoctors.vo.QuestionIdUserVO;
import com.lemon.apairofdoctors.vo.QuestionIdVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import java.util.List;

public interface QADetailsView extends VIew {
    void getQuestionIdSucc(BaseHttpResponse<QuestionIdVO> response);

    void getQuestionIdErr(int errCode, String msg);

    /**
     * Besides the response, the success callback receives the int position supplied with the
     * request.
     */
    void getAnswerListQuestionidSucc(BaseHttpResponse<AnswerListVO> response, int position);

    void getAnswerListQuestionidErr(int errCode, String msg);

    void getQuestionIdUserSucc(BaseHttpResponse<QuestionIdUserVO> response);

    void getQuestionIdUserErr(int errCode, String msg);

    void DeleteQuestionDeleteIdSucc(BaseHttpResponse response);

    void DeleteQuestionDeleteIdErr(int errCode, String msg);

    void DeleteAnswerDeleteIdSucc(BaseHttpResponse response, int position);

    /**
     * Unlike most error callbacks here, this one also receives the position of the answer whose
     * deletion failed.
     */
    void DeleteAnswerDeleteIdErr(int errCode, String msg, int position);

    /**
     * Success gets both the tapped View and a second View, viewAdd, while the error variant gets
     * only the first View.
     */
    void postApiZanSucc(BaseHttpResponse response, View view, View viewAdd);

    void postApiZanErr(int errCode, String msg, View view);

    void postCollectSaveSucc(BaseHttpResponse response, View view, View viewAdd);

    void postCollectSaveErr(int errCode, String msg, View view);

    /**
     * These are overloads of the collect callbacks with an extra int type. They are separate from
     * the abstract four-argument versions above, so overriding one does not satisfy or affect the
     * other.
     */
    default void postCollectSaveErr(int errCode, String msg, View view, int type) {
    }

    default void postCollectSaveSucc(BaseHttpResponse response, View view, View viewAdd, int type) {
    }

    default void postQuestionExpectRepliedSucc() {
    }

    default void postQuestionExpectRepliedErr(int errCode, String msg) {
    }

    default void setApiOfficeTreeListSucc(List<LookingForDoctorTreeVO> list) {
    }

    default void setApiOfficeTreeListErr(int errCode, String msg) {
    }

    default void getAnswerGetIdSucc(BaseHttpResponse<AnswerGetIdVO> answerGetIdVO) {
    }

    default void getAnswerGetIdErr(int errCode, String msg) {
    }

    /**
     * Success receives the position and the money string alongside the response.
     */
    default void postAnswerAllocationMoneySucc(BaseHttpResponse response, int position,
            String money) {
    }

    default void postAnswerAllocationMoneyErr(int errCode, String msg) {
    }

    /**
     * Like results carry the position, the id and like or isFavorite strings along with the
     * outcome.
     */
    default void likeChangedFailed(int errCode, String msg, int position, String id, String like) {
    }

    default void likeChangedSuccess(StringDataResponseBean<Object> response, int position,
            String isFavorite, String type) {
    }

    default void loadNoteCommentFailed(int errCode, String msg, int page, int pageSize) {
    }

    default void loadNoteCommentSuccess(StringDataResponseBean<CommentVO> stringDataResponseBean,
            int page, int pageSize) {
    }

    /**
     * Unlike loadNoteCommentSuccess, which gets the raw response, this receives an
     * already-extracted comment list plus a flag for whether another page exists.
     */
    default void parseNoteCommentSuccess(List<CommentItemVO> mData, int page, int pageSize,
            boolean isHasNextPage) {
    }
    //请求回复数据
    default void loadReplyFailed(int errCode, String msg, int position) {
    }

    default void loadReplySuccess(List<CommentItemVO> recordsBean, int i) {
    }


    default void sendCommentFailed(int errCode, String msg) {
    }

    //发送评论
    default void sendCommentSuccess(StringDataResponseBean<CommentVO.RecordsBean> recordsBeanStringDataResponseBean,
            int adapterPosition) {
    }

    default void sendReplyFailed(int errCode, String msg){
    }

    default void sendReplySuccess(StringDataResponseBean<CommentVO.ReplyListVO> replyListVOLStringDataResponseBean){
    }

    default void deleteFailed(int errCode,String msg){
    }

    /**
     * Receives the id and position along with the Integer-typed response.
     */
    default void deleteSuccess(StringDataResponseBean<Integer> stringDataResponseBean, String id, int position){
    }
}
