/*
 * Runs the payment screen for a doctor consultation or a fast consultation. The flow starts in
 * initData, which loads the wallet. WalletSuccess then either looks up an existing order
 * (OrderDoctorDoctorIdSuccess / onDetailsSuccess → initOrder) or loads usable coupons
 * (UserCouponUsableSuccess). The price, discount and paid strings, couponId, payType and order_id
 * are shared fields that every presenter callback rewrites, and priceChange renders them. Pressing
 * start calls order(), which either continues an existing order or pre-checks and creates a new
 * one. The server reply then leads to a password popup for balance payment, or a WeChat SDK launch
 * whose result is queried on resume or from a sticky EventBus event. Success ends in tips(), which
 * finishes this screen and opens DescribeActivity.
 */
package com.lemon.apairofdoctors.ui.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.net.BaseBalancePayResponse;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.BaseWxPayResponse;
import com.lemon.apairofdoctors.net.BaseWxResponse;
import com.lemon.apairofdoctors.ui.activity.my.auth.PersonAuthAct;
import com.lemon.apairofdoctors.ui.activity.my.auth.PostIdCardAct;
import com.lemon.apairofdoctors.ui.dialog.HintDialog;
import com.lemon.apairofdoctors.ui.dialog.TitleHintDialog;
import com.lemon.apairofdoctors.ui.presenter.home.PaymentPresenter;
import com.lemon.apairofdoctors.ui.view.home.PaymentView;
import com.lemon.apairofdoctors.utils.DecimalFormatUtils;
import com.lemon.apairofdoctors.utils.DoubleClickUtils;
import com.lemon.apairofdoctors.utils.JsonUtil;
import com.lemon.apairofdoctors.utils.TimeUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.WxUtils;
import com.lemon.apairofdoctors.utils.event.EventHelper;
import com.lemon.apairofdoctors.views.PayTipsDialog;
import com.lemon.apairofdoctors.views.PopEnterPassword;
import com.lemon.apairofdoctors.views.PopupWindowDiscount;
import com.lemon.apairofdoctors.vo.BalancePayVO;
import com.lemon.apairofdoctors.vo.CouponListVO;
import com.lemon.apairofdoctors.vo.OrderCouponVO;
import com.lemon.apairofdoctors.vo.OrderDetailsVO;
import com.lemon.apairofdoctors.vo.OrderPayVO;
import com.lemon.apairofdoctors.vo.PayVO;
import com.lemon.apairofdoctors.vo.UserConSultationPriceVO;
import com.lemon.apairofdoctors.vo.UserCouponUsableVO;
import com.lemon.apairofdoctors.vo.WalletVO;
import com.lemon.apairofdoctors.vo.WxPayV3VO;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MVP activity that acts as its own PaymentView, so every presenter callback below lands here and
 * mutates the shared price, coupon and order fields before re-rendering.
 */
public class PaymentActivity extends BaseMvpActivity<PaymentView, PaymentPresenter> implements PaymentView {
    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.cl_fill_in)
    ConstraintLayout mClFillIn;
    @BindView(R.id.tv_fill_in)
    TextView mTvFillIn;
    @BindView(R.id.iv_next_step1)
    ImageView mIvNextStep1;
    @BindView(R.id.cl_payment_method)
    ConstraintLayout mClPaymentMethod;
    @BindView(R.id.tv_payment)
    TextView mTvPayment;
    @BindView(R.id.cl_payment)
    ConstraintLayout mClPayment;
    @BindView(R.id.cl_technological_process)
    ConstraintLayout mClTechnologicalProcess;
    @BindView(R.id.tv_need_to_pay)
    TextView mTvNeedToPay;
    @BindView(R.id.tv_payment_amount)
    TextView mTvPaymentAmount;
    @BindView(R.id.cl_Need_to_pay)
    ConstraintLayout mClNeedToPay;
    @BindView(R.id.tv_waiting_for_a_consultation)
    ConstraintLayout mTvWaitingForAConsultation;
    @BindView(R.id.tv_next_step2)
    ImageView mTvNextStep2;
    @BindView(R.id.tv_serial_number_one)
    TextView mTvSerialNumberOne;
    @BindView(R.id.tv_consult_type)
    TextView mTvConsultType;
    @BindView(R.id.tv_serial_number_two)
    TextView mTvSerialNumberTwo;
    @BindView(R.id.tv_consultation)
    TextView mTvConsultation;
    @BindView(R.id.tv_serial_number_three)
    TextView mTvSerialNumberThree;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_wechat)
    TextView mTvWechat;
    @BindView(R.id.tv_wechat_not)
    TextView mTvWechatNot;
    @BindView(R.id.tv_discount_consumption)
    TextView mTvDiscountConsumption;
    @BindView(R.id.tv_consultation_consumption)
    TextView mTvConsultationConsumption;
    @BindView(R.id.tv_discount)
    TextView mTvDiscount;
    @BindView(R.id.tv_total_payment)
    TextView mTvTotalPayment;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.tv_wait_for)
    TextView mTvWaitFor;
    @BindView(R.id.tv_set_up)
    TextView mTvSetUp;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.cl_balance)
    ConstraintLayout mClBalance;
    @BindView(R.id.rb_balance_choice)
    ImageView mRbBalanceChoice;
    @BindView(R.id.iv_balance)
    ImageView mIvBalance;
    @BindView(R.id.tv_balance_insufficient)
    TextView mTvBalanceInsufficient;
    @BindView(R.id.tv_available)
    TextView mTvAvailable;
    @BindView(R.id.view_dividing_line)
    View mViewDividingLine;
    @BindView(R.id.cl_amount_of_money)
    ConstraintLayout mClAmountOfMoney;
    @BindView(R.id.cl_total_payment)
    ConstraintLayout mClTotalPayment;
    @BindView(R.id.tv_the_balance_is_enough)
    TextView mTvTheBalanceIsEnough;
    @BindView(R.id.cl_wechat)
    ConstraintLayout mClWechat;
    @BindView(R.id.rb_wechat_choice)
    ImageView mRbWechatChoice;
    @BindView(R.id.iv_wechat)
    ImageView mIvWechat;
    @BindView(R.id.tv_choice)
    TextView mTvChoice;
    @BindView(R.id.tv_discount_already_offered)
    TextView mTvDiscountAlreadyOffered;
    @BindView(R.id.tv_discount_ceiling)
    TextView mTvDiscountCeiling;

    /**
     * Consultation price as a decimal string. It starts at "0.00" and is replaced by the intent
     * extra, by order details, and by the doctor price lookup. Resetting a coupon copies it back
     * into paid.
     */
    private String proie = "0.00";
    /**
     * Coupon reduction as a string. priceChange parses it with Double.valueOf, so it must be null,
     * empty or numeric; null and empty both count as no discount.
     */
    private String discount = "0.00";
    /**
     * Amount the user must actually pay, usually proie minus discount as computed by the server.
     * It is compared with the wallet balance and sent as paidMoney.
     */
    private String paid = "0.00";
    /**
     * Doctor's user id. When it is empty the screen treats the order as a fast consultation: it
     * changes the title text and the request chained from WalletSuccess.
     */
    private String userId;
    private String name;
    /**
     * A non-empty value means an order already exists on the server. In that case coupon changes
     * are refused, order() continues payment instead of creating an order, and the value is
     * returned to the caller on close.
     */
    private String order_id = null;
    /**
     * Wallet balance, null until a wallet response arrives. isTheBalanceOk() unboxes it, so that
     * method must only run after this field is set.
     */
    private Double balance;
    /**
     * Defaults to WeChat, matching initView selecting the WeChat row. It is sent as payType in
     * every order request and decides the branch taken in payment().
     */
    private int payType = 1; //支付方式(0-余额,1-微信)
    /**
     * Id of the user coupon applied to the order. Null or "" means no coupon; several failure
     * paths reset it to "".
     */
    private String couponId;
    private PopupWindowDiscount popupWindowDiscount;
    /**
     * Coupon lists as filled by UserCouponUsableSuccess: index 0 holds usable coupons and index 1
     * unusable ones. Item clicks and the coupon callbacks index records.get(0) with
     * discountPosition.
     */
    private List<List<UserCouponUsableVO.DisableDTO>> records = new ArrayList<>();
    /**
     * Two tab labels for the coupon popup, holding the usable and unusable counts. It stays empty
     * until the coupon list arrives.
     */
    private String[] title = {};
    /**
     * Position in the usable list that was last tapped in the coupon popup; -1 until a tap. The
     * coupon callbacks read it to know which coupon the reply concerns.
     */
    private int discountPosition = -1;
    private PopEnterPassword popEnterPassword;
    /**
     * Time handed to DescribeActivity. It comes from the order's payTime or orderTime, the balance
     * payment's updateTime, or WeChat's success_time.
     */
    private String paytime;
    /**
     * Set just before launching WeChat Pay so that the next onResume queries the trade result
     * once. Both onResume and the WeChat result event clear it.
     */
    private boolean wechat = false;
    /**
     * Trade number of the most recent WeChat prepay, passed to postWxPayV3 to ask the server for
     * the trade state. Being static, it is shared by every instance of this activity.
     */
    private static String wxTradeNo = "";
    private String photo;
    private String department;
    /**
     * Payment result dialog. While it is showing, the click handler ignores the close, balance,
     * WeChat and coupon buttons.
     */
    private PayTipsDialog payTipsDialog;
    /**
     * Single timer that drives the payment countdown. onDestroy cancels it so no tick touches
     * views after the screen is gone.
     */
    private Timer timer = new Timer();
    /**
     * Also picks which price field UserConSultationPriceSuccess reads, and is sent as consultType
     * when an order is created.
     */
    private int consult;//0图文 1视频

    /**
     * 初始化
     */
    @Override
    protected void initData() {
        // The WeChat API is registered up front so that payment() can launch WeChat Pay later
        // without further setup.
        WxUtils.register(WxUtils.init(this));
        Intent intent = getIntent();
        // Defaults to 0 when the caller sent no consult extra, which the fast consultation
        // intoPayment overload never does.
        consult = intent.getIntExtra("consult", 0);
        if (consult == 0) {
            mTvConsultType.setText(getString(R.string.hour_img_text_infinite));
        } else {
            mTvConsultType.setText(getString(R.string.video_img_text) + "\n" + getString(R.string.video_consult_rule));//此处是提示
        }

        userId = intent.getStringExtra("userId");
        name = intent.getStringExtra("name");
        order_id = intent.getStringExtra("order_id");
        photo = intent.getStringExtra("photo");
        department = intent.getStringExtra("department");
        // The loading indicator stays until WalletSuccess or WalletError. WalletSuccess also
        // issues the next request (order lookup or coupon list), so everything after this depends
        // on the wallet call.
        showLoading(R.string.loading);
        presenter.getApiWallet();

        proie = intent.getStringExtra("proie");
        // The fast consultation intoPayment overload puts no "discount" extra, so this can be
        // null. priceChange treats null as no discount.
        discount = intent.getStringExtra("discount");
        paid = intent.getStringExtra("paid");
        // An empty doctor id means a fast consultation, so the title uses the fixed
        // fast-consultation prefix plus the name instead of the doctor format string.
        if (TextUtils.isEmpty(userId)) {
            mTvConsultation.setText("极速咨询-" + name);
        } else {
            mTvConsultation.setText(String.format(getString(R.string.doctors_consultation), name));
        }
        // For an order that already exists, the coupon row's compound drawables are removed so it
        // no longer looks selectable. couponId has not been assigned yet at this point, so the
        // label becomes the "not used" text.
        if (order_id != null && !order_id.equals("")) {
            mTvDiscountConsumption.setCompoundDrawables(null, null, null, null);
            if (couponId == null || couponId.equals("")) {
                mTvDiscountConsumption.setText("未使用");
            }
        }
        // Renders the intent's price, discount and paid values until the wallet and order
        // callbacks replace them.
        priceChange();
    }

    /**
     * 跳转到支付界面
     *
     * @param activity
     * @param userId   医生的userid
     * @param doctorId 订单id
     */
    public static void intoPayment(Activity activity, String userId, String name, String doctorId, String proie, String discount, String paid, String photo, String department, int consult, int requestcode) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("name", name);
        intent.putExtra("order_id", doctorId);
        intent.putExtra("proie", proie);
        intent.putExtra("discount", discount);
        intent.putExtra("paid", paid);
        intent.putExtra("photo", photo);
        intent.putExtra("department", department);
        intent.putExtra("consult", consult);
        activity.startActivityForResult(intent, requestcode);
    }

    /**
     * 跳转到极速问诊支付界面
     *
     * @param activity
     * @param userId   极速问诊id
     * @param doctorId 订单id
     */
    public static void intoPayment(Activity activity, String userId, String name, String doctorId, String proie, String department) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra("id", userId);
        intent.putExtra("name", name);
        intent.putExtra("order_id", doctorId);
        intent.putExtra("proie", proie);
        intent.putExtra("paid", proie);
        intent.putExtra("department", department);
        intent.putExtra("service_type", 2);

        activity.startActivity(intent);
    }

    /**
     * 跳转到支付界面（userId 为空时按极速问诊处理）
     *
     * @param activity
     * @param userId   医生的userid
     * @param doctorId 订单id
     */
    public static void intoPaymentType(Context activity, String userId, String name, String doctorId, String proie, String discount, String paid, String photo, String department, int consult) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("name", name);
        intent.putExtra("order_id", doctorId);
        intent.putExtra("proie", proie);
        intent.putExtra("discount", discount);
        intent.putExtra("paid", paid);
        intent.putExtra("photo", photo);
        intent.putExtra("department", department);
        // Example: userId "" puts 2, so order() later reads the "id" extra. This method never puts
        // that extra, so postOrderSpeedCheckPay receives null as the id.
        intent.putExtra("service_type", TextUtils.isEmpty(userId) ? 2 : 0);
        intent.putExtra("consult", consult); //这里是传个界面显示的
        activity.startActivity(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered guard keeps repeated resumes from registering twice. Registering before
        // the wechat check lets a pending sticky pay event be delivered first; it clears the flag,
        // so the query below is not sent a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Coming back from the WeChat app: the trade state is asked once from the server by trade
        // number and answered in postWxPayV3Succ.
        if (wechat) {
            wechat = false;
            showLoading(getString(R.string.query_wxpay_result));
            if (wxTradeNo != null) {
                presenter.postWxPayV3(wxTradeNo);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops the countdown task from posting view updates after
        // destruction. The EventBus subscription is released alongside it.
        timer.cancel();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields here from the layout returned by
        // getContentLayoutId.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_payment;
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        mTvTitle.setText(R.string.health_payment);
        // Marks WeChat as chosen, in step with the field default payType = 1, until wallet or
        // coupon results switch it to balance.
        mRbWechatChoice.setSelected(true);
    }


    /**
     * 初始化Presenter
     *
     * @return
     */
    @Override
    public PaymentPresenter createPresenter() {
        return new PaymentPresenter();
    }

    /**
     * 初始化ＭＶＰ视图层面
     *
     * @return
     */
    @Override
    public PaymentView createView() {
        return this;
    }

    /**
     * 监听器
     *
     * @param view
     */
    @OnClick({R.id.iv_break, R.id.cl_balance, R.id.tv_start, R.id.cl_wechat, R.id.tv_discount_consumption, R.id.tv_available})
    public void onClick(View view) {
        // Each branch except the start button returns early while the payment result dialog is up,
        // so the choice cannot change during the success hand-off.
        switch (view.getId()) {
            case R.id.iv_break://关闭页面
                if (payTipsDialog != null && payTipsDialog.isShowing()) {
                    return;
                }
                // Closing returns order_id and the price to a caller that used
                // startActivityForResult, so it can reopen an order that was already created.
                Intent intent = new Intent();
                intent.putExtra("order_id", order_id);
                intent.putExtra("price", proie);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.cl_balance://余额
                if (payTipsDialog != null && payTipsDialog.isShowing()) {
                    return;
                }
                // Balance is chosen only while the balance choice image is enabled; otherwise a
                // toast explains the balance is insufficient and payType is left unchanged.
                if (mRbBalanceChoice.isEnabled()) {
                    payType = 0;
                    mRbBalanceChoice.setSelected(true);
                    mRbWechatChoice.setSelected(false);
                } else {
                    ToastUtil.showShortToast(getString(R.string.balance_Insufficient));
                }
                break;
            case R.id.cl_wechat://微信
                if (payTipsDialog != null && payTipsDialog.isShowing()) {
                    return;
                }
                // The WeChat row is disabled when paid drops to zero after a coupon, because a
                // zero amount cannot go through WeChat; such taps are ignored.
                if (!mClWechat.isEnabled()) {
                    return;
                }
                payType = 1;
                mRbBalanceChoice.setSelected(false);
                mRbWechatChoice.setSelected(true);
                break;
            case R.id.tv_discount_consumption://优惠券
            case R.id.tv_available:
                if (payTipsDialog != null && payTipsDialog.isShowing()) {
                    return;
                }
                // Only orders not yet created open the coupon popup; for an existing order the
                // coupon is fixed server-side.
                if (order_id != null && !order_id.equals("")) {
                    //已下单，不能更换优惠券
                    ToastUtil.showShortToast(getString(R.string.coupon_selected));
                } else {
                    PopupWindowShow();
                }
                break;
            case R.id.tv_start:
                // Drops rapid repeated taps so a single press cannot submit two orders.
                if (DoubleClickUtils.isFastClick()) {
                    return;
                }
                order();
                break;
        }
    }

    /**
     * 支付
     */
    private void order() {
        // Three paths: continue paying an existing order, create a fast consultation order
        // directly, or pre-check a doctor order. Each reply arrives in its own callback.
        Map<String, Object> map = new HashMap<>();
        if (order_id != null && !order_id.equals("")) {
            //已下单，继续支付
            map.put("orderId", order_id);
            // The continue path sends only the order id, paid amount and pay method;
            // OrderConitinuePaySuccess handles the reply.
            map.put("paidMoney", paid);
            map.put("payType", payType);
            RequestBody body = JsonUtil.toJSON(map);
            presenter.order_conitinue_pay(body);
        } else {
            //下单
            showLoading("正在下单...");
            // service_type 2 is set by the fast consultation entries. It sends price, coupon,
            // discount, paid and pay method in one call, with payType passed as a string.
            if (getIntent().getIntExtra("service_type", 0) == 2) {
                String id = getIntent().getStringExtra("id");
                //极速问诊下单接口
                presenter.postOrderSpeedCheckPay(id, proie, couponId, discount, paid, String.valueOf(payType), "");
            } else {
                //问诊下单
                map.put("receiveUserId", userId);// 接单人id
                // The doctor path first pre-checks with only receiveUserId. The full order body is
                // built in OrderChekPreSuccess after a 200 reply, and the loading shown above
                // stays up until then.
                RequestBody body = JsonUtil.toJSON(map);
                presenter.PostOrderChekPre(body);
            }
        }
    }

    /**
     * Renders the coupon label and the amount labels from proie, discount and paid. It is rerun
     * after every change to those strings.
     */
    private void priceChange() {
        // No discount: an existing order shows the gray "not used" text. A new order shows
        // not_available when the usable coupon list is missing or empty; otherwise it blanks the
        // label and shows the count view.
        if (discount == null || discount.equals("") || Double.valueOf(discount) == 0) {
            if (order_id != null && !order_id.equals("")) {
                mTvDiscountConsumption.setText("未使用");
                mTvDiscountConsumption.setTextColor(getResources().getColor(R.color.text_brief_introduction));
            } else {
              if (records == null || records.size() == 0 || records.get(0) == null || records.get(0).size() == 0) {
                    mTvAvailable.setVisibility(View.GONE);
                    mTvDiscountConsumption.setText(R.string.not_available);
                    mTvDiscountConsumption.setTextColor(getResources().getColor(R.color.text_brief_introduction));
                } else {
                    mTvDiscountConsumption.setText("");
                    mTvAvailable.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A non-zero discount is shown in red after the reduce_money prefix. For example,
            // proie "100", discount "20" and paid "80" give the red 20 label, 100 as the
            // consultation price, and 80 in both pay labels.
            mTvDiscountConsumption.setText(getString(R.string.reduce_money) + discount);
            mTvDiscountConsumption.setTextColor(getResources().getColor(R.color.red));
        }
        // Both the footer and the summary show paid, so they always agree. The discount line uses
        // the same two-decimal formatting helper as the rest.
        mTvConsultationConsumption.setText(String.format(getString(R.string.coin_symbol), DecimalFormatUtils.getTwoDecimal(proie)));
        mTvPaymentAmount.setText(String.format(getString(R.string.coin_symbol), DecimalFormatUtils.getTwoDecimal(paid)));
        mTvNeedToPay.setText(String.format(getString(R.string.coin_symbol), DecimalFormatUtils.getTwoDecimal(paid)));
        mTvDiscountAlreadyOffered.setText(String.format(getString(R.string.discount_already_offered), DecimalFormatUtils.getTwoDecimal(discount)));
    }

    /**
     * 倒计时
     */
    private void CountDown(String time) {
        // The base text is shrunk to 10sp so the countdown fits. The span below enlarges the first
        // three characters to 16dp.
        mTvStart.setTextSize(10);
        Date date = TimeUtils.parseDateTextToDate(time, "yyyy-MM-dd HH:mm:ss");
        long nd = 1000 * 24 * 60 * 60;
        long nh = 1000 * 60 * 60;
        long nm = 1000 * 60;
        long ns = 1000;
        long currentTimeMillis = System.currentTimeMillis();
        // The deadline is the order time plus six hours. For example, an order placed 30 minutes
        // ago leaves 5h30m, which renders as hour 5, min 30, sec 0. Days are computed but not
        // shown, since the window is under one day. A one-element array lets the anonymous task
        // decrement the value.
        final long[] surplustime = {date.getTime() + 6 * 60 * 60 * 1000 - currentTimeMillis};//6小时
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's background thread, so the view update is posted to
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        long day = surplustime[0] / nd;
                        long hour = (surplustime[0] - day * nd) / nh;
                        long min = (surplustime[0] - day * nd - hour * nh) / nm;
                        long sec = (surplustime[0] - day * nd - hour * nh - min * nm) / ns;
                        String text = String.format(getString(R.string.to_pay), String.valueOf(hour), String.valueOf(min), String.valueOf(sec));
                        SpannableString msp = new SpannableString(text);
                        msp.setSpan(new AbsoluteSizeSpan(16, true), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mTvStart.setText(msp);
                        // The tick that reaches zero or below renders its value and then cancels
                        // the shared timer, which stops every further tick.
                        if (surplustime[0] <= 0) {
                            timer.cancel();
                        }
                        surplustime[0] -= 1000;
                    }
                });

            }
        };
        // The first tick fires immediately, then one every second, each one subtracting 1000 ms
        // from the remaining time.
        timer.schedule(task, 0, 1000); // 启动定时器
    }

    private void showPayDialog(int type, String title) {
        // Only builds the dialog and stores it in payTipsDialog; tips() shows it and later
        // dismisses it.
        payTipsDialog = new PayTipsDialog.Builder(this).setTitle(title).setType(type).create();

    }

    /**
     * 钱包余额充足
     */
    private void BalanceAdequate() {
        // Enough balance makes balance the selected method and re-enables the balance row at full
        // opacity.
        payType = 0;
        mRbBalanceChoice.setSelected(true);
        mRbWechatChoice.setSelected(false);
        mTvBalanceInsufficient.setVisibility(View.GONE);
        mTvTheBalanceIsEnough.setVisibility(View.VISIBLE);
        mClBalance.setEnabled(true);
        mClBalance.setAlpha(1);
    }

    /**
     * 钱包余额不足
     */
    private void BalanceAdequateInsufficient() {
        // Insufficient balance switches to WeChat. The balance row is dimmed to half opacity and
        // disabled, so its click handler no longer fires.
        payType = 1;
        mRbBalanceChoice.setSelected(false);
        mRbWechatChoice.setSelected(true);
        mTvBalanceInsufficient.setVisibility(View.VISIBLE);
        mTvTheBalanceIsEnough.setVisibility(View.GONE);
        mClBalance.setEnabled(false);
        mClBalance.setAlpha((float) 0.5);
    }

    /**
     * EventBus 事件（微信支付结果）
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // Receives the WeChat SDK result posted as a sticky event. The sticky copy is removed so
        // the next registration in onResume does not deliver it again.
        switch (event.getEvent()) {
            case WE_CART_PAY:
                // Clearing the flag keeps onResume from sending a second trade query for the same
                // payment.
                wechat = false;
                EventBus.getDefault().removeStickyEvent(event);
                BaseResp baseResp = (BaseResp) (event.getData());
                if (baseResp == null) {
                    return;
                }
                // errCode 0 is the SDK's success code. Any other code (cancel, failure) is ignored
                // here without a message.
                if (baseResp.errCode == 0) {
                    if (wxTradeNo != null) {
                        showLoading(getString(R.string.query_wxpay_result));
                        presenter.postWxPayV3(wxTradeNo);
                    }
                }
                break;
        }
    }

    /**
     * 钱包信息
     *
     * @param data
     */
    private void setWallet(WalletVO data) {
        // Same balance handling as WalletSuccess: stores the balance, fills the sufficient and
        // insufficient labels with two decimals, and decides the default method.
        if (data != null) {
            balance = data.getBalance();
            String twoDecimal = DecimalFormatUtils.getTwoDecimal(balance.doubleValue());
            mTvBalanceInsufficient.setText(String.format(getString(R.string.balance_Insufficient_surplus), twoDecimal));
            mTvTheBalanceIsEnough.setText(String.format(getString(R.string.surplus), twoDecimal));
            isTheBalanceOk();
        }
    }

    /**
     * 查询获得用户订单成功
     *
     * @param response
     */
    @Override
    public void OrderDoctorDoctorIdSuccess(BaseHttpListResponse<OrderDetailsVO> response) {
        // Reply to the lookup of this doctor's orders. The first entry, when present, is adopted
        // as the pending order; otherwise coupons are loaded for the price. priceChange then
        // re-renders either way.
        hideLoading();
        List<OrderDetailsVO> data = response.getData();
        if (data != null && data.size() != 0) {
            initOrder(data.get(0));
        } else {
            presenter.getUserCouponUsable(proie);
        }
        priceChange();
    }

    /**
     * 查询获得用户订单失败
     *
     * @param responseCode
     * @param responseMsg
     */
    @Override
    public void OrderDoctorDoctorIdError(int responseCode, String responseMsg) {
        hideLoading();
    }

    /**
     * 初始化订单信息
     */
    private void initOrder(OrderDetailsVO datum) {
        // Adopting the server order overrides the intent values, so the later flow treats it as an
        // existing order that can only be continued.
        order_id = datum.getId();
        String consultationPrice = datum.getConsultationPrice();
        String discountMoney = datum.getDiscountMoney();
        String paidMoney = datum.getPaidMoney();
        // Normalises server amounts to two decimals, e.g. "99.5" becomes "99.50" and "80" becomes
        // "80.00".
        DecimalFormat df = new DecimalFormat("#0.00");
        if (!TextUtils.isEmpty(consultationPrice)) {
            proie = df.format(Double.valueOf(consultationPrice));
        }
        if (!TextUtils.isEmpty(discountMoney)) {
            discount = df.format(Double.valueOf(discountMoney));
            mTvDiscountAlreadyOffered.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(paidMoney)) {
            paid = df.format(Double.valueOf(paidMoney));
        }
        // paytime uses the pay time when the order has one, otherwise the order time.
        if (datum.getPayTime() != null && !datum.getPayTime().equals("")) {
            paytime = datum.getPayTime();
        } else {
            paytime = datum.getOrderTime();
        }
        // The comparison uses the server's paid money string directly instead of the formatted
        // field; an order with no paid money leaves the method unchanged.
        if (datum.getPaidMoney() != null) { //进行余额比较
            // Without a loaded wallet balance, the balance is treated as insufficient.
            if (balance != null && balance >= Double.valueOf(datum.getPaidMoney())) {
                BalanceAdequate();
            } else {
                BalanceAdequateInsufficient();
            }
        }
        // order_id was just copied from the order, so the countdown runs whenever the order has an
        // id. A blank id falls back to the plain pay button text.
        if (order_id != null && !order_id.equals("")) {
            //倒计时
            CountDown(datum.getOrderTime());
        } else {
            mTvStart.setText("立即支付");
        }
    }

    /**
     * 查询钱包成功
     *
     * @param response
     */
    @Override
    public void WalletSuccess(BaseHttpResponse<WalletVO> response) {
        // The next request depends on context: with a doctor id, look up orders with that doctor;
        // in fast consultation mode, reload an order by id or load coupons when there is none.
        if (TextUtils.isEmpty(userId)) {
            if (TextUtils.isEmpty(order_id)) {
                presenter.getUserCouponUsable(proie);
            } else {
                presenter.getOrderDetails(order_id);
            }
        } else {
            presenter.getOrderDoctorDoctorId(userId);
        }

        hideLoading();
        WalletVO data = response.getData();
        // The balance is applied only when paid is non-empty, because isTheBalanceOk parses paid
        // as a double.
        if (data != null && data.getBalance() != null) {
            if (paid != null && !paid.equals("")) {
                balance = data.getBalance();
                String twoDecimal = DecimalFormatUtils.getTwoDecimal(balance.doubleValue());
                mTvBalanceInsufficient.setText(String.format(getString(R.string.balance_Insufficient_surplus), twoDecimal));
                mTvTheBalanceIsEnough.setText(String.format(getString(R.string.surplus), twoDecimal));
                isTheBalanceOk();
            }
        }
    }

    /**
     * 判断余额是否充足
     */
    private void isTheBalanceOk() {
        // Example: balance 50.0 with paid "80.00" is insufficient, so WeChat is chosen; balance
        // 80.0 with paid "80.00" is sufficient, since the comparison is inclusive.
        if (balance >= Double.valueOf(paid)) {
            BalanceAdequate();
        } else {
            BalanceAdequateInsufficient();
        }
    }

    /**
     * 判断余额是否充足 0-充足 其他-不足
     *
     * @param status
     */
    private void isTheBalanceOk(int status) {
        // Uses the server's verdict from the coupon calculation instead of comparing locally: 0
        // means the balance covers the new amount.
        if (status == 0) {
            BalanceAdequate();
        } else {
            BalanceAdequateInsufficient();

        }
    }

    /**
     * 查询钱包失败
     *
     * @param responseCode
     * @param responseMsg
     */
    @Override
    public void WalletError(int responseCode, String responseMsg) {
        hideLoading();
    }

    /**
     * 订单预支付 OrderCheckPaySuccess（继续支付成功）
     */
    private void payment(BaseWxPayResponse<PayVO, OrderPayVO> data) {
        // The order id is stored first so later handlers and the result intent refer to the order
        // the server just created.
        order_id = data.getOrder().getId();
        if (payType == 0) {
            EnterPassword(data.getOrder());
        } else if (payType == 1) {
            // WeChat path: the trade number is kept for the later state query, and the wechat flag
            // is set before the app switch so onResume knows to query. A missing prepay does
            // nothing.
            PayVO pay = data.getWxPrepay();
            if (pay != null) {
                wxTradeNo = pay.getTradeNo();
                wechat = true;
                WxUtils.sendPay(this, pay.getTimestamp(), pay.getNoncestr(), pay.getPrepayid(), pay.getSign());
            }
        }
    }

    private void EnterPassword(OrderPayVO orderPayVO) {
        // A new password popup is created for each payment, anchored to the bottom of the screen
        // via the start button.
        popEnterPassword = new PopEnterPassword(this);
        popEnterPassword.setPayNum(paid);
        popEnterPassword.showAtLocation(mTvStart, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popEnterPassword.setOnTextListener(new PopEnterPassword.OnTextListener() {
            @Override
            public void onTextClick(String s) {
                // The balance payment body uses the amounts the server returned for the order, not
                // the local fields; only payType and the typed password come from this screen.
                Map<String, Object> map = new HashMap<>();
                map.put("orderId", orderPayVO.getId());
                map.put("receiveUserId", orderPayVO.getReceiveUserId());
                map.put("consultationPrice", orderPayVO.getConsultationPrice());
                map.put("userCouponId", orderPayVO.getUserCouponId());
                map.put("discountMoney", orderPayVO.getDiscountMoney());
                map.put("paidMoney", orderPayVO.getPaidMoney());
                map.put("payType", payType);
                map.put("password", s);
                RequestBody body = JsonUtil.toJSON(map);
                showLoading("正在支付...");
                // Both branches send the same balance payment request; its reply arrives in
                // OrderPaySuccess or OrderPayError.
                if (getIntent().getIntExtra("service_type", 0) == 2) {
                    //极速问诊支付
                    presenter.order_pay(body);
                } else {
                    //钱包支付
                    presenter.order_pay(body);
                }
            }
        });
    }

    /**
     * 订单预支付成功
     */
    @Override
    public void OrderCheckPaySuccess(BaseWxPayResponse<PayVO, OrderPayVO> response) {
        hideLoading();
        // 200 means the order exists. Listeners are told an order was placed, and the coupon row
        // is locked to the discount the server applied, or to "not used".
        if (response.getResponseCode() == 200) {
            EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.PLACE_ORDERS, null));
            mTvDiscountConsumption.setCompoundDrawables(null, null, null, null);
            couponId = response.getOrder().getUserCouponId();//是否有优惠券ID
            if (couponId != null && !couponId.equals("")) {//有优惠券
                mTvDiscountConsumption.setText("-¥" + response.getOrder().getDiscountMoney());
                mTvDiscountConsumption.setVisibility(View.VISIBLE);
                mTvAvailable.setVisibility(View.GONE);
            } else {
                mTvAvailable.setVisibility(View.GONE);
                mTvDiscountConsumption.setText("未使用");
                mTvDiscountConsumption.setTextColor(getResources().getColor(R.color.text_brief_introduction));
                mTvDiscountConsumption.setVisibility(View.VISIBLE);
            }
            // A non-zero amount goes to payment and starts the six-hour countdown. A zero amount
            // has nothing to collect, so it goes straight to the success path with the order id.
            if (response.getOrder().getPaidMoney().doubleValue() != 0) {//是否0元支付
                payment(response);
                //倒计时
                CountDown(response.getOrder().getOrderTime());
            } else {
                tips(response.getResponseCode(), response.getOrder().getId());
            }
        } else if (response.getResponseCode() == 500) {
            identityDialog(response.getIdAttestationState(), response.getResponseMsg());
            if (records.size() > 0 && records.get(0) != null && records.get(0).size() > 0) {
                if (discountPosition > 0 && !records.get(0).get(discountPosition).isChoice()) {
                    records.get(0).get(discountPosition).setChoice(true);
                    couponId = records.get(0).get(discountPosition).getId();//是否有优惠券ID
                    mTvAvailable.setVisibility(View.GONE);
                    mTvDiscountAlreadyOffered.setVisibility(View.VISIBLE);
                    couponId = "";
                    paid = proie;
                    discount = "0.00";
                }

            }
            mTvDiscountCeiling.setVisibility(View.GONE);
            presenter.getUserCouponUsable(proie);
        } else if (response.getResponseCode() == 10400 || response.getResponseCode() == 100401) {//所选优惠券不可用
            if (records.get(0) != null && records.get(0).size() > 0) {
                if (!records.get(0).get(discountPosition).isChoice()) {
                    records.get(0).get(discountPosition).setChoice(true);
                    couponId = records.get(0).get(discountPosition).getId();//是否有优惠券ID
                    mTvAvailable.setVisibility(View.GONE);
                    mTvDiscountAlreadyOffered.setVisibility(View.VISIBLE);
                    couponId = "";
                    paid = proie;
                    discount = "0.00";
                }

            }
            mTvDiscountCeiling.setVisibility(View.GONE);
            presenter.getUserCouponUsable(proie);
        } else {
            ToastUtil.showShortToast(response.getResponseMsg());
        }
    }

    /**
     * 实名认证弹框
     *
     * @param status 0 = 未认证;1 = 审核中;2 = 认证失败;
     */
    private void identityDialog(Integer status, String responseMsg) {
        // Status 0 offers to upload an ID card, 1 only informs that review is pending, and 2
        // offers to edit the authentication. Each dialog restyles its text to 17dp in the dark
        // gray color.
        if (status != null && status == 0) {
            new TitleHintDialog(null, getString(R.string.real_name_authentication_balance_payment), getString(R.string.go_to_real_name), null).setOnConfirmClickListener(dialog -> {
                PostIdCardAct.openActivity(this);
                dialog.dismiss();
            }).setCallback((kBaseNiceDialog, textView) -> {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                textView.setTextColor(getResources().getColor(R.color.black_333));
            }).show(getSupportFragmentManager(), "payment");
        } else if (status != null && status == 1) {
            new TitleHintDialog(null, getString(R.string.balance_payment_in_real_name_audit)).setOnConfirmClickListener(dialog -> {
                dialog.dismiss();
            }).setCallback((kBaseNiceDialog, textView) -> {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                textView.setTextColor(getResources().getColor(R.color.black_333));
            }).show(getSupportFragmentManager(), "payment");
        } else if (status != null && status == 2) {
            new TitleHintDialog(null, getString(R.string.certification_failure_balance_payment), getString(R.string.to_modify), null).setOnConfirmClickListener(dialog -> {
                PersonAuthAct.openActivity(this);
                dialog.dismiss();
            }).setCallback((kBaseNiceDialog, textView) -> {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                textView.setTextColor(getResources().getColor(R.color.black_333));
            }).show(getSupportFragmentManager(), "payment");
        } else {
            // Any other state shows the server message. Confirming reloads the doctor's price, and
            // UserConSultationPriceSuccess then resets price and coupon.
            new TitleHintDialog(null, responseMsg).setOnConfirmClickListener(dialog -> {
                showLoading("");
                presenter.getUserConSultationPrice(userId);
                dialog.dismiss();
            }).setCallback((kBaseNiceDialog, textView) -> {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                textView.setTextColor(getResources().getColor(R.color.black_333));
            }).show(getSupportFragmentManager(), "payment");
        }
    }

    @Override
    public void OrderCheckPayError(int responseCode, String responseMsg) {
        hideLoading();
        // A transport or server failure of the create call only shows the message; the screen
        // stays so the user can retry.
        ToastUtil.showShortToast(responseMsg);
    }

    /**
     * 余额支付回调
     */
    @Override
    public void OrderPaySuccess(BaseBalancePayResponse<BalancePayVO, OrderPayVO> response) {
        hideLoading();
        // Success notifies order listeners and records the update time for the describe screen.
        // tips() then finishes this activity and opens DescribeActivity with the order id.
        if (response.code == 200) {
            EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.PLACE_ORDERS, null));
            paytime = response.order.getUpdateTime();
            tips(response.getResponseCode(), response.order.getId());
            if (popEnterPassword != null && popEnterPassword.isShowing()) {
                popEnterPassword.dismiss();
            }
            Intent intent = getIntent();
            intent.putExtra("order_id", order_id);
            intent.putExtra("start", 0);//start 0支付成功
            setResult(RESULT_OK);
        } else {
            // On failure the password popup stays open with its input cleared for another attempt,
            // and tips() toasts the server message.
            if (popEnterPassword != null && popEnterPassword.isShowing()) {
                popEnterPassword.ClearInput();
            }
            tips(response.getResponseCode(), response.getResponseMsg());
        }
    }

    /**
     * 余额支付回调
     */
    @Override
    public void OrderPayError(int responseCode, String responseMsg) {
        hideLoading();
        // On a failed request the popup input is cleared so the password can be entered again.
        if (popEnterPassword != null && popEnterPassword.isShowing()) {
            popEnterPassword.ClearInput();
        }
        tips(responseCode, responseMsg);
    }

    /**
     * 极速问诊
     */
    @Override
    public void OrderFastPaySucc(BaseWxResponse<String, OrderPayVO> response) {
        hideLoading();
        // Same handling as OrderPaySuccess, for the fast consultation payment reply type.
        if (response.code == 200) {
            EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.PLACE_ORDERS, null));
            paytime = response.order.getUpdateTime();
            tips(response.getResponseCode(), response.order.getId());
            if (popEnterPassword != null && popEnterPassword.isShowing()) {
                popEnterPassword.dismiss();
            }
            Intent intent = getIntent();
            intent.putExtra("order_id", order_id);
            intent.putExtra("start", 0);//start 0支付成功
            setResult(RESULT_OK);
        } else {
            if (popEnterPassword != null && popEnterPassword.isShowing()) {
                popEnterPassword.ClearInput();
            }
            tips(response.getResponseCode(), response.getResponseMsg());
        }
    }

    @Override
    public void OrderFastPayErr(int responseCode, String responseMsg) {
        hideLoading();
        // On failure the popup input is cleared and the message is shown centered through tips().
        if (popEnterPassword != null && popEnterPassword.isShowing()) {
            popEnterPassword.ClearInput();
        }
        tips(responseCode, responseMsg);
    }

    /**
     * 订单继续支付支付接口
     */
    @Override
    public void OrderConitinuePaySuccess(BaseWxPayResponse<PayVO, OrderPayVO> response) {
        hideLoading();
        // Continuing an existing order reuses payment(), so the balance and WeChat branches behave
        // as they do for a new order. Without a coupon id the label reads "not used".
        if (response.getResponseCode() == 200) {
            payment(response);
            if (response.getOrder().getUserCouponId() == null || response.getOrder().getUserCouponId().equals("")) {
                mTvDiscountConsumption.setText("未使用");
            }
            mTvDiscountConsumption.setTextColor(getResources().getColor(R.color.text_brief_introduction));
        } else if (response.getResponseCode() == 500) {
            identityDialog(response.getIdAttestationState(), response.getResponseMsg());
        } else {
            ToastUtil.showShortToast(response.getResponseMsg());
        }
    }

    /**
     * 订单继续支付支付接口
     */
    @Override
    public void OrderConitinuePayError(int responseCode, String responseMsg) {
        hideLoading();
        // 500 shows a dialog whose button also closes the screen. Other codes only show a centered
        // toast.
        if (responseCode == 500) {
            //显示弹框，并返回
            new HintDialog(responseMsg, getString(R.string.choice_popup_determine)).setOnBtnClickListener(dialog -> {
                dialog.dismiss();
                finish();
            }).show(getSupportFragmentManager(), "payment");
        } else {
            tips(responseCode, responseMsg);
        }
    }

    /**
     * 查询医生所有优惠券列表成功
     *
     * @param response
     */
    @Override
    public void getApiUserCouponListSuccess(BaseHttpResponse<CouponListVO> response) {
    }

    /**
     * 查询医生所有优惠券列表失败
     *
     * @param responseCode
     * @param responseMsg
     */
    @Override
    public void getApiUserCouponListError(int responseCode, String responseMsg) {
        ToastUtil.showShortToast(responseMsg);
    }

    /**
     * 选择优惠券结果
     */
    @Override
    public void OrderCouPonSuccess(BaseHttpResponse<OrderCouponVO> response, int positon) {
        // The reply holds the server's calculation for the coupon at discountPosition. The click
        // handler sets that field right after sending the request, so the positon argument is not
        // needed here.
        OrderCouponVO data = response.getData();
        if (data != null) {
            if (!records.get(0).get(discountPosition).isChoice()) {
                records.get(0).get(discountPosition).setChoice(true);
                couponId = records.get(0).get(discountPosition).getId();//是否有优惠券ID
                mTvAvailable.setVisibility(View.GONE);
                mTvDiscountAlreadyOffered.setVisibility(View.VISIBLE);
            }
            // The ceiling note shows when the discount reaches the coupon's upper limit, e.g.
            // discountMoney "30" with upperLimit "30" shows it and "20" hides it. No limit hides
            // it.
            if (TextUtils.isEmpty(data.getUpperLimit())) {
                mTvDiscountCeiling.setVisibility(View.GONE);
            } else {
                if (Double.valueOf(data.getDiscountMoney()) >= Double.valueOf(data.getUpperLimit())) {
                    mTvDiscountCeiling.setVisibility(View.VISIBLE);
                } else {
                    mTvDiscountCeiling.setVisibility(View.GONE);
                }
            }
            // The discount is capped at the price, e.g. a 120 coupon on a 100 consultation keeps
            // discount "100". A negative paid amount is floored to "0.00".
            if (Double.valueOf(data.getDiscountMoney()) > Double.valueOf(proie)) {
                discount = proie;
            } else {
                discount = data.getDiscountMoney();//优惠券金额
            }
            if (Double.valueOf(data.getPaidMoney()) <= 0) {
                paid = "0.00";
            } else {
                paid = data.getPaidMoney();
            }
            popupWindowDiscount.setData(records, discount);

            // A zero amount forces balance payment and disables WeChat with its notice. Otherwise
            // WeChat is re-enabled, and the server status below picks the default method.
            if (Double.valueOf(paid) <= 0) {
                payType = 0;
                mRbBalanceChoice.setSelected(true);
                mRbWechatChoice.setSelected(false);
                mClWechat.setEnabled(false);
                mClWechat.setAlpha((float) 0.5);
                mTvWechatNot.setVisibility(View.VISIBLE);
            } else {
                mClWechat.setEnabled(true);
                mClWechat.setAlpha((float) 1);
                mTvWechatNot.setVisibility(View.GONE);
            }
            isTheBalanceOk(data.getStatus());
            priceChange();
        } else {
            ToastUtil.showShortToast(response.getResponseMsg());
        }
    }

    /**
     * 选择优惠券失败
     */
    @Override
    public void OrderCouPonError(int responseCode, String responseMsg) {
        ToastUtil.showShortToast(responseMsg);

        // These codes mean the coupon was rejected. Prices are reset to full, the popup shows a
        // zero discount, and the usable list is reloaded.
        if (responseCode == 10400 || responseCode == 100401) {
            if (!records.get(0).get(discountPosition).isChoice()) {
                records.get(0).get(discountPosition).setChoice(true);
                couponId = records.get(0).get(discountPosition).getId();//是否有优惠券ID
                mTvAvailable.setVisibility(View.GONE);
                mTvDiscountAlreadyOffered.setVisibility(View.VISIBLE);
                couponId = "";
                paid = proie;
                discount = "0.00";
                popupWindowDiscount.setData(records, "0.00");
            }
            mTvDiscountCeiling.setVisibility(View.GONE);
            presenter.getUserCouponUsable(proie);
        }

    }

    /**
     * 下单预检查是否合理 成功回调
     */
    @Override
    public void OrderChekPreSuccess(BaseHttpResponse response) {
        // The pre-check passed, so the full create-order body is built from the current fields
        // with a null orderId. consultType comes from the intent (0 image-text, 1 video), and the
        // reply arrives in OrderCheckPaySuccess.
        if (response.getResponseCode() == 200) {
            Map<String, Object> map = new HashMap<>();
            map.put("orderId", null);
            map.put("receiveUserId", userId);
            map.put("consultationPrice", proie);
            map.put("userCouponId", couponId);
            map.put("discountMoney", discount);
            map.put("paidMoney", paid);
            map.put("payType", payType);
            //0 为图文 1 为视频
            map.put("consultType", getIntent().getIntExtra("consult", 0));
            RequestBody body = JsonUtil.toJSON(map);
            presenter.order_check_pay(body);
        } else if (response.getResponseCode() == 500) {
            hideLoading();
            new HintDialog(response.getResponseMsg(), getString(R.string.choice_popup_determine)).setOnBtnClickListener(dialog -> {
                dialog.dismiss();
                setResult(1);
                finish();
            }).show(getSupportFragmentManager(), "payment");
        } else {
            hideLoading();
            setResult(1);
            finish();
        }
    }

    /**
     * 下单预检查是否合理 失败回调
     */
    @Override
    public void OrderChekPreError(int responseCode, String responseMsg) {
        hideLoading();
        // A 500 failure shows the message before closing. Other failures close with result code 1
        // at once.
        if (responseCode == 500) {
            //显示弹框，并返回
            new HintDialog(responseMsg, getString(R.string.choice_popup_determine)).setOnBtnClickListener(dialog -> {
                dialog.dismiss();
                finish();
            }).show(getSupportFragmentManager(), "payment");
        } else {
            setResult(1);
            finish();

        }
    }

    /**
     * 优惠券PopupWindow
     */
    private void PopupWindowShow() {
        // The popup is created once and reused. Its adapter is refreshed with the current lists,
        // coupon id and discount on every open, because those change between opens.
        if (popupWindowDiscount == null) {
            popupWindowDiscount = new PopupWindowDiscount(this);
        }
        popupWindowDiscount.setAdapter(this, records, couponId, discount);
        popupWindowDiscount.setTab(title);
        popupWindowDiscount.setOnItemClickListener(new PopupWindowDiscount.OnItemClickListener() {
            @Override
            public void onItemClick(int positon) {
                // Tapping the coupon that is already applied removes it: full price again, the
                // count view shown, and the popup refreshed with a zero discount.
                if (records.get(0).get(positon).isChoice()) {
                    couponId = "";
                    paid = proie;
                    discount = "0.00";
                    priceChange();
                    records.get(0).get(positon).setChoice(false);
                    popupWindowDiscount.setData(records, discount);
                    mTvAvailable.setVisibility(View.VISIBLE);
                    // With full price back, a zero price still forces balance and disables WeChat.
                    // Otherwise WeChat is re-enabled and the local balance comparison picks the
                    // method.
                    if (Double.valueOf(paid) <= 0) {
                        mClWechat.setAlpha((float) 0.5);
                        payType = 0;
                        mRbBalanceChoice.setSelected(true);
                        mRbWechatChoice.setSelected(false);
                        mClWechat.setEnabled(false);
                        mTvDiscountCeiling.setVisibility(View.VISIBLE);
                        mTvWechatNot.setVisibility(View.VISIBLE);
                    } else {
                        mClWechat.setAlpha((float) 1);
                        mClWechat.setEnabled(true);
                        mTvWechatNot.setVisibility(View.GONE);
                        mTvDiscountCeiling.setVisibility(View.GONE);
                        isTheBalanceOk();
                    }
                    mTvDiscountAlreadyOffered.setVisibility(View.GONE);
                } else {
                    // Tapping another coupon asks the server to compute the discount for it, with
                    // payType fixed at 0. The previous pick's flag is cleared now, and the new
                    // pick's flag is set in OrderCouPonSuccess.
                    Map<String, Object> map = new HashMap<>();
                    map.put("consultationPrice", proie);
                    map.put("userCouponId", records.get(0).get(positon).getId());
                    map.put("payType", 0);//1微信 0余额
                    RequestBody body = JsonUtil.toJSON(map);
                    presenter.PostOrderCoupon(body, positon);
                    if (discountPosition != -1) {
                        records.get(0).get(discountPosition).setChoice(false);
                    }
                }
                // Recorded after the request is sent. The coupon callbacks read this field rather
                // than their position argument to find the coupon.
                discountPosition = positon;
            }
        });
        popupWindowDiscount.showPopupWindow(mTvStart);
    }

    /**
     * 查询医生的可用优惠券成功
     */
    @Override
    public void UserCouponUsableSuccess(BaseHttpResponse<UserCouponUsableVO> response) {
        hideLoading();
        UserCouponUsableVO data = response.getData();
        if (data != null) {
            // Tab labels are rebuilt with the usable and unusable counts and pushed to the popup
            // if it already exists.
            title = new String[]{String.format(getString(R.string.available_coupons), data.getUsable().size() + ""), String.format(getString(R.string.coupons_not_available), data.getDisable().size() + "")};
            if (popupWindowDiscount != null) {
                popupWindowDiscount.setTabText(title);
            }
            // Usable coupons are flagged as chosen only when they match couponId; all others are
            // cleared.
            for (int i = 0; i < data.getUsable().size(); i++) {
                if (couponId != null && couponId.equals(data.getUsable().get(i).getId())) {
                    data.getUsable().get(i).setChoice(true);
                } else {
                    data.getUsable().get(i).setChoice(false);
                }

            }
            // records is rebuilt in place (usable first, unusable second) so the popup adapter,
            // which was given the same list, sees the new contents.
            records.clear();
            records.add(data.getUsable());
            records.add(data.getDisable());
            if (data.getUsable() != null) {
                mTvAvailable.setText(data.getUsable().size() + "张可用");
            }
            if (records.size() != 0) {
                if (records.get(0).size() != 0) {
                    // A manual pick from an earlier list is cleared if its index still fits the
                    // new list, since the selection is reset below.
                    if (discountPosition != -1 && discountPosition < records.get(0).size()) {
                        //手动操作过
                        records.get(0).get(discountPosition).setChoice(false);
                    }
                }
            }

            // For new orders the coupon row shows either the usable count or not_available;
            // existing orders keep their fixed coupon text.
            if (order_id == null || order_id.equals("")) {
                if (data.getUsable().size() != 0) {
                    mTvAvailable.setText(String.format(getString(R.string.available_frequency), data.getUsable().size() + ""));
                    mTvAvailable.setVisibility(View.VISIBLE);
                } else {
                    mTvAvailable.setVisibility(View.GONE);
                    mTvDiscountConsumption.setText(R.string.not_available);
                    mTvDiscountConsumption.setTextColor(getResources().getColor(R.color.text_brief_introduction));
                }
            }
            // Every reload ends with no coupon applied and full price, so the user must pick again
            // after a rejection or a price change.
            couponId = "";
            paid = proie;
            discount = "0.00";
        } else {
            // A missing body is treated as having no usable coupons, but only for orders not yet
            // created.
            if (order_id == null || order_id.equals("")) {
                // 没有数据，视为无可用优惠券
                mTvAvailable.setVisibility(View.GONE);
                mTvDiscountConsumption.setText(R.string.not_available);
                mTvDiscountConsumption.setTextColor(getResources().getColor(R.color.text_brief_introduction));
            }
        }
        // Re-renders with the reset prices and refreshes an open popup's data with the new lists.
        priceChange();
        if (popupWindowDiscount != null) {
            popupWindowDiscount.setData(records);
        }
    }

    /**
     * 查询医生的可用优惠券失败
     *
     * @param responseCode
     * @param responseMsg
     */
    @Override
    public void UserCouponUsableError(int responseCode, String responseMsg) {
        hideLoading();
        ToastUtil.showShortToast(responseMsg);
    }

    /**
     * 查询医生的价格
     */
    @Override
    public void UserConSultationPriceSuccess(BaseHttpResponse<UserConSultationPriceVO> response) {
        hideLoading();
        // Only a 200 reply changes prices. Any other status leaves the current values; only the
        // loading indicator is dismissed.
        if (response.getResponseCode() == 200) {
            Map<String, Object> map = new HashMap<>();
            // consult 0 takes the image-text price and 1 the video price. Other values leave proie
            // and paid untouched, while the coupon is still cleared below.
            if (consult == 0) {
                //图文
                proie = response.getData().consultationPrice;
                paid = response.getData().consultationPrice;
            } else if (consult == 1) {
                //视频
                proie = response.getData().videoPrice;
                paid = response.getData().videoPrice;
            }
            discount = "0.00";//优惠券金额
            couponId = null;
            priceChange();
        }
    }

    /**
     * 查询医生的价格
     *
     * @param responseCode
     * @param responseMsg
     */
    @Override
    public void UserConSultationPriceError(int responseCode, String responseMsg) {
        hideLoading();
        ToastUtil.showShortToast(responseMsg);

    }

    @Override
    public void postWxPayV3Succ(BaseHttpResponse<WxPayV3VO> response) {
        hideLoading();
        if (response.getData() != null) {
            WxPayV3VO wxPayV3VO = response.getData();
            // Only the SUCCESS trade state counts as paid. Any other state gives a "not completed"
            // toast, and the user can pay again from this screen.
            if (wxPayV3VO.getTrade_state().equals("SUCCESS")) {
                EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.PLACE_ORDERS, null));
                // Besides the generic order-placed event, a payment event carries the order state,
                // order id, rank and doctor id from the query result.
                EventHelper.sendPaymentOrderEvent(wxPayV3VO.orderState, wxPayV3VO.orderId, wxPayV3VO.rank, userId);
                String time = response.data.getSuccess_time();
                if (!TextUtils.isEmpty(time)) {
                    // success_time is parsed with a literal "+08:00" suffix and re-rendered as
                    // "yyyy-MM-dd HH:mm:ss". If parsing fails, the earlier paytime is kept.
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'+08:00'");
                    try {
                        paytime = TimeUtils.dateToString(sdf1.parse(time), "yyyy-MM-dd HH:mm:ss");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // The local order_id, not one from the query, is handed on to the describe screen.
                tips(response.getResponseCode(), order_id);
            } else {
                ToastUtil.showShortToast("未完成支付");
            }
        } else {
            ToastUtil.showShortToast(response.getResponseMsg());
        }
    }

    @Override
    public void postWxPayV3Err(int code, String msg) {
        // A failed trade query is shown as a centered toast through tips().
        hideLoading();
        tips(code, msg);
    }

    @Override
    public void showVIew(String msg) {

    }

    @Override
    public void postOrderSpeedCheckPaySucc(BaseWxPayResponse<PayVO, OrderPayVO> response) {
        hideLoading();
        // Same success handling as OrderCheckPaySuccess, but for the fast consultation create
        // call.
        if (response.getResponseCode() == 200) {
            EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.PLACE_ORDERS, null));
            mTvDiscountConsumption.setCompoundDrawables(null, null, null, null);
            couponId = response.order.getUserCouponId();//是否有优惠券ID
            if (couponId != null && !couponId.equals("")) {//有优惠券
                mTvDiscountConsumption.setText("-¥" + response.order.getDiscountMoney());
                mTvDiscountConsumption.setVisibility(View.VISIBLE);
                mTvAvailable.setVisibility(View.GONE);
            } else {
                mTvAvailable.setVisibility(View.GONE);
                mTvDiscountConsumption.setText("未使用");
                mTvDiscountConsumption.setTextColor(getResources().getColor(R.color.text_brief_introduction));
                mTvDiscountConsumption.setVisibility(View.VISIBLE);
            }
            if (response.order.getPaidMoney().doubleValue() != 0) {//是否0元支付
                payment(response);
                //倒计时
                CountDown(response.order.getOrderTime());
            } else {
                tips(response.getResponseCode(), response.order.getId());
            }
        } else if (response.getResponseCode() == 500) {
            new HintDialog(response.getResponseMsg(), getString(R.string.choice_popup_determine)).setOnBtnClickListener(dialog -> {
                dialog.dismiss();
                if (response.getResponseMsg().indexOf("极速咨询") != -1) {
                    EventHelper.sendFastMoney();
                }
                setResult(1);
                finish();
            }).show(getSupportFragmentManager(), "payment");
        } else if (response.getResponseCode() == 10400 || response.getResponseCode() == 100401) {//所选优惠券不可用
            if (records.get(0) != null && records.get(0).size() > 0) {
                if (!records.get(0).get(discountPosition).isChoice()) {
                    records.get(0).get(discountPosition).setChoice(true);
                    couponId = records.get(0).get(discountPosition).getId();//是否有优惠券ID
                    mTvAvailable.setVisibility(View.GONE);
                    mTvDiscountAlreadyOffered.setVisibility(View.VISIBLE);
                    couponId = "";
                    paid = proie;
                    discount = "0.00";
                }
            }
            mTvDiscountCeiling.setVisibility(View.GONE);
            presenter.getUserCouponUsable(proie);
        } else {
            ToastUtil.showShortToast(response.getResponseMsg());
        }
    }

    @Override
    public void postOrderSpeedCheckPayErr(int code, String msg) {
        hideLoading();
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void onDetailsSuccess(BaseHttpResponse<OrderDetailsVO> response) {
        hideLoading();
        if (response.getData() != null) {
            initOrder(response.getData());
        } else {
            presenter.getUserCouponUsable(proie);
        }
        priceChange();
    }

    @Override
    public void onDetailsError(int code, String msg) {

    }

    /**
     * The second argument means two things: on code 200 it is the order id handed to
     * DescribeActivity, and on any other code it is the message shown in a centered toast.
     */
    private void tips(int code, String response) {
        // Success sets RESULT_OK carrying order_id and finishes. It then opens the describe screen
        // with the doctor's details and paytime, and dismisses the result dialog.
        if (code == 200) {
            //正确
            showPayDialog(code, getString(R.string.payment_successful));
            payTipsDialog.show();
            Intent intent1 = new Intent();
            intent1.putExtra("order_id", order_id);
            setResult(RESULT_OK, intent1);
            finish();
            DescribeActivity.intoDescribe(this, response, userId, name, photo, department, paytime, true);
            payTipsDialog.dismiss();
        } else {
            ToastUtil.showShortToastCenter(response);
        }
    }

    /**
     * 处理返回键
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key-up. It returns order_id as RESULT_OK like the close button and
        // consumes the event, but skips the result dialog check and sends no price.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            Intent intent = new Intent();
            intent.putExtra("order_id", order_id);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
