/*
 * Extends NotePresenter for video notes, adding video-info loading and "cut note" fetches that use
 * the httpService it inherits. getVideoInfo builds a VideoInfo off the main thread and delivers it
 * on the main thread. The three cut-note loaders echo their request arguments back to
 * VideoNoteView together with the response data. Every subscription is registered through
 * addDisposable.
 */
package com.lemon.apairofdoctors.ui.presenter.square.note;

import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.square.note.VideoNoteView;
import com.lemon.apairofdoctors.utils.video.VideoInfo;
import com.lemon.apairofdoctors.vo.NoteDetailVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;
import com.lemon.apairofdoctors.vo.UserNoteVO;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class VideoNotePresenter extends NotePresenter<VideoNoteView> {

    /**
     * 获取视频信息
     */
    public void getVideoInfo(String url) {
        // VideoInfo is constructed on an io() thread from the url and an empty header map, then
        // observed on the main thread. Anything the constructor throws reaches getVideoInfoFailed.
        // The Observable's element type is untyped here, hence the cast in the success lambda.
        addDisposable(Observable.create(emitter -> {
                    emitter.onNext(new VideoInfo(url, new HashMap<String, String>()));
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> getView().getVideoInfoSuccess((VideoInfo) o)
                                , e -> getView().getVideoInfoFailed(e))
        );
    }


    public void loadCutNote(final int cutType, final String handleTime) {
        // Sends cutType and handleTime with a constant 10 as the third argument. On success the
        // view gets cutType and handleTime back together with response.data, but the error
        // callback receives neither.
        httpService.loadCutNote(cutType, handleTime, 10)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpListResponse<NoteDetailVO>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(BaseHttpListResponse<NoteDetailVO> response) {
                        getView().loadCutNoteSuccess(cutType, handleTime, response.data);
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        getView().loadCutNoteFailed(errorCode, message);
                    }
                });
    }

    public void loadCollectCutNote(final String handleTime) {
        // Only handleTime is sent. It is echoed to the view along with response.data taken from
        // the UserNoteVO wrapper.
        httpService.loadCollectCutNote(handleTime)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<UserNoteVO>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(StringDataResponseBean<UserNoteVO> response) {
                        getView().loadUserCutNoteSuccess(handleTime, response.data);
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        getView().loadUserCutNoteFailed(errorCode, message);
                    }
                });
    }

    public void loadLikeCutNote(final String handleTime) {
        // Follows the same flow as loadCollectCutNote against a different endpoint. Both report
        // through loadUserCutNoteSuccess and loadUserCutNoteFailed with identical arguments, so
        // those callbacks cannot tell which of the two requests produced a result.
        httpService.loadLikeCutNote(handleTime)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<UserNoteVO>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(StringDataResponseBean<UserNoteVO> response) {
                        getView().loadUserCutNoteSuccess(handleTime, response.data);
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        getView().loadUserCutNoteFailed(errorCode, message);
                    }
                });
    }
}
