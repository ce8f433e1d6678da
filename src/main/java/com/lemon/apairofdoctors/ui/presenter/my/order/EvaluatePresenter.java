/*
 * Presenter behind the evaluation screen: it sends new and edited evaluations, loads an existing
 * evaluation and a user profile, and uploads chosen images, passing every result to the
 * EvaluateView from getView(). Each request goes through RxSchedulers.compose() before
 * subscribing, and its Disposable is handed to addDisposable in onSubscribe. uploadNoteImgs works
 * as a sequential loop: it uploads one pending image, stores the returned URL into that list item
 * and calls itself again. Only when no pending item is left does the view receive the finished
 * list. setEvaluate and putEvaluate report through the same EvaluateSuccess and EvaluateError
 * callbacks.
 */
package com.lemon.apairofdoctors.ui.presenter.my.order;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.bean.ImageChoiceBean;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.order.EvaluateView;
import com.lemon.apairofdoctors.vo.CustomerHomePageVO;
import com.lemon.apairofdoctors.vo.EvaluationVO;
import com.lemon.apairofdoctors.vo.OrderDetailsVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;
import com.lemon.apairofdoctors.vo.UoloadImg;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EvaluatePresenter extends BasePresenter<EvaluateView> {

    /**
     * One HttpService per presenter, shared by all requests below.
     */
    private HttpService httpService = new HttpService();

    @Override
    protected void onViewDestroy() {

    }


    /**
     * Sends the media parts and form fields to api_evaluation in the order received. Success and
     * failure reach the same view callbacks as putEvaluate, so the view cannot tell a create from
     * an update by the callback alone.
     */
    public void setEvaluate(List<MultipartBody.Part> mediaUrls,
                            String toUserId,
                            String objId,
                            String objType,
                            String score,
                            String content,
                            String type) {


        httpService.api_evaluation(
              mediaUrls,
                toUserId,
                objId,
                objType,
                score,
                content,
                type
        ).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpListResponse<OrderDetailsVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpListResponse<OrderDetailsVO> orderDetailsVO) {
                        getView().EvaluateSuccess(orderDetailsVO);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().EvaluateError(msg);
                    }
                });

    }

    /**
     * Loads the evaluation for an order id into setEvaluationSuccess. A failed request produces no
     * view callback.
     */
    public void getEvaluation(Long id)
    {
        httpService.api_fvaluaation_orderid(id)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<EvaluationVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<EvaluationVO> evaluationVOBaseHttpResponse) {
                        getView().setEvaluationSuccess(evaluationVOBaseHttpResponse);
                    }

                    @Override
                    public void error(int code, String msg) {

                    }
                });
    }

    //上传图片
    public void uploadNoteImgs(List<ImageChoiceBean> list) {

        // Finds the first item with a null or empty paths value whose type is not 0. Type-0 items
        // are passed over even when they have no path. Example: for types [1 with path, 0 empty, 1
        // empty], index 2 is chosen and the loop breaks there.
        ImageChoiceBean mChoiceBean = null;
        int besPosition = -1;
        for (int t = 0; t < list.size(); t++) {
            if (list.get(t).getPaths() == null || list.get(t).getPaths().equals("")) {
                if (list.get(t).getType() == 0) {
                } else {
                    mChoiceBean = list.get(t);
                    besPosition = t;
                    break;
                }

            }
        }


        //完成上传,开始提交
        if (mChoiceBean == null) {
            // Reached when nothing is pending, including for an empty list, and ends the recursion
            // by handing the whole list to the view.
            getView().uploadNoteImgsSucc(list);
            return;
        }


        // Effectively final copies so the anonymous observer can capture the chosen item and its
        // index.
        ImageChoiceBean finalMChoiceBean = mChoiceBean;
        int finalBesPosition = besPosition;
        // Uploads only the chosen item's local url. Three pending items therefore cost three
        // requests made one after another, never in parallel.
        httpService.uploadImg9(mChoiceBean.getUrl())
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<UoloadImg>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<UoloadImg> fwUoloadImg) {
                        // Filling paths is what removes this item from the next search. If
                        // mediaUrl came back null or empty, the same item would be chosen again.
                        finalMChoiceBean.setPaths(fwUoloadImg.data.mediaUrl);
                        list.set(finalBesPosition, finalMChoiceBean);
                        // Recurses on the same list object, so earlier uploads stay recorded in
                        // it.
                        uploadNoteImgs(list);

                    }

                    // A failure stops the chain after the current item. Items already uploaded
                    // keep their paths, so calling uploadNoteImgs again resumes from the first
                    // still-pending one.
                    @Override
                    public void error(int code, String msg) {
                        //上传失败
                        getView().uploadNoteImgsErr(code, msg);
                    }
                });


    }

    /**
     * Fetches a user's profile for setUserSuccess. A failure produces no view callback.
     */
    public void getUser(String id) {
        httpService.api_user(id)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<CustomerHomePageVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<CustomerHomePageVO> customerHomePageVOBaseHttpResponse) {
                        getView().setUserSuccess(customerHomePageVOBaseHttpResponse);
                    }

                    @Override
                    public void error(int code, String msg) {

                    }
                });
    }

    /**
     * Sends an already built RequestBody to api_evaluation_put. The caller is responsible for
     * assembling its fields.
     */
    public void putEvaluate(RequestBody requestBody) {
        httpService.api_evaluation_put(requestBody)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpListResponse<OrderDetailsVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpListResponse<OrderDetailsVO> OrderDetailsVO) {

                        getView().EvaluateSuccess(OrderDetailsVO);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().EvaluateError(msg);
                    }
                });
    }
}
