/*
 * Submits identity-card data and reads account safety info for PostIdCardView. postIdCard
 * assembles a multipart form from two image paths and two text fields and posts it, passing only
 * the message to the view on failure. getAccountSafeInfo fetches an AccountSafeVO and forwards
 * either it or the code and message to the view. Both requests register their subscriptions with
 * addDisposable.
 */
package com.lemon.apairofdoctors.ui.presenter.my.auth;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.auth.PostIdCardView;
import com.lemon.apairofdoctors.utils.FileUtils;
import com.lemon.apairofdoctors.vo.AccountSafeVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import io.reactivex.disposables.Disposable;

import okhttp3.MultipartBody;

/**
 * 类说明 : 上传身份证数据
 */
public class PostIdCardPresenter extends BasePresenter<PostIdCardView> {

    HttpService httpService = new HttpService();

    public void postIdCard(String idName, String idNumber, String frontIdCardUrl, String reverseIdCardUrl) {
        // The FORM type makes the body multipart/form-data, so the file parts and the text fields
        // travel in one request.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The builder, the front image path and the part name idCardFront are handed to
        // FileUtils.parseFileToRequestBody, and the next line does the same for the reverse image
        // under idCardReverse.
        FileUtils.parseFileToRequestBody(builder, frontIdCardUrl, "idCardFront");
        FileUtils.parseFileToRequestBody(builder, reverseIdCardUrl, "idCardReverse");
        // idName and idNumber go in as plain text form fields, exactly as passed and with no
        // checks here.
        builder.addFormDataPart("idName", idName);
        builder.addFormDataPart("idNumber", idNumber);
        httpService.postIdCard(builder.build())
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<String> response) {
                        getView().postSuccess(response.data);
                    }

                    @Override
                    public void error(int code, String msg) {
                        // When no view is attached, the error is dropped. Otherwise only msg is
                        // passed on and the code is discarded.
                        if (getView() == null) {
                            return;
                        }
                        getView().postFailed(msg);
                    }
                });
    }

    public void getAccountSafeInfo() {
        httpService.getAccountSafeInfo()
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<AccountSafeVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<AccountSafeVO> response) {
                        getView().getAccountSafeInfoSuccess(response.data);
                    }

                    @Override
                    public void error(int code, String msg) {
                        // Unlike postIdCard, this forwards both code and msg to the view
                        // unchanged.
                        getView().getAccountSafeInfoFailed(code, msg);
                    }
                });
    }

    @Override
    protected void onViewDestroy() {

    }
}
