/*
 * Backs the note search screen with two requests: getData fetches a page of notes matching a title
 * and type, and likeChange sends a like update for one note. Both subscribe the same way, passing
 * the Disposable to addDisposable and forwarding success or failure to the SearchNoteView. Each
 * callback also carries the caller's own context back to the view: the page number for searches,
 * and the object id and list position for likes.
 */
package com.lemon.apairofdoctors.ui.presenter.home;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.home.SearchNoteView;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.vo.SearchNoteVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import io.reactivex.disposables.Disposable;

public class SearchNotePresenter extends BasePresenter<SearchNoteView> {

    private HttpService httpService;

    public SearchNotePresenter() {
        httpService = new HttpService();
    }

    @Override
    protected void onViewDestroy() {
    }


    public void getData(String title, Integer type, Integer pageNo, Integer pageSize) {
        httpService.api_s_note(title, type, pageNo, pageSize).compose(RxSchedulers.<BaseHttpResponse<SearchNoteVO>>compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<SearchNoteVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<SearchNoteVO> response) {
                        // pageNo is returned with the response so the view knows which page the
                        // data is for.
                        getView().setData(response, pageNo);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().onError(code,msg);
                    }
                });
    }
    /**
     * 点赞
     * @param objId
     * @param oldLike
     */
    public void likeChange(final String objId, final String oldLike, final int position) {
        // The state is computed once from oldLike by DataUtils and reused for the request and both
        // view callbacks, so the view sees exactly the value that was sent.
        final int state = DataUtils.getChangeLikeStatus(oldLike);
        httpService.likeChange(state, "1", objId).compose(RxSchedulers.<StringDataResponseBean<Object>>compose()).subscribe(new HttpResponseObserver<StringDataResponseBean<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void success(StringDataResponseBean<Object> stringDataResponseBean) {
                getView().likeChangedSuccess(stringDataResponseBean,state, "1",objId, position);
            }

            @Override
            public void error(int code, String msg) {
                // The failure callback gets state, the same "1" and objId, but not position.
                getView().likeChangedFailed(code, msg, state, "1",objId);
            }
        });

    }
}
