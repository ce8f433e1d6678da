/*
 * Loads a question by id, submits a new answer, loads an existing answer's details and sends an
 * edited answer. Each method forwards its argument to the HttpService endpoint unchanged and
 * composes the call with RxSchedulers.compose(). It then registers the subscription with
 * addDisposable and passes the response, or the error code and message, to the paired
 * IDoAnsweredView callback. Nothing is shared between calls except the HttpService instance, and
 * no method triggers another.
 */
package com.lemon.apairofdoctors.ui.presenter.square.qa;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.square.qa.IDoAnsweredView;
import com.lemon.apairofdoctors.vo.AnswerGetIdVO;
import com.lemon.apairofdoctors.vo.IDoAnsweredVO;
import com.lemon.apairofdoctors.vo.QuestionIdVO;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

/**
 * 我回答的
 */
public class IDoAnsweredPresneter extends BasePresenter<IDoAnsweredView> {

    /**
     * One HttpService instance serves all four requests of this presenter.
     */
    private HttpService httpService = new HttpService();


    /**
     * Left empty; each subscription made here is handed to addDisposable as it starts.
     */
    @Override
    protected void onViewDestroy() {

    }

    /**
     * 根据 id 获取问题
     */
    public void getQuestionId(String questionId){
        // questionId is passed through unchanged; the caller builds it.
        httpService.question_id(questionId).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<QuestionIdVO>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(BaseHttpResponse<QuestionIdVO> bean) {
                        getView().getQuestionIdSucc(bean);
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        getView().getQuestionIdErr(errorCode, message);
                    }
                });
    }

    /**
     * 我来回答
     */
    public void postAnswerSave(RequestBody requestBody){
        // The caller assembles the RequestBody and it is sent as is. The IDoAnsweredVO reply goes
        // to postAnswerSaveSucc inside its BaseHttpResponse envelope.
        httpService.answer_save(requestBody).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<IDoAnsweredVO>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(BaseHttpResponse<IDoAnsweredVO> bean) {
                        getView().postAnswerSaveSucc(bean);
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        getView().postAnswerSaveErr(errorCode, message);
                    }
                });
    }

    /**
     * 我的回答详情
     */
    public void getAnswerGetId(String answer_id){
        // answer_id is passed through as given and the AnswerGetIdVO response goes to the view
        // unchanged.
        httpService.answer_get_id(answer_id).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<AnswerGetIdVO>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(BaseHttpResponse<AnswerGetIdVO> bean) {
                        getView().getAnswerGetIdSucc(bean);
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        getView().getAnswerGetIdErr(errorCode, message);
                    }
                });
    }


    /**
     * 修改回答
     */
    public void putAnsuerUpdata(RequestBody requestBody){
        // Uses a raw BaseHttpResponse with no payload type, so the view receives only the envelope
        // of the update reply. As with postAnswerSave, the RequestBody is built by the caller.
        httpService.ansuer_updata(requestBody).compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void success(BaseHttpResponse bean) {
                        getView().putAnsuerUpdataSucc(bean);
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        getView().putAnsuerUpdataErr(errorCode, message);
                    }
                });
    }
}
