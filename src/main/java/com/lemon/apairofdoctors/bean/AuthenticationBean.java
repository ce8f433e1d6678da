/*
 * Holds a certificate id and its picture URL for qualification certification.
 */
package com.lemon.apairofdoctors.bean;

//资质认证
public class AuthenticationBean {
    public AuthenticationBean(String certificateId, String pictureUrl) {
        this.certificateId = certificateId;
        this.pictureUrl = pictureUrl;
    }

    public String certificateId;
    public String pictureUrl;
}
