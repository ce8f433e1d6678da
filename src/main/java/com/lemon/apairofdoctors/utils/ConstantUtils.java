/*
 * Holds int page-type values 0 to 4 for the password page and the string keys used to pass the
 * page type, SMS code, phone number and from-setting flag.
 */
package com.lemon.apairofdoctors.utils;

/**
 * Description:常量集合类
 */

public class ConstantUtils {
    //密码页面跳转类型
    public static final int PWD_PAGE_TYPE_INIT = 0;
    public static final int PWD_PAGE_TYPE_LOGIN = 1;
    public static final int PWD_PAGE_TYPE_RESET = 2;
    public static final int PWD_PAGE_TYPE_SET = 3;
    public static final int PWD_OAGE_TYPE_CANCEL = 4;
    public static final String INTENT_KEY_PAGE_TYPE = "pageType";
    public static final String INTENT_KEY_CODE = "smsVerify";
    public static final String INTENT_KEY_PHONE = "phoneNumber";
    public static final String INTENT_KEY_PAGE_FROM_SETTING = "fromSetting";
}
