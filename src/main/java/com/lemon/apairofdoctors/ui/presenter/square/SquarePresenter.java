/*
 * Presenter for the square screen that fetches note categories, question and note lists and like
 * toggles from HttpService, and reads and writes string caches through NetCacheHelper. Each
 * network method composes its Observable with RxSchedulers.compose(), hands the subscription to
 * addDisposable, and forwards the success or error to the matching SquareView callback. Where the
 * view needs caller arguments to place a result, those arguments are echoed back with it. Cache
 * loads and saves pass getCompositeDisposable() so the helper can attach its work to the
 * presenter's composite disposable. Category data is saved as Gson JSON under fixed keys and comes
 * back as a raw string for the view to parse.
 */
package com.lemon.apairofdoctors.ui.presenter.square;

import com.google.gson.Gson;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.room.netCache.NetCacheHelper;
import com.lemon.apairofdoctors.ui.view.square.SquareView;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.vo.MyNoteCategoryVO;
import com.lemon.apairofdoctors.vo.SearchNoteVO;
import com.lemon.apairofdoctors.vo.SearchProblemVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SquarePresenter extends BasePresenter<SquareView> {

    /**
     * One HttpService per presenter instance, shared by every request method here.
     */
    private HttpService httpService = new HttpService();


    /**
     * 获取选择的笔记类别
     */
    public void getMyNoteCategory() {
        // Fetches the user's chosen categories; the StringDataResponseBean is passed to the view
        // unopened, so any unpacking or empty-list handling happens in SquareView.
        httpService.getMyNoteCategory().compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<MyNoteCategoryVO>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(StringDataResponseBean<MyNoteCategoryVO> myNoteCategoryVO) {
                        getView().getNoteCategorySuccess(myNoteCategoryVO);
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        getView().getNoteCategoryFailed(errorCode, message);
                    }
                });
    }

    /**
     * 获取所有笔记类别
     */
    public void getAllNoteCategory() {
        // Fetches the full category list as a list of CategoryBean. The view gets the wrapped list
        // as is, and saveNoteCategoryCache takes the same list type for caching.
        httpService.getAllNoteCategory().compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<List<MyNoteCategoryVO.CategoryBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(StringDataResponseBean<List<MyNoteCategoryVO.CategoryBean>> listStringDataResponseBean) {
                        getView().getAllNoteCategorySuccess(listStringDataResponseBean);
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        getView().getAllNoteCategoryFailed(errorCode,message);
                    }
                });
    }

    public void getQuestionFind(Integer pageNo, Integer pageSize, String userId) {
        // pageNo is captured by the callback and echoed to getQuestionFindSucc alongside the
        // response. pageSize and userId go only into the request, and the error callback receives
        // none of the three.
        httpService.question_find(pageNo, pageSize, userId).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<SearchProblemVO>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(BaseHttpResponse<SearchProblemVO> bean) {
                        getView().getQuestionFindSucc(bean, pageNo);
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        getView().getQuestionFindErr(errorCode, message);
                    }
                });
    }


    /**
     * Left empty; every subscription made in this class is registered with the base presenter
     * through addDisposable or getCompositeDisposable.
     */
    @Override
    protected void onViewDestroy() {

    }

    /**
     * 获取笔记列表
     */
    public void getNoteList(String urlParams, final int position, final int page, final int loadPage) {

        // Only urlParams reaches the server. position, page and loadPage are
        // handed back to the view unchanged on both success and failure, so the caller can match
        // the reply to its own state.
        httpService.getNoteList(urlParams).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<SearchNoteVO>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(StringDataResponseBean<SearchNoteVO> stringDataResponseBean) {
                        getView().getNoteListSuccess(stringDataResponseBean, position, page, loadPage);
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        getView().getNoteListFailed(errorCode, message, position, page, loadPage);
                    }
                });

    }

    public void likeChange(final String changeObjId, String changeLikeStatus, final int position) {

        // The status sent is derived from changeLikeStatus by DataUtils.getChangeLikeStatus rather
        // than passed through, and this derived int, not the original string, is what both
        // callbacks receive.
        final int status = DataUtils.getChangeLikeStatus(changeLikeStatus);
        // type is fixed to "1" for every call from this presenter and is echoed back to the view
        // together with status and changeObjId.
        final String type = "1";

        httpService.likeChange(status, type, changeObjId)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(StringDataResponseBean<Object> objectStringDataResponseBean) {
                        getView().likeChangedSuccess(objectStringDataResponseBean, status, type, changeObjId, position);
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        // Unlike success, the failure callback gets no position; there only
                        // changeObjId identifies the item.
                        getView().likeChangedFailed(errorCode, message, status, type, changeObjId);
                    }
                });

    }

    /**
     * 加载笔记列表缓存
     */
    public void loadCacheData() {
        // Reads the string stored under "note", the same key saveNoteCache writes. The cache is
        // returned raw for the view to parse, and a failure reaches loadNoteCacheFailed with its
        // Throwable.
        NetCacheHelper.getNetCache("note", new NetCacheHelper.GetCacheCallback() {
            @Override
            public void getCacheSuccess(String cache) {
                getView().loadNoteCacheSuccess(cache);
            }

            @Override
            public void getCacheFailed(Throwable e) {
                getView().loadNoteCacheFailed(e);
            }
        }, getCompositeDisposable());
    }

    /**
     * 保存笔记列表缓存
     */
    public void saveNoteCache(String cache) {
        // Stores an already-serialized string under "note". Success is ignored and a failure is
        // only printed, so the caller gets no signal either way.
        NetCacheHelper.saveCache("note", cache, new NetCacheHelper.SaveCallback() {
            @Override
            public void onSuccess() {
                // 保存成功
            }

            @Override
            public void onFailed(Throwable throwable) {
                throwable.printStackTrace();
            }
        }, getCompositeDisposable());
    }


    /**
     *  加载笔记分类选择缓存
     */
    public void loadNoteCategoryCache(){
        LogUtil.getInstance().e("加载笔记缓存~~~~~~~~~");
        // Reads the "noteCategory" entry that saveNoteCategoryCache writes as a Gson JSON list of
        // CategoryBean. Failures are printed and never reach the view.
        NetCacheHelper.getNetCache("noteCategory", new NetCacheHelper.GetCacheCallback() {
            @Override
            public void getCacheSuccess(String cache) {
                getView().loadNoteCacheCategorySuccess(cache);
            }

            @Override
            public void getCacheFailed(Throwable e) {
                e.printStackTrace();
            }
        }, getCompositeDisposable());

    }

    /**
     * 保存笔记分类选择缓存
     */
    public void saveNoteCategoryCache(List<MyNoteCategoryVO.CategoryBean> myNoteCategotyVO){
        // Serializes the category list with Gson before storing it under "noteCategory"; both
        // outcomes are dropped silently.
        NetCacheHelper.saveCache("noteCategory", new Gson().toJson(myNoteCategotyVO), new NetCacheHelper.SaveCallback() {
            @Override
            public void onSuccess() {
                // 保存成功
            }

            @Override
            public void onFailed(Throwable throwable) {
                // 保存失败
            }
        }, getCompositeDisposable());
    }

    /**
     *  加载提问选择分类的缓存
     */
    public void loadQuestionCategoryCache(){

        // Reads the "seletted_question" entry, which saveQuestionCategoryCache fills with a
        // Gson-serialized SearchProblemVO.
        NetCacheHelper.getNetCache("seletted_question", new NetCacheHelper.GetCacheCallback() {
            @Override
            public void getCacheSuccess(String cache) {
                // This is the only cache callback here that checks getView() for null. When no
                // view is attached, the cached string is dropped instead of being delivered.
                if(getView() == null){
                    return;
                }
                getView().loadQuestionCacheCategorySuccess(cache);
            }

            @Override
            public void getCacheFailed(Throwable e) {
                e.printStackTrace();
            }
        }, getCompositeDisposable());

    }

    /**
     *  保存提问选择分类的缓存
     */
    public void saveQuestionCategoryCache(SearchProblemVO data){
        // Stores the whole SearchProblemVO as JSON under "seletted_question"; success and failure
        // are both ignored.
        NetCacheHelper.saveCache("seletted_question", new Gson().toJson(data), new NetCacheHelper.SaveCallback() {
            @Override
            public void onSuccess() {
                // 缓存成功
            }

            @Override
            public void onFailed(Throwable throwable) {
                // 缓存失败
            }
        }, getCompositeDisposable());
    }
}
