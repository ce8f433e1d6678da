/*
 * Captcha response holder. repCode and success sit on the outer object, while the image strings,
 * token, secretKey and result sit in the nested RepDataDTO.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class CaptchaGetVO implements BaseResponseBean {

    public String repCode;
    public Object repMsg;
    public RepDataDTO repData;
    public boolean success;

    /**
     * Nested payload. Most members are typed Object, so any value type that arrives is kept
     * without conversion, and callers must cast it before use.
     */
    public static class RepDataDTO {

        public String originalImageBase64;
        public Object point;
        public String jigsawImageBase64;
        public String token;
        public String secretKey;
        public boolean result;
        public Object captchaVerification;
        public Object projectCode;
        public Object captchaType;
        public Object clientUid;
        public Object ts;
        public Object browserInfo;
        public Object pointList;
        public Object pointJson;
        public Object captchaOriginalPath;
        public Object captchaFontType;
        public Object captchaFontSize;
        public Object wordList;
        public Object phone;
        public Object captchaId;
    }
}
