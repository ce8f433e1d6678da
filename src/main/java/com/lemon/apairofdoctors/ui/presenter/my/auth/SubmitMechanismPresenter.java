/*
 * Backs the SubmitMechanismView form. getProfessionNeedCertificate loads the certificates a
 * profession requires, and uploadCorp uploads one image. uploadNoteImgs uploads the pending images
 * of a two-level list, one at a time. postUserAttestationAuthentication sends the collected fields
 * as JSON. Each request goes through the RxSchedulers transformer, registers its subscription with
 * addDisposable and reports to a success or error method on the view.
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
import com.lemon.apairofdoctors.ui.view.my.auth.SubmitMechanismView;
import com.lemon.apairofdoctors.utils.JsonUtil;
import com.lemon.apairofdoctors.vo.CertificationCertificateListVO;
import com.lemon.apairofdoctors.vo.CertificationCertificateVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class SubmitMechanismPresenter extends BasePresenter<SubmitMechanismView> {
    private HttpService httpService = new HttpService();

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
                    public void success(BaseHttpListResponse<CertificationCertificateListVO> response) {
                        // The whole list response reaches the view, not just its data.
                        getView().getProfessionNeedCertificateSucc(response);
                    }

                    @Override
                    public void error(int code, String msg) {
                        // Errors are dropped when no view is attached.
                        if (getView() == null) {
                            return;
                        }
                        getView().getProfessionNeedCertificateErr(code, msg);
                    }
                });
    }


    /**
     * Uploads the image at url and hands the whole StringDataResponseBean to the view, which reads
     * the returned string from data itself.
     */
    public void uploadCorp(String url) {
        httpService.uploadImg(url)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<String> response) {
                        getView().uploadCorpSucc(response);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().uploadCorpErr(code, msg);
                    }
                });
    }

    /**
     * Uploads pending images one request at a time. Each call finds the first pending entry,
     * uploads its url and stores the returned string in its paths. It then calls itself again,
     * until no pending entry is left and the completed list goes to uploadNoteImgsSucc. The list
     * is changed in place, so the caller's own list ends up holding the paths too.
     */
    public void uploadNoteImgs(List<List<ImageChoiceBean>> imageChoiceBeans) {
        ImageChoiceBean imageChoiceBean = null;
        int row = -1;
        int col = -1;
        // An entry is pending when paths is null or empty and type is not 0, so type-0 entries are
        // never uploaded. Example: with rows [[A type 0, B type 1 paths null], [C type 1 paths
        // set]], the scan passes over A and stops at B, giving row 0, col 1.
        for (int i = 0; i < imageChoiceBeans.size(); i++) {
            List<ImageChoiceBean> imageChoiceBeans1 = imageChoiceBeans.get(i);
            for (int j = 0; j < imageChoiceBeans1.size(); j++) {
                if ((imageChoiceBeans1.get(j).getPaths() == null || imageChoiceBeans1.get(j).getPaths().equals("")) && imageChoiceBeans1.get(j).getType() != 0) {
                    imageChoiceBean = imageChoiceBeans1.get(j);
                    row = i;
                    col = j;
                    // Moving i past the end also stops the outer loop, so the first match in row
                    // order wins.
                    i = imageChoiceBeans.size() + 1;
                    break;
                }
            }
        }
        // With no pending entry, an empty list included, success is reported at once and no
        // request is made.
        if (imageChoiceBean == null) {
            getView().uploadNoteImgsSucc(imageChoiceBeans);
            return;
        }
        // These are effectively final copies, because the anonymous observer can capture only such
        // locals.
        ImageChoiceBean finalImageChoiceBean = imageChoiceBean;
        int finalRow = row;
        int finalCol = col;
        httpService.uploadImg(imageChoiceBean.getUrl())
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<StringDataResponseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(StringDataResponseBean<String> response) {
                        // A null data field counts as a failure even though the request itself
                        // succeeded; it is reported with code 200, and the entry stays pending.
                        if (response.data == null) {
                            getView().uploadNoteImgsErr(200, "上传不成功");
                            return;
                        }
                        finalImageChoiceBean.setPaths(response.data);
                        imageChoiceBeans
                                .get(finalRow)
                                .set(finalCol,
                                        finalImageChoiceBean
                                );
                        // The recursive call scans again from the start. The entry just filled is
                        // skipped as long as the returned string is not empty.
                        uploadNoteImgs(imageChoiceBeans);
                    }

                    @Override
                    public void error(int code, String msg) {
                        // An error stops the chain. Entries already uploaded keep their paths in
                        // the list, so calling again resumes with the first entry still pending.
                        getView().uploadNoteImgsErr(code, msg);
                    }
                });
    }

    public void postUserAttestationAuthentication(String hospitalName, int districtOne, int districtTwo,
                                                  int districtThree, String phone, String headPhotoUrl,
                                                  List<AuthenticationBean> lists) {
        // The map keys become the JSON field names. professionId is fixed to the string 1000, the
        // three district levels go in as ints, and phone is sent under attestationPhone.
        // JsonUtil.toJSON turns the whole map, lists included, into the RequestBody.
        Map<String, Object> params = new HashMap<>();
        params.put("professionId", "1000");
        params.put("hospitalName", hospitalName);
        params.put("districtOne", districtOne);
        params.put("districtTwo", districtTwo);
        params.put("districtThree", districtThree);
        params.put("attestationPhone", phone);
        params.put("headPhotoUrl", headPhotoUrl);
        params.put("lists", lists);
        RequestBody requestBody = JsonUtil.toJSON(params);
        httpService.user_attestation_authentication(requestBody)
                .compose(RxSchedulers.compose())
                .subscribe(new HttpResponseObserver<BaseHttpResponse<CertificationCertificateVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void success(BaseHttpResponse<CertificationCertificateVO> response) {
                        // The whole response wrapper, holding a CertificationCertificateVO, goes
                        // to the view.
                        getView().postUserAttestationAuthenticationSucc(response);
                    }

                    @Override
                    public void error(int code, String msg) {
                        getView().postUserAttestationAuthenticationErr(code, msg);
                    }
                });

    }

    @Override
    protected void onViewDestroy() {

    }
}
