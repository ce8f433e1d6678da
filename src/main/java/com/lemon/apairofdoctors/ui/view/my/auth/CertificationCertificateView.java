/*
 * Callbacks for the certificate submission flow: loading the certificates a profession needs,
 * uploading images, restoring previously chosen pictures and posting the authentication. Each
 * success method has an error counterpart that takes a code and a message.
 */
package com.lemon.apairofdoctors.ui.view.my.auth;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.bean.ImageChoiceBean;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.CertificationCertificateListVO;
import com.lemon.apairofdoctors.vo.CertificationCertificateVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;
import com.lemon.apairofdoctors.vo.UserSelectAuthenticationPicVO;

import java.util.List;

public interface CertificationCertificateView extends VIew{
    void getProfessionNeedCertificateSucc(BaseHttpListResponse<CertificationCertificateListVO> response);

    void getProfessionNeedCertificateErr(int code, String err);

    void postUserAttestationAuthenticationSucc(BaseHttpResponse<CertificationCertificateVO> response);

    void postUserAttestationAuthenticationErr(int code, String err);

    /**
     * A single upload result arrives wrapped as a string data response.
     */
    void uploadCorpSucc(StringDataResponseBean<String> response);

    void uploadCorpErr(int code, String err);

    /**
     * The result is a list of image lists rather than one flat list, so the images stay grouped as
     * they were uploaded.
     */
    void uploadNoteImgsSucc(List<List<ImageChoiceBean>> response);

    void uploadNoteImgsErr(int code, String err);

    void getgetUserSelectAuthenticationPicSucc(BaseHttpResponse<UserSelectAuthenticationPicVO> response);

    void getUserSelectAuthenticationPicErr(int code, String err);
}
