/*
 * Checks the my tab against a canned profile. openMyTab answers the profile, coupon count, follows
 * and wallet requests, taps the tab and waits for the coupon request. DOCTOR, openMyTab,
 * requestTo, tapText and tapRow are public static, so other tests can reuse them. The tests check
 * header text and number formatting, a coupon event raising the count, certification needing
 * real-name first, the guide link, a pull-to-refresh that replaces the follow list, and taps that
 * leave MainActivity in front while the profile request has failed.
 */
package com.lemon.apairofdoctors.ui.fragment.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import backend.BackendServer;

import host.AppDriver;
import host.AppTest;

import com.lemon.apairofdoctors.bean.CoutonNotificationBean;
import com.lemon.apairofdoctors.ui.activity.home.ConsultSteps;
import com.lemon.apairofdoctors.ui.activity.home.WebActivity;
import com.lemon.apairofdoctors.utils.event.EventHelper;

import org.junit.Test;

/** The my tab: profile header, wallet balance, coupon count, followed doctors, certification states. */
public class MyTabTest extends AppTest {

    /**
     * With this profile, the header is expected to show the balance 1234.5 as "1,234.50", with
     * grouping and two decimals, and to show the certification-failed label.
     */
    public static final String DOCTOR = "{\"code\":200,\"data\":{\"id\":\"7\",\"name\":\"王医生\",\"type\":2,\"walletBalance\":\"1234.5\","
            + "\"idAttestationState\":3,\"attestationState\":2,\"professionId\":1,\"phone\":\"13800000000\",\"followNum\":3,\"fansNum\":4,\"orderReceiveState\":1}}";

    /** Answers the my tab's requests with this profile (a /api/user/{id} envelope), then opens the tab. */
    public static void openMyTab(AppDriver app, String user) {
        // The coupon answer "3" is the base count that the coupon-event test raises.
        app.backend.answer("GET", "/api/user/_", user)
                .answer("GET", "/api/user_coupon/usable_count", "{\"code\":200,\"data\":\"3\"}")
                .answer("GET", "/follow/user/home", "{\"code\":200,\"data\":{\"records\":[{\"id\":\"9\",\"name\":\"李医生\",\"title\":\"主任医师\"}]}}")
                .answer("GET", "/wallet/not_recorded_amount", "{\"code\":200,\"data\":{}}");
        app.tap("rb_my");
        // Only the coupon request is awaited here. The first test waits for the wallet request
        // separately before reading the header.
        app.request("GET", "/api/user_coupon/usable_count");
    }

    /** Waits for a request whose path starts so (for paths that carry dates), then lets the answer land. */
    public static BackendServer.Request requestTo(AppDriver app, String method, String prefix) {
        // Every request is scanned and found[0] is overwritten on each match, so the last matching
        // request is kept.
        BackendServer.Request[] found = new BackendServer.Request[1];
        app.until(method + " " + prefix, () -> {
            for (BackendServer.Request r : app.backend.requests()) {
                if (r.method.equals(method) && r.path.startsWith(prefix)) found[0] = r;
            }
            return found[0] != null;
        });
        // The idle gives the app time to handle the answer before the caller checks the screen.
        app.idle(300);
        return found[0];
    }

    /** Taps the visible text view showing exactly this text, topmost window first (popups have no ids). */
    public static void tapText(AppDriver app, String text) {
        app.tap(app.withText(text));
    }

    /** Taps the list row (the text view's parent) that shows this text. */
    public static void tapRow(AppDriver app, String text) {
        // The parent is tapped, so the text view must sit directly inside the row.
        app.tap((View) app.withText(text).getParent());
    }

    @Test
    public void myTabShowsProfileWalletCouponsAndFollows() {
        loggedIn("7", 2);
        launchToMain();
        openMyTab(app, DOCTOR);
        app.request("GET", "/wallet/not_recorded_amount");
        assertEquals("王医生", app.text("tv_name"));
        assertEquals("1,234.50", app.text("tv_balance_num"));
        assertEquals("3张", app.text("tv_coupon_num"));
        assertTrue(app.shows("李医生"));
        assertTrue(app.shows("认证失败"));
    }

    @Test
    public void aCouponNoticeAddsToTheCount() {
        loggedIn("7", 2);
        launchToMain();
        openMyTab(app, DOCTOR);
        CoutonNotificationBean bean = new CoutonNotificationBean();
        // Two coupon entries in the event raise the count from 3 to 5.
        bean.couponArr = java.util.Arrays.asList(new CoutonNotificationBean.CouponArrDTO(), new CoutonNotificationBean.CouponArrDTO());
        EventHelper.sendCoutonEvent(bean);
        app.idle(100);
        assertEquals("5张", app.text("tv_coupon_num"));
    }

    @Test
    public void certificationNeedsRealNameFirst() {
        // This profile has idAttestationState 0, and tapping doctor certification then only gives
        // the real-name toast.
        loggedIn("7", 1);
        launchToMain();
        openMyTab(app, "{\"code\":200,\"data\":{\"id\":\"7\",\"name\":\"小明\",\"type\":1,\"idAttestationState\":0,\"orderReceiveState\":0}}");
        app.tap("tv_doctor_certification");
        assertEquals("请先实名认证后进行医生认证", app.toast());
    }

    @Test
    public void guideOpensTheWebPage() {
        loggedIn("7", 1);
        launchToMain();
        openMyTab(app, "{\"code\":200,\"data\":{\"id\":\"7\",\"name\":\"小明\",\"type\":1,\"orderReceiveState\":0}}");
        app.tap("tv_guide_to_use");
        WebActivity web = app.current(WebActivity.class);
        // The expected url ends in type=1, the same value as the profile's type field.
        assertEquals("https://h5.doctors.example/guide/?type=1", web.getIntent().getStringExtra("url"));
        assertTrue(app.shows("使用指南"));
    }

    @Test
    public void aRefreshedFollowWithoutANameShowsNoEarlierName() {
        loggedIn("7", 2);
        launchToMain();
        openMyTab(app, DOCTOR);
        assertTrue(app.shows("李医生"));

        // The refreshed record has no name, so the earlier name "李医生" must not remain anywhere on
        // screen.
        app.backend.answer("GET", "/follow/user/home", "{\"code\":200,\"data\":{\"records\":[{\"id\":\"10\",\"title\":\"副主任医师\"}]}}");
        // the pull's spinner settles, and so starts the refresh, only while frames are drawn
        app.drawFrames();
        // A 600-pixel scroll pulls the refresh layout down, and next returns once the follows
        // request has been sent.
        ConsultSteps.next(app, "GET", "/follow/user/home", () -> app.scroll("swipe_refresh_layout", 600));
        assertTrue(app.shows("副主任医师"));
        assertFalse(app.shows("李医生"));
    }

    @Test
    public void certificationAndShareWaitForTheProfile() {
        loggedIn("7", 2);
        launchToMain();
        // With code 0 the profile never loads, and the three taps that follow must leave
        // MainActivity in front.
        openMyTab(app, "{\"code\":0,\"message\":\"服务繁忙\"}");
        app.tap("tv_medical_institution");
        app.tap("tv_doctor_certification");
        app.tap("cl_title_doctor");
        app.current(com.lemon.apairofdoctors.ui.activity.MainActivity.class);
    }
}
