/*
 * Supplies the home screen with notes, question lists, news and banners from the network, and
 * saves or reads JSON strings through NetCacheHelper under fixed keys. The network methods apply
 * RxSchedulers.compose() and forward each result or error to a HomeView method. The cache methods
 * pass the presenter's composite disposable, from getCompositeDisposable(), to NetCacheHelper. The
 * save and load methods for banners and notes use the same keys, banner and note, so a load reads
 * what the matching save stored; the question cache is only read, under seletted_question.
 */
package com.lemon.apairofdoctors.ui.presenter.home;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.room.netCache.NetCacheHelper;
import com.lemon.apairofdoctors.ui.view.home.HomeView;
import com.lemon.apairofdoctors.utils.JsonUtil;
import com.lemon.apairofdoctors.vo.HomeBannerVO;
import com.lemon.apairofdoctors.vo.HomeQuestionSelectListVO;
import com.lemon.apairofdoctors.vo.JournalismConsultingVO;
import com.lemon.apairofdoctors.vo.SearchNoteVO;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class HomePresenter extends BasePresenter<HomeView> {

    /**
     * Used by the four network methods; the cache methods do not touch it.
     */
    private HttpService mHttpService = new HttpService();


    @Override
    protected void onViewDestroy() {
    }

    /**
     * Requests one page of notes; page and size are passed straight through, so their numbering
     * base is whatever api_note_select_list expects.
     */
    public void getNoteData(int page, int size){
        mHttpService.api_note_select_list(page,size)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<SearchNoteVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Unlike getNews, this only calls super.onSubscribe and does not pass the
                        // Disposable to addDisposable; getQuestionSelect and getBanner do the
                        // same.
                        super.onSubscribe(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<SearchNoteVO> t) {
                        // When getView() returns null the response is dropped without notice; the
                        // other callbacks of this method and of getQuestionSelect and getBanner
                        // follow the same rule.
                        if (getView()!=null){
                            getView().setNoteData(t);
                        }

                    }

                    @Override
                    public void error(int code, String msg) {
                        if (getView()!=null){
                            getView().onNoteoError(code,msg);
                        }
                    }
                });

    }

    /**
     * Same pattern as getNoteData for question_select_list, reported through setQuestionSelect or
     * onQuestionError.
     */
    public void getQuestionSelect(int pageNo,int pageSize){
        mHttpService.question_select_list(pageNo,pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<HomeQuestionSelectListVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<HomeQuestionSelectListVO> t) {
                        if (getView()!=null){
                            getView().setQuestionSelect(t);
                        }
                    }

                    @Override
                    public void error(int code, String msg) {
                        if (getView()!=null){
                            getView().onQuestionError(code,msg);
                        }
                    }
                });
    }

    /**
     * Unlike the other requests, sends paging as a JSON body: a map with keys pageNo and pageSize,
     * for example 1 and 10, is turned into a RequestBody by JsonUtil.toJSON and handed to
     * new_search.
     */
    public void getNews(Integer pageNo, Integer pageSize){

        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        RequestBody body = JsonUtil.toJSON(params);
        mHttpService.new_search(body)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpListResponse<JournalismConsultingVO>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // This method registers its Disposable with addDisposable, and its
                        // callbacks call getView() without a null check.
                        addDisposable(d);
                    }


                    @Override
                    public void success(BaseHttpListResponse<JournalismConsultingVO> t) {
                        getView().postNewSearchSucc(t);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().postNewSearchErr(code, msg);
                    }
                });
    }

    /**
     * Passes sysCodeTags, mainTag and displayNum unchanged to api_banner and reports the banner
     * list to setBanner or onBannerError when a view is attached.
     */
    public void getBanner(String sysCodeTags,String mainTag,int displayNum){
        mHttpService.api_banner(sysCodeTags,mainTag,displayNum)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpListResponse<HomeBannerVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void success(BaseHttpListResponse<HomeBannerVO> t) {
                        if (getView()!=null){
                            getView().setBanner(t);
                        }
                    }

                    @Override
                    public void error(int code, String msg) {
                        if (getView()!=null){
                            getView().onBannerError(code,msg);
                        }
                    }
                });
    }


    /**
     * Stores the given JSON under the key banner. Success needs no action, and a failure is only
     * printed, so the caller is never told whether the save worked.
     */
    public void saveBannerCache(String json) {
        NetCacheHelper.saveCache("banner", json, new NetCacheHelper.SaveCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed(Throwable e) {
                e.printStackTrace();

            }
        }, getCompositeDisposable());


    }
    /**
     * Same as saveBannerCache but under the key note, which loadNoteCategoryCache reads back.
     */
    public void saveNoteCache(String json) {
        NetCacheHelper.saveCache("note", json, new NetCacheHelper.SaveCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed(Throwable e) {
                e.printStackTrace();

            }
        }, getCompositeDisposable());


    }
    /**
     * Reads the JSON saved under banner and hands it to loadBannerCacheCategorySuccess; that one
     * view method receives either the stored string or null and must handle both.
     */
    public void loadBannerCategoryCache() {
        NetCacheHelper.getNetCache("banner", new NetCacheHelper.GetCacheCallback() {
            @Override
            public void getCacheSuccess(String json) {
                if (getView()!=null){
                    getView().loadBannerCacheCategorySuccess(json);
                }

            }

            @Override
            public void getCacheFailed(Throwable e) {
                //没有缓存，回调null
                if (getView()!=null){
                    getView().loadBannerCacheCategorySuccess(null);

                }

            }
        }, getCompositeDisposable());
    }

    /**
     * Mirrors loadBannerCategoryCache for the key note, delivering to
     * loadNoteCacheCategorySuccess.
     */
    public void loadNoteCategoryCache() {
        NetCacheHelper.getNetCache("note", new NetCacheHelper.GetCacheCallback() {
            @Override
            public void getCacheSuccess(String json) {
                if (getView()!=null){
                    getView().loadNoteCacheCategorySuccess(json);
                }

            }

            @Override
            public void getCacheFailed(Throwable e) {
                //没有缓存，回调null
                if (getView()!=null){
                    getView().loadNoteCacheCategorySuccess(null);
                }

            }
        }, getCompositeDisposable());
    }
    /**
     * Reads the key seletted_question, spelled as it stands; data saved under any other spelling
     * is not found here, and the view then gets null.
     */
    public void loadQuestionCategoryCache() {
        NetCacheHelper.getNetCache("seletted_question", new NetCacheHelper.GetCacheCallback() {
            @Override
            public void getCacheSuccess(String json) {
                if (getView()!=null){
                    getView().loadQuestionCacheCategorySuccess(json);
                }

            }

            @Override
            public void getCacheFailed(Throwable e) {
                //没有缓存，回调null
                if (getView()!=null){
                    getView().loadQuestionCacheCategorySuccess(null);
                }

            }
        }, getCompositeDisposable());
    }

}
