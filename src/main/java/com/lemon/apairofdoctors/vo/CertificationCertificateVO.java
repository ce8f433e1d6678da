/*
 * Has no members and acts only as a BaseResponseBean type with nothing to read.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class CertificationCertificateVO implements BaseResponseBean {
}
