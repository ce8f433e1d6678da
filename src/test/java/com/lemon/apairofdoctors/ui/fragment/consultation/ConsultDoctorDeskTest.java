/*
 * Drives the doctor's workbench on the consultation tab against canned backend answers. openDesk
 * logs in, answers the signature, workbench and wallet requests, opens the tab and waits for the
 * workbench fetch. Each test then taps controls and checks a request's query string, a toast or
 * the activity that opens. desk builds the workbench answer with a chosen consultation price, so a
 * test can start with "0" and re-answer with a new price to see the refresh. Answers are
 * registered before the tap that sends their request, and next returns the request that a given
 * action sends.
 */
package com.lemon.apairofdoctors.ui.fragment.consultation;

import static com.lemon.apairofdoctors.ui.activity.home.ConsultSteps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kyleduo.switchbutton.SwitchButton;
import com.lemon.apairofdoctors.tim.ui.chatmsg.ChatMsgAct;
import com.lemon.apairofdoctors.tim.ui.chatmsg.ChatMsgTest;
import com.lemon.apairofdoctors.ui.activity.MainActivity;
import com.lemon.apairofdoctors.ui.activity.consultation.NoOrdersAct;
import com.lemon.apairofdoctors.ui.activity.consultation.RatingAct;

import backend.BackendServer;
import host.AppTest;

import org.junit.After;
import org.junit.Test;

/** The doctor's desk on the consultation tab: taking orders, prices, the next order, the work table and ratings. */
public class ConsultDoctorDeskTest extends AppTest {

    /**
     * Only the consultation price varies. Every other field, including orderReceiveState "0" and
     * videoPrice "0", is the same for every test.
     */
    static String desk(String price) {
        return "{\"code\":200,\"data\":{\"doctorName\":\"王医生\",\"title\":\"主任医师\",\"consultationPrice\":\"" + price
                + "\",\"videoPrice\":\"0\",\"score\":\"4.9\",\"todayReceiveNum\":\"3\",\"todayIncome\":\"90.00\",\"queueNum\":2,\"orderReceiveState\":\"0\"}}";
    }

    @After
    public void noSeed() {
        System.clearProperty("im.seed");
    }

    private void openDesk(String price) {
        loggedIn("5", 2);
        app.backend.answer("GET", "/im/user_sig", "{\"code\":200,\"data\":{\"genUserSig\":\"sig\"}}");
        app.backend.answer("GET", "/api/tab/workbench", desk(price));
        app.backend.answer("GET", "/wallet/not_recorded_amount", "{\"code\":200,\"data\":{\"totalIncome\":\"1200.00\",\"receiveNum\":40,\"notReceived\":\"60.00\"}}");
        launchToMain();
        app.tap("rb_consultation");
        // This waits until the tab has fetched the workbench, so each test starts with the desk
        // header filled in.
        app.request("GET", "/api/tab/workbench");
    }

    @Test
    public void doctorSetsThePriceThenStartsTakingOrders() {
        openDesk("0");
        assertTrue(app.shows("王医生"));
        // With a price of "0", this tap only gives the price toast, and the input dialog typed
        // into next is left open.
        app.tap("tv_switchListener_ConsultationFrg");
        assertEquals("请先设置问诊价格", app.toast());

        app.backend.answer("GET", "/user/updatePrice", "{\"code\":200,\"data\":\"ok\"}");
        // The workbench is re-answered before saving, so the fetch after the price update returns
        // "30.00".
        app.backend.answer("GET", "/api/tab/workbench", desk("30.00"));
        app.type("et_InputDialog", "30");
        BackendServer.Request r = next(app, "GET", "/user/updatePrice", () -> app.tap("tv_save_InputDialog"));
        // Typing 30 is expected to produce exactly the query consultationPrice=30.
        assertEquals("consultationPrice=30", r.query);
        app.request("GET", "/api/tab/workbench");
        app.idle(300);
        assertTrue(app.shows("30.00"));

        app.backend.answer("GET", "/api/user/receive", "{\"code\":200,\"data\":\"ok\"}");
        // Now that a price is set, the same tap sends status=1, checks the switch and gives the
        // started toast.
        r = next(app, "GET", "/api/user/receive", () -> app.tap("tv_switchListener_ConsultationFrg"));
        assertEquals("status=1", r.query);
        assertTrue(app.<SwitchButton>view("sb_doctorStatus_ConsultationFrg").isChecked());
        assertEquals("已开始接诊", app.toast());
    }

    @Test
    public void doctorSetsTheVideoPriceAndSwitchesVideoOn() {
        openDesk("30.00");
        // This tap opens the dialog whose price field is typed next.
        app.tap("view_MyAppraise");
        app.type("et_ChangePriceDialog", "50");
        // With this switch checked, the save is expected to send type=1 and videoType=1 alongside
        // consultationPrice=50.
        app.<SwitchButton>view("sb_doctorStatus_ConsultationFrg").setChecked(true);
        app.backend.answer("GET", "/user/updatePrice", "{\"code\":200,\"message\":\"ok\"}");
        BackendServer.Request r = next(app, "GET", "/user/updatePrice", () -> app.tap("tv_save_ChangePriceDialog"));
        assertEquals("consultationPrice=50&type=1&videoType=1", r.query);
        assertEquals("设置成功", app.toast());
    }

    @Test
    public void startConsultationTakesTheNextOrderOrSaysThereIsNone() {
        openDesk("30.00");
        // Code 20001 leads to NoOrdersAct. The later answer, with code 200 and an order, leads to
        // ChatMsgAct.
        app.backend.answer("GET", "/api/tab/workbench/receive_order", "{\"code\":20001,\"message\":\"暂无订单\"}");
        app.tap("tv_startConsultation_ConsultationFrg");
        app.request("GET", "/api/tab/workbench/receive_order");
        app.current(NoOrdersAct.class);
        app.back();

        app.backend.answer("GET", "/api/tab/workbench/receive_order", "{\"code\":200,\"data\":{\"orderId\":\"501\",\"userId\":\"3\","
                + "\"userName\":\"患者三\",\"orderState\":\"1\",\"queueNum\":\"1\",\"rank\":\"1\"}}");
        next(app, "GET", "/api/tab/workbench/receive_order", () -> app.tap("tv_startConsultation_ConsultationFrg"));
        app.current(ChatMsgAct.class);
    }

    @Test
    public void doctorTakesAFastOrderFromItsBannerAndChatsWithThePatient() throws Exception {
        // The seeded message from rushOrderHall arrives after a 1000 ms delay, so it reaches the
        // desk once it is open. Its customData is order JSON escaped inside a string. The banner
        // shows the patient's name masked after its first character.
        ChatMsgTest.seed("{\"conversations\":[{\"userID\":\"rushOrderHall\",\"messages\":[{\"sender\":\"rushOrderHall\",\"delayMs\":1000,"
                + "\"customData\":\"{\\\"orderId\\\":\\\"o9\\\",\\\"officeTitle\\\":\\\"内科\\\",\\\"userName\\\":\\\"张三丰\\\","
                + "\\\"doctorIncomePrice\\\":\\\"20\\\",\\\"userId\\\":\\\"u9\\\"}\",\"description\":\"fast\"}]}]}");
        openDesk("30.00");
        app.until("the fast order's banner", () -> app.shows("极速咨询-张***"));
        // The PUT for order o9 is answered before accept is tapped. The chat is then expected to
        // open with the full, unmasked name as chatName.
        app.backend.answer("PUT", "/api/order/receive/o9", "{\"code\":200}");

        app.tap("tv_accept");

        app.request("PUT", "/api/order/receive/o9");
        assertEquals("张三丰", app.current(ChatMsgAct.class).getIntent().getStringExtra("chatName"));
    }

    /** Draws the screen for a while: the drawer slides open as frames are drawn. */
    private void drawFrames() {
        // A 1×1 bitmap is enough because only the drawing passes matter, not the pixels.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            app.current().getWindow().getDecorView().draw(canvas);
            app.idle(30);
        }
    }

    @Test
    public void workTableShowsTotalsAndOpensTheEvaluations() {
        openDesk("30.00");
        app.tap("iv_menu");
        // The total read next comes from the wallet answer given in openDesk, whose totalIncome is
        // 1200.00.
        drawFrames();
        assertEquals("1200.00", ((com.lemon.apairofdoctors.views.DoubleLineTv) app.view("dlt_allProfit")).getContentText());
        // Even with a consultation price of 30.00, this tap is expected to give the price toast
        // and a dialog, which the next tap cancels. The desk answer's videoPrice is "0".
        app.tap("tv_receive_video");
        assertEquals("请先设置问诊价格", app.toast());
        app.tap("tv_cancel_ChangePriceDialog");
        // One evaluation record is answered, and its content is expected on RatingAct once the
        // list request has been made.
        app.backend.answer("GET", "/api/evaluation/list", "{\"code\":200,\"data\":{\"allNum\":1,\"goodNum\":1,\"page\":{\"records\":["
                + "{\"fromUserId\":\"3\",\"fromName\":\"患者三\",\"fromPhotoUrl\":\"\",\"score\":\"5\",\"createTime\":\"2026-12-01 10:00:00\",\"content\":\"很耐心\"}]}}}");
        app.tap("tv_userEvaluate");
        app.current(RatingAct.class);
        app.request("GET", "/api/evaluation/list");
        assertTrue(app.shows("很耐心"));
    }
}
