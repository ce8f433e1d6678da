/*
 * Covers paying a consultation against canned order, wallet, coupon and WeChat answers. The cases
 * are a fast consultation by department paid from the balance with the pay password, and a doctor
 * consultation with a coupon paid by WeChat after a first try that is not answered as paid. They
 * also cover an unpaid order resumed with the balance or offered for WeChat when the wallet shows
 * none, and a second payment that must not reuse the earlier WeChat trade. Each pay tap follows
 * afterDoubleTapGuard, and next ties each assertion to the request that tap caused.
 */
package com.lemon.apairofdoctors.ui.activity.home;

import static com.lemon.apairofdoctors.ui.activity.home.ConsultSteps.afterDoubleTapGuard;
import static com.lemon.apairofdoctors.ui.activity.home.ConsultSteps.next;
import static com.lemon.apairofdoctors.ui.activity.home.ConsultSteps.tapText;
import static com.lemon.apairofdoctors.ui.activity.home.ConsultSteps.typePassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import backend.BackendServer;
import host.AppTest;
import host.WeChat;

import org.junit.Test;

/** Paying for a consultation: fast consultation by department, balance with the pay password, WeChat, resuming an order. */
public class ConsultPaymentTest extends AppTest {

    /**
     * A balance of 100 exceeds the 19.9 and 30 prices used here.
     */
    static final String WALLET = "{\"code\":200,\"data\":{\"balance\":100.0}}";
    static final String NO_COUPONS = "{\"code\":200,\"data\":{\"usable\":[],\"disable\":[]}}";
    /**
     * Order 501 for the fast consultation; its paidMoney 19.9 matches the department's serveCost
     * in TREE, and the resume test turns it into 503 by replacing the id.
     */
    static final String ORDER = "{\"code\":200,\"message\":\"ok\",\"order\":{\"id\":\"501\",\"consultationPrice\":\"19.9\","
            + "\"discountMoney\":\"0\",\"paidMoney\":19.9,\"orderTime\":\"2026-12-16 08:00:00\",\"updateTime\":\"2026-12-16 08:00:05\"}}";

    @Test
    public void fastConsultationPaidFromBalanceOpensTheDescription() {
        loggedIn("3", 1);
        app.backend.answer("GET", "/api/office/treelist", ConsultSteps.TREE);
        app.backend.answer("GET", "/api/user/list", ConsultSteps.DOCTORS);
        app.backend.answer("GET", "/api/wallet", WALLET);
        app.backend.answer("GET", "/api/user_coupon/usable", NO_COUPONS);
        app.backend.answer("POST", "/order/speed/check_pay", ORDER);
        app.backend.answer("POST", "/order/pay", ORDER);
        launchToMain();
        tapText(app, "找医生");
        app.tap("rv_fast");
        app.current(FastConsultationDepartmentActivity.class);
        tapText(app, "心内科");

        // Picking the department goes straight to payment, which must show 19.9 formatted as
        // 19.90.
        app.current(PaymentActivity.class);
        app.request("GET", "/api/user_coupon/usable");
        assertTrue(app.text("tv_consultation").contains("心内科"));
        assertTrue(app.text("tv_need_to_pay").contains("19.90"));
        BackendServer.Request r = next(app, "POST", "/order/speed/check_pay", () -> {
            afterDoubleTapGuard();
            app.tap("tv_start");
        });
        // payType 0 is the balance, chosen without tapping WeChat, and the body carries the
        // department id 11 from TREE.
        assertTrue(r.body, r.body.contains("\"officeId\":\"11\"") && r.body.contains("\"payType\":\"0\""));

        // typePassword presses the six digits on the keyboard grid; the pay request pairs them
        // with the order id that check_pay returned.
        r = next(app, "POST", "/order/pay", () -> typePassword(app, "123456"));
        assertTrue(r.body, r.body.contains("\"password\":\"123456\"") && r.body.contains("\"orderId\":\"501\""));
        app.current(DescribeActivity.class);
    }

    @Test
    public void doctorConsultationWithACouponStaysUnpaidWhenWeChatIsCancelledAndIsPaidInWeChat() {
        loggedIn("3", 1);
        app.backend.answer("GET", "/api/wallet", WALLET);
        // This answer also serves the later /order/doctor/7 request, and its empty list means no
        // earlier order, so payment starts a new one.
        app.backend.answer("GET", "/order/doctor/_", "{\"code\":200,\"data\":[]}");
        app.backend.answer("GET", "/api/user_coupon/usable", "{\"code\":200,\"data\":{\"usable\":[{\"id\":\"c1\",\"name\":\"问诊券\","
                + "\"faceMoney\":10.0,\"type\":1,\"validityEndTime\":\"2027-01-01 00:00:00\"}],\"disable\":[]}}");
        // 30 minus the coupon's face value of 10 gives paidMoney 20.00, which the screen must then
        // show.
        app.backend.answer("POST", "/order/coupon", "{\"code\":200,\"data\":{\"discountMoney\":\"10.00\",\"paidMoney\":\"20.00\",\"status\":0}}");
        app.backend.answer("POST", "/order/check_pre", "{\"code\":200}");
        app.backend.answer("POST", "/order/check_pay", "{\"code\":200,\"order\":{\"id\":\"502\",\"userCouponId\":\"c1\",\"discountMoney\":\"10.00\","
                + "\"paidMoney\":20.0,\"orderTime\":\"2026-12-16 08:00:00\"},\"prepay\":{\"tradeNo\":\"T502\",\"prepayid\":\"wx1\"}}");
        launchToMain();
        PaymentActivity.intoPaymentType(app.current(), "7", "王医生", null, "30.00", "0.00", "30.00", "", "心内科", 0);
        app.settle();
        app.request("GET", "/api/user_coupon/usable");

        app.tap("tv_available");
        BackendServer.Request r = next(app, "POST", "/order/coupon", () -> tapText(app, "问诊券"));
        assertTrue(r.body, r.body.contains("\"userCouponId\":\"c1\""));
        assertTrue(app.text("tv_need_to_pay").contains("20.00"));

        // iv_back leaves the coupon list; WeChat is then picked instead of the balance.
        app.tap("iv_back");
        app.tap("cl_wechat");
        r = next(app, "POST", "/order/check_pay", () -> {
            afterDoubleTapGuard();
            app.tap("tv_start");
        });
        // payType 1 is WeChat; the coupon id and the reduced 20.00 must travel with the new order.
        assertTrue(r.body, r.body.contains("\"payType\":1") && r.body.contains("\"userCouponId\":\"c1\"") && r.body.contains("\"paidMoney\":\"20.00\""));
        // Before WeChat.answerPaid(true) the payment is not taken as paid: the screen stays and no
        // /wxpay query is sent.
        app.idle(300);
        app.current(PaymentActivity.class);
        assertTrue(app.backend.requests().stream().noneMatch(q -> q.path.startsWith("/wxpay")));

        // The second try resumes order 502 through continue_pay instead of creating another, and
        // the T502 trade query reports success.
        app.backend.answer("POST", "/order/continue_pay", "{\"code\":200,\"order\":{\"id\":\"502\",\"userCouponId\":\"c1\",\"paidMoney\":20.0},\"prepay\":{\"tradeNo\":\"T502\"}}");
        app.backend.answer("POST", "/wxpay/v3/transactions/trade_no/T502", "{\"code\":200,\"data\":{\"trade_state\":\"SUCCESS\","
                + "\"success_time\":\"2026-12-16T08:01:00+08:00\",\"orderId\":\"502\"}}");
        WeChat.answerPaid(true);
        r = next(app, "POST", "/order/continue_pay", () -> {
            afterDoubleTapGuard();
            app.tap("tv_start");
        });
        assertTrue(r.body, r.body.contains("\"orderId\":\"502\"") && r.body.contains("\"payType\":1"));
        app.request("POST", "/wxpay/v3/transactions/trade_no/T502");
        // The description screen receives the order id and success_time, rewritten from its offset
        // form into the layout orderTime uses.
        Intent describe = app.current(DescribeActivity.class).getIntent();
        assertEquals("502", describe.getStringExtra("orderId"));
        assertEquals("2026-12-16 08:01:00", describe.getStringExtra("time"));
    }

    @Test
    public void unpaidOrderIsResumedWithTheBalance() {
        loggedIn("3", 1);
        app.backend.answer("GET", "/api/wallet", WALLET);
        // An unpaid order 503 already exists with doctor 7, so the pay tap must resume it through
        // continue_pay.
        app.backend.answer("GET", "/order/doctor/_", "{\"code\":200,\"data\":[{\"id\":\"503\",\"consultationPrice\":\"30\",\"discountMoney\":\"0\","
                + "\"paidMoney\":\"30\",\"orderTime\":\"2026-12-16 08:00:00\"}]}");
        app.backend.answer("POST", "/order/continue_pay", ORDER.replace("501", "503"));
        // Code 10400 makes the pay call fail; its message must surface as a toast while payment
        // stays open.
        app.backend.answer("POST", "/order/pay", "{\"code\":10400,\"message\":\"支付密码错误\"}");
        launchToMain();
        PaymentActivity.intoPaymentType(app.current(), "7", "王医生", null, "30.00", "0.00", "30.00", "", "心内科", 0);
        app.settle();
        app.request("GET", "/order/doctor/7");
        assertTrue(app.text("tv_need_to_pay").contains("30.00"));

        BackendServer.Request r = next(app, "POST", "/order/continue_pay", () -> {
            afterDoubleTapGuard();
            app.tap("tv_start");
        });
        assertTrue(r.body, r.body.contains("\"orderId\":\"503\"") && r.body.contains("\"payType\":0"));
        next(app, "POST", "/order/pay", () -> typePassword(app, "000000"));
        assertEquals("支付密码错误", app.toast());
        app.current(PaymentActivity.class);
    }

    @Test
    public void anUnpaidOrderIsResumedWhenTheWalletHasNoBalance() {
        loggedIn("3", 1);
        // A wallet answer without any balance field: the screen must select WeChat and offer to
        // pay the existing order.
        app.backend.answer("GET", "/api/wallet", "{\"code\":200,\"data\":{}}");
        app.backend.answer("GET", "/order/doctor/_", "{\"code\":200,\"data\":[{\"id\":\"503\",\"consultationPrice\":\"30\",\"discountMoney\":\"0\","
                + "\"paidMoney\":\"30\",\"orderTime\":\"2026-12-16 08:00:00\"}]}");
        launchToMain();
        PaymentActivity.intoPaymentType(app.current(), "7", "王医生", null, "30.00", "0.00", "30.00", "", "心内科", 0);
        app.settle();
        app.request("GET", "/order/doctor/7");
        app.idle(300);
        assertTrue(app.text("tv_start").startsWith("去支付"));
        assertTrue(app.view("rb_wechat_choice").isSelected());
    }

    @Test
    public void aLaterPaymentIsNotTakenAsPaidByTheLastWeChatPayment() {
        loggedIn("3", 1);
        app.backend.answer("GET", "/api/wallet", WALLET);
        app.backend.answer("GET", "/order/doctor/_", "{\"code\":200,\"data\":[]}");
        app.backend.answer("GET", "/api/user_coupon/usable", NO_COUPONS);
        app.backend.answer("POST", "/order/check_pre", "{\"code\":200}");
        app.backend.answer("POST", "/order/check_pay", "{\"code\":200,\"order\":{\"id\":\"502\",\"paidMoney\":30.0,"
                + "\"orderTime\":\"2026-12-16 08:00:00\"},\"prepay\":{\"tradeNo\":\"T502\",\"prepayid\":\"wx1\"}}");
        app.backend.answer("POST", "/wxpay/v3/transactions/trade_no/T502", "{\"code\":200,\"data\":{\"trade_state\":\"SUCCESS\","
                + "\"success_time\":\"2026-12-16T08:01:00+08:00\",\"orderId\":\"502\"}}");
        launchToMain();
        PaymentActivity.intoPaymentType(app.current(), "7", "王医生", null, "30.00", "0.00", "30.00", "", "心内科", 0);
        app.settle();
        app.request("GET", "/api/user_coupon/usable");
        app.tap("cl_wechat");
        WeChat.answerPaid(true);
        // next waits for the T502 trade query, which follows the pay tap once WeChat answers paid.
        next(app, "POST", "/wxpay/v3/transactions/trade_no/T502", () -> {
            afterDoubleTapGuard();
            app.tap("tv_start");
        });
        app.current(DescribeActivity.class);
        // The number of T502 queries the first payment made, kept as a baseline.
        int queries = ConsultSteps.count(app, "POST", "/wxpay/v3/transactions/trade_no/T502");

        // A second payment for doctor 8 must not query T502 again nor count as paid, so the screen
        // stays on payment.
        PaymentActivity.intoPaymentType(app.current(), "8", "李医生", null, "30.00", "0.00", "30.00", "", "心内科", 0);
        app.settle();
        app.request("GET", "/order/doctor/8");
        app.idle(300);
        assertEquals(queries, ConsultSteps.count(app, "POST", "/wxpay/v3/transactions/trade_no/T502"));
        app.current(PaymentActivity.class);
    }
}
