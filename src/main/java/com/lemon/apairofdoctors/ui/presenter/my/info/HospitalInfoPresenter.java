/*
 * Loads hospital details, uploads images, and saves single edited fields of a hospital profile.
 * Each of the four methods starts one request on the shared HttpService, applies the RxSchedulers
 * transformer, and routes the result to a matching success or error method on HospitalInfoView.
 * Both upload methods take a caller-chosen type and echo it back on success, so one view can tell
 * which image slot an upload belongs to.
 */
package com.lemon.apairofdoctors.ui.presenter.my.info;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.info.HospitalInfoView;
import com.lemon.apairofdoctors.vo.HospotalMsgVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;
import com.lemon.apairofdoctors.vo.UoloadImg;

import io.reactivex.disposables.Disposable;

public class HospitalInfoPresenter extends BasePresenter<HospitalInfoView> {
    private HttpService httpService = new HttpService();

    /**
     * The whole response wrapper, not just its data, goes to getHospitalMsgSucc, so the view reads
     * the HospotalMsgVO from it itself.
     */
    public void getHospitalMsg(String hospitalId) {
        httpService.hospital_msg(hospitalId)
                .compose(RxSchedulers.<BaseHttpResponse<HospotalMsgVO>>compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<HospotalMsgVO>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The base observer gets the subscription first, then addDisposable
                        // records it as well.
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<HospotalMsgVO> response) {
                        getView().getHospitalMsgSucc(response);
                    }

                    @Override
                    public void error(int code, String errMsg) {
                        getView().getHospitalMsgErr(code, errMsg);
                    }
                });
    }

    /**
     * Sends the image at imagePath and on success passes the returned string data along with the
     * same type value. On failure the view receives one formatted message joining the code and
     * error text, rather than separate values.
     */
    public void postAvatar(String imagePath, final int type) {
        httpService.postAvatar(imagePath)
                .compose(RxSchedulers.<StringDataResponseBean<String>>compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<String> data) {
                        getView().postAvatarSuccess(data.data, type);
                    }

                    @Override
                    public void error(int code, String errMsg) {
                        getView().postAvatarFailed("上传头像失败：" + code + "   " + errMsg);
                    }
                });
    }

    /**
     * Updates the field selected by type with content, plus companyLogo. On success the view gets
     * the same three values back from the inner class, not values read from the response.
     */
    public void postHospitalUpdateMsg(String id, String type, String content, String companyLogo) {
        httpService.hospital_update_msg(id, type, content, companyLogo)
                .compose(RxSchedulers.<BaseHttpResponse>compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse data) {
                        getView().postHospitalUpdateMsgSucc(type, content, companyLogo);
                    }

                    @Override
                    public void error(int code, String errMsg) {
                        getView().postHospitalUpdateMsgErr(code, errMsg);
                    }
                });
    }

    /**
     * Uploads through uploadImg7 and passes the full StringDataResponseBean of UoloadImg with the
     * caller's type. postAvatar, by contrast, passes only the data string.
     */
    public void postUploadImg7(String imagePath, final int type) {
        httpService.uploadImg7(imagePath)
                .compose(RxSchedulers.<StringDataResponseBean<UoloadImg>>compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<UoloadImg>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<UoloadImg> data) {
                        getView().postUploadImg7Succ(data, type);
                    }

                    @Override
                    public void error(int code, String errMsg) {
                        getView().postUploadImg7Err(code, errMsg);
                    }
                });
    }

    @Override
    protected void onViewDestroy() {

    }

}
