package com.lemon.apairofdoctors.ui.activity.home;

import static com.lemon.apairofdoctors.ui.activity.home.ConsultSteps.next;
import static com.lemon.apairofdoctors.ui.activity.home.ConsultSteps.tapText;
import static com.lemon.apairofdoctors.ui.activity.home.ConsultSteps.typePassword;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;
import host.AppTest;

import org.junit.Test;

/** Paying for a consultation: fast consultation by department, balance with the pay password, WeChat, resuming an order. */
public class ConsultPaymentTest extends AppTest {

    static final String WALLET = "{\"code\":200,\"data\":{\"balance\":100.0}}";
    static final String NO_COUPONS = "{\"code\":200,\"data\":{\"usable\":[],\"disable\":[]}}";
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

        app.current(PaymentActivity.class);
        app.request("GET", "/api/user_coupon/usable");
        assertTrue(app.text("tv_consultation").contains("心内科"));
        assertTrue(app.text("tv_need_to_pay").contains("19.90"));
        BackendServer.Request r = next(app, "POST", "/order/speed/check_pay", () -> app.tap("tv_start"));
        assertTrue(r.body, r.body.contains("\"officeId\":\"11\"") && r.body.contains("\"payType\":\"0\""));

        r = next(app, "POST", "/order/pay", () -> typePassword(app, "123456"));
        assertTrue(r.body, r.body.contains("\"password\":\"123456\"") && r.body.contains("\"orderId\":\"501\""));
        app.current(DescribeActivity.class);
    }
}
