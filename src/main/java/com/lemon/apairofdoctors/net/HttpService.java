/*
 * Wraps a Retrofit-generated ApiService so that screens can call server endpoints with plain Java
 * values. Each method does one of three things before delegating: it passes its arguments straight
 * through; it builds a relative URL by concatenating path segments or query parameters; or it
 * assembles a request body. Bodies are either a JSON object built from a HashMap through
 * JsonUtil.toJSON, a JSON array serialized with Gson or fastjson, or a multipart form built from
 * local file paths. The only state is the ApiService proxy created in the constructor. Each method
 * returns ApiService's Observable as is, with no operators added, so scheduling, subscription and
 * error handling belong to the caller.
 */
package com.lemon.apairofdoctors.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lemon.apairofdoctors.Model.BaseHttpBooleanResponse;
import com.lemon.apairofdoctors.adapter.AppGoodsGetGroupIdVO;
import com.lemon.apairofdoctors.bean.CommitSortBean;
import com.lemon.apairofdoctors.bean.GoodsOrderBean;
import com.lemon.apairofdoctors.bean.ImageUploadBean;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.FileUtils;
import com.lemon.apairofdoctors.utils.GsonUtils;
import com.lemon.apairofdoctors.utils.JsonUtil;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.MapPutUtils;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.image_zip.ImageZipBody;
import com.lemon.apairofdoctors.vo.AccountSafeVO;
import com.lemon.apairofdoctors.vo.AddressVO;
import com.lemon.apairofdoctors.vo.AnswerGetIdVO;
import com.lemon.apairofdoctors.vo.AnswerListVO;
import com.lemon.apairofdoctors.vo.ApiServiceChargeVO;
import com.lemon.apairofdoctors.vo.AppGoodsListGoodsVO;
import com.lemon.apairofdoctors.vo.AppVersionVO;
import com.lemon.apairofdoctors.vo.AreaVo;
import com.lemon.apairofdoctors.vo.BalancePayVO;
import com.lemon.apairofdoctors.vo.ButtonSwitchVO;
import com.lemon.apairofdoctors.vo.CancelVO;
import com.lemon.apairofdoctors.vo.CaptchaGetVO;
import com.lemon.apairofdoctors.vo.CareerDoctorVO;
import com.lemon.apairofdoctors.vo.CertificationCertificateListVO;
import com.lemon.apairofdoctors.vo.CertificationCertificateVO;
import com.lemon.apairofdoctors.vo.ChangeBindPhoneVO;
import com.lemon.apairofdoctors.vo.ChangePhoneBindVO;
import com.lemon.apairofdoctors.vo.ChatCountVO;
import com.lemon.apairofdoctors.vo.ChatOrderInfoVo;
import com.lemon.apairofdoctors.vo.CheckCodeResponseBean;
import com.lemon.apairofdoctors.vo.CommentVO;
import com.lemon.apairofdoctors.vo.CouponListVO;
import com.lemon.apairofdoctors.vo.CustomerHomePageVO;
import com.lemon.apairofdoctors.vo.DescribeIntentionVO;
import com.lemon.apairofdoctors.vo.DiseaseClassificationVO;
import com.lemon.apairofdoctors.vo.DiseaseDetailsVO;
import com.lemon.apairofdoctors.vo.DoctorChatInfo;
import com.lemon.apairofdoctors.vo.DoctorQualificationVO;
import com.lemon.apairofdoctors.vo.DrugClassifyCassadeVO;
import com.lemon.apairofdoctors.vo.DrugDetailsSearchBarcodeVO;
import com.lemon.apairofdoctors.vo.DrugDetailsSearchVO;
import com.lemon.apairofdoctors.vo.DrugDetailsVO;
import com.lemon.apairofdoctors.vo.DrugsSearchWWVO;
import com.lemon.apairofdoctors.vo.DtBankCardUserInfoVO;
import com.lemon.apairofdoctors.vo.EvaluationListVO;
import com.lemon.apairofdoctors.vo.EvaluationVO;
import com.lemon.apairofdoctors.vo.EventCouPonsListVO;
import com.lemon.apairofdoctors.vo.ExchangeRateRatioVO;
import com.lemon.apairofdoctors.vo.ExchangeRateTopupVO;
import com.lemon.apairofdoctors.vo.GETCartVO;
import com.lemon.apairofdoctors.vo.GetShapeVO;
import com.lemon.apairofdoctors.vo.GiftVo;
import com.lemon.apairofdoctors.vo.GoldCoinExchangeVO;
import com.lemon.apairofdoctors.vo.GoldCommodityVO;
import com.lemon.apairofdoctors.vo.GoldRecordExchangeDetailVO;
import com.lemon.apairofdoctors.vo.GoldRecordGetVO;
import com.lemon.apairofdoctors.vo.GoldRecordGoldDetailVO;
import com.lemon.apairofdoctors.vo.GoldRecordUnclaimedVO;
import com.lemon.apairofdoctors.vo.GoldSignInVO;
import com.lemon.apairofdoctors.vo.GoldStepListVO;
import com.lemon.apairofdoctors.vo.GoodsOrderAllDetailsVO;
import com.lemon.apairofdoctors.vo.GoodsOrderAllListVO;
import com.lemon.apairofdoctors.vo.HealChatInfoVo;
import com.lemon.apairofdoctors.vo.HealthyDetailsVO;
import com.lemon.apairofdoctors.vo.HealthySearchListVO;
import com.lemon.apairofdoctors.vo.HealthySearchVO;
import com.lemon.apairofdoctors.vo.HomeBannerVO;
import com.lemon.apairofdoctors.vo.HomeFollowVO;
import com.lemon.apairofdoctors.vo.HomeQuestionSelectListVO;
import com.lemon.apairofdoctors.vo.HomepageAnswerListVO;
import com.lemon.apairofdoctors.vo.HospitalDetailsVO;
import com.lemon.apairofdoctors.vo.HospitalLocationVO;
import com.lemon.apairofdoctors.vo.HospitalSearchVO;
import com.lemon.apairofdoctors.vo.HospotalMsgVO;
import com.lemon.apairofdoctors.vo.IDoAnsweredVO;
import com.lemon.apairofdoctors.vo.IMAddReplyGroupVO;
import com.lemon.apairofdoctors.vo.IMAddReplyVO;
import com.lemon.apairofdoctors.vo.ImListReplyGroupVO;
import com.lemon.apairofdoctors.vo.JournalismConsultingVO;
import com.lemon.apairofdoctors.vo.JournalismDetailsVO;
import com.lemon.apairofdoctors.vo.LogOutUserVO;
import com.lemon.apairofdoctors.vo.LoginVO;
import com.lemon.apairofdoctors.vo.LookingForDoctorTreeVO;
import com.lemon.apairofdoctors.vo.LookingForDoctorVO;
import com.lemon.apairofdoctors.vo.MyNoteCategoryVO;
import com.lemon.apairofdoctors.vo.NotToAccountVO;
import com.lemon.apairofdoctors.vo.NoteDetailVO;
import com.lemon.apairofdoctors.vo.OrderCouponVO;
import com.lemon.apairofdoctors.vo.OrderDetailsVO;
import com.lemon.apairofdoctors.vo.OrderListVO;
import com.lemon.apairofdoctors.vo.OrderPayVO;
import com.lemon.apairofdoctors.vo.PayVO;
import com.lemon.apairofdoctors.vo.PopHospitalTypeVO;
import com.lemon.apairofdoctors.vo.ProfitVO;
import com.lemon.apairofdoctors.vo.QuestionIdUserVO;
import com.lemon.apairofdoctors.vo.QuestionIdVO;
import com.lemon.apairofdoctors.vo.ReasonsForRefundVO;
import com.lemon.apairofdoctors.vo.RechargeDetailedVO;
import com.lemon.apairofdoctors.vo.RechargeListVO;
import com.lemon.apairofdoctors.vo.RegionVO;
import com.lemon.apairofdoctors.vo.ReplyVO;
import com.lemon.apairofdoctors.vo.ReportTypeVO;
import com.lemon.apairofdoctors.vo.SearchDoctorVO;
import com.lemon.apairofdoctors.vo.SearchNoteVO;
import com.lemon.apairofdoctors.vo.SearchProblemVO;
import com.lemon.apairofdoctors.vo.SelectBankCardVO;
import com.lemon.apairofdoctors.vo.ShowapiNuwDetailsVO;
import com.lemon.apairofdoctors.vo.SicknessDetailsSearchVO;
import com.lemon.apairofdoctors.vo.SignInAllListVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;
import com.lemon.apairofdoctors.vo.TakeOrdersResponseBean;
import com.lemon.apairofdoctors.vo.TakeOutQueryVO;
import com.lemon.apairofdoctors.vo.UoloadImg;
import com.lemon.apairofdoctors.vo.UserAttestationMessageVO;
import com.lemon.apairofdoctors.vo.UserConSultationPriceVO;
import com.lemon.apairofdoctors.vo.UserCouponUsableVO;
import com.lemon.apairofdoctors.vo.UserListVo;
import com.lemon.apairofdoctors.vo.UserNoteVO;
import com.lemon.apairofdoctors.vo.UserSelectAuthenticationPicVO;
import com.lemon.apairofdoctors.vo.UserSigVO;
import com.lemon.apairofdoctors.vo.WalletAutoAndPhoneVO;
import com.lemon.apairofdoctors.vo.WalletGoldVO;
import com.lemon.apairofdoctors.vo.WalletNotRecordedVO;
import com.lemon.apairofdoctors.vo.WalletRecordListVO;
import com.lemon.apairofdoctors.vo.WalletRecordVO;
import com.lemon.apairofdoctors.vo.WalletTakeOutNumVO;
import com.lemon.apairofdoctors.vo.WalletVO;
import com.lemon.apairofdoctors.vo.WxPayQueryResultsVO;
import com.lemon.apairofdoctors.vo.WxPayV3Transactions;
import com.lemon.apairofdoctors.vo.WxPayV3VO;
import com.lemon.apairofdoctors.vo.postCaptchaCheckVO;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HttpService {


    /**
     * Proxy that every method of this instance delegates to. It is package-private and not final,
     * so code in the same package can replace it after construction, and later calls would then go
     * through the replacement.
     */
    ApiService apiService;

    public HttpService() {
        // An instance field always starts null, so this check passes on every construction. Each
        // new HttpService therefore asks RetrofitHttp.provideRetrofit() for a Retrofit instance
        // and creates its own ApiService proxy from it.
        if (apiService == null) {
            apiService = RetrofitHttp.provideRetrofit().create(ApiService.class);
        }
    }

    /****************
     * 登录  登出
     ****************/
    public Observable<BaseHttpResponse<LoginVO>> login(RequestBody requestBody) {
        // The caller supplies the complete request body. Unlike pwdLogin or verifyLogin, no client
        // type, channel or version fields are added here.
        return apiService.login(requestBody);
    }

    /**
     * Serializes the bean with a fresh Gson instance and then deletes every backslash character
     * from the resulting text. That includes any escape sequences Gson itself wrote. The method
     * returns the JSON text rather than a RequestBody, so callers still have to wrap it before
     * sending.
     */
    public static String creatRequestBody(BaseResponseBean bean) {
        String json = new Gson().toJson(bean).replace("\\", "");
        return json;
    }

    public Observable<BaseHttpResponse<SearchNoteVO>> api_s_note(String keyWord, Integer type, Integer page, Integer pageSize) {
        // Removes every ASCII space, not just leading or trailing ones. For example, "head ache "
        // becomes "headache". Tabs and other whitespace are kept. A null keyWord throws
        // NullPointerException here because this method has no null guard, unlike api_user_list.
        String replace = keyWord.replaceAll(" ", "");
        return apiService.api_s_note(replace, type, page, pageSize);

    }

    public Observable<BaseHttpResponse<SearchProblemVO>> api_s_problem(String keyWord, Integer type, Integer page, Integer pageSize) {
        // Applies the same space stripping as api_s_note before the problem search. For example,
        // "sore throat" is sent as "sorethroat", and a null keyWord fails the same way.
        String replace = keyWord.replaceAll(" ", "");
        return apiService.api_s_problem(replace, type, page, pageSize);
    }

    public Observable<BaseHttpResponse<SearchDoctorVO>> api_s_doctor(String keyWord, Integer type, Integer page, Integer pageSize) {
        // Doctor search also drops every space from the keyword. Type, page and pageSize go
        // through unchanged, and Integer parameters may be null.
        String replace = keyWord.replaceAll(" ", "");
        return apiService.api_s_doctor(replace, type, page, pageSize);
    }

    public Observable<BaseHttpResponse<HomeFollowVO>> follow_iser_home(String id, Integer pageNo, Integer pageSize, String fansId, String userId, String status, String createBy, String createTime, String updateBy, String updateTime, Integer delFlag, String remark, String version) {
        // All thirteen values are forwarded positionally with no defaults or validation. The order
        // of the arguments must match ApiService.follow_iser_home exactly, because most of them
        // are Strings and a swap would still compile.
        return apiService.follow_iser_home(id, pageNo, pageSize, fansId, userId, status, createBy, createTime, updateBy, updateTime, delFlag, remark, version);
    }

    public Observable<BaseHttpResponse<SearchNoteVO>> api_note_select_list(Integer page, Integer pageSize) {
        return apiService.api_note_select_list(page, pageSize);
    }

    public Observable<BaseHttpResponse<HomeQuestionSelectListVO>> question_select_list(Integer page, Integer pageSize) {
        return apiService.question_select_list(page, pageSize);
    }

    public Observable<BaseHttpResponse<LookingForDoctorVO>> api_user_list(String idName, String name, String officeId, boolean asc, String column, Integer pageNo, Integer pageSize, Integer type) {
        // A null name is sent as "" rather than being left out.
        String replace = "";
        if (name != null) {
            replace = name.replaceAll(" ", "");
        }
        // The cleaned search text replaces name. The other filters are passed as they are.
        return apiService.api_user_list(idName, replace, officeId, asc, column, pageNo, pageSize, type);
    }

    public Observable<BaseHttpListResponse<LookingForDoctorTreeVO>> api_office_treelist() {
        return apiService.api_office_treelist();
    }

    public Observable<BaseHttpListResponse<HomeBannerVO>> api_banner(String code, String useType, int version) {
        // Builds a three-key JSON object. The version is stored as an int, so it serializes as a
        // number, while code and useType stay strings. HashMap gives no key order, so the order of
        // fields in the JSON text can vary between runs.
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("version", version);
        map.put("useType", useType);
        RequestBody body = JsonUtil.toJSON(map);
        return apiService.api_banner(body);
    }

    public Observable<BaseHttpResponse<CustomerHomePageVO>> api_user(String userId) {
        return apiService.api_user(userId);
    }

    public Observable<BaseHttpResponse<EvaluationListVO>> api_evaluation_list(Integer page, Integer pageSize, String userId) {
        return apiService.api_evaluation_list(page, pageSize, userId);
    }

    /**
     * This overload adds the int type filter. The three-argument form above calls a different
     * ApiService overload rather than passing a default type.
     */
    public Observable<BaseHttpResponse<EvaluationListVO>> api_evaluation_list(Integer page, Integer pageSize, String userId, int type) {
        return apiService.api_evaluation_list(page, pageSize, userId, type);
    }

    public Observable<BaseHttpResponse<SearchNoteVO>> api_note_user(Integer page, Integer pageSize, String userId) {
        return apiService.api_note_user(page, pageSize, userId);
    }

    public Observable<BaseHttpResponse<HomepageAnswerListVO>> answer_findanswerbyuid(Integer page, Integer pageSize, String uid) {
        return apiService.answer_findanswerbyuid(page, pageSize, uid);
    }

    //*************************
    //* 账户相关
    //**************************
    public Observable<StringDataResponseBean<String>> checkRegister(String phone) {
        // The phone number becomes a path segment with no encoding. For example, phone "123" gives
        // "/register/123/check". A null phone produces the literal segment "null".
        String url = "/register/" + phone + "/check";
        return apiService.registerCheck(url);
    }

    public Observable<StringDataResponseBean<String>> imageVerifyCompare(String base64) {
        // The whole base64 string is placed in the path after "/codeCompare/" exactly as given,
        // without URL encoding.
        String url = "/codeCompare/" + base64;
        return apiService.imageVerifyCompare(url);
    }

    public Observable<StringDataResponseBean<String>> sendSms(String phone) {
        // Builds "/login/{phone}/code" and passes only this URL. The request carries no body.
        String url = "/login/" + phone + "/code";
        return apiService.sendSms(url);
    }

    public Observable<StringDataResponseBean> checkSms(String phone, String phoneCode, String actionCode, String extra) {
        // The phone travels in the path, while phoneCode and actionCode form the JSON body. The
        // extra parameter does not reach the request. Compare the three-argument checkSms overload
        // below, which sends the phone in the body to a different endpoint.
        String url = "/login/check/" + phone + "/code";
        HashMap<String, Object> map = new HashMap<>();
        map.put("phoneCode", phoneCode);
        map.put("actionCode", actionCode);
        RequestBody body = JsonUtil.toJSON(map);
        return apiService.checkSms(url, body);
    }

    //直接登录
    public Observable<StringDataResponseBean<LoginVO>> checkSmsWithResult(String phone, String phoneCode, int registerChannel, String versionNumber) {
        // Path-based variant of SMS login: the phone goes into "/login/{phone}/code/contrast", and
        // the code, channel and version go into the body. The raw HashMap lets int and String
        // values be mixed without a type parameter.
        String formatUrl = "/login/" + phone + "/code/contrast";
        HashMap map = new HashMap<>();
        map.put("phoneCode", phoneCode);
        map.put("registerChannel", registerChannel);
        map.put("versionNumber", versionNumber);
        // The map passes through MapPutUtils.putPhone before it is serialized. Anything that
        // helper adds or changes ends up in the body alongside the three keys above.
        RequestBody body = JsonUtil.toJSON(MapPutUtils.putPhone(map));
        return apiService.checkSmsWithResult(formatUrl, body);
    }

    public Observable<StringDataResponseBean<LoginVO>> register(String phone, String code, String password) {
        // Registration sends the fixed clientType "APP" with the phone, code and password. Unlike
        // the login methods, it skips MapPutUtils.putPhone and sends no registerChannel or
        // versionNumber.
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("password", password);
        map.put("clientType", "APP");
        RequestBody body = JsonUtil.toJSON(map);
        return apiService.register(body);
    }

    public Observable<StringDataResponseBean<LoginVO>> pwdLogin(String phone, String password, int registerChannel, String versionNumber) {
        HashMap map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        map.put("clientType", "APP");
        map.put("registerChannel", registerChannel);
        map.put("versionNumber", versionNumber);
        // Password login combines the fixed clientType "APP" with the channel and version fields.
        // The map goes through MapPutUtils.putPhone just as in verifyLogin and wxLogin.
        RequestBody body = JsonUtil.toJSON(MapPutUtils.putPhone(map));
        return apiService.pwdLogin(body);
    }

    public Observable<StringDataResponseBean<LoginVO>> verifyLogin(String phone, String code, int registerChannel, String versionNumber) {
        //验证码登录
        HashMap map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("registerChannel", registerChannel);
        map.put("versionNumber", versionNumber);
        // The body matches pwdLogin's except that code replaces password and no clientType is set.
        // registerChannel is an int, so it serializes as a JSON number.
        RequestBody body = JsonUtil.toJSON(MapPutUtils.putPhone(map));
        return apiService.verifyLogin(body);
    }

    public Observable<StringDataResponseBean<Object>> pwdReset(String phone, String password, String phoneCode, int registerChannel, String versionNumber) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("password", password);
        map.put("phoneCode", phoneCode);
        map.put("registerChannel", registerChannel);
        map.put("versionNumber", versionNumber);
        RequestBody body = JsonUtil.toJSON(map);
        // The phone goes only into the path, for example "/change-password/123/code". The body
        // carries the new password, the SMS code, the channel and the version. No putPhone call is
        // made here.
        String formatUrl = "/change-password/" + phone + "/code";
        return apiService.pwdReset(formatUrl, body);
    }

    public Observable<StringDataResponseBean<LoginVO>> wxLogin(String prepayId, int registerChannel, String versionNumber) {
        //微信登录
        HashMap map = new HashMap<>();
        //registerChannel 登录渠道
        String formatUrl = "/wxLogin/" + prepayId + "/registerChannel";
        map.put("registerChannel", registerChannel);
        map.put("versionNumber", versionNumber);
        RequestBody body = JsonUtil.toJSON(MapPutUtils.putPhone(map));
        return apiService.wxLogin(formatUrl, body);
    }

    public Observable<BaseHttpResponse<LogOutUserVO>> api_sign_out_user() {
        return apiService.api_sign_out_user();
    }

    //*************************
    //* 消息中心
    //**************************
    //获取userSig
    public Observable<StringDataResponseBean<UserSigVO>> getUserSig() {
        return apiService.getUserSig();
    }

    //获取医生信息
    public Observable<StringDataResponseBean<DoctorChatInfo>> getDoctorInfo() {
        return apiService.getDoctorInfo();
    }

    //医生状态切换
    public Observable<StringDataResponseBean<String>> doctorChatStatusChange(boolean status) {
        Map<String, Object> map = new HashMap<>();
        map.put("status", status ? "1" : "0");
        // The flag travels in the query string: true gives "/api/user/receive?status=1" and false
        // gives "/api/user/receive?status=0".
        String formatUrl = "/api/user/receive?status=" + (status ? "1" : "0");
        return apiService.doctorChatStatusChange(formatUrl);
    }


    /***************
     * 订单
     *******************/
    public Observable<BaseWxPayResponse<PayVO, OrderPayVO>> order(RequestBody body) {
        // The caller builds the order body. The response type pairs a PayVO with an OrderPayVO,
        // which is the same shape returned by prder_app, order_check_pay and order_conitinue_pay.
        return apiService.order(body);
    }

    public Observable<BaseHttpListResponse<DescribeIntentionVO>> api_disease_consuly_all(String officeId, String name) {
        return apiService.api_disease_consuly_all(officeId, name);
    }

    public Observable<BaseHttpStringResponse> api_disease(List<MultipartBody.Part> img, Long orderId, String age, Map<String, Long> diseaseCategoryRelations, Map<String, String> diseaseCategoryRelations1,
                                                          Integer sex, String content) {
        // Images, ids, the two relation maps and the other fields are forwarded unchanged, in
        // declaration order. The Long-valued and String-valued maps are separate parameters, and
        // ApiService decides how each is encoded.
        return apiService.api_disease(img, orderId, age, diseaseCategoryRelations, diseaseCategoryRelations1, sex, content);

    }

    public Observable<BaseHttpStringResponse> api_follow(RequestBody requestBody) {
        return apiService.api_follow(requestBody);
    }

    public Observable<BaseHttpResponse<OrderListVO>> api_order_list(Integer pageNo, Integer pageSize, Integer userType, Integer state, String userName) {
        // Every filter is a nullable Integer or String passed through as is, so callers can leave
        // any filter out by passing null.
        return apiService.api_order_list(pageNo, pageSize, userType, state, userName);
    }

    public Observable<BaseHttpResponse<OrderDetailsVO>> api_order_id(String orderId) {
        return apiService.api_order_id(orderId);
    }

    public Observable<BaseHttpListResponse<ReasonsForRefundVO>> order_cancel(Long orderId, String reason, Long refundCategoryId) {
        // Order cancellation and order_refund below take the same three kinds of value, but they
        // call different endpoints and return different response types. Cancellation returns a
        // list of ReasonsForRefundVO, while refund returns a plain string response.
        return apiService.order_cancel(orderId, reason, refundCategoryId);
    }

    public Observable<BaseHttpStringResponse> order_refund(Long id, String reason, Long refundCategoryId) {
        return apiService.order_refund(id, reason, refundCategoryId);
    }

    public Observable<BaseHttpListResponse<ReasonsForRefundVO>> order_cancel_reason_type(Integer type) {
        return apiService.order_cancel_reason_type(type);
    }

    //提交评价
    public Observable<BaseHttpListResponse<OrderDetailsVO>> api_evaluation(List<MultipartBody.Part> parts, String toUserId, String objId, String objType, String score, String content, String type) {
        // Evaluation images are forwarded as prepared multipart parts, and the six text fields are
        // forwarded as Strings. Score is a String, not a number.
        return apiService.api_evaluation(parts,toUserId, objId, objType, score, content, type);
    }

    //聊天对应的订单信息
    public Observable<StringDataResponseBean<ChatOrderInfoVo>> getOrderInfoByChat(String chatId) {
        // The chat id is sent as the userId query parameter: "/api/tab/workbench/chat?userId="
        // followed by chatId, with no encoding.
        String formatUrl = "/api/tab/workbench/chat?userId=" + chatId;
        return apiService.getOrderInfoByChat(formatUrl);
    }

    //抢单
    public Observable<TakeOrdersResponseBean> takeOrders(String orderId) {
        // Claiming an order sends only a URL, "/api/order/receive/{orderId}". The result type,
        // TakeOrdersResponseBean, differs from the generic wrappers used elsewhere.
        String url = "/api/order/receive/" + orderId;
        return apiService.takeOrders(url);
    }

    /**
     * 创建用户咨询
     */
    public Observable<BaseHttpBooleanResponse> order_consultation(Long doctorId, Long userId) {
        return apiService.order_consultation(doctorId, userId);
    }

    public Observable<BaseHttpResponse<WxPayQueryResultsVO>> wxpay_v3_transactions_id_order_no(String outTradeNo) {
        return apiService.wxpay_v3_transactions_id_order_no(outTradeNo);
    }

    /**
     * 订单评价
     */
    public Observable<BaseHttpListResponse<OrderDetailsVO>> api_evaluation_put(RequestBody requestBody) {
        return apiService.api_evaluation_put(requestBody);

    }

    public Observable<BaseHttpResponse<EvaluationVO>> api_fvaluaation_orderid(Long orderId) {
        return apiService.api_fvaluaation_orderid(orderId);

    }

    //获取退款
    public Observable<BaseHttpListResponse<ReasonsForRefundVO>> refund_category_list(Long orderId, String name, Integer type) {
        return apiService.refund_category_list(orderId, name, type);
    }

    public Observable<StringDataResponseBean<String>> postAvatar(String path) {
        File photo = new File(path);
        // The file at path is wrapped by ImageZipBody.createBody under the media type
        // multipart/form-data. The path is not checked here, so a missing file surfaces wherever
        // the body is read.
        ImageZipBody photoBody = ImageZipBody.createBody(photo, MediaType.parse("multipart/form-data"));

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // The server-side field name is "multipartFile". The file name sent in the part is
        // FileUtils.parseFileName applied to the local file's name.
        builder.addFormDataPart("multipartFile", FileUtils.parseFileName(photo.getName()), photoBody);
        // Only one part was added to the builder, so part(0) extracts that part. ApiService
        // receives the single Part rather than the whole multipart body.
        return apiService.postAvatar(builder.build().part(0));
    }

    public Observable<StringDataResponseBean<String>> changeUserInfo(Map<String, Object> formatMap) {
        // The caller's map is serialized as is, so any set of profile fields can be changed in one
        // call. Keys and value types must match what the server expects.
        RequestBody body = JsonUtil.toJSON(formatMap);
        return apiService.changeUserInfo(body);
    }

    public Observable<StringDataResponseBean<String>> changeUserSex(String sex) {
        return apiService.changeUserSex(sex);
    }

    public Observable<StringDataResponseBean<String>> changeHealPrice(String price) {
        // The price goes into the query as given. For example, "50" gives
        // "/user/updatePrice?consultationPrice=50". No formatting or encoding is applied.
        String url = "/user/updatePrice?consultationPrice=" + price;
        return apiService.changeHealPrice(url);
    }

    public Observable<StringDataResponseBean<HealChatInfoVo>> startHealChat() {
        return apiService.startHealChat();
    }

    public Observable<BaseWxPayResponse<PayVO, OrderPayVO>> prder_app(RequestBody body) {
        // The caller builds the body, and the call returns the same PayVO and OrderPayVO pair as
        // order().
        return apiService.prder_app(body);
    }

    public Observable<BaseHttpResponse<WalletRecordListVO>> wallet_record_list(Integer pageNo, Integer pageSize) {
        return apiService.wallet_record_list(pageNo, pageSize);

    }

    public Observable<StringDataResponseBean<String>> postIdCard(MultipartBody multipartBody) {
        return apiService.postIdCard(multipartBody);
    }

    public Observable<StringDataResponseBean<List<AreaVo>>> getCityData(String url) {
        // The caller supplies the complete relative URL, so this method adds nothing to the
        // request.
        return apiService.getCityData(url);
    }

    public Observable<StringDataResponseBean<String>> postDoctorCardData(MultipartBody multipartBody) {
        return apiService.postDoctorCardData(multipartBody);
    }

    /** 我的收益*/
    public Observable<StringDataResponseBean<ProfitVO>> getMyProfit(String date, int type) {
        return apiService.getMyProfit(date, type);
    }

    /** 聊天单量*/
    public Observable<StringDataResponseBean<ChatCountVO>> getChatCount(String date, int type) {
        return apiService.getChatCount(date, type);
    }

    /** 未入账单量*/
    public Observable<StringDataResponseBean<NotToAccountVO>> getNotToAccountOrders(int pageNo) {
        // The page size is fixed at 10. For example, pageNo 3 builds
        // "/wallet/not-entry?pageNo=3&pageSize=10".
        String formatUrl = "/wallet/not-entry?" + "pageNo=" + pageNo + "&" + "pageSize=" + 10;
        return apiService.getNotToAccountOrders(formatUrl);

    }

    public Observable<BaseHttpListResponse<OrderDetailsVO>> order_doctor_doctorId(String doctorId) {
        return apiService.order_doctor_doctorId(doctorId);
    }

    public Observable<BaseHttpResponse<WalletVO>> api_wallet() {
        return apiService.api_wallet();
    }

    public Observable<BaseHttpResponse<WalletNotRecordedVO>> wallet_not_recorded_amoun() {
        return apiService.wallet_not_recorded_amoun();
    }

    //获取优惠券
    public Observable<BaseHttpResponse<CouponListVO>> getApiUserCouponList(Integer pageNo, Integer pageSize, Integer state) {
        return apiService.getApiUserCouponList(pageNo, pageSize, state);
    }

    public Observable<BaseHttpResponse> order_chek_pre(RequestBody requestBody) {
        // The pre-check returns a raw BaseHttpResponse, so callers read any data from it without a
        // declared type.
        return apiService.order_chek_pre(requestBody);
    }

    public Observable<BaseWxPayResponse<PayVO, OrderPayVO>> order_check_pay(RequestBody body) {
        return apiService.order_check_pay(body);
    }

    public Observable<BaseBalancePayResponse<BalancePayVO, OrderPayVO>> order_pay(RequestBody body) {
        // The balance payment returns BaseBalancePayResponse with a BalancePayVO in the first
        // slot, instead of the PayVO used by the WeChat payment calls.
        return apiService.order_pay(body);
    }

    public Observable<BaseWxResponse<String, OrderPayVO>> order_fast_pay(RequestBody body) {
        // The fast-pay variant returns BaseWxResponse whose first type argument is a String.
        // order_conitinue_wxpay uses PayVO in that slot.
        return apiService.order_fast_pay(body);
    }

    public Observable<BaseWxPayResponse<PayVO, OrderPayVO>> order_conitinue_pay(RequestBody requestBody) {
        return apiService.order_conitinue_pay(requestBody);
    }


    public Observable<BaseWxResponse<PayVO, OrderPayVO>> order_conitinue_wxpay(RequestBody body) {
        return apiService.order_conitinue_wxpay(body);
    }

    public Observable<BaseHttpResponse<OrderCouponVO>> order_coupon(RequestBody body) {
        return apiService.order_coupon(body);
    }

    public Observable<StringDataResponseBean<AccountSafeVO>> getAccountSafeInfo() {
        return apiService.getAccountSafeInfo();
    }

    public Observable<StringDataResponseBean<ChangePhoneBindVO>> changePhoneBind(String idSuf, String oldPhone, String newPhone, String phoneCode) {
        // newPhone and oldPhone travel in the path. The id suffix and SMS code travel in the JSON body.
        String formatUrl = "/code/" + newPhone + "/replace/" + oldPhone;
        Map<String, Object> map = new HashMap<>();
        map.put("idSuf", idSuf);
        map.put("phoneCode", phoneCode);
        RequestBody body = JsonUtil.toJSON(map);
        return apiService.changePhoneBind(formatUrl, body);
    }

    public Observable<BaseHttpResponse<UserCouponUsableVO>> user_coupon_usable(String amount, String useType) {
        return apiService.api_user_coupon_usable(amount, useType);
    }

    public Observable<BaseHttpResponse<UserConSultationPriceVO>> user_consultation_price_userId(String userId) {
        return apiService.user_consultation_price_userId(userId);
    }

    public Observable<BaseHttpResponse<SelectBankCardVO>> dt_bank_card_select_all_bank() {
        return apiService.dt_bank_card_select_all_bank();

    }

    public Observable<BaseHttpResponse<DtBankCardUserInfoVO>> dt_bank_card_userInfo() {
        return apiService.dt_bank_card_userInfo();

    }

    public Observable<CheckCodeResponseBean> checkIdNumber(String idSuf) {
        // Sends only the identity-number suffix as {"idSuf": ...}. The typed CheckCodeResponseBean
        // result is shared with checkOldPhone and imgCodeCheck.
        Map<String, Object> map = new HashMap<>();
        map.put("idSuf", idSuf);
        RequestBody body = JsonUtil.toJSON(map);
        return apiService.checkIdNumber(body);
    }

    public Observable<CheckCodeResponseBean> checkOldPhone(String phone) {
        // The phone goes into the JSON body here, not the path, as a single-field object.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        RequestBody body = JsonUtil.toJSON(map);
        return apiService.checkOldPhone(body);
    }

    public Observable<CheckCodeResponseBean> imgCodeCheck(String code, String checkCode) {
        // The image captcha check sends both the code and checkCode fields as strings in one JSON
        // object.
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("checkCode", checkCode);
        RequestBody body = JsonUtil.toJSON(map);
        return apiService.imgCodeCheck(body);
    }

    /**
     * This three-argument overload is distinguished from the four-argument checkSms by parameter
     * count. It puts the phone in the body with phoneCode and checkCode, and it calls
     * apiService.checkSms2.
     */
    public Observable<ChangeBindPhoneVO> checkSms(String phone, String phoneCode, String checkCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("phoneCode", phoneCode);
        map.put("checkCode", checkCode);
        RequestBody body = JsonUtil.toJSON(map);
        return apiService.checkSms2(body);
    }

    public Observable<ChangeBindPhoneVO> confirmChangePhone(String phone, String phoneCode, String checkCode) {
        // The body has the same three keys as the three-argument checkSms, but the request goes to
        // the confirmChangePhone endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("phoneCode", phoneCode);
        map.put("checkCode", checkCode);
        RequestBody body = JsonUtil.toJSON(map);
        return apiService.confirmChangePhone(body);
    }

    public Observable<StringDataResponseBean<String>> changePwdByOld(String oldPassword, String newPassword, String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("newPassword", newPassword);
        map.put("oldPassword", oldPassword);
        RequestBody body = JsonUtil.toJSON(map);
        // The phone ends up in the path, for example "/change-password/123", while both passwords
        // travel in the body.
        String formatUrl = "/change-password/" + phone;
        return apiService.changePwdByOld(formatUrl, body);
    }

    public Observable<StringDataResponseBean<AppVersionVO>> checkVersion() {
        return apiService.checkVersion();
    }

    public Observable<StringDataResponseBean<ChangeBindPhoneVO>> checkWxBind(String wx) {
        // The WeChat identifier becomes a path segment after "/check_wx/".
        String formatUrl = "/check_wx/" + wx;
        return apiService.checkWxBind(formatUrl);
    }

    public Observable<StringDataResponseBean<Object>> confirmChangeWx(String wx) {
        // The wx argument is sent as the userId query parameter, for example
        // "/binding_wx_verify?userId=abc".
        String formatUrl = "/binding_wx_verify?" + "userId=" + wx;
        return apiService.confirmChangeWx(formatUrl);
    }

    public Observable<StringDataResponseBean<Object>> unbindWx() {
        return apiService.unbindWx();
    }

    public Observable<BaseHttpStringResponse> dt_bank_card_save_bank_card(RequestBody body) {
        // The bank card body is built by the caller and forwarded as is. The response is a plain
        // string wrapper.
        return apiService.dt_bank_card_save_bank_card(body);

    }

    public Observable<BaseHttpResponse<TakeOutQueryVO>> take_out_query_code(RequestBody body) {
        return apiService.take_out_query_code(body);
    }

    public Observable<BaseHttpStringResponse> wallet_type_money(RequestBody body) {
        return apiService.wallet_type_money(body);
    }

    public Observable<BaseHttpResponse<WalletAutoAndPhoneVO>> wallet_auto_and_phone() {
        return apiService.wallet_auto_and_phone();
    }

    public Observable<BaseHttpResponse<WalletTakeOutNumVO>> wallet_type_code(RequestBody body) {
        return apiService.wallet_type_code(body);
    }

    public Observable<BaseHttpStringResponse> senduser_phone() {
        return apiService.senduser_phone();
    }

    public Observable<BaseHttpStringResponse> login_check_phone_code(String phone, RequestBody body) {
        return apiService.login_check_phone_code(phone, body);
    }

    public Observable<StringDataResponseBean> publishNote(List<String> sources, String title, String content, String type) {
        // Builds a form with one "photoFiles" part per path, in list order. An empty list produces
        // only the text fields, and a null list throws NullPointerException when the loop starts.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        for (String path : sources) {
            File photo = new File(path);
            // Each image body comes from ImageZipBody.createBody, and each part's file name comes
            // from FileUtils.parseFileName applied to the local name.
            ImageZipBody photoBody = ImageZipBody.createBody(photo, MediaType.parse("multipart/form-data"));
            builder.addFormDataPart("photoFiles", FileUtils.parseFileName(photo.getName()), photoBody);
        }
        // The text fields are added after all images, so the form order is every photo first and
        // then title, content and type.
        builder.addFormDataPart("title", title);
        builder.addFormDataPart("content", content);
        builder.addFormDataPart("type", type);
        MultipartBody multipartBody = builder.build();
        return apiService.publishNote(multipartBody);
    }

    public Observable<StringDataResponseBean> publishNote(String videoCover, String source, String title, String content, String type, int videoWidth, int videoHeight, int videoAngle) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // The cover image is optional. An empty or null videoCover adds no "coverPhoto" part.
        if (!TextUtils.isEmpty(videoCover)) {
            File photo = new File(videoCover);
            ImageZipBody photoBody = ImageZipBody.createBody(photo, MediaType.parse("multipart/form-data"));
            builder.addFormDataPart("coverPhoto", FileUtils.parseFileName(photo.getName()), photoBody);
        }

        if (!TextUtils.isEmpty(source)) {
            // The video file is streamed through RequestBody.create without ImageZipBody. An empty
            // or null source adds no "video" part, so a call with neither path sends only the text
            // fields.
            File video = new File(source);

            RequestBody videoBody = RequestBody.create(MediaType.parse("multipart/form-data"), video);
            builder.addFormDataPart("video", FileUtils.parseFileName(video.getName()), videoBody);
        }

        builder.addFormDataPart("title", title);
        builder.addFormDataPart("content", content);
        builder.addFormDataPart("type", type);
        // Dimensions and angle are sent as decimal strings. Example: videoWidth 720 becomes "720".
        builder.addFormDataPart("videoWidth", String.valueOf(videoWidth));
        builder.addFormDataPart("videoHeight", String.valueOf(videoHeight));
        builder.addFormDataPart("videoAngle", String.valueOf(videoAngle));

        MultipartBody multipartBody = builder.build();
        // Both publishNote overloads end in the same ApiService call. Only the form contents
        // distinguish an image note from a video note.
        return apiService.publishNote(multipartBody);
    }

    //钱包流水详情
    public Observable<BaseHttpResponse<WalletRecordVO>> wallet_record_id(String orderId) {
        return apiService.wallet_record_id(orderId);
    }

    public Observable<BaseHttpStringResponse> api_user_coupon_usable_count() {
        return apiService.api_user_coupon_usable_count();
    }

    public Observable<StringDataResponseBean<MyNoteCategoryVO>> getMyNoteCategory() {
        return apiService.getMyNoteCategory();
    }

    public Observable<StringDataResponseBean<SearchNoteVO>> getNoteList(String url) {
        // The caller provides the complete relative URL for the note list, including any paging
        // query.
        return apiService.getNoteList(url);
    }

    public Observable<StringDataResponseBean<NoteDetailVO>> getNoteDetail(String noteId) {
        // Builds "/api/note/{noteId}" for the detail request.
        String formatUrl = "/api/note/" + noteId;
        return apiService.getNoteDetail(formatUrl);
    }

    public Observable<StringDataResponseBean<CommentVO>> getNoteComment(String url) {
        return apiService.getNoteComment(url);
    }

    public Observable<StringDataResponseBean<CommentVO.RecordsBean>> sendNoteComment(String noteId, String content) {
        Map<String, Object> map = new HashMap<>();
        //对象类型 答案：2 笔记：1
        map.put("objType", "1");
        // objId carries the note id, and content carries the comment text.
        map.put("objId", noteId);
        map.put("content", content);
        RequestBody body = JsonUtil.toJSON(map);
        return apiService.sendNoteComment(body);
    }

    public Observable<StringDataResponseBean<CommentVO.RecordsBean>> sendAnswerComment(String id, String content) {
        Map<String, Object> map = new HashMap<>();
        //对象类型 答案：2 笔记：1
        map.put("objType", "2");
        map.put("objId", id);
        map.put("content", content);
        RequestBody body = JsonUtil.toJSON(map);
        // This uses the same endpoint as sendNoteComment. The two requests differ only in the
        // objType value.
        return apiService.sendNoteComment(body);
    }

    /**
     * objType here is a String, so it serializes as a JSON string, while state is an int and
     * serializes as a number. collectChange below sends its objType as a number instead.
     */
    public Observable<StringDataResponseBean<Object>> likeChange(int state, String objType, String objId) {
        Map<String, Object> map = new HashMap<>();
        map.put("objId", objId);
        map.put("objType", objType);
        map.put("state", state);

        RequestBody body = JsonUtil.toJSON(map);
        return apiService.likeChange(body);
    }

    public Observable<StringDataResponseBean> collectChange(int state, int type, String noteId) {
        Map<String, Object> map = new HashMap<>();
        map.put("objId", noteId);
        // Both type and state are ints, so they appear as JSON numbers. For example, type 1 and
        // state 0 give "objType":1 and "state":0.
        map.put("objType", type);
        map.put("state", state);
        RequestBody body = JsonUtil.toJSON(map);
        return apiService.collectChange(body);
    }

    public Observable<StringDataResponseBean<CommentVO.ReplyListVO>> sendReply(String content, String replyType, String replyId, String commentId, String toUserId) {
        // Sends the comment, the reply target and the receiving user together. Null values are
        // passed into the map and serialized however JsonUtil treats nulls.
        Map<String, Object> map = new HashMap<>();
        map.put("commentId", commentId);
        map.put("replyType", replyType);
        map.put("replyId", replyId);
        map.put("toUserId", toUserId);
        map.put("content", content);
        RequestBody body = JsonUtil.toJSON(map);
        return apiService.sendReply(body);
    }

    public Observable<StringDataResponseBean<Integer>> deleteCommentOrReply(String id, int isComment) {
        // A value of 0 selects the comment path, and any other value selects the reply path. For
        // example, id "5" with isComment 1 gives "/comment/reply/5".
        String url = isComment == 0 ? "/comment/" + id : "/comment/reply/" + id;
        return apiService.deleteCommentOrReply(url);
    }


    public Observable<StringDataResponseBean<ReplyVO>> loadReply(int pageNo, String commentId) {
        // Builds something like "/comment/reply/list?pageNo=2&commentId=9". No page size is given
        // in the URL.
        String url = "/comment/reply/list?pageNo=" + pageNo + "&commentId=" + commentId;
        return apiService.loadReply(url);
    }

    public Observable<StringDataResponseBean<Object>> saveNoteClassify(List<String> list) {
        // Serializes the list with Gson as a JSON array, for example ["a","b"], and sends it with
        // the application/json media type rather than through JsonUtil.
        Gson gson = new Gson();
        String listData = gson.toJson(list);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), listData);
        return apiService.saveNoteClassify(body);
    }

    //查询问题详情
    public Observable<BaseHttpResponse<QuestionIdVO>> question_id(String questionId) {
        return apiService.question_id(questionId);
    }

    //查询回答列表
    public Observable<BaseHttpResponse<AnswerListVO>> answer_list_questionid(String question_id, Integer pageNo, Integer pageSize) {
        return apiService.answer_list_questionid(question_id, pageNo, pageSize);
    }

    //查询省市
    public Observable<BaseHttpListResponse<RegionVO>> api_region(Integer id, Integer level, String name, Integer pid) {
        return apiService.api_region(id, level, name, pid);
    }

    public Observable<BaseHttpResponse<WxPayV3VO>> wxpay_v3_transactions_trrade_no_trade_no(String outTradeNo) {
        return apiService.wxpay_v3_transactions_trrade_no_trade_no(outTradeNo);
    }

    //医院定位
    public Observable<BaseHttpResponse<HospitalLocationVO>> hospital_location(RequestBody body) {
        return apiService.hospital_location(body);
    }

    //上传推送id
    public Observable<BaseHttpResponse> tpns_token(String token) {
        return apiService.tpns_token(token);
    }

    //医院搜索
    public Observable<BaseHttpResponse<HospitalSearchVO>> hospital_search(RequestBody body) {
        return apiService.hospital_search(body);
    }

    //医院详情
    public Observable<BaseHttpResponse<HospitalDetailsVO>> api_hospital_details(String toUserId) {
        return apiService.api_hospital_details(toUserId);
    }

    //查询药物分类级联
    public Observable<BaseHttpListResponse<DrugClassifyCassadeVO>> drug_classify_cascade() {
        return apiService.drug_classify_cascade();
    }

    //药物搜索
    public Observable<BaseHttpListResponse<DrugDetailsSearchVO>> drug_details_search(RequestBody body) {
        return apiService.drug_details_search(body);
    }

    //药物详情
    public Observable<BaseHttpResponse<DrugDetailsVO>> drug_Details_details(String drugId) {
        return apiService.drug_Details_details(drugId);
    }

    //查询分类下的药物
    public Observable<BaseHttpListResponse<DrugDetailsSearchVO>> drug_details_classify_belowdrug(String classify_id, int pageNo, int pageSize) {
        return apiService.drug_details_classify_belowdrug(classify_id, pageNo, pageSize);
    }

    //收藏点赞
    public Observable<BaseHttpResponse> api_zan(RequestBody body) {
        return apiService.api_zan(body);
    }


    public Observable<BaseHttpResponse> collect_save(RequestBody body) {
        return apiService.collect_save(body);
    }


    public Observable<BaseHttpResponse<QuestionIdUserVO>> question_id_user(String question_id) {
        return apiService.question_id_user(question_id);
    }

    public Observable<BaseHttpResponse<PayVO>> question_save(List<MultipartBody.Part> images, String title, Integer sex, String age, String content, Integer free, String paidMoney, String servicePrice, String rewardMoney, Integer payType, String idSuf) {
        // The WeChat path and question_save_balance below take the same eleven arguments in the
        // same order. They differ in endpoint and result: this one returns a PayVO for the payment
        // step.
        return apiService.question_save(images, title, sex, age, content, free, paidMoney, servicePrice, rewardMoney, payType, idSuf);
    }

    public Observable<BaseHttpStringResponse> question_save_balance(List<MultipartBody.Part> images, String title, Integer sex, String age, String content, Integer free, String paidMoney, String servicePrice, String rewardMoney, Integer payType, String idSuf) {
        // The balance variant returns a plain string response instead of a PayVO.
        return apiService.question_save_balance(images, title, sex, age, content, free, paidMoney, servicePrice, rewardMoney, payType, idSuf);
    }


    public Observable<BaseHttpResponse<IDoAnsweredVO>> answer_save(RequestBody body) {
        return apiService.answer_save(body);
    }


    public Observable<BaseHttpResponse<AnswerGetIdVO>> answer_get_id(String answer_id){
        return apiService.answer_get_id(answer_id);
    }


    public Observable<BaseHttpResponse> ansuer_updata(RequestBody body) {
        return apiService.ansuer_updata(body);
    }

    public Observable<BaseHttpResponse<SearchProblemVO>> question_find(Integer pageNo, Integer pageSize, String userId) {
        return apiService.question_find(pageNo, pageSize, userId);
    }

    public Observable<StringDataResponseBean<Object>> sendReport(String toUserId, String objId, String reason, String complainSubjectCode, List<String> list, List<String> path) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // DataUtils.isEmpty is checked before each loop, so a null or empty evidence list skips
        // the images without failing.
        if (!DataUtils.isEmpty(path)) {
            for (String p : path) {
                File photo = new File(p);
                ImageZipBody photoBody = ImageZipBody.createBody(photo, MediaType.parse("multipart/form-data"));
                // Each evidence image becomes its own "evidenceImgs" part, so the server receives
                // one field name repeated once per image.
                builder.addFormDataPart("evidenceImgs", FileUtils.parseFileName(photo.getName()), photoBody);
            }
        }
        if (!DataUtils.isEmpty(list)) {
            for (String p : list) {
                // Each report category id is sent as a repeated plain-text "reoprtCategoryIds"
                // field, one entry per list element.
                builder.addFormDataPart("reoprtCategoryIds", p);
            }
        }

        // These four text fields always follow the images and category ids in the form.
        builder.addFormDataPart("toUserId", toUserId);
        builder.addFormDataPart("reason", reason);
        builder.addFormDataPart("objId", objId);
        builder.addFormDataPart("complainSubjectCode", complainSubjectCode);
        MultipartBody multipartBody = builder.build();
        return apiService.sendReport(multipartBody);
    }

    public Observable<StringDataResponseBean<List<ReportTypeVO>>> getReportType() {
        return apiService.getReportType();
    }

    public Observable<StringDataResponseBean<SearchNoteVO>> loadUserNote(int type, int pageNo, int pageSize) {
        // The default case is the user's own notes. It reads the user id from SPUtils, and the
        // trailing "&" lets the page number be appended below.
        String url = "/api/note/userNote?userId=" + SPUtils.getInstance().getUserId() + "&";
        // Type 1 selects collected notes, type 2 selects liked notes, and any other value keeps
        // the user-notes URL. For example, type 1 with pageNo 2 gives "/collect/notes?pageNo=2".
        if (type == 1) {
            url = "/collect/notes?";
        } else if (type == 2) {
            url = "/zan/notes?";
        }
        String formatUrl = url + "pageNo=" + pageNo;
        return apiService.loadUserNote(formatUrl);
    }

    public Observable<StringDataResponseBean<UserListVo>> loadFollow(int type, int pageNo, int followType) {
        String url = "/api/follow?";
        // followType 1 selects the fans list, and any other value keeps "/api/follow?". Either way
        // only the page number is appended.
        if (followType == 1) {
            url = "/follow/fans?";
        }
        String formatUrl = url + "pageNo=" + pageNo;
        return apiService.loadFollow(formatUrl);
    }

    public Observable<BaseHttpResponse<SearchProblemVO>> loadProblem(int type, int pageNo) {
        String url = "";
        // Each case supplies a prefix with a fixed pageSize of 10 and a trailing "&". Case 0 also
        // inserts the current user id from SPUtils.
        switch (type) {
            case 0:
                url = "/answer/list_user?pageSize=10&userId=" + SPUtils.getInstance().getUserId() + "&";
                break;
            case 1:
                url = "/collect/findAnswer?pageSize=10&";
                break;
            case 2:
                url = "/question/findMyQuestion?pageSize=10&";
                break;
            case 3:
                url = "/collect/findQuestion?pageSize=10&";
                break;
            case 4:
                url = "/zan/findAnswer?pageSize=10&";
                break;
        }
        // A type outside 0 to 4 leaves url empty, so the result is just "pageNo=N". For example,
        // type 2 with pageNo 1 gives "/question/findMyQuestion?pageSize=10&pageNo=1".
        String formatUrl = url + "pageNo=" + pageNo;
        return apiService.loadProblem(formatUrl);
    }

    public Observable<BaseHttpResponse> DeleteQuestionDeleteId(String questionIds){
        // The id string is forwarded unchanged to question_delete_id. Its format is whatever the
        // caller and ApiService agree on.
        return apiService.question_delete_id(questionIds);
    }

    public Observable<BaseHttpResponse> answer_delete_id(String answerId){
        return apiService.answer_delete_id(answerId);
    }

    public Observable<StringDataResponseBean<List<MyNoteCategoryVO.CategoryBean>>> getAllNoteCategory() {
        return apiService.getAllNoteCategory();
    }

    //删除笔记
    public Observable<StringDataResponseBean<Object>> deleteNote(String noteId) {
        // Builds "/note/del/{noteId}" and sends only this URL.
        String formatUrl = "/note/del/" + noteId;
        return apiService.deleteNote(formatUrl);
    }

    //疾病搜索
    public Observable<BaseHttpListResponse<SicknessDetailsSearchVO>> sickness_details_search(RequestBody body) {
        return apiService.sickness_details_search(body);
    }

    //疾病详情
    public Observable<BaseHttpResponse<DiseaseDetailsVO>> sickness_details(String diseaseId) {
        return apiService.sickness_details(diseaseId);
    }

    //修改笔记
    public Observable<StringDataResponseBean<Object>> changeNote(String uid, String path, String title, String content, String type, int width, int height) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // Here "photoFiles" is a plain text field holding the path string, not a file part, so the
        // server receives the path value itself.
        builder.addFormDataPart("photoFiles", path);
        builder.addFormDataPart("title", title);
        builder.addFormDataPart("content", content);
        builder.addFormDataPart("type", type);
        builder.addFormDataPart("id", uid);
        // The image width and height are sent as decimal strings. For example, 1080 becomes
        // "1080".
        builder.addFormDataPart("picWidth", String.valueOf(width));
        builder.addFormDataPart("picHeight", String.valueOf(height));

        MultipartBody multipartBody = builder.build();
        return apiService.changeNote(multipartBody);
    }

    public Observable<StringDataResponseBean<Object>> changeNote(String uid, String path, String rokenId, String title, String content, String type) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        builder.addFormDataPart("title", title);
        builder.addFormDataPart("content", content);
        // The video is again a text field carrying the path, while only the cover, when present,
        // is uploaded as a file.
        builder.addFormDataPart("video", path);
        // rokenId is treated as a local file path for the cover image. An empty or null value adds
        // no "coverPhoto" part.
        if (!TextUtils.isEmpty(rokenId)) {
            File photo = new File(rokenId);
            ImageZipBody photoBody = ImageZipBody.createBody(photo, MediaType.parse("multipart/form-data"));
            builder.addFormDataPart("coverPhoto", FileUtils.parseFileName(photo.getName()), photoBody);
        }

        builder.addFormDataPart("type", type);
        builder.addFormDataPart("id", uid);
        MultipartBody multipartBody = builder.build();
        return apiService.changeNote(multipartBody);
    }

    public Observable<StringDataResponseBean<String>> uploadImg(String path) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        File photo = new File(path);
        ImageZipBody photoBody = ImageZipBody.createBody(photo, MediaType.parse("multipart/form-data"));
        // The single image is sent under the field name "file". uploadImg2, uploadImg6, uploadImg7
        // and uploadImg9 use "multipartFile" instead.
        builder.addFormDataPart("file", FileUtils.parseFileName(photo.getName()), photoBody);
        MultipartBody multipartBody = builder.build();
        return apiService.uploadImg(multipartBody);
    }


    public Observable<StringDataResponseBean<ImageUploadBean>> uploadImg2(String path){
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        File photo = new File(path);

        RequestBody body = ImageZipBody.createBody(photo, MediaType.parse("multipart/form-data"));
        // contentLength is read only for logging. An IOException is printed and the upload still
        // proceeds with the same body.
        try {
            LogUtil.getInstance().e("uploadImg2:" + body.contentLength());
        } catch (IOException e) {
            e.printStackTrace();
        }

        builder.addFormDataPart("multipartFile", FileUtils.parseFileName(photo.getName()), body);
        MultipartBody multipartBody = builder.build();
        // This returns an ImageUploadBean, whereas the other uploadImg variants return a String or
        // an UoloadImg.
        return apiService.uploadImg2(multipartBody);
    }

    public Observable<StringDataResponseBean<UoloadImg>> uploadImg6(String path, String fromUserId, String toUserId) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        File photo = new File(path);
        // The chat image is wrapped by ImageZipBody and sent with both user ids and the fixed type
        // "6".
        ImageZipBody photoBody = ImageZipBody.createBody(photo, MediaType.parse("multipart/form-data"));
        try {
            LogUtil.getInstance().e("uploadImg:" + photoBody.contentLength());
        } catch (IOException e) {
            e.printStackTrace();
        }
        builder.addFormDataPart("multipartFile", FileUtils.parseFileName(photo.getName()), photoBody);
        builder.addFormDataPart("fromUserId", fromUserId);
        builder.addFormDataPart("toUserId", toUserId);
        builder.addFormDataPart("type", "6");
        MultipartBody multipartBody = builder.build();
        return apiService.uploadImg6(multipartBody);
    }

    public Observable<StringDataResponseBean<UoloadImg>> uploadImg6(String path, String fromUserId, String toUserId, boolean org) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        File photo = new File(path);

        RequestBody photoBody;
        // When org is true, the file is streamed as is through RequestBody.create. Otherwise it
        // goes through ImageZipBody, as in the three-argument overload.
        if (org) {
            photoBody = RequestBody.create(MediaType.parse("multipart/form-data"), photo);
        } else {
            photoBody = ImageZipBody.createBody(photo, MediaType.parse("multipart/form-data"));
        }


        try {
            LogUtil.getInstance().e("uploadImg:" + photoBody.contentLength());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The form fields match the three-argument uploadImg6 exactly, so the server cannot tell
        // the two overloads apart except by the file body.
        builder.addFormDataPart("multipartFile", FileUtils.parseFileName(photo.getName()), photoBody);
        builder.addFormDataPart("fromUserId", fromUserId);
        builder.addFormDataPart("toUserId", toUserId);
        builder.addFormDataPart("type", "6");
        MultipartBody multipartBody = builder.build();
        return apiService.uploadImg6(multipartBody);
    }

    public Observable<StringDataResponseBean<UoloadImg>> uploadImg7(String path) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        File photo = new File(path);
        // This variant sends only the "multipartFile" part, with no user ids or type. It differs
        // from uploadImg9 only in the endpoint called.
        ImageZipBody photoBody = ImageZipBody.createBody(photo, MediaType.parse("multipart/form-data"));
        try {
            LogUtil.getInstance().e("uploadImg:" + photoBody.contentLength());
        } catch (IOException e) {
            e.printStackTrace();
        }
        builder.addFormDataPart("multipartFile", FileUtils.parseFileName(photo.getName()), photoBody);
        MultipartBody multipartBody = builder.build();
        return apiService.uploadImg7(multipartBody);
    }

    public Observable<StringDataResponseBean<UoloadImg>> uploadImg9(String path) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        File photo = new File(path);
        // Builds the same single-part form as uploadImg7 but sends it to the uploadImg9 endpoint.
        ImageZipBody photoBody = ImageZipBody.createBody(photo, MediaType.parse("multipart/form-data"));
        try {
            LogUtil.getInstance().e("uploadImg:" + photoBody.contentLength());
        } catch (IOException e) {
            e.printStackTrace();
        }
        builder.addFormDataPart("multipartFile", FileUtils.parseFileName(photo.getName()), photoBody);
        MultipartBody multipartBody = builder.build();
        return apiService.uploadImg9(multipartBody);
    }


    /***
     * 健知百科
     */
    public Observable<BaseHttpListResponse<HealthySearchVO>> health_classify_list() {
        return apiService.health_classify_list();
    }

    public Observable<BaseHttpListResponse<HealthySearchListVO>> health_knowledge_search(RequestBody body) {
        return apiService.health_knowledge_search(body);
    }

    public Observable<BaseHttpResponse<HealthyDetailsVO>> health_knowledge_details(String searchId) {
        return apiService.health_knowledge_details(searchId);
    }

    //医院分类
    public Observable<BaseHttpListResponse<PopHospitalTypeVO>> hospital_category() {
        return apiService.hospital_category_category();
    }

    public Observable<BaseHttpListResponse<DiseaseClassificationVO>> sickness_details_course() {
        return apiService.sickness_details_course();
    }

    public Observable<StringDataResponseBean> sendFinishRequest(String consultId, String orderId) {
        // Only orderId is passed on to ApiService.sendFinishRequest.
        return apiService.sendFinishRequest(orderId);
    }

    public Observable<StringDataResponseBean> finishChat(String type, String orderId) {
        // type and orderId are forwarded positionally. Both are Strings, so their order matters.
        return apiService.finishChat(type, orderId);
    }

    public Observable<StringDataResponseBean> accessCustomer(String content) {
        return apiService.accessCustomer(content);
    }

    public Observable<StringDataResponseBean> endCustomerChat(int type) {
        return apiService.endCustomerChat(type);
    }

    /**************资讯模块************/
    public Observable<BaseHttpListResponse<JournalismConsultingVO>> new_search(RequestBody body) {
        return apiService.new_search(body);
    }

    public Observable<BaseHttpResponse<JournalismDetailsVO>> news_details(String newsId) {
        return apiService.news_details(newsId);
    }

    /**
     * 加载笔记
     */
    public Observable<StringDataResponseBean<SearchNoteVO>> loadUnReleaseNote(boolean showFailed, int pageNo) {
        // showFailed selects status 2, otherwise 0, and the page size is fixed at 10.
        int status = showFailed ? 2 : 0;
        // pageNo is passed as it is, so callers supply the continuation point themselves.
        return apiService.loadUnReleaseNote(status, pageNo, 10);
    }

    public Observable<BaseHttpListResponse<GiftVo>> loadGiftList() {
        return apiService.loadGiftList();
    }

    public Observable<StringDataResponseBean<String>> giveGift(int num, String giftId, int worth, String noteId) {
        // num is an int and serializes as a JSON number, while giftId and noteId are strings.
        HashMap<String, Object> map = new HashMap<>();
        map.put("num", num);
        map.put("giftId", giftId);
        map.put("noteId", noteId);
        // worth is sent as a JSON number.
        map.put("worth", worth);
        RequestBody body = JsonUtil.toJSON(map);
        return apiService.giveGift(body);
    }

    public Observable<BaseHttpResponse<EventCouPonsListVO>> api_user_activity_list(String activityId) {
        return apiService.api_user_activity_list(activityId);
    }

    public Observable<BaseHttpResponse> api_user_coupon_receive(String id, String activityId) {
        return apiService.api_user_coupon_receive(id, activityId);
    }

    public Observable<BaseHttpResponse<CareerDoctorVO>> profession_list() {
        return apiService.profession_list();
    }

    public Observable<BaseHttpListResponse<DoctorQualificationVO>> profession_title_id(String id) {
        return apiService.profession_title_id(id);
    }

    public Observable<BaseHttpListResponse<CertificationCertificateListVO>> profession_need_certificate(String professionId) {
        return apiService.profession_need_certificate(professionId);
    }

    public Observable<BaseHttpResponse<CertificationCertificateVO>> user_attestation_authentication(RequestBody requestBody) {
        return apiService.user_attestation_authentication(requestBody);
    }

    public Observable<StringDataResponseBean<String>> getProfessionId(String userId) {
        return apiService.getProfessionId(userId);
    }

    public Observable<BaseHttpResponse<UserSelectAuthenticationPicVO>> user_select_authentication_pic() {
        return apiService.user_select_authentication_pic();
    }

    public Observable<BaseHttpStringResponse> exchange_rate_balace() {
        return apiService.exchange_rate_balace();
    }

    public Observable<BaseHttpListResponse<RechargeListVO>> exchange_rmb_coin_list() {
        return apiService.exchange_rmb_coin_list();
    }

    public Observable<BaseHttpResponse<ExchangeRateRatioVO>> exchange_rate_ratio() {
        return apiService.exchange_rate_ratio();
    }

    public Observable<BaseHttpResponse<UserAttestationMessageVO>> user_attestation_message() {
        return apiService.user_attestation_message();
    }

    public Observable<BaseHttpResponse<ExchangeRateTopupVO>> wxpay_v3_transactions_order_no(String orderId) {
        return apiService.wxpay_v3_transactions_order_no(orderId);
    }
    public Observable<BaseHttpResponse<PayVO>> exchange_rate_topup(int type, String doctorBean, String money, int topType, String idSuf, String exchangeRmb2coinId) {

        HashMap<String, Object> map = new HashMap<>();
        // type and topType are ints and become JSON numbers. The amount, bean count, idSuf and
        // exchangeRmb2coinId stay strings.
        map.put("type", type);
        map.put("doctorBean", doctorBean);
        map.put("money", money);
        map.put("topType", topType);
        map.put("idSuf", idSuf);
        map.put("exchangeRmb2coinId", exchangeRmb2coinId);
        RequestBody body = JsonUtil.toJSON(map);
        return apiService.exchange_rate_topup(body);
    }
    //充值详情
    public Observable<BaseHttpResponse<RechargeDetailedVO>> exchange_rate_detail(int pageNo, int pageSize){
        return apiService.exchange_rate_detail(pageNo,pageSize);
    }

    //药物搜索
    public Observable<BaseHttpResponse<DrugsSearchWWVO>> drug_details_ww_search(String keyword,int limit,int page){
        return apiService.drug_details_ww_search(keyword,limit,page);
    }

    /**
     * 取消账号相关
     */

    /*
     * 获取到后台返回的内容
     */
    public Observable<BaseHttpResponse<CancelVO>> get_cancel() {
        return apiService.cancel();
    }

    public Observable<BaseHttpResponse> get_ok_cancel() {
        return apiService.ok_cancel();
    }

    public Observable<String> gold_task_list(int taskType){
        // The response is typed as a raw String, so the caller has to parse it, unlike the wrapper
        // types used elsewhere.
        return apiService.gold_task_list(taskType);
    }
    /**
     * 用户积分相关
     */
    public Observable<BaseHttpResponse<GoldSignInVO>> sign_in_list(){
        return apiService.sign_in_list();
    }

    public Observable<BaseHttpListResponse<SignInAllListVO>> sign_in_all_list(){
        return apiService.sign_in_all_list();
    }

    //获取所有的积分兑换商品
    public Observable<BaseHttpListResponse<GoldCoinExchangeVO>> gold_commidity_list(){
        return apiService.gold_commidity_list();
    }

    //获取详情
    public Observable<BaseHttpResponse<GoldCommodityVO>> gold_commodity(String commidityId){
        return apiService.gold_commodity(commidityId);
    }

    /***
     *  兑换
     * */
    public Observable<BaseHttpResponse> gold_commodity_exchange(RequestBody body){
        return apiService.gold_commodity_exchange(body);
    }

    /***
     * 金币
     */
    public Observable<BaseHttpResponse<WalletGoldVO>> wallet_gold(){
        return apiService.wallet_gold();
    }

    //查询未领取列表
    public Observable<BaseHttpListResponse<GoldRecordUnclaimedVO>> gold_record_unclaimed(){
        return apiService.gold_record_unclaimed();
    }

    //领取积分
    public Observable<BaseHttpResponse<GoldRecordGetVO>> gold_record_get(RequestBody body){
        return apiService.gold_record_get(body);
    }

    //领取签到
    public Observable<BaseHttpResponse> sign_in_get(){
        return apiService.sign_in_get();
    }

    //查询兑换记录
    public Observable<BaseHttpResponse<GoldRecordExchangeDetailVO>> gold_record_exchange_detail(int pageNo,int pageSize){
        return apiService.gold_record_exchange_detail(pageNo,pageSize);
    }

    //查询积分
    public Observable<BaseHttpListResponse<GoldRecordGoldDetailVO>> gold_record_gold_detail(){
        return apiService.gold_record_gold_detail();
    }

    /**
     * 添加私信语
     * @param content
     */

    public Observable<StringDataResponseBean<UserSigVO.UserRepliesBean>> addReply(String content) {
        Map<String, Object> map = new HashMap<>();
        // The body is a single-field object, {"content": ...}. The created reply comes back as a
        // UserSigVO.UserRepliesBean.
        map.put("content", content);
        RequestBody body = JsonUtil.toJSON(map);
        return apiService.addReply(body);
    }

    /**
     * 删除私信语
     * @param id
     */
    public Observable<StringDataResponseBean> deleteReply(String id) {
        return apiService.deleteReply(id);
    }

    //根据id修改私信语
    public Observable<StringDataResponseBean> changeReply(String uid,String content) {
        Map<String, Object> map = new HashMap<>();
        // The reply's new text and its id are sent together in the body. The id is taken from uid.
        map.put("content", content);
        map.put("id",uid);
        RequestBody body = JsonUtil.toJSON(map);
        return apiService.changeReply(body);
    }

    public Observable<StringDataResponseBean> commitSort(List<String> list) {
        // Sends the ordered ids as a bare JSON array, for example ["3","1","2"]. The list order is
        // the order the server receives.
        Gson gson = new Gson();
        String listData = gson.toJson(list);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), listData);
        return apiService.commitSort(body);
    }

    //排序
    public Observable<StringDataResponseBean> postCommitSort(String type,List<String> list) {
        // This uses the same commitSort endpoint, but it wraps the type and list in a
        // CommitSortBean serialized by GsonUtils. The body is therefore an object, not a bare
        // array.
        String data = GsonUtils.toJsonString(new CommitSortBean(type, list));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), data);
        return apiService.commitSort(body);
    }

    //万歩接口

    //查询所有任务
    public Observable<BaseHttpListResponse<GoldStepListVO>> gold_step_lst(){
        return apiService.gold_step_lst();
    }

    //领取
    public Observable<BaseHttpStringResponse> gold_step_getgold(String id){
        return apiService.gold_step_getgold(id);
    }


    //热点新闻
    public Observable<BaseHttpResponse<ShowapiNuwDetailsVO>> showapi_nuw_details(String newsId) {
        return apiService.showapi_nuw_details(newsId);
    }

    //服务费
    public Observable<BaseHttpResponse<ApiServiceChargeVO>> api_service_charge(String orderType){
        return apiService.api_service_charge(orderType);
    }

    //问题支付校验
    public Observable<BaseHttpResponse> question_pay_judge(String paidMoney,String rewardMoney){
        Map<String, Object> map = new HashMap<>();
        // Both amounts are sent as strings in one object, for a server-side check before a
        // question is paid.
        map.put("paidMoney", paidMoney);
        map.put("rewardMoney",rewardMoney);
        RequestBody body = JsonUtil.toJSON(map);
        return apiService.question_pay_judge(body);
    }

    //查询支付结果
    public Observable<BaseHttpResponse<WxPayV3Transactions>> wxpay_v3_transactions(String trade_no, String type) {
        return apiService.wxpay_v3_transactions(trade_no,type);
    }
    //分配回答赏金
    public Observable<BaseHttpResponse> answer_allocation_money(String id,String rewardMoney){
        Map<String, Object> map = new HashMap<>();
        // The answer id and the reward amount go together in the body, with the amount as a
        // String.
        map.put("id", id);
        map.put("rewardMoney",rewardMoney);
        RequestBody body = JsonUtil.toJSON(map);
        return apiService.answer_allocation_money(body);
    }

    //查询按钮开关
    public Observable<BaseHttpResponse<ButtonSwitchVO>> button_switch(String key) {
        return apiService.button_switch(key);
    }

    /***
     * 新增接口-- 点击收藏获取笔记详情
     *
     */
    public Observable<BaseHttpListResponse<NoteDetailVO>> loadCutNote(int cutType,String currentId, int pageSize) {
        // The current note id is sent as "id", together with the int cutType and pageSize.
        Map<String, Object> map = new HashMap<>();
        map.put("cutType", cutType);
        map.put("id",currentId);
        map.put("pageSize",pageSize);
        RequestBody body = JsonUtil.toJSON(map);
        return apiService.loadCutNote(body);
    }

    public Observable<StringDataResponseBean<UserNoteVO>> loadCollectCutNote(String currentId) {
        // The query values are fixed at cutType=2, pageNo=1 and pageSize=10. currentId becomes
        // handleTime, for example handleTime=42.
        String param = "/collect/notes?cutType=2&pageNo=1&pageSize=10&handleTime="+currentId;
        return apiService.loadUserNote2(param);
    }

    public Observable<StringDataResponseBean<UserNoteVO>> loadLikeCutNote(String currentId) {
        // Identical to loadCollectCutNote except that it uses the liked-notes path "/zan/notes".
        String param = "/zan/notes?cutType=2&pageNo=1&pageSize=10&handleTime="+currentId;
        return apiService.loadUserNote2(param);
    }

    public Observable<BaseHttpResponse<IMAddReplyGroupVO>> im_add_reply_group(String content,String sort){
        Map<String, Object> map = new HashMap<>();
        // sort is sent as a string alongside the group text.
        map.put("content", content);
        map.put("sort",sort);
        RequestBody body = JsonUtil.toJSON(map);
        return apiService.im_add_reply_group(body);
    }

    public Observable<BaseHttpResponse<IMAddReplyVO>> im_add_reply(String content,String Id,String sort){
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        // The Id argument becomes replyGroupId, which attaches the new reply to that group.
        map.put("replyGroupId",Id);
        map.put("sort",sort);
        RequestBody body = JsonUtil.toJSON(map);
        return apiService.im_add_reply(body);

    }

    public Observable<BaseHttpListResponse<ImListReplyGroupVO>> im_list_reply_group(){
        return apiService.im_list_reply_group();
    }

    public Observable<BaseHttpResponse> im_save_reply_grop(List<String> replyIds){
        // Serializes the reply ids with Gson into a JSON array body of type application/json.
        Gson gson = new Gson();
        String listData = gson.toJson(replyIds);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), listData);
        return apiService.im_save_reply_grop(body);
    }

    public Observable<BaseHttpResponse> im_Del_reply_group_id(String Id){
        return apiService.im_Del_reply_group_id(Id);
    }

    public Observable<BaseHttpResponse> im_update_reply(String content,String Id,String replyGroupId)
    {
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        // Id identifies the reply, and replyGroupId identifies its group. Both are sent with the
        // new content.
        map.put("id", Id);
        map.put("replyGroupId",replyGroupId);
        RequestBody body = JsonUtil.toJSON(map);
        return apiService.im_update_reply(body);
    }


    public Observable<BaseHttpResponse> im_update_reply_group(String Id,String content){
        Map<String, Object> map = new HashMap<>();
        // Only the new content and the group id are sent.
        map.put("content", content);
        map.put("id", Id);
        RequestBody body = JsonUtil.toJSON(map);
        return apiService.im_update_reply_group(body);

    }

    public Observable<BaseHttpResponse> im_content(String content){
        return apiService.im_content(content);
    }

    public Observable<BaseHttpStringResponse> im_query_order_reply(){
        return apiService.im_query_order_reply();
    }

    public Observable<BaseHttpResponse<HospotalMsgVO>> hospital_msg(String hospitalId){
        return apiService.hospital_msg(hospitalId);
    }

    public Observable<BaseHttpResponse> hospital_update_msg(String id, String type, String content, String filePath) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // The part list stays null when no filePath is given, so ApiService receives null for the
        // file parameter.
        List<MultipartBody.Part> multipartBodyPart = null;

        if (!StringUtils.isEmpty(filePath)) {
            File photo = new File(filePath);
            ImageZipBody photoBody = ImageZipBody.createBody(photo, MediaType.parse("multipart/form-data"));
            // The image is sent under the fixed file name "123.jpg" whatever the local file is
            // called. A multipart body is built only to extract its parts list.
            builder.addFormDataPart("multipartFile", "123.jpg", photoBody);
            MultipartBody multipartBody = builder.build();
            multipartBodyPart=multipartBody.parts();
        }

        return apiService.hospital_update_msg(multipartBodyPart, id, type, content);
    }
    public Observable<BaseWxPayResponse<PayVO, OrderPayVO>> order_speed_check_pay(String officeId, String consultationPrice, String userCouponId, String discountMoney, String paidMoney, String payType, String consultType) {
        // All seven values are Strings, so the server receives amounts and ids as JSON strings,
        // not numbers.
        Map<String, Object> map = new HashMap<>();
        map.put("officeId", officeId);
        map.put("consultationPrice", consultationPrice);
        map.put("userCouponId", userCouponId);
        map.put("discountMoney", discountMoney);
        map.put("paidMoney", paidMoney);
        map.put("payType",payType);
        map.put("consultType",consultType);
        RequestBody body = JsonUtil.toJSON(map);
        return apiService.order_speed_check_pay(body);

    }

    public Observable<BaseHttpResponse> user_video_on_off(int onoff) {
        // This overload sets video on or off with an int. The no-argument overload below reads the
        // current setting as a BaseHttpIntResponse.
        return apiService.user_video_on_off(onoff);
    }

    public Observable<BaseHttpIntResponse> user_video_on_off() {
        return apiService.user_video_on_off();
    }

    public Observable<BaseHttpResponse> user_update_price(String price,int type) {
        // The two-argument price update and the three-argument overload with videoType call
        // different ApiService overloads.
        return apiService.user_update_price(price,type);
    }


    public Observable<BaseHttpResponse> video_call_reoom_invite(String callTime,long callUserID,String inviteID,long putUserID,String roomID) {
        // The user ids are longs, while the call time, invite id and room id stay strings, all
        // forwarded positionally.
        return apiService.video_call_reoom_invite(callTime,callUserID,inviteID,putUserID,roomID);
    }

    public Observable<BaseHttpResponse> video_break_room_invite(String callTime,long callUserID,String endTime,String inviteID,long putUserID,String roomID) {
        return apiService.video_break_room_invite(callTime,callUserID,endTime,inviteID,putUserID,roomID);
    }

    public Observable<BaseHttpResponse> video_message(String fromId,String toId,int onff,int size) {
        Map<String, Object> map = new HashMap<>();
        map.put("toUserId", fromId);
        map.put("fromUserId",toId);
        map.put("state",onff);
        map.put("callTime",size);
        map.put("roomID",onff);
        map.put("inviteID",size);
        RequestBody body = JsonUtil.toJSON(map);
        return apiService.video_message(body);
    }

    public Observable<BaseHttpResponse> video_invite_call(String callUserID,String inviteID ,String putUserID,String roomID) {
        return apiService.video_invite_call(callUserID,inviteID,putUserID,roomID);
    }

    public Observable<BaseHttpResponse<DrugDetailsSearchBarcodeVO>> drug_details_ww_search_barcode(String code,int state){
        return apiService.drug_details_ww_search_barcode(code,state);
    }

    //备注
    public Observable<BaseHttpStringResponse> api_tab_remarks(String id,String objId,String remarks){
        return apiService.api_tab_remarks(id,objId,remarks);
    }

    //积分商城相关接口

    public Observable<BaseHttpResponse<AppGoodsListGoodsVO>> app_goods_list_goods(int pageNo,int pageSize,String productName){
        Map<String, Object> map = new HashMap<>();
        // The paging values are ints and become JSON numbers, and productName is a string that may
        // be null.
        map.put("pageNo", pageNo);
        map.put("pageSize",pageSize);
        map.put("productName",productName);
        RequestBody body = JsonUtil.toJSON(map);
        return apiService.app_goods_list_goods(body);
    }

    public Observable<BaseHttpResponse<AppGoodsGetGroupIdVO>> app_goods_get_goodid(String goodID){
        return apiService.app_goods_get_goodid(goodID);
    }

    public Observable<BaseHttpStringResponse> goods_order(List<GoodsOrderBean> goodsList, String couponId, String discountMoney, String paidMoney, String name, String phone, String provinceId, String provinceName, String cityId, String cityName, String districtId, String districtName, String address, String remarks) {
        HashMap<String, Object> map = new HashMap<>();
        // goodsList is put into the map as a List of GoodsOrderBean, so its nested JSON form
        // depends on how JsonUtil.toJSON serializes beans.
        map.put("goodsList", goodsList);
        map.put("couponId", couponId);
        map.put("discountMoney", discountMoney);
        map.put("paidMoney", paidMoney);

        // The receiver's name, phone, the region ids and names, the address and the remarks make
        // up the delivery part of the order.
        map.put("name",name);
        map.put("phone", phone);
        map.put("provinceId", provinceId);
        map.put("provinceName", provinceName);
        map.put("cityId", cityId);
        map.put("cityName", cityName);
        map.put("districtId", districtId);
        map.put("districtName", districtName);
        map.put("address", address);
        map.put("remarks", remarks);
        RequestBody body = JsonUtil.toJSON(map);
        return apiService.goods_order(body);
    }

    public Observable<BaseWxPayResponse<PayVO, OrderPayVO>> goods_order_wxin(String orderId, String paidMoney, String payType,String password) {
        HashMap<String, Object> map = new HashMap<>();
        // payType is a String here and serializes as a JSON string. goods_order_yue sends its
        // payType as an int.
        map.put("orderId", orderId);
        map.put("paidMoney", paidMoney);
        map.put("payType", payType);
        map.put("password",password);
        RequestBody body = JsonUtil.toJSON(map);
        return apiService.goods_order_wxin(body);
    }

    public Observable<BaseHttpResponse<GoodsOrderAllListVO>> goods_order_all_list(int pageNo,int pageSize,Integer state,String productName){
        return apiService.goods_order_all_list(pageNo,pageSize,state,productName);
    }

    public Observable<BaseHttpStringResponse> goods_order_del(String id) {
        return apiService.goods_order_del(id);
    }

    public Observable<BaseHttpResponse<GoodsOrderAllDetailsVO>> goods_order_all_details(String orderId) {
        return apiService.goods_order_all_details(orderId);
    }

    public Observable<BaseHttpStringResponse> goods_order_yue(String orderId, String paidMoney, int payType, String password) {
        // The balance payment takes an int payType, which serializes as a number, and a password,
        // and it returns a plain string response.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("paidMoney", paidMoney);
        map.put("payType", payType);
        map.put("password",password);
        RequestBody body = JsonUtil.toJSON(map);
        return apiService.goods_order_yue(body);
    }

    public Observable<BaseHttpResponse> user_update_price(String consultationPrice,Integer type, Integer videoType){
        return apiService.user_update_price(consultationPrice, type, videoType);
    }

    public Observable<BaseHttpResponse> question_expect_replied(String id, List<Long> officeId){
        HashMap<String, Object> map = new HashMap<>();
        // The id is sent as questionId, and officeId is a List of Longs that becomes a JSON array
        // of numbers.
        map.put("questionId", id);
        map.put("officeId", officeId);
        RequestBody body = JsonUtil.toJSON(map);
        return apiService.question_expect_replied(body);
    }

    public Observable<BaseHttpResponse<GetShapeVO>> user_shape_id(String userId){
        return apiService.user_shape_id(userId);
    }

    public Observable<BaseHttpResponse<CaptchaGetVO>> captcha_get(){
        HashMap<String, Object> map = new HashMap<>();
        // Both fields are fixed, with captchaType "blockPuzzle" and an empty clientUid, so every
        // call sends the same body.
        map.put("captchaType", "blockPuzzle");
        map.put("clientUid", "");
        RequestBody body = JsonUtil.toJSON(map);
        return apiService.captcha_get( body);
    }

    public Observable<BaseHttpResponse<postCaptchaCheckVO>> captcha_check(String pointJson,String token,String phone){
        HashMap<String, Object> map = new HashMap<>();
        // captchaType repeats the value from captcha_get. pointJson, token and phone come from the
        // caller, and captchaVerification is always sent empty.
        map.put("captchaType", "blockPuzzle");
        map.put("pointJson", pointJson);
        map.put("token", token);
        map.put("captchaVerification", "");
        map.put("phone",phone);
        RequestBody body = JsonUtil.toJSON(map);
        return apiService.captcha_check(body);
    }

    public Observable<BaseHttpResponse> login_code(String phone,String actionCode){
        HashMap<String, Object> map = new HashMap<>();
        // Requests an SMS code by sending both actionCode and phone in the body. checkSms and
        // sendSms put the phone in the URL instead.
        map.put("actionCode", actionCode);
        map.put("phone",phone);
        RequestBody body = JsonUtil.toJSON(map);
        return apiService.login_code(body);
    }

    public Observable<BaseHttpStringResponse> user_login_check(String phone,String phoneCode){
        HashMap<String, Object> map = new HashMap<>();
        // Only phoneCode goes into the body. The phone is passed to ApiService as a separate
        // argument.
        map.put("phoneCode", phoneCode);
        RequestBody body = JsonUtil.toJSON(map);

        return apiService.user_login_check(phone,body);
    }

    public Observable<BaseHttpListResponse<AddressVO>> address(){
        return apiService.address();
    }

    public Observable<BaseHttpStringResponse> address_inster(String name,String phone,String provinceId,String provinceName,String cityId,String cityName,String districtId,String districtName,String address){
        HashMap<String, Object> map = new HashMap<>();
        // Each address field is a String. address_update below sends the same keys plus id.
        map.put("name", name);
        map.put("phone", phone);
        map.put("provinceId", provinceId);
        map.put("provinceName", provinceName);
        map.put("cityId", cityId);
        map.put("cityName", cityName);
        map.put("districtId", districtId);
        map.put("districtName", districtName);
        map.put("address", address);
        RequestBody body = JsonUtil.toJSON(map);
        return apiService.address_inster(body);
    }

    public Observable<BaseHttpResponse> address_default(String id){
        return apiService.address_default(id);
    }

    public Observable<BaseHttpResponse> address_del(String id){
        return apiService.address_del(id);
    }

    public Observable<BaseHttpResponse<AddressVO>> address_default_getuser(){
        return apiService.address_default_getuser();
    }

    public Observable<BaseHttpStringResponse> address_update(String id,String name,String phone,String provinceId,String provinceName,String cityId,String cityName,String districtId,String districtName,String address){
        HashMap<String, Object> map = new HashMap<>();
        // The id selects which saved address to replace. The remaining keys match address_inster.
        map.put("id",id);
        map.put("name", name);
        map.put("phone", phone);
        map.put("provinceId", provinceId);
        map.put("provinceName", provinceName);
        map.put("cityId", cityId);
        map.put("cityName", cityName);
        map.put("districtId", districtId);
        map.put("districtName", districtName);
        map.put("address", address);
        RequestBody body = JsonUtil.toJSON(map);
        return apiService.address_update(body);
    }

    public Observable<StringDataResponseBean<Integer>> cart(String skuId, String sum) {
        HashMap<String, Object> map = new HashMap<>();
        // sum is a String, so the quantity is sent as a JSON string. cart_sum uses the same body
        // shape against a different endpoint.
        map.put("skuId", skuId);
        map.put("sum", sum);
        RequestBody body = JsonUtil.toJSON(map);
        return apiService.cart(body);
    }

    public Observable<StringDataResponseBean<Integer>> cart_sku_size() {
        return apiService.cart_sku_size();
    }

    public Observable<BaseHttpListResponse<GETCartVO>> get_cart() {
        return apiService.get_cart();
    }

    public Observable<BaseHttpResponse> cart_sum(String skuId, String sum) {
        // Same two keys as cart. This variant returns a raw BaseHttpResponse.
        HashMap<String, Object> map = new HashMap<>();
        map.put("skuId", skuId);
        map.put("sum", sum);
        RequestBody body = JsonUtil.toJSON(map);
        return apiService.cart_sum(body);
    }

    public Observable<StringDataResponseBean<Integer>> cart_del(List<String> delIds) {
        // fastjson turns the ids into a JSON array, and the media type declares UTF-8 explicitly,
        // unlike the Gson-based array bodies above.
        final String body = JSON.toJSONString(delIds);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        return apiService.cart_del(requestBody);
    }

}
