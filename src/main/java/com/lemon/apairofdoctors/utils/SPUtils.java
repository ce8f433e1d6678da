/*
 * Wraps Android SharedPreferences files in cached per-name instances and offers typed put/get
 * pairs plus app-specific helpers that store values under fixed keys. Writes use apply(), so a
 * change is visible in memory at once and reaches disk asynchronously. Several values are kept as
 * JSON. The login record under the user JSON key is parsed with Gson by the getters, and the
 * status writers read it, change one field and write it back whole, so the stored shape must match
 * LoginVO. logout() strips a fixed list of session keys from the same file.
 */
package com.lemon.apairofdoctors.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.lemon.apairofdoctors.MyApplication;
import com.lemon.apairofdoctors.bean.GoodsAddressSPBean;
import com.lemon.apairofdoctors.room.netCache.NetCacheHelper;
import com.lemon.apairofdoctors.tim.helper.MsgNotifyHelper;
import com.lemon.apairofdoctors.vo.ImListReplyGroupVO;
import com.lemon.apairofdoctors.vo.LoginVO;
import com.lemon.apairofdoctors.vo.UserSigVO;
import com.lemon.apairofdoctors.vo.WalletNotRecordedVO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SPUtils {

    /**
     * One wrapper per preference-file name, so repeated getInstance calls for a name return the
     * same object; entries are never removed from this map.
     */
    private static Map<String, SPUtils> sSPMap = new HashMap<>();
    /**
     * Opened once in the constructor; every instance method reads and writes through this file.
     */
    private SharedPreferences sp;

    public static SPUtils getInstance() {
        // The empty name falls through to the default file name chosen in getInstance(String).
        return getInstance("");
    }

    public static SPUtils getInstance(String spName) {
        // Null, empty and all-whitespace names all map to the default file, so getInstance(null)
        // and getInstance("  ") share one instance.
        if (isSpace(spName)) spName = "spUtils";
        SPUtils spUtils = sSPMap.get(spName);
        // Created lazily on the first request for a name and cached for later calls.
        if (spUtils == null) {
            spUtils = new SPUtils(spName);
            sSPMap.put(spName, spUtils);
        }
        return spUtils;
    }

    private SPUtils(final String spName) {
        // Opens the file through the application context in private mode, so MyApplication's
        // instance must exist before first use.
        sp = MyApplication.getInstance().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * Key names inside the preference file; renaming one orphans values already stored under the
     * old key.
     */
    private static final String COUPON_NUM = "CouponNum";
    private static final String MY_USER = "myUser";
    private static final String USER_JSON = "userJson";
    private static final String TOKEN = "token";
    private static final String USER_BALANCE = "balance";
    private static final String IMEI = "IMEI";
    private static final String OAID = "OAID";
    private static final String IM_QUICK_MESSAGE = "IMQuickMessage";
    private static final String IM_AUTO_MESSAGE = "IMAutoMessage";
    private static final String USER_VIDEO_ONOFF = "user_video_onoff";
    private static final String SCORE_NUM = "score_num";
    private static final String GOODS = "goods_details_data";
    private static final String DOCTOR_FUNCTION = "doctor_function";
    private static final String DOCTIR_OFFER_REWARD = "doctor_offer_reward";
    private static final String DOCTOR_BEAN = "doctorBean";
    private static final String DOCTOR_BEAN_TIME = "doctorBeanTime";
    private static final String SHOPPING_CART = "shopping_cart";


    /**
     * Separate static accessor for a different file; it does not go through the cached instances
     * and uses the caller's context.
     */
    public static SharedPreferences getSP(Context context) {
        return context.getSharedPreferences("xupdate_prefs", Context.MODE_PRIVATE);
    }

    public void put(@NonNull final String key, final String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(@NonNull final String key) {
        // A missing key reads as an empty string, not null.
        return getString(key, "");
    }

    public String getString(@NonNull final String key, final String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public void put(@NonNull final String key, final int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getInt(@NonNull final String key) {
        // An absent key reads as -1, so a stored -1 cannot be told apart from a missing value.
        return getInt(key, -1);
    }

    public int getInt(@NonNull final String key, final int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public void put(@NonNull final String key, final long value) {
        sp.edit().putLong(key, value).apply();
    }

    public long getLong(@NonNull final String key) {
        return getLong(key, -1L);
    }

    public long getLong(@NonNull final String key, final long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public void put(@NonNull final String key, final float value) {
        sp.edit().putFloat(key, value).apply();
    }

    public float getFloat(@NonNull final String key) {
        return getFloat(key, -1f);
    }

    public float getFloat(@NonNull final String key, final float defaultValue) {
        return sp.getFloat(key, defaultValue);
    }

    public void put(@NonNull final String key, final boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(@NonNull final String key) {
        // An absent key reads as false.
        return getBoolean(key, false);
    }


    public boolean getBoolean(@NonNull final String key, final boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public void put(@NonNull final String key, final Set<String> values) {
        sp.edit().putStringSet(key, values).apply();
    }

    public Set<String> getStringSet(@NonNull final String key) {
        // An absent key yields an immutable empty set, so callers must copy it before adding to
        // it.
        return getStringSet(key, Collections.<String>emptySet());
    }

    public Set<String> getStringSet(@NonNull final String key, final Set<String> defaultValue) {
        return sp.getStringSet(key, defaultValue);
    }

    public Map<String, ?> getAll() {
        return sp.getAll();
    }

    public void remove(@NonNull final String key) {
        sp.edit().remove(key).apply();
    }

    public boolean contains(@NonNull final String key) {
        return sp.contains(key);
    }

    public void clear() {
        // Removes every key in this file, including those that logout keeps.
        sp.edit().clear().apply();
    }

    private static boolean isSpace(String s) {
        // True for null, empty, or whitespace-only input; for example "\t " gives true and " a"
        // gives false.
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    /**
     * 保存购物车
     * @param shopping_cart_list
     */
    public void saveShoppingCart(List<String> shopping_cart_list) {
        // The list is stored as one JSON array string, so each save replaces the whole cart.
        sp.edit().putString(SHOPPING_CART,GsonUtils.gsonString(shopping_cart_list)).apply();
    }

    /**
     * 获取购物车
     * @return
     */
    public List<String> getShoppuingCart() {
        String cart_data = sp.getString(SHOPPING_CART, "");
        // An absent or empty cart returns null rather than an empty list, so callers must
        // null-check.
        if (TextUtils.isEmpty(cart_data))return null;
        List<String> cart_list = GsonUtils.jsonToList(cart_data, String.class);
        return cart_list;
    }

    /**
     * 保存是否显示医生悬赏
     */
    public void saveDoctorOfferReward() {
        // Stores a fixed marker string; isDoctorOfferReward compares against the same literal, so
        // the two must change together.
        sp.edit().putString(DOCTIR_OFFER_REWARD,"2023.4.3_doctor_offer_reward").apply();

    }
    /**
     * 是否显示医生悬赏
     */
    public boolean isDoctorOfferReward() {
        // True only after saveDoctorOfferReward has run on this file and the key has not since
        // been cleared.
        return TextUtils.equals(sp.getString(DOCTIR_OFFER_REWARD, ""),"2023.4.3_doctor_offer_reward");
    }
    /**
     * 医生功能说明
     */
    public void saveDoctirFunction(String function) {
        // Stores whatever the caller passes; isDoctirFunction returns true only if it equals the
        // literal checked there.
        sp.edit().putString(DOCTOR_FUNCTION,function).apply();
    }
    public boolean isDoctirFunction() {
        // Exact match against a fixed marker; any other stored value, or none, gives false.
        return TextUtils.equals(sp.getString(DOCTOR_FUNCTION, ""),"2023.4.7_doctor_function");
    }


    /**
     * 存储商品地址信息
     * @param name
     * @param phone
     * @param detalis
     * @param districtOne
     * @param districtTwo
     * @param districtThree
     * @param provinceName
     * @param cityName
     * @param districtName
     */
    public void saveGoodsDetails(String name, String phone, String detalis, Integer districtOne, Integer districtTwo, Integer districtThree, String provinceName, String cityName, String districtName) {
        // All address fields go into one bean stored as a single JSON string, so a later save
        // replaces every field at once.
        GoodsAddressSPBean goodsSPBean = new GoodsAddressSPBean();
        goodsSPBean.name = name;
        goodsSPBean.phone = phone;
        goodsSPBean.detalis = detalis;
        goodsSPBean.districtOne = districtOne;
        goodsSPBean.districtTwo = districtTwo;
        goodsSPBean.districtThree = districtThree;
        goodsSPBean.provinceName = provinceName;
        goodsSPBean.cityName = cityName;
        goodsSPBean.districtName = districtName;
        String detailsData = GsonUtils.gsonString(goodsSPBean);
        sp.edit().putString(GOODS,detailsData).apply();
    }

    /**
     * 获取商品地址信息
     */
    public GoodsAddressSPBean getGoodsDetails() {
        String detailsData = sp.getString(GOODS, "");
        // Returns null when no address has been saved.
        if (TextUtils.isEmpty(detailsData))return null;
        GoodsAddressSPBean goodsSPBean = GsonUtils.gsonToBean(detailsData, GoodsAddressSPBean.class);
        return goodsSPBean;
    }


    /**
     * 成长值数量
     * @param scoreNum
     */
    public void saveScoreNum(String scoreNum) {
        sp.edit().putString(SCORE_NUM,scoreNum).apply();
    }
    public String getScoreNum() {
        return sp.getString(SCORE_NUM,"");
    }

    /**
     * 视频问诊开关
     * @param videoonoff
     */
    public void saveVideoOnOff(Integer videoonoff) {
        // Null is stored as 0, the same value getVideoOnOff returns for an absent key.
        sp.edit().putInt(USER_VIDEO_ONOFF, videoonoff == null ? 0 : videoonoff).apply();
    }
    public int getVideoOnOff() {
        return sp.getInt(USER_VIDEO_ONOFF, 0);
    }

    /**
     * 保存IM自动回复
     * @param auto
     */
    public void saveAuto(String auto) {
        sp.edit().putString(IM_AUTO_MESSAGE,auto).apply();
    }
    public String getAuto() {
        return sp.getString(IM_AUTO_MESSAGE,"");
    }

    /**
     * 保存IM快捷回复
     */
    public void saveQuick(String quick) {
        // Stores the raw string; getQuick expects it to be a JSON array of ImListReplyGroupVO.
        sp.edit().putString(IM_QUICK_MESSAGE,quick).apply();
    }

    public List<ImListReplyGroupVO> getQuick() {
        String quickJson = sp.getString(IM_QUICK_MESSAGE, "");
        List<ImListReplyGroupVO> quickList = null;
        // An absent value or an exception while parsing both give a fresh empty list instead of an
        // error.
        try {
            if (!TextUtils.isEmpty(quickJson)) {
                quickList = GsonUtils.jsonToList(quickJson,ImListReplyGroupVO.class);
            } else {
                quickList = new ArrayList<>();
            }
        } catch(Exception e) {
            e.printStackTrace();
            quickList = new ArrayList<>();
        }
        return quickList;
    }

    /**
     * 存储保存OAID
     */
    public void saveOAID(String oaid) {
        sp.edit().putString(OAID,oaid).apply();
    }
    public String getOAID() {
        return sp.getString(OAID,"");
    }



    /**
     * 存储保存IMEI
     */
    public void saveIMEI(String imei) {
        sp.edit().putString(IMEI,imei).apply();
    }
    public String getIMEI() {
        return sp.getString(IMEI,"");
    }


    /**
     * 存储校验我的余额
     */
    public void saveUserBalanceBean(Double balance, String doctorBean, long doctorBeanTime) {
        // Each part is written on its own: a null balance leaves the stored balance unchanged, and
        // a null or empty doctorBean skips both the bean value and its time.
        if (balance != null) {
            sp.edit().putString(USER_BALANCE, String.valueOf(balance)).apply();
        }
        if (doctorBean != null && !doctorBean.equals("")) {
            // The bean value and its time share one edit, so they are committed together.
            sp.edit().putString(DOCTOR_BEAN, String.valueOf(doctorBean)).putLong(DOCTOR_BEAN_TIME, doctorBeanTime).apply();
        }
    }

    /**
     * 存储积分
     * @param doctorBean
     * @param doctorBeanTime
     */
    public void saveDoctorBean(String doctorBean, long doctorBeanTime) {
        // Same rule as saveUserBalanceBean: empty or null input leaves both the bean and its time
        // untouched.
        if (!TextUtils.isEmpty(doctorBean)) {
            sp.edit().putString(DOCTOR_BEAN, String.valueOf(doctorBean)).putLong(DOCTOR_BEAN_TIME, doctorBeanTime).apply();
        }
    }

    /**
     * 存储余额
     * @param balance
     */
    public void saveBalance(Double balance) {
        if (balance != null) {
            sp.edit().putString(USER_BALANCE, String.valueOf(balance)).apply();
        }
    }

    /**
     * 获取余额
     * @return
     */
    public String getUserBalance() {
        return sp.getString(USER_BALANCE, "");
    }
    public String getDoctorBean() {
        return sp.getString(DOCTOR_BEAN, "");
    }
    public long getDoctorBeanTime() {
        // An absent time reads as 0.
        return sp.getLong(DOCTOR_BEAN_TIME, 0l);
    }

    /**
     * 存储保存用户信息
     */
    public void saveUserInfo(String userJson,String token) {
        LogUtil.getInstance().e("保存登录json");
        // The login time given to the notify helper and the token time saved below come from two
        // separate currentTimeMillis calls, so they can differ by a few milliseconds.
        MsgNotifyHelper.getInstance().setLoginTime(System.currentTimeMillis());
        long time = System.currentTimeMillis();
        // User JSON, token and token time are committed together in one edit.
        sp.edit().putString(USER_JSON,userJson).putString(TOKEN,token).putLong(TOKENTIME,time).apply();
    }

    /**
     * 用户登录信息
     * @return
     */
    public String getUserInfo() {
        return sp.getString(USER_JSON, "");
    }


    public String getToken() {
        return sp.getString(TOKEN, "");
    }
    /**
     * Key for the login timestamp, public so other classes can read it with getLong.
     */
    public static final String TOKENTIME = "TokenTime";

    public boolean isLogined() {
        // Login is judged only by a non-empty user JSON string, not by the token.
        return !TextUtils.isEmpty(getUserInfo());
    }
    public void logout() {
        // Removes the session keys in a single apply. The string literals have no constants in
        // this class, and keys not listed here, such as the token time, OAID, IMEI, balance and
        // cart, survive logout.
        sp.edit().remove(USER_JSON).remove(TOKEN).remove(MY_USER).remove(UNRECORDED_MONEY).remove(COUPON_NUM).remove("CareerDoctorId").remove("information").remove("GoldStepList").remove("GoldStepListDate").remove("StepTime").remove("steps").remove("CertificationheadPhotoUrl").remove("CertificationCertificate").remove(IM_QUICK_MESSAGE).remove(IM_AUTO_MESSAGE).remove(USER_VIDEO_ONOFF).apply();
    }
    /**
     * 获取用户ID
     */
    public String getUserId() {
        try {
            // With nothing stored, Gson returns null for the empty string, so the getter call
            // throws and the catch returns null; the other LoginVO readers below follow the same
            // path.
            String userJson = sp.getString(USER_JSON, "");
            Gson gson = new Gson();
            LoginVO loginVO = gson.fromJson(userJson, LoginVO.class);
            return loginVO.getUserId();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * 获取用户type
     */
    public int getUserType() {
        try {
            String userJson = sp.getString(USER_JSON, "");
            Gson gson = new Gson();
            LoginVO loginVO = gson.fromJson(userJson, LoginVO.class);
            return loginVO.getUserType();
        } catch (Exception e) {
            e.printStackTrace();
            // 0 is returned both when nobody is logged in and when parsing fails.
            return 0;
        }
    }

    /**
     * 笔记发布状态
     * @return
     */
    public int getNoteStatus() {
        try {
            String userJson = sp.getString(USER_JSON, "");
            Gson gson = new Gson();
            LoginVO loginVO = gson.fromJson(userJson, LoginVO.class);
            return loginVO.noteIssueStatus;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
    public void saveNoteStatus(int noteIssueStatus) {
        try {
            // Read-modify-write of the whole login JSON; with no stored record the null object
            // throws and the save is silently skipped.
            String userJson = sp.getString(USER_JSON, "");
            Gson gson = new Gson();
            LoginVO loginVO = gson.fromJson(userJson, LoginVO.class);
            loginVO.noteIssueStatus = noteIssueStatus;
            String vojson = GsonUtils.gsonString(loginVO);
            sp.edit().putString(USER_JSON,vojson).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提问状态
     * @return
     */
    public int getAnswerStatus() {
        try {
            String userJson = sp.getString(USER_JSON, "");
            Gson gson = new Gson();
            LoginVO loginVO = gson.fromJson(userJson, LoginVO.class);
            return loginVO.answerStatus;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
    public void saveAnswerStatus(int answerStatus) {
        try {
            String userJson = sp.getString(USER_JSON, "");
            Gson gson = new Gson();
            LoginVO loginVO = gson.fromJson(userJson, LoginVO.class);
            loginVO.answerStatus = answerStatus;
            String vojson = GsonUtils.gsonString(loginVO);
            sp.edit().putString(USER_JSON,vojson).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接单状态
     * @return
     */
    public int getOrderStatus() {
        try {
            String userJson = sp.getString(USER_JSON, "");
            Gson gson = new Gson();
            LoginVO loginVO = gson.fromJson(userJson, LoginVO.class);
            return loginVO.orderReceiveState;
        } catch (Exception e) {
            e.printStackTrace();
            // Failure gives -1 here, unlike the 0 returned by the other status getters.
            return -1;
        }
    }
    public void saveOrderStatus(int orderReceiveState) {
        try {
            String userJson = sp.getString(USER_JSON, "");
            Gson gson = new Gson();
            LoginVO loginVO = gson.fromJson(userJson, LoginVO.class);
            loginVO.orderReceiveState = orderReceiveState;
            String vojson = GsonUtils.gsonString(loginVO);
            sp.edit().putString(USER_JSON,vojson).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isDoctorType() {
        try {
            String userJson = sp.getString(USER_JSON, "");
            Gson gson = new Gson();
            LoginVO loginVO = gson.fromJson(userJson, LoginVO.class);
            // User type 2 counts as a doctor; any failure gives false.
            if (loginVO.getUserType() == 2) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public boolean isHospital() {
        try {
            String userJson = sp.getString(USER_JSON, "");
            Gson gson = new Gson();
            LoginVO loginVO = gson.fromJson(userJson, LoginVO.class);
            // User type 3 counts as a hospital; any failure gives false.
            if (loginVO.getUserType() == 3) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断距上次记录的 positionTime 是否已相隔两天及以上
     *
     * @return true 表示未记录或已相隔两天及以上
     */
    public boolean isPositionTime() {
        // Always reads from the default file through getInstance(), whichever file this instance
        // wraps.
        long positionTime = SPUtils.getInstance().getLong("positionTime", 0L);
        long currentTime = System.currentTimeMillis();
        // A stored time of 0 means nothing was ever recorded, which counts as due.
        if (positionTime != 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(positionTime);

            Calendar currentCalendar = Calendar.getInstance();
            currentCalendar.setTimeInMillis(currentTime);

            int dayGap = TimeUtils.computeDayGap(calendar, currentCalendar);

            // A day gap of 2 or more from computeDayGap returns true; a gap of 0 or 1 returns
            // false.
            if (dayGap >= 2) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public void saveMyUser(String myuser) {
        sp.edit().putString(MY_USER,myuser).apply();
    }

    public String getMyUser() {
        return sp.getString(MY_USER, "");
    }



    /**
     * Stored as JSON and removed by logout.
     */
    private static final String UNRECORDED_MONEY = "UnrecordedMoney";
    public void saveUnrecordedMoney(WalletNotRecordedVO vo) {
        String unrecordedMoney = GsonUtils.gsonString(vo);
        sp.edit().putString(UNRECORDED_MONEY,unrecordedMoney).apply();
    }

    public WalletNotRecordedVO getUnrecordedMoney() {
        try {
            String unrecordedMoney = sp.getString(UNRECORDED_MONEY, "");
            WalletNotRecordedVO walletNotRecordedVO = GsonUtils.gsonToBean(unrecordedMoney, WalletNotRecordedVO.class);
            // Never returns null: a null parse result or an exception gives a fresh empty VO.
            return walletNotRecordedVO == null ? new WalletNotRecordedVO() : walletNotRecordedVO;
        } catch (Exception e) {
            e.printStackTrace();
            return new WalletNotRecordedVO();
        }
    }

    public void saveCouponNum(String couponNum) {
        sp.edit().putString(COUPON_NUM,couponNum).apply();
    }

    public String getCouponNum() {
        return sp.getString(COUPON_NUM,"");
    }

    public void setUserType(int i) {
        // Rewrites the login JSON with only the user type changed, serialising with a plain Gson
        // instead of GsonUtils.
        String userJson = sp.getString(USER_JSON, "");
        Gson gson = new Gson();
        LoginVO vo = gson.fromJson(userJson, LoginVO.class);
        vo.setUserType(i);
        sp.edit().putString(USER_JSON,new Gson().toJson(vo)).apply();
    }

    public static final String CITY_ID = "cityId";
    public static final String CITY_NAME = "cityName";
    public static final String PROVINCE_ID = "provinceId";
    public static final String DISTRICT_ID = "districtId";
    public static final String DISTRICT_NAME = "districtName";
    public static final String PROVINCE_NAME = "provinceName";


    private static final String TIM_NOTICE_JSON = "TimNotice";

    /**
     * 保存IM通知消息
     */
    public void saveTimNotice(UserSigVO data) {
        // The replies are handed to NetCacheHelper for separate storage, and the callbacks only
        // log the outcome.
        NetCacheHelper.saveReply(data.userReplies, new NetCacheHelper.SaveCallback() {
            @Override
            public void onSuccess() {
                LogUtil.getInstance().e("保存回复成功");
            }

            @Override
            public void onFailed(Throwable e) {
                LogUtil.getInstance().e("保存回复失败");
            }
        },null);
        // Clearing userReplies before serialising keeps the replies out of the stored JSON; this
        // also changes the caller's object.
        data.userReplies = null;

        String TimNoticeJson = new Gson().toJson(data);
        sp.edit().putString(TIM_NOTICE_JSON,TimNoticeJson).apply();
    }

    /**
     * 获取保存的IM校验返回消息
     * @return
     */
    public UserSigVO getTimNotice() {
        try {
            String TimNoticeJson = sp.getString(TIM_NOTICE_JSON, "");
            // Gives null both when nothing is stored, because Gson returns null for empty input,
            // and when parsing fails.
            UserSigVO vo = new Gson().fromJson(TimNoticeJson, UserSigVO.class);
            return vo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public void saveStatus(String s1, String s2, String s3) {
        try {
            String userJson = sp.getString(USER_JSON, "");
            Gson gson = new Gson();
            LoginVO loginVO = gson.fromJson(userJson, LoginVO.class);
            // Each argument falls back to -1, and any field whose value ends up as -1 is left
            // unchanged; for example ("1", "-1", "2") sets answerStatus to 1 and orderReceiveState
            // to 2 and keeps noteIssueStatus.
            int s1int = StringUtils.parseInt(s1, -1);
            int s2int = StringUtils.parseInt(s2, -1);
            int s3int = StringUtils.parseInt(s3, -1);
            if (s1int != -1) {
                loginVO.answerStatus = s1int;
            }
            if (s2int != -1) {
                loginVO.noteIssueStatus = s2int;
            }
            if (s3int != -1) {
                loginVO.orderReceiveState = s3int;
            }
            String vojson = GsonUtils.gsonString(loginVO);
            sp.edit().putString(USER_JSON,vojson).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
