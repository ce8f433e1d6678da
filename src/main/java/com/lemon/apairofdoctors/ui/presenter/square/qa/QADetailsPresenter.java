/*
 * Presenter for the question-and-answer details screen: each public method issues one HttpService
 * request, runs it through RxSchedulers.compose(), and forwards the success or error result to a
 * matching callback on the attached QADetailsView. Every subscription is handed to addDisposable
 * from RoomPresenter, so the base presenter holds each in-flight request. The comment section adds
 * local work around the network calls: loadReply(list, position) locates the owning comment on an
 * io thread, loadReply(item, position) fetches the next reply page, and parseReplyResult merges it
 * off the main thread before the view is told. parseComment likewise merges a fetched comment page
 * into the accumulated CommentVO on an io thread. Extra arguments such as positions, pages, types
 * and views are not sent anywhere but are echoed back to the callbacks so the view can tell which
 * request a result answers.
 */
package com.lemon.apairofdoctors.ui.presenter.square.qa;

import android.view.View;

import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.room.RoomPresenter;
import com.lemon.apairofdoctors.ui.view.square.qa.QADetailsView;
import com.lemon.apairofdoctors.utils.CommentHelper;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.views.helper.RvHelper;
import com.lemon.apairofdoctors.vo.AnswerGetIdVO;
import com.lemon.apairofdoctors.vo.AnswerListVO;
import com.lemon.apairofdoctors.vo.CommentItemVO;
import com.lemon.apairofdoctors.vo.CommentVO;
import com.lemon.apairofdoctors.vo.LookingForDoctorTreeVO;
import com.lemon.apairofdoctors.vo.QuestionIdUserVO;
import com.lemon.apairofdoctors.vo.QuestionIdVO;
import com.lemon.apairofdoctors.vo.ReplyVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

/**
 * T is bounded by QADetailsView so getView() exposes every callback used below without casting.
 */
public class QADetailsPresenter<T extends QADetailsView> extends RoomPresenter<T> {

    /**
     * One HttpService per presenter instance; every request in this class goes through it, and it
     * is the only field the methods share.
     */
    private HttpService httpService = new HttpService();

    /**
     * Loads the question's details; the whole response wrapper goes to getQuestionIdSucc without
     * unwrapping its data, and failures pass the code and message through untouched.
     */
    public void getQuestionId(String questionId) {
        httpService.question_id(questionId)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<QuestionIdVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registering the Disposable with the presenter lets the base class hold
                        // on to this request; the same registration is repeated in every
                        // subscriber below.
                        QADetailsPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<QuestionIdVO> response) {
                        // 详情信息
                        QADetailsPresenter.this.getView().getQuestionIdSucc(response);
                    }

                    @Override
                    public void error(int errorCode, String errMessage) {
                        // 详情信息
                        QADetailsPresenter.this.getView().getQuestionIdErr(errorCode, errMessage);
                    }
                });
    }

    /**
     * Same flow as getQuestionId, but against the user-specific question endpoint and reporting to
     * getQuestionIdUserSucc and getQuestionIdUserErr.
     */
    public void getQuestionIdUser(String questionId) {
        httpService.question_id_user(questionId)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<QuestionIdUserVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        QADetailsPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<QuestionIdUserVO> response) {
                        // 详情信息
                        QADetailsPresenter.this.getView().getQuestionIdUserSucc(response);
                    }

                    @Override
                    public void error(int errorCode, String errMessage) {
                        // 详情信息
                        QADetailsPresenter.this.getView().getQuestionIdUserErr(errorCode, errMessage);
                    }
                });
    }

    /**
     * Fetches one page of answers. pageNo is captured by the anonymous observer and echoed to
     * getAnswerListQuestionidSucc so the view knows which page the response belongs to; the error
     * callback does not receive it.
     */
    public void getAnswerListQuestionid(String question_id, Integer pageNo, Integer pageSize) {
        httpService.answer_list_questionid( question_id , pageNo, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<AnswerListVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        QADetailsPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<AnswerListVO> response) {
                        // pageNo here is the caller's Integer, unchanged, so it is whatever was
                        // passed to the request, including null if the caller passed null.
                        QADetailsPresenter.this.getView().getAnswerListQuestionidSucc(response , pageNo);
                    }

                    @Override
                    public void error(int errorCode, String errMessage) {
                        QADetailsPresenter.this.getView().getAnswerListQuestionidErr(errorCode, errMessage);
                    }
                });
    }

    /**
     * 用户点赞
     */
    public void postApiZan(RequestBody body, View firstTag, View secondTag) {
        // firstTag and secondTag are opaque to this presenter and are only handed back; success
        // receives both views while failure receives only firstTag.
        httpService.api_zan(body)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        QADetailsPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse response) {
                        QADetailsPresenter.this.getView().postApiZanSucc(response, firstTag, secondTag);
                    }

                    @Override
                    public void error(int errorCode, String errMessage) {
                        QADetailsPresenter.this.getView().postApiZanErr(errorCode, errMessage, firstTag);
                    }
                });
    }


    /**
     * 用户收藏
     */
    public void postCollectSave(RequestBody body, View firstTag, View secondTag) {
        // Posts a collect request with the caller's prebuilt body; as with postApiZan, both views
        // return on success and only firstTag on failure.
        httpService.collect_save(body)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        QADetailsPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse response) {
                        QADetailsPresenter.this.getView().postCollectSaveSucc(response, firstTag, secondTag);
                    }

                    @Override
                    public void error(int errorCode, String errMessage) {
                        QADetailsPresenter.this.getView().postCollectSaveErr(errorCode, errMessage, firstTag);
                    }
                });
    }


    /**
     * 用户收藏
     */
    public void postCollectSave(RequestBody body, View firstTag, View secondTag, int type) {
        // Overload identical to the three-argument postCollectSave except that type is also
        // captured and passed to both the success and the error callback.
        httpService.collect_save(body)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        QADetailsPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse response) {
                        QADetailsPresenter.this.getView().postCollectSaveSucc(response, firstTag, secondTag, type);
                    }

                    @Override
                    public void error(int errorCode, String errMessage) {
                        QADetailsPresenter.this.getView().postCollectSaveErr(errorCode, errMessage, firstTag, type);
                    }
                });
    }

    /**
     * 删除问题
     */
    public void DeleteQuestionDeleteId(String questionIds) {
        // questionIds is forwarded as one string; the view receives only the raw response or
        // error, not which ids were deleted.
        httpService.DeleteQuestionDeleteId(questionIds)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        QADetailsPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse response) {
                        QADetailsPresenter.this.getView().DeleteQuestionDeleteIdSucc(response);
                    }

                    @Override
                    public void error(int errorCode, String errMessage) {
                        QADetailsPresenter.this.getView().DeleteQuestionDeleteIdErr(errorCode, errMessage);
                    }
                });
    }

    /**
     * 删除回答
     */
    public void DeleteAnswerDeleteId(String answer_id, int position) {
        // position is not sent to the server; it is echoed to both callbacks so the view can act
        // on the answer at that list index.
        httpService.answer_delete_id(answer_id)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        QADetailsPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse response) {
                        QADetailsPresenter.this.getView().DeleteAnswerDeleteIdSucc(response, position);
                    }

                    @Override
                    public void error(int errorCode, String errMessage) {
                        QADetailsPresenter.this.getView().DeleteAnswerDeleteIdErr(errorCode, errMessage, position);
                    }
                });
    }

    /**
     * 回答
     */
    public void getAnswerGetId(String id) {
        // Loads one answer by id and passes the full response wrapper to getAnswerGetIdSucc.
        httpService.answer_get_id(id)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<AnswerGetIdVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        QADetailsPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<AnswerGetIdVO> response) {
                        QADetailsPresenter.this.getView().getAnswerGetIdSucc(response);
                    }

                    @Override
                    public void error(int errorCode, String errMessage) {
                        QADetailsPresenter.this.getView().getAnswerGetIdErr(errorCode, errMessage);
                    }
                });
    }

    /**
     * 悬赏应用
     */
    public void postAnswerAllocationMoney(String id, String money, int position) {
        // money stays a string end to end and is returned unchanged to the success callback
        // together with position; the failure callback receives neither.
        httpService.answer_allocation_money(id, money)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        QADetailsPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse response) {
                        QADetailsPresenter.this.getView().postAnswerAllocationMoneySucc(response, position, money);
                    }

                    @Override
                    public void error(int errorCode, String errMessage) {
                        QADetailsPresenter.this.getView().postAnswerAllocationMoneyErr(errorCode, errMessage);
                    }
                });
    }


    //*************************************** 评论 **********************************************//

    public void getNoteComment(String params, int page, int loadType) {
        // params is appended unchanged after "?". It must already be a complete, encoded query
        // string without its own leading "?".
        String str = "/api/comment/list?" + params;

        // HttpService receives the fully assembled path rather than separate query parameters;
        // page and loadType never reach the server and are echoed to both callbacks so the view
        // can tell which load finished.
        httpService.getNoteComment(str)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<CommentVO>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        QADetailsPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<CommentVO> response) {
                        QADetailsPresenter.this.getView().loadNoteCommentSuccess(response, page, loadType);
                    }

                    @Override
                    public void error(int errorCode, String errMessage) {
                        QADetailsPresenter.this.getView().loadNoteCommentFailed(errorCode, errMessage, page, loadType);
                    }
                });
    }


    public void likeChange(int like, String objType, String objId) {
        // like, objType and objId are all captured and passed to both callbacks, so the view can
        // match the result to the object whose like state was changed without keeping its own
        // record of the request.
        httpService.likeChange(like, objType, objId)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<Object>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        QADetailsPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<Object> response) {
                        QADetailsPresenter.this.getView().likeChangedSuccess(response, like, objType, objId);
                    }

                    @Override
                    public void error(int errorCode, String errMessage) {
                        QADetailsPresenter.this.getView().likeChangedFailed(errorCode, errMessage, like, objType, objId);
                    }
                });
    }

    /**
     * Entry point for loading more replies under a comment: position is a row index into the
     * flattened sourceData, and CommentHelper.getCommentByReplyPosition maps it to the comment
     * item that owns the replies. That lookup runs on an io thread; the found item then continues
     * on the main thread into loadReply(item, position), which issues the network call.
     */
    public void loadReply(List<CommentItemVO> sourceData, int position) {
        // The log markers loadReply2, loadReply3 and loadReply4 mark the three stages of this
        // chain in the order they run.
        LogUtil.getInstance().e("loadReply2");
        Disposable disposable = Observable.create(new ObservableOnSubscribe<CommentItemVO>() {
            @Override
            public void subscribe(ObservableEmitter<CommentItemVO> emitter) throws Exception {
                CommentItemVO item = CommentHelper.getCommentByReplyPosition(sourceData, position);
                // A null lookup becomes an error instead of an emission, so no request is made and
                // the view gets loadReplyFailed with code 101, this message and the same position.
                if (item == null) {
                    emitter.onError(new NullPointerException("数据异常，无法加载更多回复"));
                } else {
                    emitter.onNext(item);
                    emitter.onComplete();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> loadReply(item, position),
                           e -> getView().loadReplyFailed(101, e.getMessage(), position));

        // This create-based chain is not an HttpResponseObserver, so its Disposable is registered
        // here explicitly; the request started later by loadReply(item, position) registers its
        // own.
        addDisposable(disposable);
    }

    /**
     * 发表评论
     *
     * @param content    评论内容
     * @param position   item索引下标，用于界面刷新
     */
    public void sendComment(String commentId, String content, int position) {
        // commentId is the first argument to sendAnswerComment; position is not sent and returns
        // only on success, while the failure callback gets just the code and message.
        httpService.sendAnswerComment(commentId, content)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<CommentVO.RecordsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        QADetailsPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<CommentVO.RecordsBean> response) {
                        QADetailsPresenter.this.getView().sendCommentSuccess(response, position);
                    }

                    @Override
                    public void error(int errorCode, String errMessage) {
                        QADetailsPresenter.this.getView().sendCommentFailed(errorCode, errMessage);
                    }
                });
    }

    /**
     * 删除评论或回复
     *
     * @param itemId    删除具体id
     * @param itemType  item类型
     */
    public void deleteCommentOrReply(String itemId, int itemType) {
        // itemId and itemType return with success so the view knows which entry the server
        // removed; failure carries only the code and message.
        httpService.deleteCommentOrReply(itemId, itemType)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<Integer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        QADetailsPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<Integer> response) {
                        QADetailsPresenter.this.getView().deleteSuccess(response, itemId, itemType);
                    }

                    @Override
                    public void error(int errorCode, String errMessage) {
                        QADetailsPresenter.this.getView().deleteFailed(errorCode, errMessage);
                    }
                });
    }

    public void sendReply(CommentItemVO item, String content) {
        // Everything the reply request needs is read from the item at call time: reply type, item
        // id, parent comment id and target user id, so the item must already describe what is
        // being replied to and to whom.
        String replyType = item.getReplyType();
        String itemId = item.getItemId();
        String commentId = item.getCommentId();
        String targetUserId = item.getTargetUserId();
        httpService.sendReply(content, replyType, itemId, commentId, targetUserId)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<CommentVO.ReplyListVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        QADetailsPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<CommentVO.ReplyListVO> response) {
                        QADetailsPresenter.this.getView().sendReplySuccess(response);
                    }

                    @Override
                    public void error(int errorCode, String errMessage) {
                        QADetailsPresenter.this.getView().sendReplyFailed(errorCode, errMessage);
                    }
                });
    }


    /**
     * Merges a freshly loaded page (responseDto) into the accumulated sourceDto off the main
     * thread. isEnd is written on the io thread before onNext and read again in the success lambda
     * after observeOn, so the main-thread read sees the value computed here.
     */
    public void parseComment(CommentVO sourceDto, CommentVO responseDto, int loadPage, int loadMode) {
        Disposable disposable = Observable.create(new ObservableOnSubscribe<List<CommentItemVO>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CommentItemVO>> emitter) throws Exception {
                // isEnd is derived only from the new page's records as judged by
                // RvHelper.isLoadEnd, not from the merged total.
                sourceDto.isEnd = RvHelper.isLoadEnd(responseDto.records);
                // loadPage and loadMode go to DataUtils.parseCommentData and on to the view
                // unchanged; how they affect the merge is decided inside parseCommentData. Any
                // exception thrown here reaches loadNoteCommentFailed with code 101.
                List<CommentItemVO> data = DataUtils.parseCommentData(sourceDto, responseDto, loadPage, loadMode);
                emitter.onNext(data);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> getView().parseNoteCommentSuccess(list, loadPage, loadMode, sourceDto.isEnd),
                        e -> getView().loadNoteCommentFailed(101, e.getMessage(), loadPage, loadMode));

        // As in loadReply(list, position), the local chain's Disposable must be registered by
        // hand.
        addDisposable(disposable);
    }

    /**
     * Requests the page after the one already loaded for this comment: with item.item.replyPage at
     * 2, page 3 is fetched. replyPage is not advanced in this method; the fetched page number is
     * passed on to parseReplyResult and CommentHelper.addReply instead.
     */
    public void loadReply(CommentItemVO item, int position) {
        LogUtil.getInstance().e("loadReply3");
        int page = item.item.replyPage + 1;
        // The comment id is read from the nested item field, not from CommentItemVO itself, so
        // item.item must be non-null here.
        String commentId = item.item.id;
        httpService.loadReply(page, commentId)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<ReplyVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        QADetailsPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<ReplyVO> response) {
                        // Success does not go straight to the view: the reply payload is first
                        // merged by parseReplyResult, and only its result reaches
                        // loadReplySuccess.
                        QADetailsPresenter.this.parseReplyResult(item, position, response, page);
                    }

                    @Override
                    public void error(int errorCode, String errMessage) {
                        // Network failures report the server's code, while local failures in the
                        // same chain report 101, so the view sees both through loadReplyFailed.
                        QADetailsPresenter.this.getView().loadReplyFailed(errorCode, errMessage, position);
                    }
                });
    }

    /**
     * Runs CommentHelper.addReply on an io thread and delivers the resulting list to
     * loadReplySuccess on the main thread with the original position; an exception while merging
     * surfaces as loadReplyFailed with code 101.
     */
    private void parseReplyResult(CommentItemVO parent, int position, StringDataResponseBean<ReplyVO> response, int page) {
        LogUtil.getInstance().e("loadReply4");
        Disposable disposable = Observable.create(new ObservableOnSubscribe<List<CommentItemVO>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CommentItemVO>> emitter) throws Exception {
                List<CommentItemVO> data = CommentHelper.addReply(parent, response, page);
                emitter.onNext(data);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commentItemVOS -> getView().loadReplySuccess(commentItemVOS, position),
                        e -> getView().loadReplyFailed(101, e.getMessage(), position));

        addDisposable(disposable);
    }

    /**
     * Loads the department tree; this handler's error path checks that a view is still attached
     * before calling it.
     */
    public void getApiOfficeTreelist() {
        httpService.api_office_treelist()
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpListResponse<LookingForDoctorTreeVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        QADetailsPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpListResponse<LookingForDoctorTreeVO> response) {
                        // 获取科室树
                        List<LookingForDoctorTreeVO> data = response.getData();
                        // Only the list payload is passed to the view, not the wrapper, so the
                        // response status is not visible to the callback.
                        QADetailsPresenter.this.getView().setApiOfficeTreeListSucc(data);
                    }

                    @Override
                    public void error(int errorCode, String errMessage) {
                        if (QADetailsPresenter.this.getView() == null) return;

                        QADetailsPresenter.this.getView().setApiOfficeTreeListErr(errorCode, errMessage);
                    }
                });
    }

    /**
     * 问题希望被回复列表
     */
    public void postQuestionExpectReplied(String question_id, List<Long> officeId) {
        // officeId is a list of ids sent along with the question id; the success callback takes no
        // arguments, so the view receives neither the response nor the ids it sent.
        httpService.question_expect_replied(question_id, officeId)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        QADetailsPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse response) {
                        QADetailsPresenter.this.getView().postQuestionExpectRepliedSucc();
                    }

                    @Override
                    public void error(int errorCode, String errMessage) {
                        QADetailsPresenter.this.getView().postQuestionExpectRepliedErr(errorCode, errMessage);
                    }
                });
    }

}
