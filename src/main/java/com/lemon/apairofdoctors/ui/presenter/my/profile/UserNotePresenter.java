/*
 * Loads one page of a user's notes for a UserNoteView, on top of the note handling inherited from
 * NotePresenter. The request runs through the RxSchedulers transformer and its subscription goes
 * to addDisposable. type, mode and page come back with both success and failure, so the view can
 * tell which list and page the result belongs to.
 */
package com.lemon.apairofdoctors.ui.presenter.my.profile;

import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.presenter.square.note.NotePresenter;
import com.lemon.apairofdoctors.ui.view.my.profile.UserNoteView;
import com.lemon.apairofdoctors.vo.SearchNoteVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import io.reactivex.disposables.Disposable;

public class UserNotePresenter extends NotePresenter<UserNoteView> {

    private HttpService httpService = new HttpService();

    @Override
    protected void onViewDestroy() {
        // Delegates to NotePresenter so the parent's teardown still runs for this subclass.
        super.onViewDestroy();
    }

    public void loadUserNote(int type, int page, int mode) {
        httpService.loadUserNote(type, page, mode).compose(RxSchedulers.<StringDataResponseBean<SearchNoteVO>>compose()).subscribe(new HttpResponseObserver<StringDataResponseBean<SearchNoteVO>>(){

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void success(StringDataResponseBean<SearchNoteVO> data) {
                // The view receives type, mode, page, while the request took type, page, mode. The
                // order differs between the two calls.
                getView().loadUserNoteSuccess(data,type,mode,page);
            }

            @Override
            public void error(int code, String errorMessage) {
                getView().loadUserNoteFailed(code,errorMessage,type,mode,page);
            }
        });
    }
}
