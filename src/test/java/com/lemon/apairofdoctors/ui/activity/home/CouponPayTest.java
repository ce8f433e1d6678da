/*
 * Takes the fast consultation by department to payment and picks coupon uc1 from the usable list.
 * It then checks that the reduced price reaches both the screen and the order request.
 */
package com.lemon.apairofdoctors.ui.activity.home;

import static com.lemon.apairofdoctors.ui.fragment.my.MyTabTest.tapRow;
import static org.junit.Assert.assertTrue;

import host.AppTest;

import org.junit.Test;

/** Applying one of my coupons when paying a consultation. */
public class CouponPayTest extends AppTest {

    @Test
    public void aChosenCouponLowersThePriceAndGoesWithTheOrder() {
        loggedIn("3", 1);
        // The check_pay answer is not code 200, so the test ends at that request, whose body is
        // all that is checked.
        app.backend.answer("GET", "/api/office/treelist", ConsultSteps.TREE)
                .answer("GET", "/api/user/list", ConsultSteps.DOCTORS)
                .answer("GET", "/api/wallet", "{\"code\":200,\"data\":{\"balance\":100.0}}")
                .answer("GET", "/api/user_coupon/usable", "{\"code\":200,\"data\":{\"usable\":[{\"id\":\"uc1\",\"type\":1,\"faceMoney\":5,"
                        + "\"reductionLimit\":0,\"name\":\"问诊券\",\"validityStartTime\":\"2026-12-01 00:00:00\",\"validityEndTime\":\"2026-12-31 00:00:00\"}],\"disable\":[]}}")
                .answer("POST", "/order/coupon", "{\"code\":200,\"data\":{\"status\":0,\"discountMoney\":\"5.00\",\"paidMoney\":\"14.90\"}}")
                .answer("POST", "/order/speed/check_pay", "{\"code\":0,\"message\":\"stop here\"}");
        launchToMain();
        ConsultSteps.tapText(app, "找医生");
        app.tap("rv_fast");
        ConsultSteps.tapText(app, "心内科");
        app.current(PaymentActivity.class);
        app.request("GET", "/api/user_coupon/usable");

        app.tap("tv_available");
        tapRow(app, "问诊券");
        assertTrue(app.request("POST", "/order/coupon").body.contains("\"userCouponId\":\"uc1\""));
        // 19.9 minus the coupon's face value of 5 gives 14.90, taken here from the coupon answer.
        assertTrue(app.text("tv_need_to_pay").contains("14.90"));
        app.tap("iv_back");
        // Waits before the pay tap so that it is not taken as a double tap.
        app.idle(1300);
        app.tap("tv_start");
        String body = app.request("POST", "/order/speed/check_pay").body;
        assertTrue(body, body.contains("uc1") && body.contains("14.90"));
    }
}
