/*
 * Covers the coupon list reached from the my tab and the campaign page reached from a home banner.
 * The first test checks the state queried by each tab and that using a coupon opens the doctor
 * search. The second claims one coupon, then gets a sold-out answer for the next.
 */
package com.lemon.apairofdoctors.ui.activity.my.coupon;

import static com.lemon.apairofdoctors.ui.fragment.my.MyTabTest.openMyTab;
import static com.lemon.apairofdoctors.ui.fragment.my.MyTabTest.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.lemon.apairofdoctors.ui.activity.home.LookingForDoctorActivity;

import host.AppDriver;
import host.AppTest;

import org.junit.Test;

/** My coupons by state, and claiming campaign coupons from a home banner. */
public class CouponTest extends AppTest {

    /**
     * One coupon record, 新人券, is served for every state query.
     */
    private static final String COUPONS = "{\"code\":200,\"data\":{\"records\":[{\"type\":100,\"faceMoney\":10,\"reductionLimit\":30,"
            + "\"name\":\"新人券\",\"useType\":\"1\",\"validityStartTime\":\"2026-12-01 00:00:00\",\"validityEndTime\":\"2026-12-31 00:00:00\"}]}}";

    @Test
    public void myCouponsByStateThenUseOne() {
        loggedIn("7", 1);
        app.backend.answer("GET", "/api/user_coupon/list", COUPONS);
        launchToMain();
        openMyTab(app, "{\"code\":200,\"data\":{\"id\":\"7\",\"name\":\"小明\",\"type\":1,\"orderReceiveState\":0}}");
        app.tap("cl_coupon");
        app.current(CouPonActivity.class);
        app.request("GET", "/api/user_coupon/list");
        // The first list load is requested with state=0.
        assertTrue(app.backend.requests().stream().anyMatch(r -> r.query != null && r.query.contains("state=0")));
        assertTrue(app.shows("新人券"));

        tapText(app, "已过期");
        // The expired tab must trigger a request with state=2. The test waits for that request,
        // not for a redraw.
        app.until("expired list", () -> app.backend.requests().stream().anyMatch(r -> r.query != null && r.query.contains("state=2")));
        tapText(app, "未使用");
        // Back on the unused tab, the coupon's use button leads to LookingForDoctorActivity.
        app.tap("tv_use");
        app.current(LookingForDoctorActivity.class);
    }

    @Test
    public void claimCampaignCouponsFromABanner() {
        loggedIn("7", 1);
        // The banner's androidUrl names EventCouponsActivity with activity a1, and the campaign
        // request path ends in a1.
        app.backend.answer("POST", "/api/banner/newbanner", "{\"code\":200,\"data\":[{\"skipType\":2,\"activityId\":\"a1\","
                        + "\"androidUrl\":\"com.lemon.apairofdoctors.ui.activity.my.coupon.EventCouponsActivity\"}]}")
                .answer("GET", "/api/coupon/activity/list/a1", "{\"code\":200,\"data\":{\"state\":1,\"couponActivityName\":\"春季活动\","
                        + "\"list\":[{\"couponId\":\"c1\",\"receiveType\":1,\"surplus\":5,\"type\":100,\"faceMoney\":\"20\",\"name\":\"春季券\",\"validityType\":2,\"validityDay\":\"7\"},"
                        + "{\"couponId\":\"c2\",\"receiveType\":1,\"surplus\":5,\"type\":100,\"faceMoney\":\"50\",\"name\":\"大额券\",\"validityType\":2,\"validityDay\":\"7\"}]}}")
                .answer("GET", "/api/user_coupon/receive", "{\"code\":200,\"data\":null}");
        launchToMain();
        app.request("POST", "/api/banner/newbanner");
        // The first ImageView inside the banner is tapped.
        app.tap(AppDriver.find(app.view("banner"), ImageView.class));
        app.current(EventCouponsActivity.class);
        app.request("GET", "/api/coupon/activity/list/a1");
        assertEquals("春季活动", app.text("tv_title"));
        app.tap("tv_use");
        // The first row's claim sends coupon c1 and activity a1 as the query.
        assertEquals("couponId=c1&activityId=a1", app.request("GET", "/api/user_coupon/receive").query);
        assertEquals("领取成功", app.toast());

        // The receive path is answered again with code 70004, so the next claim fails with the
        // server's message.
        app.backend.answer("GET", "/api/user_coupon/receive", "{\"code\":70004,\"message\":\"优惠券已被抢完\"}");
        // This is the claim button of the second row, coupon c2.
        app.tap(((ViewGroup) app.view("recycle_view")).getChildAt(1).findViewById(com.lemon.apairofdoctors.R.id.tv_use));
        app.idle(300);
        assertEquals("优惠券已被抢完", app.toast());
    }
}
