/*
 * Captcha check response: repCode, repData, repMsg and a success flag; repData holds the check
 * result, a token and many untyped fields.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class postCaptchaCheckVO implements BaseResponseBean {

    public String repCode; //"0000" 为成功
    public RepDataDTO repData;
    public Object repMsg;
    public boolean success;

    public static class RepDataDTO {

        public String captchaType;
        public String token; //远程验证携带的参数
        public Object point;
        public Object captchaVerification;
        public Object browserInfo;
        public Object jigsawImageBase64;
        public Object phone;
        public Object captchaId;
        public Object secretKey;
        /**
         * Apart from captchaType and token, result and pointJson are the only typed fields in
         * repData.
         */
        public boolean result;
        public String pointJson;
        public Object originalImageBase64;
        public Object clientUid;
        public Object projectCode;
        public Object pointList;
        public Object captchaFontSize;
        public Object ts;
        public Object wordList;
        public Object captchaOriginalPath;
        public Object captchaFontType;

    }
}
