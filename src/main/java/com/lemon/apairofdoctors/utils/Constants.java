/*
 * Shared constants: string keys that each equal their own name, int codes from 11001 to 11016 plus
 * 12000, and two numeric thresholds. Because every key equals its own distinct name, no two keys
 * collide in one map or bundle. DataUtils.parseCount and DecimalFormatUtils.setDigitalIntegration
 * use TEN_THOUSAND and MILLION to pick their display format.
 */
package com.lemon.apairofdoctors.utils;

/**
 * @description: 存放参数的常量
 */

public class Constants {

    //老手机号
    public static final String OLD_PHONE = "OLD_PHONE";
    //新手机号
    public static final String NEW_PHONE_TYPE = "NEW_PHONE_TYPE";

    //图片裁剪请求码
    public static final int IMAGE_CROP = 12000;

    //视频路径
    public static final String VIDEO_PATH = "VIDEO_PATH";
    //视频宽
    public static final String VIDEO_WIDTH = "VIDEO_WIDTH";
    //视频高
    public static final String VIDEO_HEIGHT = "VIDEO_HEIGHT";
    //视频角度
    public static final String VIDEO_ANGLE = "VIDEO_ANGLE";
    //视频封面地址
    public static final String VIDEO_COVER_PATH = "VIDEO_COVER_PATH";

    public static final String ID_CARD_NUMBER = "ID_CARD_NUMBER";

    public static final String NOTE_LIST_DATA_BEAN = "NOTE_LIST_DATA_BEAN";
    public static final String UNRELEASE_NOTE_TYPE = "UNRELEASE_NOTE_TYPE";
    public static final String VIDEO_NOTE_LIST = "VIDEO_NOTE_LIST";

    public static final String PROFIT_CENTER_PAGE_POSITION = "PROFIT_CENTER_PAGE_POSITION";

    public static final String FROM_USER_NOTE_LIST = "FROM_USER_NOTE_LIST";

    public static final String REPLY_ITEM = "REPLY_ITEM";
    public static final String POSITION = "POSITION";
    //笔记编码
    public static final String NOTE_ID = "NOTE_ID";
    public static final String USER_CARD_INFO_JSON = "USER_CARD_INFO_JSON";
    //名片信息
    public static final String DOCTOR_CARD_INFO_JSON = "DOCTOR_CARD_INFO_JSON";

    public static final String CARD_TYPE = "CARD_TYPE";
    public static final String ITEMS = "ITEMS";

    public static final String DATA_JSON = "DATA_JSON";
    //视频地址
    public static final String VIDEO_URL = "VIDEO_URL";
    //封面地址
    public static final String COVER_URL = "COVER_URL";
    //相册目录
    public static final int REQUEST_CODE_ALBUM_DIR = 11004;
    public static final String SPECIALTY = "SPECIALTY";

    public static final String FROM_NET = "FROM_NET";
    public static final String INFO_DESC = "INFO_DESC";
    //封面挑选
    public static final int REQUEST_CODE_COVER_PICK = 11005;
    public static final int REQUEST_CODE_NOTE_CLASSIFY_CHANGE = 11006;
    public static final int REQUEST_CODE_QUESTION_REFRESH = 11007;
    public static final int REQUEST_CODE_SQUARE_TO_LOGIN = 11009;
    public static final int REQUEST_CODE_NOTE_TO_LOGIN = 11010;
    public static final int REQUEST_CODE_DELETE_ANSWERID = 11012;
    /**
     * Code values are declared out of numeric order (11011 comes after 11012, and 11001 appears
     * near the end), so check every int constant here before choosing a new value. All current
     * values are distinct.
     */
    public static final int REQUEST_CODE_DELETE_ANSWER = 11011;
    //快捷回复-改
    public static final int REQUEST_CODE_CHANGE_QUICK_REPLY = 11016;

    public static final String PHONE = "PHONE";

    //验证码标识
    public static final String CHECK_CODE = "CHECK_CODE";

    /**
     * Part of the same 11001–11016 run as the REQUEST_CODE constants, despite its different name.
     */
    public static final int HOME_TO_REQUEST = 11015;
    public static final String OPEN_MAIN_SHOW_CHAT = "OPEN_MAIN_SHOW_CHAT";
    public static final int REQUEST_CODE_DELETE = 11013;
    //主页面跳转登录，请求码
    public static final int REQUEST_CODE_MAIN_TO_LOGIN = 11014;

    //目标用户Id
    public static final String TARGET_USER_ID = "TARGET_USER_ID";

    public static final String ICON_PATHS = "ICON_PATHS";

    public static final String VERIFY_CODE = "VERIFY_CODE";
    public static final int REQUEST_CODE_TO_SMS_VERIFY = 11003;
    public static final int REQUEST_CODE_TO_IMG_VERIFY = 11002;

    public static final String WX_CHANGED_NEED_RESULT = "WX_CHANGED_NEED_RESULT";
    public static final String TYPE = "TYPE";
    public static final String PROFIT_NOT_TO_ACCOUNT = "PROFIT_NOT_TO_ACCOUNT";

    public static final String CHAT_ID = "CHAT_ID";
    public static final String TARGET_ID = "TARGET_ID";


    /**
     * 10000 is both the lower bound for showing counts in units of ten thousand and the divisor
     * used to get that unit.
     */
    public static final int TEN_THOUSAND = 10000;

    /**
     * At or above this count the formatters switch from one decimal place to a whole number of
     * ten-thousands.
     */
    public static final int MILLION = 1000000;
    public static final int CHANGE_SPECIALTY_AND_INFO = 11001;
    public static final String LIST_TYPE = "LIST_TYPE";
    public static final int REQUEST_CODE_DELETE_QUESTION = 11008;
    public static final String TARGET_TYPE = "TARGET_TYPE";

    public static final String LOGOUT = "LOGOUT";
    public static final String EDIT_TYPE = "EDIT_TYPE";
    public static final String NULL_DATA = "NULL_DATA";
}
