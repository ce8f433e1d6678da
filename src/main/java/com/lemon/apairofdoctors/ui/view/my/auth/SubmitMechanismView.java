/*
 * Callbacks for a submission flow that loads the required certificates, uploads images and posts
 * the authentication, each success paired with an error method taking a code and a message. It
 * declares the same methods as CertificationCertificateView except the previously chosen picture
 * lookup, but the two types are unrelated, so an object serving both must implement each.
 */
package com.lemon.apairofdoctors.ui.view.my.auth;

import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.bean.ImageChoiceBean;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.vo.CertificationCertificateListVO;
import com.lemon.apairofdoctors.vo.CertificationCertificateVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import java.util.List;

public interface SubmitMechanismView extends VIew {

    void getProfessionNeedCertificateSucc(BaseHttpListResponse<CertificationCertificateListVO> response);

    void getProfessionNeedCertificateErr(int code, String err);

    void postUserAttestationAuthenticationSucc(BaseHttpResponse<CertificationCertificateVO> response);

    void postUserAttestationAuthenticationErr(int code, String err);

    void uploadCorpSucc(StringDataResponseBean<String> response);

    void uploadCorpErr(int code, String err);

    /**
     * Images come back grouped as a list of lists rather than one flat list.
     */
    void uploadNoteImgsSucc(List<List<ImageChoiceBean>> response);

    void uploadNoteImgsErr(int code, String err);
}
