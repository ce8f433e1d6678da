/*
 * Loads pages of the user's unreleased notes and deletes a note by id, forwarding each outcome to
 * an UnReleaseNoteView. Both requests run through this presenter's HttpService with the shared
 * RxSchedulers transformer, and each subscription is registered with BasePresenter by
 * addDisposable. Paging values and the list position are captured by the callbacks and returned
 * with the result, so the view can place it.
 */
package com.lemon.apairofdoctors.ui.presenter.my.profile;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.square.note.UnReleaseNoteView;
import com.lemon.apairofdoctors.vo.SearchNoteVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import io.reactivex.disposables.Disposable;

public class UnReleaseNotePresenter extends BasePresenter<UnReleaseNoteView> {

    private HttpService httpService = new HttpService();

    @Override
    protected void onViewDestroy() {

    }

    /**
     * showFailed and pageNo go to the request. mode is never sent. mode and pageNo are both handed
     * back with the result, on success and on failure.
     */
    public void loadNote(boolean showFailed, int pageNo, final int mode) {
        httpService.loadUnReleaseNote(showFailed, pageNo).compose(RxSchedulers.<StringDataResponseBean<SearchNoteVO>>compose()).subscribe(new HttpResponseObserver<StringDataResponseBean<SearchNoteVO>>(){

            @Override
            public void onSubscribe(Disposable d) {
                // Only addDisposable is called here; super.onSubscribe is not invoked in this
                // class.
                addDisposable(d);
            }

            @Override
            public void success(StringDataResponseBean<SearchNoteVO> data) {
                // The whole response wrapper goes to the view, not just data.data. Note that the
                // view gets mode before pageNo.
                getView().loadNoteSuccess(data,mode,pageNo);
            }

            @Override
            public void error(int code, String errorMessage) {
                getView().loadNoteFailed(code,errorMessage,mode,pageNo);
            }
        });
    }

    public void deleteNote(String id, final int position) {
        // The reply's payload is typed as Object and is not read. Success is reported only through
        // the captured position, so the view can remove that row.
        httpService.deleteNote(id).compose(RxSchedulers.<StringDataResponseBean<Object>>compose()).subscribe(new HttpResponseObserver<StringDataResponseBean<Object>>(){

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void success(StringDataResponseBean<Object> data) {
                // deleteNoteSuccess gets just the position. deleteNoteFailed gets code and message
                // but no position.
                getView().deleteNoteSuccess(position);
            }

            @Override
            public void error(int code, String errorMessage) {
                getView().deleteNoteFailed(code,errorMessage);
            }
        });
    }
}
