/*
 * Loads a user's notes page by page and toggles the like state of a note for a HomepageNoteView.
 * Both requests go through one HttpService with RxSchedulers.compose() and register their
 * Disposable with addDisposable. The like toggle hands back to the view every value it used, so
 * the outcome can be matched to the item that changed.
 */
package com.lemon.apairofdoctors.ui.presenter.home;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.home.HomepageNoteView;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.vo.SearchNoteVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import io.reactivex.disposables.Disposable;

public class HomepageNotePresenter extends BasePresenter<HomepageNoteView> {

    private HttpService mHttpService = new HttpService();

    @Override
    protected void onViewDestroy() {

    }

    public void getNoteList(Integer pageNo, Integer pageSize, String userId){
        mHttpService.api_note_user(pageNo,pageSize,userId)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<SearchNoteVO> >() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<SearchNoteVO>  t) {
                        getView().setNoteList(t,pageNo);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().onNoteListError(code,msg);
                    }
                });
    }

    /**
     * 点赞切换
     */
    public void likeChange(final String targetId, final String currentStatus, final int pageIndex) {
        // The new state is derived from currentStatus by DataUtils.getChangeLikeStatus, so the
        // caller passes the status it currently shows, not the one it wants.
        final int state = DataUtils.getChangeLikeStatus(currentStatus);
        // The type is the same for every call from this method and is passed back to the view
        // unchanged.
        final String type = "1";
        mHttpService.likeChange(state, type, targetId)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<Object> bean) {
                        // showVIew is called with an empty string before the result in both
                        // branches, so it runs whether the toggle succeeds or fails.
                        getView().showVIew("");
                        // pageIndex is only carried through to the view; it is not sent with the
                        // request.
                        getView().likeChangedSuccess(bean, state, type, targetId, pageIndex);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().showVIew("");
                        getView().likeChangedFailed(code, msg, state, type, targetId);
                    }
                });
    }


}
