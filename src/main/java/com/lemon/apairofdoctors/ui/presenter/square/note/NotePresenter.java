/*
 * Connects a note screen to two data sources: a local Room table of draft notes, and the HTTP API
 * for publishing, editing, commenting, replying, liking, collecting, following and gifting. Most
 * public methods start one RxJava chain, register its Disposable with addDisposable, and report
 * back through a matching success or failure method on getView(). Database work and local parsing
 * run on the io scheduler and deliver on the Android main thread, while network calls get their
 * threading from RxSchedulers.compose(). Two flows chain several steps: loading more replies, and
 * editing an image note. Overloads with an extra NoteDetailVO, note id or string pass it to the
 * view callbacks unchanged.
 */
package com.lemon.apairofdoctors.ui.presenter.square.note;

import android.text.TextUtils;

import com.lemon.apairofdoctors.bean.ChangeNoteBean;
import com.lemon.apairofdoctors.bean.ImageUploadBean;
import com.lemon.apairofdoctors.bean.NoteImageItemBean;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.room.AppDatabase;
import com.lemon.apairofdoctors.room.RoomPresenter;
import com.lemon.apairofdoctors.room.note.NoteDao;
import com.lemon.apairofdoctors.room.note.NoteEntity;
import com.lemon.apairofdoctors.ui.view.square.note.NoteView;
import com.lemon.apairofdoctors.utils.CommentHelper;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.ImageLoadUtils;
import com.lemon.apairofdoctors.utils.JsonUtil;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.views.helper.RvHelper;
import com.lemon.apairofdoctors.vo.CommentItemVO;
import com.lemon.apairofdoctors.vo.CommentVO;
import com.lemon.apairofdoctors.vo.GiftVo;
import com.lemon.apairofdoctors.vo.MyNoteCategoryVO;
import com.lemon.apairofdoctors.vo.NoteDetailVO;
import com.lemon.apairofdoctors.vo.ReplyVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Results reach the screen only through getView(). The presenter holds no note state of its own
 * apart from the HTTP client; everything else travels in method arguments and callback parameters.
 */
public class NotePresenter<T extends NoteView> extends RoomPresenter<T> {
    /**
     * The single client that every network method in this presenter calls; it is created together
     * with the presenter.
     */
    HttpService httpService = new HttpService();

    /**
     * Inserts or updates a draft. An _id of -1 marks a new row, and any other value is the key of
     * an existing row that gets overwritten. The current user id is stamped on the entity before
     * writing, which is what getDraft later filters on.
     */
    public void saveDraft(long _id, NoteEntity noteEntity) {
        NoteDao dao = AppDatabase.getInstance().noteDao();
        // The key is copied into the entity only for updates; for an insert the entity's own _id
        // is left as it arrived.
        if (_id != -1) {
            noteEntity._id = _id;
        }
        noteEntity.userId = SPUtils.getInstance().getUserId();
        Completable completable;
        // Example: saveDraft(-1, e) calls dao.add(e), while saveDraft(7, e) sets e._id to 7 and
        // calls dao.update(e).
        if (_id == -1) {
            completable = dao.add(noteEntity);
        } else {
            completable = dao.update(noteEntity);
        }
        // The Completable runs on the io scheduler and its outcome reaches the view on the main
        // thread, so saveSuccess and saveFailed can touch UI directly.
        addDisposable(completable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    getView().saveSuccess();
                }, throwable -> {
                    getView().saveFailed(throwable);
                }));
    }

    /**
     * Loads the drafts stored for the user id currently held in SPUtils. The second query argument
     * is always false here.
     */
    public void getDraft() {
        String userId = SPUtils.getInstance().getUserId();
        // Data and errors both come back on the main thread; the result is handed to the view
        // without filtering or sorting.
        addDisposable(AppDatabase.getInstance().noteDao().query(userId, false)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    getView().queryDraftSuccess(data);
                }, throwable -> {
                    getView().queryDraftFailed(throwable);
                }));
    }

    /**
     * Looks up the local draft tied to a server-side note by its network id and hands either the
     * result or the error to the view.
     */
    public void findDraft(String netId) {
        addDisposable(AppDatabase.getInstance().noteDao().queryByNetId(netId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    getView().queryByNetIdSuccess(data);
                }, throwable -> {
                    getView().queryByNetIdFailed(throwable);
                }));
    }

    /**
     * Publishes a note described by a cover, a source, and width, height and angle values. The
     * list overload below uses the same publishSuccess and publishFailed callbacks, so the view
     * cannot tell from the callback which overload ran.
     */
    public void publishNote(String videoCover, String source, String title, String content, String type, int videoWidth, int videoHeight, int videoAngle) {
        httpService.publishNote(videoCover, source, title, content, type, videoWidth, videoHeight, videoAngle).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Handing the Disposable to addDisposable keeps the in-flight request
                        // together with the presenter's other subscriptions. Every network
                        // observer in this class does the same in onSubscribe.
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(StringDataResponseBean data) {
                        getView().publishSuccess();
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().publishFailed(code, msg);
                    }
                });
    }

    /**
     * Publishes a note from a list of strings plus title, content and type. Success carries no
     * payload to the view; failure carries the server code and message.
     */
    public void publishNote(List<String> list, String title, String content, String type) {
        httpService.publishNote(list, title, content, type).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(StringDataResponseBean data) {
                        getView().publishSuccess();
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().publishFailed(code, msg);
                    }
                });
    }

    /**
     * Fetches the note category data and passes the whole response wrapper to the view rather than
     * unwrapping it.
     */
    public void getMyNoteCategory() {
        httpService.getMyNoteCategory().compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<MyNoteCategoryVO>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(StringDataResponseBean<MyNoteCategoryVO> data) {
                        getView().getNoteCategorySuccess(data);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().getNoteCategoryFailed(code, msg);
                    }
                });
    }

    /**
     * Deletes the given draft entity and passes that same entity back to deleteDraftSuccess with
     * the confirmation.
     */
    public void deleteDraft(NoteEntity noteEntity) {
        addDisposable(AppDatabase.getInstance().noteDao().delete(noteEntity)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    getView().deleteDraftSuccess(noteEntity);
                }, throwable -> {
                    getView().deleteDraftFailed(throwable);
                }));
    }

    /**
     * Deletes by key alone, so deleteDraftSuccess receives null instead of an entity. Any view
     * handling that callback has to accept both forms.
     */
    public void deleteDraft(long _id) {
        addDisposable(AppDatabase.getInstance().noteDao().delete(_id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    getView().deleteDraftSuccess(null);
                }, throwable -> {
                    getView().deleteDraftFailed(throwable);
                }));
    }

    /**
     * Loads a note's detail by id and forwards the whole response wrapper.
     */
    public void getNoteDetail(String id) {
        httpService.getNoteDetail(id).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<NoteDetailVO>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(StringDataResponseBean<NoteDetailVO> data) {
                        getView().getNoteDetailSuccess(data);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().getNoteDetailFailed(code, msg);
                    }
                });
    }

    /**
     * Sends the same request keyed by noteData.id. noteData must be non-null because its id is
     * read before the request, and it is passed unchanged to both callbacks alongside the result.
     */
    public void getNoteDetail(NoteDetailVO noteData) {
        httpService.getNoteDetail(noteData.id).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<NoteDetailVO>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(StringDataResponseBean<NoteDetailVO> data) {
                        getView().getNoteDetailSuccess(data, noteData);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().getNoteDetailFailed(code, msg, noteData);
                    }
                });
    }

    /**
     * params is a prepared query string appended after '?'. For example, "a=1&b=2" gives
     * "/api/comment/list?a=1&b=2". page and mode are not added to the request; they are only
     * echoed to the callbacks.
     */
    public void getNoteComment(String params, int page, int mode) {
        String param = "/api/comment/list?" + params;
        httpService.getNoteComment(param).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<CommentVO>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(StringDataResponseBean<CommentVO> data) {
                        getView().loadNoteCommentSuccess(data, page, mode);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().loadNoteCommentFailed(code, msg, page, mode);
                    }
                });
    }

    /**
     * Posts a top-level comment on item id, and the created record comes back to
     * sendCommentSuccess.
     */
    public void sendComment(String id, String comment) {
        httpService.sendNoteComment(id, comment).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<CommentVO.RecordsBean>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(StringDataResponseBean<CommentVO.RecordsBean> data) {
                        getView().sendCommentSuccess(data);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().sendCommentFailed(code, msg);
                    }
                });
    }

    /**
     * Works like the two-argument version, but noteData is passed to the success callback. The
     * failure callback receives only the code and message.
     */
    public void sendComment(String id, String comment, NoteDetailVO noteData) {
        httpService.sendNoteComment(id, comment).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<CommentVO.RecordsBean>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(StringDataResponseBean<CommentVO.RecordsBean> data) {
                        getView().sendCommentSuccess(data, noteData);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().sendCommentFailed(code, msg);
                    }
                });
    }

    /**
     * Sends the new like state for the object identified by objType and objId. All three inputs
     * come back to the view with either outcome.
     */
    public void likeChange(int state, String objType, String objId) {
        httpService.likeChange(state, objType, objId).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<Object>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(StringDataResponseBean<Object> data) {
                        getView().likeChangedSuccess(data, state, objType, objId);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().likeChangedFailed(code, msg, state, objType, objId);
                    }
                });
    }

    /**
     * Sends the same request. noteId is not sent to the server; it is only returned through both
     * callbacks.
     */
    public void likeChange(int state, String objType, String objId, String noteId) {
        httpService.likeChange(state, objType, objId).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<Object>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(StringDataResponseBean<Object> data) {
                        getView().likeChangedSuccess(data, state, objType, objId, noteId);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().likeChangedFailed(code, msg, state, objType, objId, noteId);
                    }
                });
    }

    /**
     * Watch the argument order: this method takes (id, type, changeState), but collectChange is
     * called with (changeState, type, id). All three values are echoed to the view with either
     * outcome.
     */
    public void noteCollect(String id, int type, int changeState) {
        httpService.collectChange(changeState, type, id).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(StringDataResponseBean data) {
                        getView().collectChangedSuccess(data, changeState, type, id);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().collectChangedFailed(code, msg, changeState, type, id);
                    }
                });
    }

    /**
     * The reply type, item id, comment id and target user are all read from the tapped
     * CommentItemVO, so the caller supplies only the reply text.
     */
    public void sendReply(CommentItemVO commentItemVO, String comment) {
        String replyType = commentItemVO.getReplyType();
        String itemId = commentItemVO.getItemId();
        String commentId = commentItemVO.getCommentId();
        String toUserId = commentItemVO.getTargetUserId();
        httpService.sendReply(comment, replyType, itemId, commentId, toUserId).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<CommentVO.ReplyListVO>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(StringDataResponseBean<CommentVO.ReplyListVO> data) {
                        getView().sendReplySuccess(data);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().sendReplyFailed(code, msg);
                    }
                });
    }

    /**
     * data1 is passed only to sendReplySuccess; failures report the code and message as in the
     * other overload.
     */
    public void sendReply(CommentItemVO commentItemVO, String comment, NoteDetailVO data1) {
        String replyType = commentItemVO.getReplyType();
        String itemId = commentItemVO.getItemId();
        String commentId = commentItemVO.getCommentId();
        String toUserId = commentItemVO.getTargetUserId();
        httpService.sendReply(comment, replyType, itemId, commentId, toUserId).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<CommentVO.ReplyListVO>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(StringDataResponseBean<CommentVO.ReplyListVO> data) {
                        getView().sendReplySuccess(data, data1);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().sendReplyFailed(code, msg);
                    }
                });
    }

    /**
     * Sends id and type to the delete endpoint. On success they are returned to deleteSuccess with
     * the response, so the view can locate the row that was removed.
     */
    public void deleteCommentOrReply(String id, int type) {
        httpService.deleteCommentOrReply(id, type).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<Integer>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(StringDataResponseBean<Integer> data) {
                        getView().deleteSuccess(data, id, type);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().deleteFailed(code, msg);
                    }
                });
    }

    /**
     * Sends the same request. data1 reaches only deleteSuccess; the failure callback is the same
     * as in the two-argument version.
     */
    public void deleteCommentOrReply(String id, int type, NoteDetailVO data1) {
        httpService.deleteCommentOrReply(id, type).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<Integer>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(StringDataResponseBean<Integer> data) {
                        getView().deleteSuccess(data, id, type, data1);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().deleteFailed(code, msg);
                    }
                });
    }

    /**
     * Turns two comment responses into the flat list of CommentItemVO rows for the view. The
     * end-of-list flag is computed from bean1's records and written into bean before
     * DataUtils.parseCommentData runs. That same bean.isEnd is then read on the main thread and
     * passed to parseNoteCommentSuccess.
     */
    public void parseComment(CommentVO bean, CommentVO bean1, int page, int mode) {
        // Everything inside create runs on the io scheduler. Any exception thrown there becomes
        // loadNoteCommentFailed with code 101 and the exception message.
        addDisposable(Observable.create(emitter -> {
            bean.isEnd = RvHelper.isLoadEnd(bean1.records);
            List<CommentItemVO> itemVos = DataUtils.parseCommentData(bean, bean1, page, mode);
            emitter.onNext(itemVos);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Observable.create is untyped here, so the emitted value is cast back to
                    // List<CommentItemVO>.
                    getView().parseNoteCommentSuccess((List<CommentItemVO>) data, page, mode, bean.isEnd);
                }, throwable -> {
                    getView().loadNoteCommentFailed(101, throwable.getMessage(), page, mode);
                }));
    }

    /**
     * Runs in two steps. First, off the main thread, it finds the comment that owns the reply row
     * at position. Then it requests that comment's next page of replies. Both steps report failure
     * through loadReplyFailed with the same position.
     */
    public void loadReply(List<CommentItemVO> data, int position) {
        addDisposable(Observable.create(emitter -> {
            CommentItemVO commentItemVO = CommentHelper.getCommentByReplyPosition(data, position);
            // If no comment owns this position, an error is emitted so the request never runs with
            // a null item, and the view gets code 101.
            if (commentItemVO == null) {
                emitter.onError(new NullPointerException("数据异常，无法加载更多回复"));
            } else {
                emitter.onNext(commentItemVO);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data1 -> {
                    CommentItemVO itemVO = (CommentItemVO) data1;
                    // Back on the main thread, the network request starts for the comment that was
                    // found.
                    loadReply(itemVO, position);
                }, throwable -> {
                    getView().loadReplyFailed(101, throwable.getMessage(), position);
                }));
    }

    /**
     * Follows the same two steps as the two-argument version. data1 is carried along so it reaches
     * loadReplySuccess as its last argument.
     */
    public void loadReply(List<CommentItemVO> data, int position, String data1) {
        addDisposable(Observable.create(emitter -> {
            CommentItemVO commentItemVO = CommentHelper.getCommentByReplyPosition(data, position);
            if (commentItemVO == null) {
                emitter.onError(new NullPointerException("数据异常，无法加载更多回复"));
            } else {
                emitter.onNext(commentItemVO);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data2 -> {
                    CommentItemVO itemVO = (CommentItemVO) data2;
                    loadReply(itemVO, position, data1);
                }, throwable -> {
                    getView().loadReplyFailed(101, throwable.getMessage(), position);
                }));
    }

    /**
     * Asks for the page after the last one loaded: if item.replyPage is 2, the request is for page
     * 3. replyPage is not changed here; the new page number is passed on to parseReplyResult.
     */
    private void loadReply(CommentItemVO commentItemVO, int position) {
        int page = commentItemVO.item.replyPage + 1;
        String id = commentItemVO.item.id;
        httpService.loadReply(page, id).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<ReplyVO>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(StringDataResponseBean<ReplyVO> data) {
                        parseReplyResult(commentItemVO, position, data, page);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().loadReplyFailed(code, msg, position);
                    }
                });
    }

    /**
     * Sends the same request as the overload above. data is only passed through so that it ends up
     * in loadReplySuccess.
     */
    private void loadReply(CommentItemVO commentItemVO, int position, String data) {
        int page = commentItemVO.item.replyPage + 1;
        String id = commentItemVO.item.id;
        httpService.loadReply(page, id).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<ReplyVO>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(StringDataResponseBean<ReplyVO> data1) {
                        LogUtil.getInstance().e("加载回复成功");
                        parseReplyResult(commentItemVO, position, data1, page, data);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().loadReplyFailed(code, msg, position);
                    }
                });
    }

    /**
     * Merges the fetched replies into the comment with CommentHelper.addReply on the io scheduler,
     * then returns the resulting rows with the original position. An exception during the merge
     * reports code 101.
     */
    private void parseReplyResult(CommentItemVO commentItemVO, int position, StringDataResponseBean<ReplyVO> data, int page) {
        addDisposable(Observable.create(emitter -> {
            // The page number of the reply request is passed to addReply together with the
            // response.
            List<CommentItemVO> list = CommentHelper.addReply(commentItemVO, data, page);
            emitter.onNext(list);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data1 -> {
                    getView().loadReplySuccess((List<CommentItemVO>) data1, position);
                }, throwable -> {
                    getView().loadReplyFailed(101, throwable.getMessage(), position);
                }));
    }

    /**
     * Does the same merge as the four-argument version and forwards result to loadReplySuccess.
     * The log lines mark entry, success and failure.
     */
    private void parseReplyResult(CommentItemVO commentItemVO, int position, StringDataResponseBean<ReplyVO> data, int page, String result) {
        LogUtil.getInstance().e("parseReplyResult----");
        addDisposable(Observable.create(emitter -> {
            List<CommentItemVO> list = CommentHelper.addReply(commentItemVO, data, page);
            emitter.onNext(list);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data1 -> {
                    LogUtil.getInstance().e("parseReplyResult----success");
                    getView().loadReplySuccess((List<CommentItemVO>) data1, position, result);
                }, throwable -> {
                    LogUtil.getInstance().e("parseReplyResult----Failed");
                    getView().loadReplyFailed(101, throwable.getMessage(), position);
                }));
    }

    /**
     * Following yourself is rejected locally with code 101, and no request is sent. followState
     * true is sent as state 1 and false as state 2. For example, followChange(true, "42") posts a
     * JSON body with state 1 and userId "42".
     */
    public void followChange(boolean followState, String id) {
        if (TextUtils.equals(id, SPUtils.getInstance().getUserId())) {
            getView().followChangeFailed(101, "用户不能关注自己");
            return;
        }
        int state = followState ? 1 : 2;
        Map<String, Object> params = new HashMap<>();
        params.put("state", state);
        params.put("userId", id);
        // The map is serialized into a JSON request body, so the server receives the keys exactly
        // as written here.
        RequestBody requestBody = JsonUtil.toJSON(params);
        httpService.api_follow(requestBody).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpStringResponse>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(BaseHttpStringResponse data) {
                        // A FOLLOW event goes out on the default EventBus before the view is told,
                        // so other subscribers also learn that a follow state changed. The event
                        // carries no data.
                        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.FOLLOW, null));
                        getView().followChangeSuccess(data, followState);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().followChangeFailed(code, msg);
                    }
                });
    }

    /**
     * Works the same as the two-argument version, except that noteData reaches every callback,
     * including the self-follow rejection.
     */
    public void followChange(boolean followState, String id, NoteDetailVO noteData) {
        if (TextUtils.equals(id, SPUtils.getInstance().getUserId())) {
            getView().followChangeFailed(101, "用户不能关注自己");
            return;
        }
        int state = followState ? 1 : 2;
        Map<String, Object> params = new HashMap<>();
        params.put("state", state);
        params.put("userId", id);
        RequestBody requestBody = JsonUtil.toJSON(params);
        httpService.api_follow(requestBody).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpStringResponse>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(BaseHttpStringResponse data) {
                        EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.FOLLOW, null));
                        getView().followChangeSuccess(data, followState, noteData);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().followChangeFailed(code, msg, noteData);
                    }
                });
    }

    /**
     * Sends the chosen classification strings and reports the raw response or the error.
     */
    public void saveNoteClassify(List<String> list) {
        httpService.saveNoteClassify(list).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<Object>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(StringDataResponseBean<Object> data) {
                        getView().saveClassifySuccess(data);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().saveClassifyFailed(code, msg);
                    }
                });
    }

    /**
     * Deletes a published note by id and forwards the response.
     */
    public void deleteNote(String id) {
        httpService.deleteNote(id).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(StringDataResponseBean<Object> response) {
                        getView().deleteNoteSuccess(response);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().deleteNoteFailed(code, msg);
                    }
                });
    }

    /**
     * Edits an image note in two stages. First the first image's network URL is loaded to get its
     * width and height; then all image URLs are joined and sent with the text fields and that
     * size. list must be non-empty, because get(0) is read first.
     */
    public void changeNote(String id, List<NoteImageItemBean> list, String title, String content, String type) {
        NoteImageItemBean itemBean = list.get(0);
        String path = itemBean.getNetUrl();
        // Without a URL for the first image there is nothing to measure, so the edit fails with
        // code 10086 before any loading starts.
        if (TextUtils.isEmpty(path)) {
            getView().changeNoteFailed(10086, "第一张图片路径为空");
            return;
        }
        ImageLoadUtils.loadFrameBitmap(path, new ImageLoadUtils.ImageLoadCallback() {
            @Override
            public void onSuccess2(int width, int height) {
                StringBuffer stringBuffer = new StringBuffer();
                // Each item contributes url if it is set and otherwise updateUrl, which the upload
                // step fills in. Each value is followed by a comma.
                for (NoteImageItemBean item : list) {
                    if (TextUtils.isEmpty(item.url)) {
                        stringBuffer.append(item.updateUrl);
                    } else {
                        stringBuffer.append(item.url);
                    }
                    stringBuffer.append(',');
                }
                // The trailing comma is removed. For example, URLs "a" and "b" give "a,b," and
                // then "a,b". Because the list is non-empty at this point, there is always a comma
                // to remove.
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);

                LogUtil.getInstance().e("获取图片信息尺寸结果：" + width + " " + height);
                // The edit request is sent only after the size is known, since it is nested inside
                // the image-load callback.
                httpService.changeNote(id, stringBuffer.toString(), title, content, type, width, height)
                        .compose(RxSchedulers.compose())
                        .subscribe(new HttpResponseObserver<StringDataResponseBean<Object>>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                addDisposable(disposable);
                            }

                            @Override
                            public void success(StringDataResponseBean<Object> response) {
                                getView().changeNoteSuccess(response);
                            }

                            @Override
                            public void error(int code, String msg) {
                                getView().changeNoteFailed(code, msg);
                            }
                        });
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                getView().changeNoteFailed(10086, "获取图片尺寸失败：" + throwable.getMessage());
            }
        });
    }

    // Uploads the first image that has no URL yet, then calls itself again until every image has one
    public void uploadNoteImgs(ChangeNoteBean bean) {
        // An item still needs uploading only when both url and updateUrl are empty. Items already
        // uploaded in earlier rounds are skipped.
        NoteImageItemBean tempItem = null;
        for (NoteImageItemBean item : bean.imgs) {
            if (TextUtils.isEmpty(item.url) && TextUtils.isEmpty(item.updateUrl)) {
                tempItem = item;
                break;
            }
        }
        // With nothing left to upload, the flow moves on to changeNote, which measures the first
        // image, joins the URLs and submits the edit.
        if (tempItem == null) {
            StringBuffer stringBuffer = new StringBuffer();
            for (NoteImageItemBean item : bean.imgs) {
                if (TextUtils.isEmpty(item.url)) {
                    stringBuffer.append(item.updateUrl);
                } else {
                    stringBuffer.append(item.url);
                }
                stringBuffer.append(',');
            }
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);

            changeNote(bean.id, bean.imgs, bean.title, bean.content, bean.type);
        } else {
            NoteImageItemBean finalTempItem = tempItem;
            String path = finalTempItem.path;
            // Uploads the local path of the pending item. Only one upload runs at a time, and each
            // success triggers the next search.
            httpService.uploadImg2(path).compose(RxSchedulers.compose())
                    .subscribe(new HttpResponseObserver<StringDataResponseBean<ImageUploadBean>>() {

                        @Override
                        public void onSubscribe(Disposable disposable) {
                            addDisposable(disposable);
                        }

                        @Override
                        public void success(StringDataResponseBean<ImageUploadBean> data) {
                            // Storing mediaUrl in updateUrl marks this item as done for the next
                            // pass and gives changeNote its URL. If an upload fails, the chain
                            // stops, but the URLs already stored stay on the bean. Calling again
                            // with the same bean therefore starts from the item that failed.
                            finalTempItem.updateUrl = data.data.mediaUrl;
                            uploadNoteImgs(bean);
                        }

                        @Override
                        public void error(int code, String msg) {
                            getView().changeNoteFailed(code, "上传图片失败：" + msg);
                        }
                    });
        }
    }

    /**
     * Edits a video note with the fixed type string "2". path and coverUrl are sent exactly as
     * given.
     */
    public void changeVideoNote(String id, String path, String coverUrl, String title, String content) {
        httpService.changeNote(id, path, coverUrl, title, content, "2").compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<Object>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(StringDataResponseBean<Object> data) {
                        getView().changeNoteSuccess(data);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().changeNoteFailed(code, msg);
                    }
                });
    }

    /**
     * Uploads the cover file first. The URL returned in data.data becomes the cover for
     * changeVideoNote, together with bean's id, videoPath, title and content. If the upload fails,
     * the flow ends with changeNoteFailed and no edit request is made.
     */
    public void uploadVideoCover(String filePath, ChangeNoteBean bean) {
        httpService.uploadImg(filePath).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<String>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(StringDataResponseBean<String> data) {
                        String url = data.data;
                        changeVideoNote(bean.id, bean.videoPath, url, bean.title, bean.content);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().changeNoteFailed(code, "上传封面图片失败：" + msg);
                    }
                });
    }

    /**
     * Fetches the available gifts and hands the view the list from the response's data field.
     * Failure messages get a fixed prefix.
     */
    public void loadGiftList() {
        httpService.loadGiftList().compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpListResponse<GiftVo>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(BaseHttpListResponse<GiftVo> data) {
                        getView().loadGiftListSuccess(data.data);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().loadGiftListFailed(code, "加载礼物列表失败：" + msg);
                    }
                });
    }

    /**
     * Sends the same request as the overload above; data is passed to both callbacks.
     */
    public void loadGiftList(NoteDetailVO data) {
        httpService.loadGiftList().compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpListResponse<GiftVo>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(BaseHttpListResponse<GiftVo> list) {
                        getView().loadGiftListSuccess(list.data, data);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().loadGiftListFailed(code, "加载礼物列表失败：" + msg, data);
                    }
                });
    }

    /**
     * Sends the count, the gift's id and worth, and the note id. On success the view gets count
     * and giftVo back along with the string in response.data.
     */
    public void giveGift(int count, GiftVo giftVo, String noteId) {
        httpService.giveGift(count, giftVo.id, giftVo.worth, noteId).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(StringDataResponseBean<String> response) {
                        getView().giveGiftSuccess(count, giftVo, response.data);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().giveGiftFailed(code, "赠送礼物失败：" + msg);
                    }
                });
    }

    /**
     * Nothing beyond what the base class does is released when the view is destroyed.
     */
    @Override
    protected void onViewDestroy() {
    }
}
