/*
 * Opens doctor d5's homepage through openDoctor, then checks what the page shows and what its taps
 * send. openDoctor registers the profile and order answers, logs in as user 7 and waits for the
 * order request. The cases cover the evaluations and notes tabs, following and unfollowing, and a
 * refresh after the doctor stops taking orders. They also cover row reuse in the answers list, the
 * price sheet, continuing a paid order, sharing, and the page shown when no profile answer is
 * registered. The last case re-queries the orders after the payment screen.
 */
package com.lemon.apairofdoctors.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lemon.apairofdoctors.tim.ui.chatmsg.ChatMsgAct;

import host.AppTest;

import org.junit.Test;

/** A doctor's homepage: profile and tabs, follow, consult (new or continued), share. */
public class DoctorHomepageTest extends AppTest {

    /**
     * The profile has a 30.0 consultation price, a 50.0 video price, 12 fans and orderReceiveState
     * 1; the refresh test drops the price and that state.
     */
    static final String DOCTOR = "{\"code\":200,\"data\":{\"id\":\"d5\",\"type\":2,\"name\":\"王医生\",\"title\":\"主任医师\","
            + "\"officeTitle\":\"呼吸内科\",\"hospitalName\":\"东城人民医院\",\"forte\":\"慢性咳嗽\",\"synopsis\":\"从医二十年\","
            + "\"photoUrl\":\"\",\"followStatus\":\"0\",\"consultationPrice\":30.0,\"videoPrice\":50.0,\"videoOnOff\":1,"
            + "\"orderReceiveState\":1,\"score\":4.9,\"fansNum\":12,\"receiveNum\":8,\"queueNum\":\"0\"}}";

    /**
     * orders is the body for /order/doctor/d5: an empty list, a state-1 order or a state-0 order
     * decide between a new, continued or unpaid consultation.
     */
    void openDoctor(String orders) {
        app.backend.answer("GET", "/api/user/d5", DOCTOR);
        app.backend.answer("GET", "/order/doctor/d5", orders);
        loggedIn("7", 1);
        launchToMain();
        CustomerHomePageActivity.intoHomepage(app.current(), "d5");
        app.settle();
        app.current(CustomerHomePageActivity.class);
        app.request("GET", "/order/doctor/d5");
    }

    @Test
    public void theHomepageShowsTheDoctorHisTabsAndFollowsAndUnfollows() {
        app.backend.answer("GET", "/api/evaluation/list", "{\"code\":200,\"data\":{\"page\":{\"records\":["
                + "{\"type\":0,\"fromName\":\"李女士\",\"score\":\"10\",\"content\":\"耐心细致\"}]}}}");
        app.backend.answer("GET", "/api/note/user", "{\"code\":200,\"data\":{\"records\":[{\"id\":\"n3\",\"type\":1,"
                + "\"title\":\"咳嗽别乱用药\",\"cover\":\"\",\"userName\":\"王医生\"}]}}");
        app.backend.answer("POST", "/api/follow", "{\"code\":200,\"data\":\"1\"}");
        openDoctor("{\"code\":200,\"data\":[]}");
        assertEquals("王医生", app.text("tv_name"));
        // The placeholder text 用户 must not remain once the profile has arrived.
        assertFalse(app.texts().contains("用户"));
        assertTrue(app.shows("慢性咳嗽"));
        assertTrue(app.shows("￥30.0"));
        assertTrue(app.request("GET", "/api/evaluation/list").query.contains("d5"));
        assertTrue(app.shows("耐心细致"));

        ((TabLayout) app.view("tab")).getTabAt(1).select();
        app.settle();
        assertTrue(app.request("GET", "/api/note/user").query.contains("d5"));
        assertTrue(app.shows("咳嗽别乱用药"));

        app.tap("tv_follow");
        String body = app.request("POST", "/api/follow").body;
        assertTrue(body, body.contains("\"state\":1") && body.contains("\"userId\":\"d5\""));
        // A follow adds one to the 12 fans in the profile.
        assertEquals("13", app.text("tv_fans_number"));

        app.tap("tv_follow");
        // Unfollowing asks for confirmation first; state 2 in the follow body marks it, and the
        // count drops back to 12.
        app.tap("tv_confirm_TitleHintDialog");
        app.until("unfollow", () -> app.backend.last("POST", "/api/follow").body.contains("\"state\":2"));
        app.idle(300);
        assertEquals("12", app.text("tv_fans_number"));
    }

    @Test
    public void aRefreshWhereTheDoctorStoppedTakingOrdersShowsItInsteadOfCrashing() {
        openDoctor("{\"code\":200,\"data\":[]}");
        assertTrue(app.shows("开始咨询（￥30.00 起）"));
        // Only the next profile answer loses the price and the receiving state.
        app.backend.answer("GET", "/api/user/d5", DOCTOR.replace("\"consultationPrice\":30.0,", "")
                .replace("\"orderReceiveState\":1,", ""));
        app.drawFrames();
        // The pull on the refresh layout must send a new order request, which next waits for.
        ConsultSteps.next(app, "GET", "/order/doctor/d5", () -> app.scroll("swipe_refresh_layout", 600));
        // the order answer reads the doctor's price: without one it must not show consult cards (nor crash)
        assertTrue(app.shows("暂停接诊"));
        assertFalse(app.shows("￥null"));
    }

    @Test
    public void aReusedAnswerRowWithoutTextOrNameKeepsNoneOfTheRowBefore() {
        // Only q0 has answer text, answerer name and title; q1 to q9 carry just a title and a
        // doctor count.
        StringBuilder page = new StringBuilder("{\"code\":200,\"data\":{\"records\":[{\"id\":\"q0\",\"title\":\"久咳不愈怎么办\","
                + "\"doctorCount\":1,\"answerContent\":\"多喝温水\",\"answerUserName\":\"王医生\",\"answerName\":\"王医生\","
                + "\"doctorTitle\":\"主任医师\"}");
        for (int i = 1; i < 10; i++) page.append(",{\"id\":\"q").append(i).append("\",\"title\":\"问题").append(i).append("\",\"doctorCount\":1}");
        app.backend.answer("GET", "/answer/list_user", page + "]}}");
        openDoctor("{\"code\":200,\"data\":[]}");
        // the answers tab
        ((ViewPager) app.view("viewpager")).setCurrentItem(2, false);
        app.settle();
        app.request("GET", "/answer/list_user");
        app.idle(300);
        assertTrue(app.shows("多喝温水"));

        // Any further page load returns nothing, so scrolling shows only the ten rows already
        // loaded.
        app.backend.answer("GET", "/answer/list_user", "{\"code\":200,\"data\":{\"records\":[]}}");
        // the list scrolled to its end row by row, its rows reused for the rows further down
        RecyclerView list = app.view("rv_answer");
        // At most 20 steps of 150: while q0's row is visible its text is allowed, but once it is
        // gone no reused row may keep its answer or its name and title line.
        for (int i = 0; i < 20 && !app.shows("问题9"); i++) {
            list.scrollBy(0, 150);
            app.idle(100);
            if (app.shows("久咳不愈怎么办")) continue;
            assertFalse(app.shows("多喝温水"));
            assertFalse(app.shows("王医生 | 主任医师"));
        }
        assertTrue(app.shows("问题9"));
    }

    @Test
    public void aConsultationShowsBothPricesAndGoesToPayment() {
        openDoctor("{\"code\":200,\"data\":[]}");
        app.tap("tv_start");
        // The sheet must show both the 30.0 consultation price and the 50.0 video price.
        assertTrue(app.shows("￥30.0/次"));
        assertTrue(app.shows("￥50.0/次"));
        // the payment screen itself belongs to the consultation's jobs: here, what it is handed
        app.view("video").performClick();
        // Robolectric's getNextStartedActivity hands back the intent the tap started; its extras
        // must carry the 50.0 video price.
        Intent payment = shadowOf(app.app).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertTrue(payment.getExtras().toString().contains("50.0"));
    }

    @Test
    public void aPaidOrderContinuesInTheChat() {
        app.backend.answer("GET", "/im/user_sig", "{\"code\":200,\"data\":{\"genUserSig\":\"sig\",\"list\":[]}}");
        // A state-1 order with consultType 0 makes the page offer to continue, and user_sig is
        // fetched before the tap opens the chat.
        openDoctor("{\"code\":200,\"data\":[{\"id\":\"o1\",\"state\":1,\"consultType\":0}]}");
        app.request("GET", "/im/user_sig");
        app.tap("tv_continue");
        app.current(ChatMsgAct.class);
    }

    @Test
    public void sharingAsksForTheSharePicture() {
        // The test only checks that choosing the image share asks for /user/share/d5.
        app.backend.answer("GET", "/user/share/d5", "{\"code\":200,\"data\":{\"mediaUrl\":\"http://127.0.0.1:1/share.png\"}}");
        openDoctor("{\"code\":200,\"data\":[]}");
        app.tap("iv_shape");
        app.tap("tv_image_MenuDialog");
        app.request("GET", "/user/share/d5");
    }

    @Test
    public void theFallbackPageOfAFailedProfileTakesTabsAndTaps() {
        loggedIn("7", 1);
        launchToMain();
        // No /api/user/d5 answer is registered, so the name shown must come from the values passed
        // here.
        CustomerHomePageActivity.intoHomepage(app.current(), "d5", "", "王医生", "主任医师", "呼吸内科",
                "东城人民医院", "慢性咳嗽", "从医二十年", 2);
        app.settle();
        app.request("GET", "/api/user/d5");
        app.idle(300);
        assertEquals("王医生", app.text("tv_name"));
        // These taps and the tab switch must leave the homepage running.
        app.tap("tv_start");
        app.tap("tv_be_good_at");
        app.tap("cl_video");
        ((TabLayout) app.view("tab")).getTabAt(1).select();
        app.settle();
        app.current(CustomerHomePageActivity.class);
    }

    @Test
    public void anUnpaidOrderWhoseTimeIsUpIsQueriedAgainAfterThePaymentScreen() {
        app.backend.answer("GET", "/api/wallet", "{\"code\":200,\"data\":{\"balance\":100.0}}");
        // An unpaid order with an orderTime long past, so its time to pay is up.
        openDoctor("{\"code\":200,\"data\":[{\"id\":\"o2\",\"state\":0,\"consultType\":0,\"consultationPrice\":\"30\","
                + "\"discountMoney\":\"0\",\"paidMoney\":\"30\",\"orderTime\":\"2020-01-01 08:00:00\"}]}");
        app.idle(300);
        // The start tap and leaving payment with iv_break must each send a fresh order request.
        ConsultSteps.next(app, "GET", "/order/doctor/d5", () -> app.tap("tv_start"));
        app.current(PaymentActivity.class);
        ConsultSteps.next(app, "GET", "/order/doctor/d5", () -> app.tap("iv_break"));
        app.current(CustomerHomePageActivity.class);
        // After the re-query the button offers to pay the order.
        assertTrue(app.text("tv_start").startsWith("去支付"));
    }
}
