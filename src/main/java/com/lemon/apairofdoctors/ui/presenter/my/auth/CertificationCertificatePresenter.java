/*
 * Handles the certificate step of authentication: it looks up which certificates a profession
 * needs and which pictures to upload, uploads single images, and submits the final authentication
 * form to a CertificationCertificateView. uploadNoteImgs uploads one pending image per request and
 * calls itself from the success callback until no pending image is left, mutating the caller's
 * nested list as it goes. postUserAttestationAuthentication packs the form fields into a map and
 * sends it as a JSON request body. The only presenter state is the shared httpService.
 */
package com.lemon.apairofdoctors.ui.presenter.my.auth;

import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.bean.AuthenticationBean;
import com.lemon.apairofdoctors.bean.ImageChoiceBean;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.HttpResponseObserver;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.net.RxSchedulers;
import com.lemon.apairofdoctors.ui.view.my.auth.CertificationCertificateView;
import com.lemon.apairofdoctors.utils.JsonUtil;
import com.lemon.apairofdoctors.vo.CertificationCertificateListVO;
import com.lemon.apairofdoctors.vo.CertificationCertificateVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;
import com.lemon.apairofdoctors.vo.UserSelectAuthenticationPicVO;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class CertificationCertificatePresenter extends BasePresenter<CertificationCertificateView> {
    private HttpService httpService = new HttpService();

    @Override
    protected void onViewDestroy() {

    }

    //    查询职业资格对应证件
    public void getProfessionNeedCertificate(String professionId) {
        httpService.profession_need_certificate(professionId)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpListResponse<CertificationCertificateListVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpListResponse<CertificationCertificateListVO> data) {
                        getView().getProfessionNeedCertificateSucc(data);
                    }

                    @Override
                    public void error(int code, String message) {
                        // Returns early if no view is attached, so this error is dropped rather
                        // than delivered.
                        if (getView() == null) return;
                        getView().getProfessionNeedCertificateErr(code, message);
                    }
                });
    }

    //    查询当前认证时该上传的图片列表
    public void getUserSelectAuthenticationPic() {
        httpService.user_select_authentication_pic()
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<UserSelectAuthenticationPicVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<UserSelectAuthenticationPicVO> data) {
                        // The method name on the view really is
                        // getgetUserSelectAuthenticationPicSucc, with the doubled prefix.
                        getView().getgetUserSelectAuthenticationPicSucc(data);
                    }

                    @Override
                    public void error(int code, String message) {
                        getView().getUserSelectAuthenticationPicErr(code, message);
                    }
                });
    }

    /**
     * Uploads one image from a local path; the view gets the full wrapper, whose data holds the
     * returned string.
     */
    public void uploadCorp(String path) {
        httpService.uploadImg(path)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only addDisposable runs; super.onSubscribe is not called.
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<String> data) {
                        getView().uploadCorpSucc(data);
                    }

                    @Override
                    public void error(int code, String message) {
                        getView().uploadCorpErr(code, message);
                    }
                });
    }

    /**
     * Uploads pending images strictly one at a time. Each pass picks the first bean, scanning row
     * by row, whose paths is null or empty and whose type is not 0. It uploads that bean's url,
     * stores the returned string as its paths, and recurses. For example, with [[A(type 0, no
     * path), B(path set)], [C(type 2, no path)]], A is skipped for type 0 and B already has a
     * path, so C at (1,0) is uploaded. The next pass finds nothing pending and reports success.
     * Beans of type 0 are never uploaded.
     */
    public void uploadNoteImgs(List<List<ImageChoiceBean>> noteImgs) {
        ImageChoiceBean imageChoiceBean = null;
        int first = -1, second = -1;
        for (int i = 0; i < noteImgs.size(); i++) {
            List<ImageChoiceBean> list = noteImgs.get(i);
            for (int k = 0; k < list.size(); k++) {
                ImageChoiceBean imgs = list.get(k);
                if (imgs.getPaths() == null || imgs.getPaths().equals("")) {
                    if (imgs.getType() != 0) {
                        imageChoiceBean = imgs;
                        first = i;
                        second = k;
                        // Pushing i past the end while the inner break fires makes the outer loop
                        // stop too, so only the first match is kept.
                        i = noteImgs.size() + 1;
                        break;
                    }
                }
            }
        }
        // Nothing left to upload, including for an empty list: the view gets the same list object,
        // now carrying every uploaded path.
        if (imageChoiceBean == null) {
            getView().uploadNoteImgsSucc(noteImgs);
            return;
        }
        // Copies of the reassigned locals, so the anonymous observer can capture them.
        ImageChoiceBean finalImageChoiceBean = imageChoiceBean;
        int f = first, e = second;
        httpService.uploadImg(imageChoiceBean.getUrl())
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<String> data) {
                        // A success response without data is reported as an error with code 200.
                        // The chain stops there, but beans already uploaded keep their paths, so
                        // calling again resumes at the next pending one.
                        if (data.data == null) {
                            getView().uploadNoteImgsErr(200, "上传不成功");
                            return;
                        }
                        finalImageChoiceBean.setPaths(data.data);
                        // Stores the bean back at the position it was found in before the next
                        // pass rescans the list.
                        noteImgs.get(f).set(e, finalImageChoiceBean);
                        uploadNoteImgs(noteImgs);
                    }

                    @Override
                    public void error(int code, String message) {
                        getView().uploadNoteImgsErr(code, message);
                    }
                });
    }

    /**
     * Builds the submission body from a map whose keys are the names sent to the server. The three
     * district ints go in as numbers and the authentication list goes under "lists".
     * JsonUtil.toJSON turns the map into the RequestBody.
     */
    public void postUserAttestationAuthentication(String professionId, String professionTitleId, String hospitalName, int districtOne, int districtTwo, int districtThree, String attestationPhone, String forte, String synopsis, String headPhotoUrl,List<AuthenticationBean> authenticationList){
        Map<String,Object> map=new HashMap<>();
        map.put("professionId",professionId);
        map.put("professionTitleId",professionTitleId);
        map.put("hospitalName",hospitalName);
        map.put("districtOne",districtOne);
        map.put("districtTwo",districtTwo);
        map.put("districtThree",districtThree);
        map.put("attestationPhone",attestationPhone);
        map.put("forte",forte);
        map.put("synopsis",synopsis);
        map.put("headPhotoUrl",headPhotoUrl);
        map.put("lists",authenticationList);
        RequestBody requestBody = JsonUtil.toJSON(map);
        httpService.user_attestation_authentication(requestBody)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<CertificationCertificateVO>>(){
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<CertificationCertificateVO> data) {
                        getView().postUserAttestationAuthenticationSucc(data);
                    }

                    @Override
                    public void error(int code, String message) {
                        getView().postUserAttestationAuthenticationErr(code,message);
                    }
                });

    }
}
