/*
 * Declares the Retrofit interface that turns the app's backend calls into typed RxJava
 * Observables, plus string constants for relative endpoint paths and absolute web page addresses.
 * Each abstract method pairs an HTTP verb annotation with either a path (a constant or a literal)
 * or a caller-supplied @Url argument. Its parameter annotations decide whether each argument
 * travels in the path, the query string, a raw body or multipart parts. Retrofit builds the
 * implementation at runtime, and a request is only made once the returned Observable is
 * subscribed. Several paths are declared by more than one method with different response wrappers,
 * so the method a caller picks fixes how the reply is parsed.
 */
package com.lemon.apairofdoctors.net;

import android.text.TextUtils;

import com.lemon.apairofdoctors.Model.BaseHttpBooleanResponse;
import com.lemon.apairofdoctors.adapter.AppGoodsGetGroupIdVO;
import com.lemon.apairofdoctors.bean.ImageUploadBean;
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

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Fields in an interface are implicitly public static final. That is why they can be used as
 * annotation values here and also read directly by callers that build web page addresses.
 */
public interface ApiService {
    /**
     * Changing a path constant changes every method annotated with it, so search for all uses
     * before editing one.
     */
    String SICKNESS_DETAILS_SEARCH = "/sickness-details/search";
    String ORDER_CHEK_PRE = "/order/check_pre";
    String LOGIN = "/login";
    String API_EVALUATION = "/api/evaluation/new";
    String API_EVALUATION_LIST = "/api/evaluation/list";
    String API_FOLLOW = "/api/follow";
    String CODE_USER_AGREEMENT = "https://h5.medapp.example/protocol/?code=user-agreement";
    int SDKAPPID = 0;
    String VALUE_GOLD_RULES = "http://h5.medapp.example/guide/details.html?value=gold-rules";
    String API_USER_COUPON_USABLE_COUNT = "/api/user_coupon/usable_count";
    String API_USER_COUPON_USABLE = "/api/user_coupon/usable";
    String TPNS_TOKEN = "/tpns/{token}";
    String ORDER_DOCTOR_DOCTIRID = "/order/doctor/{doctorId}";
    String QUESTION_SAVE = "/question/save";
    String ORDER_APP = "/order/app";
    /**
     * The generic method wxpay_v3_transactions also reaches this route: passing type "id" and
     * order number X builds "/wxpay/v3/transactions/id/X", the same address this constant yields.
     */
    String WXPAY_V3_TRANSACTIONS_ID_ORDER_NO = "/wxpay/v3/transactions/id/{order_no}";
    String WXPAY_V3_TRANSACTIONS_ORDER_NO = "/wxpay/v3/transactions/{order_no}";
    String TAKE_OUT_QUERY_CODE = "/take-out/query";
    /**
     * The same route is reachable through wxpay_v3_transactions with type "trade_no", which
     * expands to "/wxpay/v3/transactions/trade_no/{trade_no}".
     */
    String VXPAY_V3_TRANSACTIONS_TRRADE_NO_TRADE_NO = "/wxpay/v3/transactions/trade_no/{trade_no}";
    /**
     * All three placeholders are bound by name, not by argument order.
     * drug_details_classify_belowdrug takes id first but still fills the last segment; for example
     * id "5", page 1, size 20 gives "/drug-details/classifyBelowDrug/1/20/5".
     */
    String DRUG_DETAILS_CLASSIFY_BELOWDRUG = "/drug-details/classifyBelowDrug/{pageNo}/{pageSize}/{id}";
    String DRUG_DETAILS_SEARCH = "/drug-details/search";
    String DRUG_DETAILS_DETAILS = "/drug-details/details";
    String DRUG_CLASSIFY_CASCADE = "/drug-details/cascade";
    String ORDER = "/order";
    String ANSWER_FINDANSWERBYUID = "/answer/list_user";
    String QUESTION_ID_USER = "/question/{id}/user";
    String ANSWER_GET_ID = "/answer/get/{id}";
    String ANSWER_LIST_QUESTIONID = "/answer/list/{questionId}";
    /**
     * One search path serves problems, doctors and notes. The type query value selects which, so a
     * caller must pair the type it sends with the method whose response class matches
     * (api_s_problem, api_s_doctor or api_s_note).
     */
    String API_S = "/api/s";
    String ANSWER_DELETE_ID = "/answer/delete/{id}";
    String API_BANNER = "/api/banner/newbanner";
    String API_NOTE_USER = "/api/note/user";
    String QUESTION_ID = "/question/{id}";
    String QUESTION_FIND = "/question/find";
    String HEALTH_KNOWLEDGE_SEARCH = "/health-knowledge/search";
    String HEALTH_KNOWLEDGE_DETAILS = "/health-knowledge/details";
    String HEALTH_CLASSIFY_LIST = "/health-classify/list";
    String NEW_SEARCH = "/news/search";
    String SICKNESS_DETAILS_COURSE = "/sickness-details/course";
    String APIUSERCOUPONLIST = "/api/user_coupon/list";
    String NEWS_DETAILS = "/news/details";
    String SICKNESS_DETAILS_DETAILS = "/sickness-details/details";
    String HOSPITAL_AGREEMENT = "https://h5.medapp.example/protocol/?code=hospital-agreement";
    String USER_ATTESTATION_AUTHENTICATION = "/user/attestation/authentication";
    String API_DISEASE = "/api/disease";
    String ANSUER_UPDATA = "/answer/update";
    String API_VERSION = "3";
    String UPDATE_APP = "/api/version/whether";

    /**
     * The value ends in "id=", so callers append an id; for example WEB_SHAPE + "42" yields a page
     * address ending in "?id=42".
     */
    String WEB_SHAPE = "https://h5.medapp.example/doctordetail/#/?id=";
    /**
     * Text appended to this value lands after "#/", inside the URL fragment, so it is read by the
     * web page itself and is never sent to the server in the request path.
     */
    String INVITEUSER_PAGES_INDEX = "https://h5.medapp.example/postDetails/#/";

    String USER_ATTESTATION_MESSAGE = "/user/attestation/message";

    String URL_ADDRESS = "https://app.medapp.example";
    String EPIDEMIC_SITUATION = "https://h5.medapp.example/epidemic/";
    //收藏
    String COLLECT_SAVE = "/collect/save";
    String API_HOSPITAL_DETAILS = "/api/hospital/details";
    String ORDER_COUPON = "/order/coupon";
    String API_USER_CPUPON_RECEIVE = "/api/user_coupon/receive";
    String API_EVALUATION_ORDERID = "/api/evaluation/{orderId}";
    String API_USER_LIST = "/api/user/list";
    String API_SIGN_OUT_USER = "/api/user";
    String API_USER = "/api/user/{userId}";
    String LOGIN_PHONE_CODE = "/login/{phone}/code";
    String ANSWER_SAVE = "/answer/save";
    String QUESTION_DELETE_ID = "/question/delete/{id}";
    String API_ZAN = "/api/zan";
    //问题
    String QUESTION_SELECT_LIST = "/question/select_list";
    /**
     * The protocol page addresses differ only in the code query value, so each agreement screen
     * picks its document purely by which constant it uses.
     */
    String CLOSE_ACCOUNT_AGREEMENT = "https://h5.medapp.example/protocol/?code=close-account-agreement";
    String PROTOCO_DOCTOR = "https://h5.medapp.example/protocol/?code=doctor-agreement";
    /**
     * PRIVACY_AGREEMENT holds the identical text, so the two are interchangeable, but editing one
     * does not change the other.
     */
    String PROTOCOL_PRIVACY = "https://h5.medapp.example/protocol/?code=privacy-agreement";
    String PROTOCOL_BEAN_RECHARGE = "https://h5.medapp.example/protocol/?code=bean-recharge-agreement";
    String PROTOCOL_REWARD_SAK_QUESTION_AGREEMENT = "https://h5.medapp.example/protocol/?code=reward-ask-question-agreement";
    String EXCHANGE_RATE_BALACE = "/exchange-rate/balance";
    String EXCHANGE_RATE_RATIO = "/exchange-rate/ratio";
    String EXCHANGE_RATE_TOPUP = "/exchange-rate/topUp";
    String REFUND_CATEGORY_LIST = "/refund/category_list";
    String HOSPITAL_SEARCH = "/hospital/search";
    String API_OFFICE_TREELIST = "/api/office/treelist";
    String HOSPITAL_CATEGORY_CATEGORY = "/hospital-category/category";
    String HOSPITAL_LOCATION = "/hospital/location";
    String API_REGION = "/api/region";
    String EXCHANGE_RMB_COIN_LIST = "/exchange-rmb-coin/list";
    String ORDER_CONSULTATION = "/order/consultation";
    String EXCHANGE_RATE_DETAIL = "/exchange-rate/detail";
    String API_DISEASE_CONSULY_ALL = "/api/disease/consult/all";
    String ORDER_CHECK_PAY = "/order/check_pay";
    /**
     * The value ends in "type=", so callers append the guide type; the result is a full page
     * address rather than an API path.
     */
    String GUIDE_TO_USE = "https://h5.medapp.example/guide/?type=";
    /**
     * This has the same value as PROTOCOL_PRIVACY; keep the two in step if either changes.
     */
    String PRIVACY_AGREEMENT = "https://h5.medapp.example/protocol/?code=privacy-agreement";
    String DOCTOR_USER_STRATEGY = "https://h5.medapp.example/guide/details.html?value=doctor-guide";
    /**
     * The {phone} segment is filled by login_check_phone_code. Unlike the literal
     * "/user/login/check/{phone}/code", this route has the extra "/contrast" suffix and no "/user"
     * prefix.
     */
    String LOGIN_CHECK_PHONE_CODE = "/login/check/{phone}/code/contrast";
    String ORDER_PAY = "/order/pay";
    String API_WALLET = "/api/wallet";
    String PROFESSION_LIST = "/profession/list";
    String PROFESSION_TITLE_ID = "/profession-title/{id}";
    String API_ORDER_LIST = "/api/order/list";
    String API_ORDER_ID = "/api/order/{id}";
    String ORDER_CONTINUE_PAY = "/order/continue_pay";
    /**
     * The keyword sits in a path segment, and Retrofit percent-encodes path values by default. A
     * keyword containing "/" or a space therefore stays inside one segment instead of splitting
     * the route.
     */
    String DRUG_DETAILS_WW_SEARCH = "/drug-details/ww-search/{page}/{limit}/{keyword}";
    String ORDER_CANCEL = "/order/cancel";
    String ORDER_REFUND = "/order/refund";
    String ORDER_CANCELREASON_TYPR = "/order/cancelReason/{type}";
    /**
     * This is a plain-http host with an explicit port. getFileUrl reads it, but only ever compares
     * it with itself.
     */
    String IMG = "http://medapp.example:8085";
    String API_USER_ACTIVITY_LIST = "/api/coupon/activity/list/{id}";
    String API_NOTE_SELECT_LIST = "/api/note/select_list";
    String USER_SELECT_AUTHENTICATION_PIC = "/user/select/authentication/pic";
    String WALLET_NOT_RECORDED_AMOUNT = "/wallet/not_recorded_amount";
    String API_USER_CONSULTATION_PRICE_USERID = "/api/user/consultation_price/{userId}";
    String WALLET_AUTOANDPHONE = "/wallet/autoAndPhone";
    String PROFESSION_NEED_CERTIFICATE = "/profession/need/certificate/{professionId}";
    String WALLET_RECORD_ID = "/wallet/record/{id}";
    String WALLET_RECORD_LIST = "/wallet/record/list";
    /**
     * Despite the naming, this constant is the "/wallet/takeOut" path and WALLET_TYPE_CODE below
     * is "/wallet/takeOutNum"; trace by value, not by name.
     */
    String WALLET_TYPE_MONEY = "/wallet/takeOut";
    String WALLET_TYPE_CODE = "/wallet/takeOutNum";
    String DT_BANK_CARD_USERINFO = "/dt-bank-card/userInfo";
    String DT_BANK_CARD_SAVE_BANK_CARD = "/dt-bank-card/save-bank-card";
    String DT_BANK_CARD_SELECTALLBANK = "/dt-bank-card/selectAllBank";
    String FOLLOW_ISER_HOME = "/follow/user/home";

    /**
     * This is a static interface method, callable as ApiService.getFileUrl without any Retrofit
     * instance. TextUtils.equals receives IMG on both sides and returns true, so the argument is
     * returned exactly as passed: "/a.png" stays "/a.png", and null comes back as null.
     */
    static String getFileUrl(String url) {
        if (TextUtils.equals(IMG, IMG)) {
            return url;
        }
        return IMG + url;
    }


    /**
     * Both collect_save and collectChange post a raw body to COLLECT_SAVE. They differ only in the
     * wrapper the reply is parsed into, so pick the one whose wrapper the caller's handler reads.
     */
    @POST(COLLECT_SAVE)
    Observable<BaseHttpResponse> collect_save(@Body RequestBody requestBody);

    /**
     * A RequestBody parameter skips the converter. Callers must build the content and its media
     * type themselves, and the body is sent exactly as built.
     */
    @POST("/im/save/reply")
    Observable<StringDataResponseBean> commitSort(@Body RequestBody requestBody);

    @GET
    Observable<StringDataResponseBean<ChangeBindPhoneVO>> checkWxBind(@Url String value);

    /**
     * checkSms and checkSmsWithResult post to the same caller-given address. Only the parse target
     * differs: the second expects a LoginVO payload, the first leaves the payload untyped.
     */
    @POST
    Observable<StringDataResponseBean> checkSms(@Url String value, @Body RequestBody requestBody);

    @POST
    Observable<StringDataResponseBean<LoginVO>> checkSmsWithResult(@Url String value, @Body RequestBody requestBody);

    /**
     * The payload is declared as Object, so callers get no typed fields and should only use the
     * wrapper around it.
     */
    @POST
    Observable<StringDataResponseBean<Object>> pwdReset(@Url String value, @Body RequestBody requestBody);

    /*
     * 发送短信
     */
    @GET
    Observable<StringDataResponseBean<String>> sendSms(@Url String value);

    /**
     * The argument is the full request address, not a value appended to a fixed path; an empty or
     * malformed value fails when Retrofit builds the request.
     */
    @GET
    Observable<StringDataResponseBean<String>> registerCheck(@Url String check);

    /**
     * The phone value fills the {phone} segment of this literal path under "/user". It is a
     * different route from LOGIN_CHECK_PHONE_CODE, which login_check_phone_code uses.
     */
    @POST("/user/login/check/{phone}/code")
    Observable<BaseHttpStringResponse> user_login_check(@Path("phone") String phone, @Body RequestBody requestBody);

    /**
     * "/im/add/reply" is also declared by im_add_reply with IMAddReplyVO as its payload type. Both
     * parse the same server reply, so whichever type a caller uses must fit the fields it reads.
     */
    @POST("/im/add/reply")
    Observable<StringDataResponseBean<UserSigVO.UserRepliesBean>> addReply(@Body RequestBody requestBody);

    //删除评论或回复
    @DELETE
    Observable<StringDataResponseBean<Integer>> deleteCommentOrReply(@Url String value);

    /**
     * 发表评论
     */
    @POST("/comment")
    Observable<StringDataResponseBean<CommentVO.RecordsBean>> sendNoteComment(@Body RequestBody requestBody);

    @POST("/user/attestation/certificate")
    Observable<StringDataResponseBean<String>> postDoctorCardData(@Body MultipartBody body);

    /**
     * This has the same shape as postDoctorCardData, only sent to the idcard route; the caller
     * builds the whole multipart body.
     */
    @POST("/user/attestation/idcard")
    Observable<StringDataResponseBean<String>> postIdCard(@Body MultipartBody body);

    /**
     * 发表回复
     */
    @POST("/comment/reply")
    Observable<StringDataResponseBean<CommentVO.ReplyListVO>> sendReply(@Body RequestBody requestBody);

    /**
     * This is the same endpoint as collect_save, parsed into StringDataResponseBean instead of
     * BaseHttpResponse.
     */
    @POST(COLLECT_SAVE)
    Observable<StringDataResponseBean> collectChange(@Body RequestBody requestBody);

    /**
     * The request body is built by the caller; the reply payload is untyped in BaseHttpResponse.
     */
    @POST("/login/code")
    Observable<BaseHttpResponse> login_code(@Body RequestBody requestBody);

    //登录
    @POST(LOGIN)
    Observable<BaseHttpResponse<LoginVO>> login(@Body RequestBody requestBody);

    /**
     * This returns LoginVO in the StringDataResponseBean wrapper, unlike login, which posts to
     * LOGIN and uses BaseHttpResponse.
     */
    @POST("/login/phone-code")
    Observable<StringDataResponseBean<LoginVO>> verifyLogin(@Body RequestBody requestBody);

    //问题
    @GET(QUESTION_SELECT_LIST)
    Observable<BaseHttpResponse<HomeQuestionSelectListVO>> question_select_list(@Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    /**
     * The reply is parsed into the same SearchProblemVO as api_s_problem, but the caller supplies
     * the whole address, query included.
     */
    @GET
    Observable<BaseHttpResponse<SearchProblemVO>> loadProblem(@Url String value);

    /*
     * 地区
     */
    @GET
    Observable<StringDataResponseBean<List<AreaVo>>> getCityData(@Url String url);

    /*
     * 登录
     */
    @POST(LOGIN)
    Observable<StringDataResponseBean<LoginVO>> pwdLogin(@Body RequestBody requestBody);


    /*
     * 微信登录
     */
    @POST
    Observable<StringDataResponseBean<LoginVO>> wxLogin(@Url String value, @Body RequestBody requestBody);

    /*
     * 图片验证码比较
     */
    @GET
    Observable<StringDataResponseBean<String>> imageVerifyCompare(@Url String value);

    /**
     * The caller-built JSON body is posted unchanged. The reply is typed as CaptchaGetVO, while
     * captcha_check parses postCaptchaCheckVO.
     */
    @POST("/captcha/get")
    Observable<BaseHttpResponse<CaptchaGetVO>> captcha_get(@Body RequestBody requestBody);

    @POST("/captcha/check")
    Observable<BaseHttpResponse<postCaptchaCheckVO>> captcha_check(@Body RequestBody requestBody);

    @GET(ANSWER_LIST_QUESTIONID)
    Observable<BaseHttpResponse<AnswerListVO>> answer_list_questionid(@Path("questionId") String questionId, @Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    //获取轮播图信息
    @POST(API_BANNER)
    Observable<BaseHttpListResponse<HomeBannerVO>> api_banner(@Body RequestBody requestBody);

    //评论
    @GET(API_EVALUATION_LIST)
    Observable<BaseHttpResponse<EvaluationListVO>> api_evaluation_list(@Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize, @Query("toUserId") String toUserId, @Query("type") int type);

    /**
     * This overload has no type argument and is chosen by argument count. The four-argument
     * version takes type as a primitive int, so that parameter can never be null there and is
     * always sent.
     */
    @GET(API_EVALUATION_LIST)
    Observable<BaseHttpResponse<EvaluationListVO>> api_evaluation_list(@Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize, @Query("toUserId") String toUserId);

    //删除回复
    @GET("/im/del/reply/{id}")
    Observable<StringDataResponseBean> deleteReply(@Path("id") String id);

    /**
     * The evaluation path is used twice: a PUT with a raw body here, and a multipart POST in
     * api_evaluation. Both parse a list of OrderDetailsVO.
     */
    @PUT(API_EVALUATION)
    Observable<BaseHttpListResponse<OrderDetailsVO>> api_evaluation_put(@Body RequestBody requestBody);

    /**
     * Each MultipartBody.Part in the list is added as it is and must carry its own form-data name.
     * An empty list sends only the named text parts, and any null named value is skipped.
     */
    @Multipart
    @POST(API_EVALUATION)
    Observable<BaseHttpListResponse<OrderDetailsVO>> api_evaluation(@Part List<MultipartBody.Part> requestBody, @Part("toUserId") String toUserId, @Part("objId") String objId, @Part("objType") String objType, @Part("score") String score, @Part("content") String content, @Part("type") String type);

    //关注
    @POST(API_FOLLOW)
    Observable<BaseHttpStringResponse> api_follow(@Body RequestBody requestBody);

    /**
     * All thirteen filters are query parameters, and null ones are omitted. Callers can therefore
     * pass null for every field they do not filter on; delFlag is an Integer for the same reason.
     */
    @GET(FOLLOW_ISER_HOME)
    Observable<BaseHttpResponse<HomeFollowVO>> follow_iser_home(@Query("id") String id, @Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize, @Query("fansId") String fansId, @Query("userId") String userId, @Query("status") String status, @Query("createBy") String createBy, @Query("createTime") String createTime, @Query("updateBy") String updateBy, @Query("updateTime") String updateTime, @Query("delFlag") Integer delFlag, @Query("remark") String remark, @Query("version") String version);

    /**
     * The id is sent as the id query value; with null it is omitted and the request goes out with
     * no id at all.
     */
    @GET("/api/hospital/msg")
    Observable<BaseHttpResponse<HospotalMsgVO>> hospital_msg(@Query("id") String id);

    /**
     * The Long orderId is turned into text for the path; for example 123L gives
     * "/api/evaluation/123". A null value makes Retrofit throw, because path values may not be
     * null.
     */
    @GET(API_EVALUATION_ORDERID)
    Observable<BaseHttpResponse<EvaluationVO>> api_fvaluaation_orderid(@Path("orderId") Long orderId);

    /**
     * This combines caller-built file parts with three named text parts (id, type, obj) in one
     * multipart POST.
     */
    @Multipart
    @POST("/api/hospital/new/update/msg")
    Observable<BaseHttpResponse> hospital_update_msg(@Part List<MultipartBody.Part> parts, @Part("id") String id, @Part("type") String type, @Part("obj") String obj);

    /**
     * Registration returns a LoginVO, the same payload type as the login methods, inside
     * StringDataResponseBean.
     */
    @POST("/register")
    Observable<StringDataResponseBean<LoginVO>> register(@Body RequestBody requestBody);

    //我的回复列表查询
    @GET(ANSWER_FINDANSWERBYUID)
    Observable<BaseHttpResponse<HomepageAnswerListVO>> answer_findanswerbyuid(@Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize, @Query("userId") String userId);

    /**
     * The body is posted raw, and the reply is read only through the untyped BaseHttpResponse.
     */
    @POST("/answer/allocation/money")
    Observable<BaseHttpResponse> answer_allocation_money(@Body RequestBody requestBody);

    //问题个人查询
    @GET(QUESTION_ID_USER)
    Observable<BaseHttpResponse<QuestionIdUserVO>> question_id_user(@Path("id") String id);

    //回复查询
    @GET(ANSWER_GET_ID)
    Observable<BaseHttpResponse<AnswerGetIdVO>> answer_get_id(@Path("id") String id);

    /**
     * The type value chooses what the server searches. See API_S: the response class must match
     * the type sent, or parsing yields empty or wrong fields.
     */
    @GET(API_S)
    Observable<BaseHttpResponse<SearchProblemVO>> api_s_problem(@Query("content") String content, @Query("type") Integer type, @Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    // 查询/搜索-医师
    @GET(API_S)
    Observable<BaseHttpResponse<SearchDoctorVO>> api_s_doctor(@Query("content") String content, @Query("type") Integer type, @Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    // 查询/搜索-笔记
    @GET(API_S)
    Observable<BaseHttpResponse<SearchNoteVO>> api_s_note(@Query("content") String content, @Query("type") Integer type, @Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    //我的笔记列表
    @GET(API_NOTE_USER)
    Observable<BaseHttpResponse<SearchNoteVO>> api_note_user(@Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize, @Query("userId") String userId);

    //删除回复
    @DELETE(ANSWER_DELETE_ID)
    Observable<BaseHttpResponse> answer_delete_id(@Path("id") String id);

    //删除问题
    @DELETE(QUESTION_DELETE_ID)
    Observable<BaseHttpResponse> question_delete_id(@Path("id") String id);

    //保存回复
    @POST(ANSWER_SAVE)
    Observable<BaseHttpResponse<IDoAnsweredVO>> answer_save(@Body RequestBody requestBody);

    //保存问题
    @Multipart
    @POST(QUESTION_SAVE)
    Observable<BaseHttpResponse<PayVO>> question_save(@Part List<MultipartBody.Part> parts, @Part("title") String title, @Part("sex") Integer sex, @Part("age") String age, @Part("content") String content, @Part("free") Integer free, @Part("paidMoney") String paidMoney, @Part("servicePrice") String servicePrice, @Part("rewardMoney") String rewardMoney, @Part("payType") Integer payType, @Part("idSuf") String idSuf);

    //保存问题余额支付
    @Multipart
    @POST(QUESTION_SAVE)
    Observable<BaseHttpStringResponse> question_save_balance(@Part List<MultipartBody.Part> parts, @Part("title") String title, @Part("sex") Integer sex, @Part("age") String age, @Part("content") String content, @Part("free") Integer free, @Part("paidMoney") String paidMoney, @Part("servicePrice") String servicePrice, @Part("rewardMoney") String rewardMoney, @Part("payType") Integer payType, @Part("idSuf") String idSuf);

    /**
     * This is a raw-body POST; only the generic wrapper is parsed from the reply.
     */
    @POST("/question/expect/replied")
    Observable<BaseHttpResponse> question_expect_replied(@Body RequestBody requestBody);

    /**
     * This is a raw-body POST with an untyped reply, like question_expect_replied.
     */
    @POST("/question/pay/judge")
    Observable<BaseHttpResponse> question_pay_judge(@Body RequestBody requestBody);

    //修改回复
    @PUT(ANSUER_UPDATA)
    Observable<BaseHttpResponse> ansuer_updata(@Body RequestBody requestBody);

    /**
     * userId fills the {userId} segment of API_USER; a null value throws before any request is
     * made.
     */
    @GET(API_USER)
    Observable<BaseHttpResponse<CustomerHomePageVO>> api_user(@Path("userId") String userId);

    /**
     * This GET targets "/api/user" without a trailing segment, a separate route from API_USER,
     * even though both start the same.
     */
    @GET(API_SIGN_OUT_USER)
    Observable<BaseHttpResponse<LogOutUserVO>> api_sign_out_user();

    /**
     * asc is a primitive boolean, so "true" or "false" is always sent. Keys such as
     * "orderItem.column" are literal query names containing a dot, and other null arguments are
     * omitted.
     */
    @GET(API_USER_LIST)
    Observable<BaseHttpResponse<LookingForDoctorVO>> api_user_list(@Query("idName") String idName, @Query("name") String name, @Query("officeId") String officeId, @Query("orderItem.asc") boolean asc, @Query("orderItem.column") String column, @Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize, @Query("type") Integer type);

    /**
     * This takes no arguments; the reply is a list wrapper of LookingForDoctorTreeVO entries.
     */
    @GET(API_OFFICE_TREELIST)
    Observable<BaseHttpListResponse<LookingForDoctorTreeVO>> api_office_treelist();

    /**
     * This takes no arguments; the reply is parsed into a single WalletVO.
     */
    @GET(API_WALLET)
    Observable<BaseHttpResponse<WalletVO>> api_wallet();

    /**
     * code fills the last path segment, so a different code reaches a different charge record with
     * the same method.
     */
    @GET("/api/service/charge/{code}")
    Observable<BaseHttpResponse<ApiServiceChargeVO>> api_service_charge(@Path("code") String code);

    /**
     * This takes no arguments and returns a UserSigVO inside StringDataResponseBean.
     */
    @GET("/im/user_sig")
    Observable<StringDataResponseBean<UserSigVO>> getUserSig();

    /**
     * cancel and ok_cancel are two separate GETs with no arguments; only cancel parses a typed
     * payload (CancelVO).
     */
    @GET("/cancel")
    Observable<BaseHttpResponse<CancelVO>> cancel();

    @GET("/okCancel")
    Observable<BaseHttpResponse> ok_cancel();

    /**
     * userType, state and userName are each omitted when null, so one method serves filtered and
     * unfiltered order lists.
     */
    @GET(API_ORDER_LIST)
    Observable<BaseHttpResponse<OrderListVO>> api_order_list(@Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize, @Query("userType") Integer userType, @Query("state") Integer state, @Query("userName") String userName);

    /**
     * The id is placed in the path and must not be null.
     */
    @GET(API_ORDER_ID)
    Observable<BaseHttpResponse<OrderDetailsVO>> api_order_id(@Path("id") String id);

    //查询疾病列表
    @GET(SICKNESS_DETAILS_COURSE)
    Observable<BaseHttpListResponse<DiseaseClassificationVO>> sickness_details_course();

    /**
     * The id travels as a query value, so a null id sends the request without it instead of
     * throwing.
     */
    @GET(SICKNESS_DETAILS_DETAILS)
    Observable<BaseHttpResponse<DiseaseDetailsVO>> sickness_details(@Query("id") String id);

    /**
     * The body is posted raw; the reply is read only through the generic wrapper.
     */
    @POST("/video/message")
    Observable<BaseHttpResponse> video_message(@Body RequestBody requestBody);

    /**
     * The search criteria go in the caller-built body, not the query string, because this is a
     * POST.
     */
    @POST(SICKNESS_DETAILS_SEARCH)
    Observable<BaseHttpListResponse<SicknessDetailsSearchVO>> sickness_details_search(@Body RequestBody requestBody);

    /**
     * Both order_conitinue_pay and order_conitinue_wxpay post to ORDER_CONTINUE_PAY with PayVO and
     * OrderPayVO type arguments. They differ only in the wrapper class the reply is parsed into.
     */
    @POST(ORDER_CONTINUE_PAY)
    Observable<BaseWxPayResponse<PayVO, OrderPayVO>> order_conitinue_pay(@Body RequestBody requestBody);

    /**
     * This is the same endpoint as order_conitinue_pay, read through BaseWxResponse instead of
     * BaseWxPayResponse.
     */
    @POST(ORDER_CONTINUE_PAY)
    Observable<BaseWxResponse<PayVO, OrderPayVO>> order_conitinue_wxpay(@Body RequestBody requestBody);

    //查询订单状态
    @POST("/order/speed/check_pay")
    Observable<BaseWxPayResponse<PayVO, OrderPayVO>> order_speed_check_pay(@Body RequestBody requestBody);


    // 笔记分页查询
    @GET("/api/note/findNoteByType")
    Observable<StringDataResponseBean<SearchNoteVO>> loadUnReleaseNote(@Query("auditState") Integer auditState, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);


    @POST("/im/{content}")
    Observable<BaseHttpResponse> im_content(@Path("content") String content);

    // 查询账户安全信息
    @GET("/account_settings")
    Observable<StringDataResponseBean<AccountSafeVO>> getAccountSafeInfo();

    /**
     * The caller supplies the address and a raw body, and gets back a String payload.
     */
    @POST
    Observable<StringDataResponseBean<String>> changePwdByOld(@Url String value, @Body RequestBody requestBody);

    /*
     * 检验验证码（原手机号）
     */
    @POST("/phone_verify")
    Observable<CheckCodeResponseBean> checkOldPhone(@Body RequestBody requestBody);

    /*
     * 检验图片验证码
     */
    @POST("/captcha_verify")
    Observable<CheckCodeResponseBean> imgCodeCheck(@Body RequestBody requestBody);

    /*
     * 检验验证码（新手机号）
     */
    @POST("/phone_code_verify")
    Observable<ChangeBindPhoneVO> checkSms2(@Body RequestBody requestBody);

    /*
     * 确认更换手机号
     */
    @POST("/binding_confirm")
    Observable<ChangeBindPhoneVO> confirmChangePhone(@Body RequestBody requestBody);

    /**
     * The confirmation is a GET to a caller-built address, and its payload is typed as Object.
     */
    @GET
    Observable<StringDataResponseBean<Object>> confirmChangeWx(@Url String value);


    /*
     * 笔记列表
     */
    @GET
    Observable<StringDataResponseBean<SearchNoteVO>> getNoteList(@Url String url);

    /*
     * 用户笔记列表
     */
    @GET
    Observable<StringDataResponseBean<SearchNoteVO>> loadUserNote(@Url String url);

    /**
     * This works like loadUserNote but parses the payload as UserNoteVO instead of SearchNoteVO;
     * the caller picks by which type its screen reads.
     */
    @GET
    Observable<StringDataResponseBean<UserNoteVO>> loadUserNote2(@Url String url);

    /*
     * 发布笔记
     */
    @POST("/note/save")
    Observable<StringDataResponseBean> publishNote(@Body MultipartBody body);

    /**
     * Deletion is done with a GET to a caller-built address, so any note id must already be inside
     * that address.
     */
    @GET
    Observable<StringDataResponseBean<Object>> deleteNote(@Url String url);

    /**
     * The body is posted raw; the reply is a list of NoteDetailVO.
     */
    @POST("/api/note/cut")
    Observable<BaseHttpListResponse<NoteDetailVO>> loadCutNote(@Body RequestBody requestBody);

    //确认提现信息
    @POST("/take-out/query")
    Observable<BaseHttpResponse<TakeOutQueryVO>> take_out_query_code(@Body RequestBody requestBody);

    /*
     * 接受问单
     */
    @PUT
    Observable<TakeOrdersResponseBean> takeOrders(@Url String value);

    /**
     * The caller builds the full address, status value included; the reply payload is a String.
     */
    @GET
    Observable<StringDataResponseBean<String>> doctorChatStatusChange(@Url String url);

    /**
     * This has the same pattern as doctorChatStatusChange: the price must be encoded into the
     * caller-built address.
     */
    @GET
    Observable<StringDataResponseBean<String>> changeHealPrice(@Url String url);

    /**
     * All three values are query parameters, each omitted when null, and the reply goes through
     * BaseHttpStringResponse.
     */
    @GET("/api/tab/remarks")
    Observable<BaseHttpStringResponse> api_tab_remarks(@Query("id") String id, @Query("objId") String objId, @Query("remaks") String remaks);


    /**
     * Placeholders are bound by name, not order. For example, getChatCount("x", 1) requests
     * "/api/user/consultation/1/x", even though time is the first parameter.
     */
    @GET("/api/user/consultation/{type}/{time}")
    Observable<StringDataResponseBean<ChatCountVO>> getChatCount(@Path("time") String time, @Path("type") int type);

    /**
     * This uses the same name-based binding as getChatCount: getMyProfit("x", 2) requests
     * "/wallet/getMyEarnings/2/x".
     */
    @GET("/wallet/getMyEarnings/{type}/{time}")
    Observable<StringDataResponseBean<ProfitVO>> getMyProfit(@Path("time") String time, @Path("type") int type);

    /**
     * The payload is a list of category beans rather than one object, so the generic type nests
     * List inside the wrapper.
     */
    @GET("/note/category/list")
    Observable<StringDataResponseBean<List<MyNoteCategoryVO.CategoryBean>>> getAllNoteCategory();

    /**
     * The payload is a MyNoteCategoryVO, while getAllNoteCategory returns only a list of its
     * CategoryBean entries.
     */
    @GET("/note/category/user")
    Observable<StringDataResponseBean<MyNoteCategoryVO>> getMyNoteCategory();

    /*
     * 保存我的分类
     */
    @POST("/note/category/multi")
    Observable<StringDataResponseBean<Object>> saveNoteClassify(@Body RequestBody requestBody);

    /**
     * This takes no arguments; the reply is a HealChatInfoVo inside StringDataResponseBean.
     */
    @GET("/api/tab/workbench/receive_order")
    Observable<StringDataResponseBean<HealChatInfoVo>> startHealChat();

    /**
     * This reads "/api/tab/workbench", the parent route of the receive_order call in
     * startHealChat.
     */
    @GET("/api/tab/workbench")
    Observable<StringDataResponseBean<DoctorChatInfo>> getDoctorInfo();

    /**
     * orderId goes in the path and must not be null; the reply payload is untyped.
     */
    @GET("/order/send/end/message/{orderId}")
    Observable<StringDataResponseBean> sendFinishRequest(@Path("orderId") String orderId);

    /**
     * Binding is by name: finishChat("1", "99") requests "/order/ahead/end/99/1", because the URL
     * puts orderId before type.
     */
    @GET("/order/ahead/end/{orderId}/{type}")
    Observable<StringDataResponseBean> finishChat(@Path("type") String type, @Path("orderId") String orderId);

    /**
     * The parameter is named value in Java but binds to {content} through the annotation.
     */
    @GET("/im/connect/service/{content}")
    Observable<StringDataResponseBean> accessCustomer(@Path("content") String value);

    //获取医生类型接口
    @GET(PROFESSION_LIST)
    Observable<BaseHttpResponse<CareerDoctorVO>> profession_list();

    /**
     * professionId fills the path; the reply is a list of certificate entries.
     */
    @GET(PROFESSION_NEED_CERTIFICATE)
    Observable<BaseHttpListResponse<CertificationCertificateListVO>> profession_need_certificate(@Path("professionId") String professionId);

    /**
     * This posts a raw body and parses CertificationCertificateVO.
     */
    @POST(USER_ATTESTATION_AUTHENTICATION)
    Observable<BaseHttpResponse<CertificationCertificateVO>> user_attestation_authentication(@Body RequestBody requestBody);

    /**
     * This takes no arguments; the reply is a single UserAttestationMessageVO.
     */
    @GET(USER_ATTESTATION_MESSAGE)
    Observable<BaseHttpResponse<UserAttestationMessageVO>> user_attestation_message();

    /**
     * The id fills PROFESSION_TITLE_ID's placeholder, and the reply is a list of
     * DoctorQualificationVO.
     */
    @GET(PROFESSION_TITLE_ID)
    Observable<BaseHttpListResponse<DoctorQualificationVO>> profession_title_id(@Path("id") String id);

    /**
     * This takes no arguments; the result is read through BaseHttpStringResponse.
     */
    @GET("/im/query/order/reply")
    Observable<BaseHttpStringResponse> im_query_order_reply();

    /**
     * This takes no arguments; the reply is a list of ImListReplyGroupVO.
     */
    @GET("/im/list/reply/group")
    Observable<BaseHttpListResponse<ImListReplyGroupVO>> im_list_reply_group();

    /**
     * This is the same route as addReply, parsed here as IMAddReplyVO inside BaseHttpResponse.
     */
    @POST("/im/add/reply")
    Observable<BaseHttpResponse<IMAddReplyVO>> im_add_reply(@Body RequestBody requestBody);

    @POST("/im/update/reply/group")
    Observable<BaseHttpResponse> im_update_reply_group(@Body RequestBody requestBody);

    /**
     * Adding a group returns IMAddReplyGroupVO, while updating a group returns only the generic
     * wrapper.
     */
    @POST("/im/add/reply/group")
    Observable<BaseHttpResponse<IMAddReplyGroupVO>> im_add_reply_group(@Body RequestBody requestBody);

    /**
     * Both im_update_reply and changeReply post to "/im/update/reply"; they differ only in the
     * wrapper used to read the reply.
     */
    @POST("/im/update/reply")
    Observable<BaseHttpResponse> im_update_reply(@Body RequestBody requestBody);

    @POST("/im/update/reply")
    Observable<StringDataResponseBean> changeReply(@Body RequestBody requestBody);

    /**
     * Deletion here uses GET with the id in the path, not DELETE.
     */
    @GET("/im/del/reply/group/{id}")
    Observable<BaseHttpResponse> im_Del_reply_group_id(@Path("id") String id);

    /**
     * The route is "/im/save/reply/group", distinct from "/im/save/reply" used by commitSort.
     */
    @POST("/im/save/reply/group")
    Observable<BaseHttpResponse> im_save_reply_grop(@Body RequestBody requestBody);

    /**
     * This takes no arguments; the reply is a WalletNotRecordedVO.
     */
    @GET(WALLET_NOT_RECORDED_AMOUNT)
    Observable<BaseHttpResponse<WalletNotRecordedVO>> wallet_not_recorded_amoun();

    @GET(QUESTION_ID)
    Observable<BaseHttpResponse<QuestionIdVO>> question_id(@Path("id") String id);

    /**
     * Bank card details go in a caller-built body; the outcome is read through
     * BaseHttpStringResponse.
     */
    @POST(DT_BANK_CARD_SAVE_BANK_CARD)
    Observable<BaseHttpStringResponse> dt_bank_card_save_bank_card(@Body RequestBody requestBody);

    //选择银行
    @GET(DT_BANK_CARD_SELECTALLBANK)
    Observable<BaseHttpResponse<SelectBankCardVO>> dt_bank_card_select_all_bank();

    @GET(DT_BANK_CARD_USERINFO)
    Observable<BaseHttpResponse<DtBankCardUserInfoVO>> dt_bank_card_userInfo();

    /**
     * The three query values are omitted when null, so one call shape serves both all questions
     * and one user's questions.
     */
    @GET(QUESTION_FIND)
    Observable<BaseHttpResponse<SearchProblemVO>> question_find(@Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize, @Query("userId") String userId);

    /**
     * This posts to "/wallet/takeOutNum"; see the note on WALLET_TYPE_MONEY for the constant
     * naming.
     */
    @POST(WALLET_TYPE_CODE)
    Observable<BaseHttpResponse<WalletTakeOutNumVO>> wallet_type_code(@Body RequestBody requestBody);

    /**
     * This posts to "/wallet/takeOut"; the reply is read through BaseHttpStringResponse.
     */
    @POST(WALLET_TYPE_MONEY)
    Observable<BaseHttpStringResponse> wallet_type_money(@Body RequestBody requestBody);

    /**
     * This takes no arguments; the reply is a WalletAutoAndPhoneVO.
     */
    @GET(WALLET_AUTOANDPHONE)
    Observable<BaseHttpResponse<WalletAutoAndPhoneVO>> wallet_auto_and_phone();

    /**
     * Paging values are Integer and omitted when null.
     */
    @GET(WALLET_RECORD_LIST)
    Observable<BaseHttpResponse<WalletRecordListVO>> wallet_record_list(@Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    /**
     * This is a POST with only a path value, so Retrofit sends an empty body; the reply is parsed
     * as ExchangeRateTopupVO.
     */
    @POST(WXPAY_V3_TRANSACTIONS_ORDER_NO)
    Observable<BaseHttpResponse<ExchangeRateTopupVO>> wxpay_v3_transactions_order_no(@Path("order_no") String order_no);

    /**
     * The "/id/" route here parses WxPayQueryResultsVO, while the sibling without "/id/" parses
     * ExchangeRateTopupVO.
     */
    @POST(WXPAY_V3_TRANSACTIONS_ID_ORDER_NO)
    Observable<BaseHttpResponse<WxPayQueryResultsVO>> wxpay_v3_transactions_id_order_no(@Path("order_no") String order_no);

    /**
     * type picks the middle segment. With "trade_no" this matches
     * wxpay_v3_transactions_trrade_no_trade_no's route, but it parses WxPayV3Transactions instead
     * of WxPayV3VO.
     */
    @POST("/wxpay/v3/transactions/{type}/{trade_no}")
    Observable<BaseHttpResponse<WxPayV3Transactions>> wxpay_v3_transactions(@Path("trade_no") String trade_no, @Path("type") String type);

    /**
     * The trade number fills the path; the empty-body POST returns WxPayV3VO.
     */
    @POST(VXPAY_V3_TRANSACTIONS_TRRADE_NO_TRADE_NO)
    Observable<BaseHttpResponse<WxPayV3VO>> wxpay_v3_transactions_trrade_no_trade_no(@Path("trade_no") String trade_no);

    /**
     * This posts to ORDER_APP and parses the same BaseWxPayResponse shape as order and
     * order_check_pay.
     */
    @POST(ORDER_APP)
    Observable<BaseWxPayResponse<PayVO, OrderPayVO>> prder_app(@Body RequestBody requestBody);

    /**
     * The token becomes a path segment, percent-encoded as needed; a null token throws.
     */
    @GET(TPNS_TOKEN)
    Observable<BaseHttpResponse> tpns_token(@Path("token") String token);

    /*
     * 健康笔记 - 根据id获取单条笔记
     */
    @GET
    Observable<StringDataResponseBean<NoteDetailVO>> getNoteDetail(@Url String value);

    /**
     * The caller builds the address, note id and paging included; the reply is a CommentVO.
     */
    @GET
    Observable<StringDataResponseBean<CommentVO>> getNoteComment(@Url String value);

    /*
     * 获取回复列表
     */
    @GET
    Observable<StringDataResponseBean<ReplyVO>> loadReply(@Url String value);

    /*
     * 点赞接口
     */
    @POST("/api/zan")
    Observable<StringDataResponseBean<Object>> likeChange(@Body RequestBody requestBody);

    /**
     * likeChange posts to the literal "/api/zan", the same value as API_ZAN. The two methods
     * differ only in the reply wrapper.
     */
    @POST(API_ZAN)
    Observable<BaseHttpResponse> api_zan(@Body RequestBody requestBody);

    /**
     * The caller supplies the full address; the reply is a UserListVo.
     */
    @GET
    Observable<StringDataResponseBean<UserListVo>> loadFollow(@Url String url);

    /**
     * This takes no arguments; the reply is a list of GiftVo.
     */
    @GET("/sys-gift/giftList")
    Observable<BaseHttpListResponse<GiftVo>> loadGiftList();

    /**
     * This posts a raw body; the reply carries a String payload.
     */
    @POST("/sys-gift/reward")
    Observable<StringDataResponseBean<String>> giveGift(@Body RequestBody requestBody);

    /**
     * The payload is a list of ReportTypeVO inside StringDataResponseBean.
     */
    @GET("/report/category")
    Observable<StringDataResponseBean<List<ReportTypeVO>>> getReportType();

    @POST("/report")
    Observable<StringDataResponseBean<Object>> sendReport(@Body MultipartBody body);


    /**
     * The trailing "1" is fixed in the path, so this method always asks for that same resource and
     * takes no arguments.
     */
    @GET("/api/version/latest/1")
    Observable<StringDataResponseBean<AppVersionVO>> checkVersion();

    /**
     * The caller supplies the full address; the reply is parsed as ChatOrderInfoVo.
     */
    @GET
    Observable<StringDataResponseBean<ChatOrderInfoVo>> getOrderInfoByChat(@Url String url);

    /**
     * userId fills the path, and the reply payload is a String.
     */
    @GET("/api/user/getById/{userId}")
    Observable<StringDataResponseBean<String>> getProfessionId(@Path("userId") String userId);

    //上传图片接口
    @POST("/api/upload/pic")
    Observable<StringDataResponseBean<String>> uploadImg(@Body RequestBody requestBody);

    /**
     * uploadImg6, uploadImg7 and uploadImg9 share the same body and reply shape. Only the path
     * differs: no suffix, "/7" or "/9".
     */
    @POST("/tx/uoload")
    Observable<StringDataResponseBean<UoloadImg>> uploadImg6(@Body RequestBody requestBody);

    @POST("/tx/uoload/7")
    Observable<StringDataResponseBean<UoloadImg>> uploadImg7(@Body RequestBody requestBody);

    @POST("/tx/uoload/9")
    Observable<StringDataResponseBean<UoloadImg>> uploadImg9(@Body RequestBody requestBody);

    @Multipart
    @POST("/user/head")
    Observable<StringDataResponseBean<String>> postAvatar(@Part MultipartBody.Part avatar);

    @POST("tx/uoload/3")
    Observable<StringDataResponseBean<ImageUploadBean>> uploadImg2(@Body RequestBody requestBody);

    /**
     * The caller supplies the full address; the reply is a NotToAccountVO.
     */
    @GET
    Observable<StringDataResponseBean<NotToAccountVO>> getNotToAccountOrders(@Url String url);

    /**
     * This takes no arguments; the payload is typed as Object.
     */
    @GET("/unpinless_wx")
    Observable<StringDataResponseBean<Object>> unbindWx();

    /**
     * The address and body are both caller-built; the reply is a ChangePhoneBindVO.
     */
    @POST
    Observable<StringDataResponseBean<ChangePhoneBindVO>> changePhoneBind(@Url String value, @Body RequestBody requestBody);

    /*
     * 保存笔记
     */
    @PUT("/note")
    Observable<StringDataResponseBean<Object>> changeNote(@Body MultipartBody body);

    /**
     * This is a PUT with a caller-built body; the payload is a String.
     */
    @PUT("/user")
    Observable<StringDataResponseBean<String>> changeUserInfo(@Body RequestBody requestBody);

    /**
     * The Java parameter is named url, but it fills the {sex} segment.
     */
    @GET("/user/updateSex/{sex}")
    Observable<StringDataResponseBean<String>> changeUserSex(@Path("sex") String url);

    /**
     * This posts a raw body; the reply is parsed directly as CheckCodeResponseBean, not inside a
     * wrapper.
     */
    @POST("/id_verify")
    Observable<CheckCodeResponseBean> checkIdNumber(@Body RequestBody requestBody);

    /**
     * The id fills WALLET_RECORD_ID's placeholder and must not be null.
     */
    @GET(WALLET_RECORD_ID)
    Observable<BaseHttpResponse<WalletRecordVO>> wallet_record_id(@Path("id") String id);

    /**
     * This is a POST with no parameters, so an empty body is sent; the reply is a WalletGoldVO.
     */
    @POST("/wallet/gold")
    Observable<BaseHttpResponse<WalletGoldVO>> wallet_gold();

    /**
     * The int type is written into the path as decimal text, for example 2 gives
     * "/im/user/end/chat/2".
     */
    @GET("/im/user/end/chat/{type}")
    Observable<StringDataResponseBean> endCustomerChat(@Path("type") int type);

    /**
     * Paging here uses current and limit as query names, not pageNo and pageSize. Both are
     * primitive ints, so they are always sent.
     */
    @GET(EXCHANGE_RATE_DETAIL)
    Observable<BaseHttpResponse<RechargeDetailedVO>> exchange_rate_detail(@Query("current") int current, @Query("limit") int limit);

    /**
     * This is an empty-body POST; the reply is read through BaseHttpStringResponse.
     */
    @POST(EXCHANGE_RATE_BALACE)
    Observable<BaseHttpStringResponse> exchange_rate_balace();

    /**
     * This is an empty-body POST returning ExchangeRateRatioVO.
     */
    @POST(EXCHANGE_RATE_RATIO)
    Observable<BaseHttpResponse<ExchangeRateRatioVO>> exchange_rate_ratio();

    /**
     * This posts a raw body and gets back a PayVO.
     */
    @POST(EXCHANGE_RATE_TOPUP)
    Observable<BaseHttpResponse<PayVO>> exchange_rate_topup(@Body RequestBody requestBody);

    /**
     * This takes no arguments; the reply is a list of RechargeListVO.
     */
    @GET(EXCHANGE_RMB_COIN_LIST)
    Observable<BaseHttpListResponse<RechargeListVO>> exchange_rmb_coin_list();

    /**************
     * 金币兑换
     */
    @GET("/gold-commodity/List")
    Observable<BaseHttpListResponse<GoldCoinExchangeVO>> gold_commidity_list();

    //商品详情
    @GET("/gold-commodity/{id}")
    Observable<BaseHttpResponse<GoldCommodityVO>> gold_commodity(@Path("id") String id);

    //金币兑换
    @POST("/gold-commodity/exchange")
    Observable<BaseHttpResponse> gold_commodity_exchange(@Body RequestBody requestBody);

    //金币兑换记录
    @GET("/gold-record/exchange/detail")
    Observable<BaseHttpResponse<GoldRecordExchangeDetailVO>> gold_record_exchange_detail(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    //金币领取
    @POST("/gold-record/getGold")
    Observable<BaseHttpResponse<GoldRecordGetVO>> gold_record_get(@Body RequestBody requestBody);

    //金币记录
    @GET("/gold-record/gold/detail")
    Observable<BaseHttpListResponse<GoldRecordGoldDetailVO>> gold_record_gold_detail();

    //金币待领取
    @GET("/gold-record/unclaimed")
    Observable<BaseHttpListResponse<GoldRecordUnclaimedVO>> gold_record_unclaimed();

    //阶梯任务列表
    @POST("/gold-step/List")
    Observable<BaseHttpListResponse<GoldStepListVO>> gold_step_lst();

    //阶梯领取金币
    @POST("/gold-step/getGold/{id}")
    Observable<BaseHttpStringResponse> gold_step_getgold(@Path("id") String id);

    /**
     * The reply is declared as a plain String rather than a wrapper, so the Retrofit instance
     * needs a converter that yields String, and callers parse the text themselves.
     */
    @GET("/gold-task/List/{type}")
    Observable<String> gold_task_list(@Path("type") int type);

    /*********
     * 地址列表
     **/
    @GET("/address")
    Observable<BaseHttpListResponse<AddressVO>> address();

    /**
     * This posts a raw body; the outcome is read through BaseHttpStringResponse.
     */
    @POST("/address/inster")
    Observable<BaseHttpStringResponse> address_inster(
            @Body RequestBody requestBody);

    //地址删除
    @DELETE("/address/del/{id}")
    Observable<BaseHttpResponse> address_del(@Path("id") String id);

    //地址更新
    @PUT("/address/update")
    Observable<BaseHttpStringResponse> address_update(@Body RequestBody requestBody);

    //    默认地址
    @GET("/address/default/getuser")
    Observable<BaseHttpResponse<AddressVO>> address_default_getuser();

    /**
     * The id goes in the path, and the reply carries no typed payload.
     */
    @GET("/address/default/{id}")
    Observable<BaseHttpResponse> address_default(@Path("id") String id);


    /*********
     * 商品
     **/
    @GET("/app/goods/get/{goodID}")
    Observable<BaseHttpResponse<AppGoodsGetGroupIdVO>> app_goods_get_goodid(@Path("goodID") String goodID);

    /**
     * This posts a raw body; the reply is an AppGoodsListGoodsVO.
     */
    @POST("/app/goods/list/goods")
    Observable<BaseHttpResponse<AppGoodsListGoodsVO>> app_goods_list_goods(@Body RequestBody requestBody);

    /**
     * GET "/cart" lists items, while cart, on the same path, posts a body and gets an Integer
     * payload.
     */
    @GET("/cart")
    Observable<BaseHttpListResponse<GETCartVO>> get_cart();

    @POST("/cart")
    Observable<StringDataResponseBean<Integer>> cart(@Body RequestBody requestBody);

    /**
     * This posts a raw body and gets an Integer payload, the same shape as cart.
     */
    @POST("/cart/del")
    Observable<StringDataResponseBean<Integer>> cart_del(@Body RequestBody requestBody);

    /**
     * This takes no arguments and returns an Integer payload.
     */
    @GET("/cart/sku/size")
    Observable<StringDataResponseBean<Integer>> cart_sku_size();

    /**
     * This posts a raw body; the reply is untyped.
     */
    @POST("/cart/sum")
    Observable<BaseHttpResponse> cart_sum(@Body RequestBody requestBody);

    /**
     * The id fills the path; the reply is GoodsOrderAllDetailsVO.
     */
    @GET("/goods/order/all/details/{id}")
    Observable<BaseHttpResponse<GoodsOrderAllDetailsVO>> goods_order_all_details(@Path("id") String id);

    /**
     * pageNo and pageSize are primitive ints and are always sent; state and productName are
     * omitted when null.
     */
    @GET("/goods/order/all/list")
    Observable<BaseHttpResponse<GoodsOrderAllListVO>> goods_order_all_list(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("state") Integer state, @Query("productName") String productName);

    /**
     * goods_order, goods_order_wxin and goods_order_yue differ in route and reply wrapper. Only
     * the wxin variant parses PayVO and OrderPayVO.
     */
    @POST("/goods/order")
    Observable<BaseHttpStringResponse> goods_order(@Body RequestBody requestBody);

    //提交订单   微信
    @POST("/goods/order/wxin")
    Observable<BaseWxPayResponse<PayVO, OrderPayVO>> goods_order_wxin(@Body RequestBody requestBody);

    //提交订单   余额
    @POST("/goods/order/yue")
    Observable<BaseHttpStringResponse> goods_order_yue(@Body RequestBody requestBody);

    /**
     * This DELETE carries only the id in the path, since a DELETE here takes no body.
     */
    @DELETE("/goods/order/del/{id}")
    Observable<BaseHttpStringResponse> goods_order_del(@Path("id") String id);


    /**
     * This is an empty-body POST; the reply is read through BaseHttpStringResponse.
     */
    @POST("/senduser/phone")
    Observable<BaseHttpStringResponse> senduser_phone();

    /*********
     * 按钮开关接口
     **/
    @GET("/button/switch/{code}")
    Observable<BaseHttpResponse<ButtonSwitchVO>> button_switch(@Path("code") String code);

    /**
     * Each of the three filters is omitted when null, because they are query values.
     */
    @GET(REFUND_CATEGORY_LIST)
    Observable<BaseHttpListResponse<ReasonsForRefundVO>> refund_category_list(@Query("id") Long id, @Query("name") String name, @Query("type") Integer type);

    @Multipart
    @POST(ORDER_REFUND)
    Observable<BaseHttpStringResponse> order_refund(@Part("id") Long id, @Part("reason") String reason, @Part("refundCategoryId") Long refundCategoryId);

    /*
     * 查询优惠券列表
     */
    @GET(APIUSERCOUPONLIST)
    Observable<BaseHttpResponse<CouponListVO>> getApiUserCouponList(@Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize, @Query("state") Integer state);

    /**
     * amount and useType are Strings sent as query values and omitted when null.
     */
    @GET(API_USER_COUPON_USABLE)
    Observable<BaseHttpResponse<UserCouponUsableVO>> api_user_coupon_usable(@Query("amount") String amount, @Query("useType") String useType);


    /**
     * The coupon and activity ids go as query values on a GET; the reply is untyped.
     */
    @GET(API_USER_CPUPON_RECEIVE)
    Observable<BaseHttpResponse> api_user_coupon_receive(@Query("couponId") String couponId, @Query("activityId") String activityId);

    @Multipart
    @POST(API_DISEASE)
    Observable<BaseHttpStringResponse> api_disease(@Part List<MultipartBody.Part> requestBody, @Part("orderId") Long orderId, @Part("age") String age, @PartMap Map<String, Long> map, @PartMap Map<String, String> map2, @Part("sex") Integer sex, @Part("content") String content);

    /**
     * Both filters are query values and omitted when null.
     */
    @GET(API_DISEASE_CONSULY_ALL)
    Observable<BaseHttpListResponse<DescribeIntentionVO>> api_disease_consuly_all(@Query("id") String id, @Query("name") String name);

    /*
     * 优惠券个数
     */
    @GET(API_USER_COUPON_USABLE_COUNT)
    Observable<BaseHttpStringResponse> api_user_coupon_usable_count();

    /**
     * The Java parameter dectorUserId is sent under the query name doctorUserId; the reply uses
     * BaseHttpBooleanResponse.
     */
    @GET(ORDER_CONSULTATION)
    Observable<BaseHttpBooleanResponse> order_consultation(@Query("doctorUserId") Long dectorUserId, @Query("userId") Long userId);

    /**
     * userId fills the path; the reply is a UserConSultationPriceVO.
     */
    @GET(API_USER_CONSULTATION_PRICE_USERID)
    Observable<BaseHttpResponse<UserConSultationPriceVO>> user_consultation_price_userId(@Path("userId") String userId);

    /**
     * The Integer type fills a path segment, so null is rejected before sending.
     */
    @GET(ORDER_CANCELREASON_TYPR)
    Observable<BaseHttpListResponse<ReasonsForRefundVO>> order_cancel_reason_type(@Path("type") Integer type);

    //签到信息
    @POST("/sign-in/list")
    Observable<BaseHttpResponse<GoldSignInVO>> sign_in_list();

    //签到
    @GET("/sign-in/get")
    Observable<BaseHttpResponse> sign_in_get();

    //    签到列表
    @GET("/sign-in/all/list")
    Observable<BaseHttpListResponse<SignInAllListVO>> sign_in_all_list();

    /**
     * The id replaces {id} in API_USER_ACTIVITY_LIST; the reply is an EventCouPonsListVO.
     */
    @GET(API_USER_ACTIVITY_LIST)
    Observable<BaseHttpResponse<EventCouPonsListVO>> api_user_activity_list(@Path("id") String id);

    /**
     * This is a multipart PUT of three named parts, with null values skipped. The reply is parsed
     * as a list of ReasonsForRefundVO.
     */
    @Multipart
    @PUT(ORDER_CANCEL)
    Observable<BaseHttpListResponse<ReasonsForRefundVO>> order_cancel(@Part("id") Long id, @Part("reason") String reason, @Part("refundCategoryId") Long refundCategoryId);

    /**
     * This posts a raw body to ORDER; the reply uses the same BaseWxPayResponse shape as
     * order_check_pay.
     */
    @POST(ORDER)
    Observable<BaseWxPayResponse<PayVO, OrderPayVO>> order(@Body RequestBody requestBody);

    /**
     * doctorId fills ORDER_DOCTOR_DOCTIRID's placeholder; the reply is a list of OrderDetailsVO.
     */
    @GET(ORDER_DOCTOR_DOCTIRID)
    Observable<BaseHttpListResponse<OrderDetailsVO>> order_doctor_doctorId(@Path("doctorId") String doctorId);

    /**
     * order_pay and order_fast_pay post to ORDER_PAY. The first reads BalancePayVO through
     * BaseBalancePayResponse; the second reads a String through BaseWxResponse.
     */
    @POST(ORDER_PAY)
    Observable<BaseBalancePayResponse<BalancePayVO, OrderPayVO>> order_pay(@Body RequestBody requestBody);

    /**
     * This is the same endpoint as order_pay, with String as the first payload type.
     */
    @POST(ORDER_PAY)
    Observable<BaseWxResponse<String, OrderPayVO>> order_fast_pay(@Body RequestBody requestBody);

    /**
     * This posts a raw body; it parses the same wrapper as order and prder_app.
     */
    @POST(ORDER_CHECK_PAY)
    Observable<BaseWxPayResponse<PayVO, OrderPayVO>> order_check_pay(@Body RequestBody requestBody);


    /**
     * This posts a raw body; the reply is untyped.
     */
    @POST(ORDER_CHEK_PRE)
    Observable<BaseHttpResponse> order_chek_pre(@Body RequestBody requestBody);

    /**
     * This posts a raw body and gets back an OrderCouponVO.
     */
    @POST(ORDER_COUPON)
    Observable<BaseHttpResponse<OrderCouponVO>> order_coupon(@Body RequestBody requestBody);

    /**
     * Paging values are omitted when null.
     */
    @GET(API_NOTE_SELECT_LIST)
    Observable<BaseHttpResponse<SearchNoteVO>> api_note_select_list(@Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    /**
     * Location data goes in a caller-built body; the reply is a HospitalLocationVO.
     */
    @POST(HOSPITAL_LOCATION)
    Observable<BaseHttpResponse<HospitalLocationVO>> hospital_location(@Body RequestBody requestBody);

    /**
     * This takes no arguments; the reply is a list of PopHospitalTypeVO.
     */
    @GET(HOSPITAL_CATEGORY_CATEGORY)
    Observable<BaseHttpListResponse<PopHospitalTypeVO>> hospital_category_category();

    //地区
    @GET(API_REGION)
    Observable<BaseHttpListResponse<RegionVO>> api_region(@Query("id") Integer id, @Query("level") Integer level, @Query("name") String name, @Query("pid") Integer pid);

    //搜索医院
    @POST(HOSPITAL_SEARCH)
    Observable<BaseHttpResponse<HospitalSearchVO>> hospital_search(@Body RequestBody requestBody);

    /**
     * The id is a query value, so null omits it.
     */
    @GET(API_HOSPITAL_DETAILS)
    Observable<BaseHttpResponse<HospitalDetailsVO>> api_hospital_details(@Query("id") String id);

    /**
     * phone fills the path of LOGIN_CHECK_PHONE_CODE, and the body is posted raw.
     */
    @POST(LOGIN_CHECK_PHONE_CODE)
    Observable<BaseHttpStringResponse> login_check_phone_code(@Path("phone") String phone, @Body RequestBody requestBody);

    /**
     * This posts search criteria in the body; the reply is a list of JournalismConsultingVO.
     */
    @POST(NEW_SEARCH)
    Observable<BaseHttpListResponse<JournalismConsultingVO>> new_search(@Body RequestBody requestBody);

    /**
     * The id is a query value; the reply is JournalismDetailsVO.
     */
    @GET(NEWS_DETAILS)
    Observable<BaseHttpResponse<JournalismDetailsVO>> news_details(@Query("id") String id);

    /**
     * The id fills the path; the reply is ShowapiNuwDetailsVO.
     */
    @GET("/showapi/new/details/{id}")
    Observable<BaseHttpResponse<ShowapiNuwDetailsVO>> showapi_nuw_details(@Path("id") String id);

    /**
     * The body holds the search criteria; the reply is a list of DrugDetailsSearchVO.
     */
    @POST(DRUG_DETAILS_SEARCH)
    Observable<BaseHttpListResponse<DrugDetailsSearchVO>> drug_details_search(@Body RequestBody requestBody);

    /**
     * The id is a query value, omitted when null.
     */
    @GET(DRUG_DETAILS_DETAILS)
    Observable<BaseHttpResponse<DrugDetailsVO>> drug_Details_details(@Query("id") String id);

    //分类级联查询
    @GET(DRUG_CLASSIFY_CASCADE)
    Observable<BaseHttpListResponse<DrugClassifyCassadeVO>> drug_classify_cascade();

    /**
     * This takes no arguments and returns a list of HealthySearchVO.
     */
    @GET(HEALTH_CLASSIFY_LIST)
    Observable<BaseHttpListResponse<HealthySearchVO>> health_classify_list();

    /**
     * This posts a raw body; the reply is a list of HealthySearchListVO.
     */
    @POST(HEALTH_KNOWLEDGE_SEARCH)
    Observable<BaseHttpListResponse<HealthySearchListVO>> health_knowledge_search(@Body RequestBody requestBody);

    /**
     * The id is a query value; the reply is HealthyDetailsVO.
     */
    @GET(HEALTH_KNOWLEDGE_DETAILS)
    Observable<BaseHttpResponse<HealthyDetailsVO>> health_knowledge_details(@Query("id") String id);

    /**
     * All three values are path segments, so a null pageNo or pageSize throws even though they are
     * declared as Integer.
     */
    @GET(DRUG_DETAILS_CLASSIFY_BELOWDRUG)
    Observable<BaseHttpListResponse<DrugDetailsSearchVO>> drug_details_classify_belowdrug(@Path("id") String id, @Path("pageNo") Integer pageNo, @Path("pageSize") Integer pageSize);

    //搜索出药
    @GET(DRUG_DETAILS_WW_SEARCH)
    Observable<BaseHttpResponse<DrugsSearchWWVO>> drug_details_ww_search(@Path("keyword") String keyword, @Path("limit") int limit, @Path("page") int page);

    /**
     * code is a query value omitted when null; state is a primitive int and always sent.
     */
    @GET("/drug-details/ww-search/barcode")
    Observable<BaseHttpResponse<DrugDetailsSearchBarcodeVO>> drug_details_ww_search_barcode(@Query("code") String code, @Query("state") int state);

    /**
     * This takes no arguments; the reply is a UserSelectAuthenticationPicVO.
     */
    @GET(USER_SELECT_AUTHENTICATION_PIC)
    Observable<BaseHttpResponse<UserSelectAuthenticationPicVO>> user_select_authentication_pic();

    /**
     * The id fills the path; the reply is a GetShapeVO.
     */
    @GET("/user/share/{id}")
    Observable<BaseHttpResponse<GetShapeVO>> user_shape_id(@Path("id") String id);

    /**
     * This overload writes type and price into the path, for example ("30", 1) gives
     * "/user/updatePrice/1/30". The three-argument overload below sends query values instead.
     */
    @GET("/user/updatePrice/{type}/{price}")
    Observable<BaseHttpResponse> user_update_price(@Path("price") String price, @Path("type") int type);

    /**
     * This overload is chosen by its three arguments; each of them is a query value and omitted
     * when null.
     */
    @GET("/user/updatePrice")
    Observable<BaseHttpResponse> user_update_price(@Query("consultationPrice") String consultationPrice, @Query("type") Integer type, @Query("videoType") Integer videoType);

    /**
     * The int onoff fills the path, so the value is always present. The no-argument overload reads
     * the current setting instead.
     */
    @GET("/user/video/{onoff}")
    Observable<BaseHttpResponse> user_video_on_off(@Path("onoff") int onoff);

    /**
     * This takes no arguments; the reply is parsed as BaseHttpIntResponse rather than
     * BaseHttpResponse.
     */
    @GET("/user/videoOnOff")
    Observable<BaseHttpIntResponse> user_video_on_off();

    /**
     * The primitive long ids are always sent, and the String values are omitted when null.
     */
    @GET("/video/call")
    Observable<BaseHttpResponse> video_call_reoom_invite(@Query("callTime") String callTime, @Query("callUserID") long callUserID, @Query("inviteID") String inviteID,@Query("putUserID") long putUserID, @Query("roomID") String roomID);

    /**
     * Here the user ids are Strings, so unlike video_call_reoom_invite a null id is left out of
     * the query.
     */
    @GET("/video/invite/call")
    Observable<BaseHttpResponse> video_invite_call(@Query("callUserID") String callUserID, @Query("inviteID") String inviteID ,@Query("putUserID") String putUserID ,@Query("roomID") String roomID);

    //挂断之后的接口
    @GET("/video/break")
    Observable<BaseHttpResponse> video_break_room_invite(@Query("callTime") String callTime, @Query("callUserID") long callUserID, @Query("endTime") String endTime,@Query("inviteID") String inviteID , @Query("putUserID") long putUserID ,@Query("roomID") String roomID );
}
