/*
 * Covers consultation orders for a patient (user 3, type 1) and a doctor (user 5, type 2): the
 * records list filtered by role, status tab and name, the detail screen of order 601 with actions
 * that change with its state and description id, refunds, and evaluations. LIST and order build
 * the canned list and detail answers, part reads one field out of a multipart body, and openDetail
 * opens the detail screen directly from an Intent. Where a tap should send a fresh request, next
 * pairs the tap with the request it causes, so the check is never made on an earlier one.
 */
package com.lemon.apairofdoctors.ui.activity.my.order;

import static com.lemon.apairofdoctors.ui.activity.home.ConsultSteps.afterDoubleTapGuard;
import static com.lemon.apairofdoctors.ui.activity.home.ConsultSteps.next;
import static com.lemon.apairofdoctors.ui.activity.home.ConsultSteps.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lemon.apairofdoctors.views.ratingbar.BaseRatingBar;

import com.lemon.apairofdoctors.tim.ui.chatmsg.ChatMsgAct;
import com.lemon.apairofdoctors.ui.activity.home.DescribeActivity;
import com.lemon.apairofdoctors.ui.activity.home.PaymentActivity;

import backend.BackendServer;
import host.AppTest;

import org.junit.Test;

/** Consultation orders: the list by status, an order's detail and its actions, refunds and evaluations. */
public class ConsultOrdersTest extends AppTest {

    /**
     * One unpaid order (state 0) with doctor 7, paid money 30.00 and diseaseInfoId "0". Tests
     * derive other states from it by string replace, so its exact text matters to them.
     */
    static final String LIST = "{\"code\":200,\"data\":{\"records\":[{\"id\":\"601\",\"doctorUserId\":\"7\",\"doctorName\":\"王医生\","
            + "\"doctorPhoneUrl\":\"\",\"paidMoney\":\"30.00\",\"orderTime\":\"2026-12-15 09:00:00\",\"state\":0,\"consultType\":0,"
            + "\"diseaseInfoId\":\"0\",\"refundState\":0}]}}";

    /** An order of the patient 3 with the doctor 7, in this state. */
    static String order(int state, String diseaseInfoId) {
        // Only state and diseaseInfoId vary; everything else, including id 601 and patient 3,
        // stays fixed.
        return "{\"code\":200,\"data\":{\"id\":\"601\",\"userId\":\"3\",\"doctorUserId\":\"7\",\"doctorName\":\"王医生\",\"doctorPhoneUrl\":\"\","
                + "\"doctorTitle\":\"主任医师\",\"doctorOfficeTitle\":\"心内科\",\"consultationPrice\":\"30.00\",\"discountMoney\":\"0.00\","
                + "\"paidMoney\":\"30.00\",\"orderNo\":\"NO601\",\"orderTime\":\"2026-12-15 09:00:00\",\"state\":" + state
                + ",\"refundState\":0,\"diseaseInfoId\":\"" + diseaseInfoId + "\",\"consultType\":0,\"payType\":0}}";
    }

    /** The value of a multipart form field. */
    static String part(String body, String name) {
        // Take a body holding name="score", then header lines, a blank line and 8: the first cut
        // starts at the name, the second skips past the blank line's four characters, and the
        // value up to the next CRLF is "8". If the name is missing, indexOf returns -1 and
        // substring throws.
        String rest = body.substring(body.indexOf("name=\"" + name + "\""));
        rest = rest.substring(rest.indexOf("\r\n\r\n") + 4);
        return rest.substring(0, rest.indexOf("\r\n"));
    }

    private void openDetail(int state, String diseaseInfoId) {
        loggedIn("3", 1);
        // The detail answer is registered under /api/order/_ and then read back as /api/order/601.
        app.backend.answer("GET", "/api/order/_", order(state, diseaseInfoId));
        app.backend.answer("GET", "/im/user_sig", "{\"code\":200,\"data\":{\"genUserSig\":\"sig\"}}");
        launchToMain();
        // The order id goes in as "601", and userType as the string "0".
        app.open(new Intent(app.app, OrderDetailsActivity.class).putExtra("orderId", "601").putExtra("userType", "0"));
        app.request("GET", "/api/order/601");
    }

    @Test
    public void listsOrdersByStatusAndSearchesByName() {
        loggedIn("3", 1);
        app.backend.answer("GET", "/api/order/list", LIST);
        launchToMain();
        app.open(new Intent(app.app, OrderRecordsActivity.class).putExtra("type", 1));
        BackendServer.Request r = app.request("GET", "/api/order/list");
        // The patient's list (type 1) asks with userType=0 and, at first, no state filter.
        assertTrue(r.query, r.query.contains("userType=0") && !r.query.contains("state="));
        assertTrue(app.shows("王医生"));

        // The pending-payment tab adds state=0 to the query.
        r = next(app, "GET", "/api/order/list", () -> tapText(app, "待支付"));
        assertTrue(r.query, r.query.contains("state=0"));
        app.type("et_search_box", "王 医生");
        r = next(app, "GET", "/api/order/list", () -> app.tap("tv_search"));
        // The search sends the typed name in the query as userName.
        assertTrue(r.query, r.query.contains("userName=%E7%8E%8B%E5%8C%BB%E7%94%9F"));
    }

    @Test
    public void doctorSwitchesBetweenMyPatientsAndMyDoctors() {
        loggedIn("5", 2);
        app.backend.answer("GET", "/api/order/list", LIST);
        launchToMain();
        app.open(new Intent(app.app, OrderRecordsActivity.class).putExtra("type", 2));
        app.request("GET", "/api/order/list");
        // For a doctor, the my patients tab asks with userType=1 and the my doctors tab with
        // userType=0.
        BackendServer.Request r = next(app, "GET", "/api/order/list", () -> app.tap("tv_my_patients"));
        assertTrue(r.query, r.query.contains("userType=1"));
        r = next(app, "GET", "/api/order/list", () -> app.tap("tv_my_doctor"));
        assertTrue(r.query, r.query.contains("userType=0"));
    }

    @Test
    public void aPaidOrderWithoutADescriptionIdAsksForTheDescriptionFromTheList() {
        loggedIn("3", 1);
        // The order is set to state 1, and its diseaseInfoId field is dropped from the record.
        app.backend.answer("GET", "/api/order/list", LIST.replace("\"state\":0", "\"state\":1").replace("\"diseaseInfoId\":\"0\",", ""));
        launchToMain();
        app.open(new Intent(app.app, OrderRecordsActivity.class).putExtra("type", 1));
        app.request("GET", "/api/order/list");
        // That order offers to fill in the disease description, which opens DescribeActivity.
        assertEquals("填写病情描述", app.text("tv_continue"));
        app.tap("tv_continue");
        app.current(DescribeActivity.class);
    }

    @Test
    public void doctorsPatientOrderInRefundOpensTheRefundNotANewOne() {
        loggedIn("5", 2);
        app.backend.answer("GET", "/api/order/list", LIST);
        launchToMain();
        app.open(new Intent(app.app, OrderRecordsActivity.class).putExtra("type", 2));
        app.request("GET", "/api/order/list");
        // The list answer is replaced before the tab tap, so the tab's list holds two rows, 603
        // and 602.
        app.backend.answer("GET", "/api/order/list", "{\"code\":200,\"data\":{\"records\":[{\"id\":\"603\",\"userId\":\"4\",\"userName\":\"李四\",\"type\":1},"
                + "{\"id\":\"602\",\"userId\":\"3\",\"userName\":\"张三\",\"type\":1,\"state\":1,\"diseaseInfoId\":\"0\"}]}}");
        next(app, "GET", "/api/order/list", () -> app.tap("tv_my_patients"));
        assertTrue(app.shows("李四") && app.shows("张三"));
        // The row marked as in refund opens its refund details.
        tapText(app, "退款中");
        app.current(RefundDetailsActivity.class);
    }

    @Test
    public void unpaidOrderIsCancelledOrPaid() {
        openDetail(0, "0");
        assertTrue(app.shows("王医生"));
        // For an order in state 0, tv_continue goes to payment.
        app.tap("tv_continue");
        app.current(PaymentActivity.class);
        app.back();

        app.current(OrderDetailsActivity.class);
        app.backend.answer("PUT", "/order/cancel", "{\"code\":200,\"data\":[]}");
        // On an unpaid order tv_evaluate cancels it: the PUT carries the order id, and the app
        // returns to MainActivity.
        BackendServer.Request r = next(app, "PUT", "/order/cancel", () -> app.tap("tv_evaluate"));
        assertTrue(r.body, r.body.contains("601"));
        assertTrue(app.current() instanceof com.lemon.apairofdoctors.ui.activity.MainActivity);
    }

    @Test
    public void paidOrderAsksForTheDescriptionThenGoesToTheChat() {
        // In state 1 with description id "0", continue asks for the description first.
        openDetail(1, "0");
        app.tap("tv_continue");
        app.current(DescribeActivity.class);
        app.back();
        // Once the detail answers with description id "9", reopening it and tapping continue
        // enters the chat.
        app.backend.answer("GET", "/api/order/_", order(1, "9"));
        next(app, "GET", "/api/order/601", () -> app.open(new Intent(app.app, OrderDetailsActivity.class).putExtra("orderId", "601").putExtra("userType", "0")));
        app.tap("tv_continue");
        app.current(ChatMsgAct.class);
    }

    @Test
    public void refundNeedsAReasonThenShowsItsProgress() {
        openDetail(1, "9");
        app.backend.answer("GET", "/order/cancelReason/_", "{\"code\":200,\"data\":[{\"id\":\"4\",\"name\":\"医生未回复\",\"applyRequired\":0}]}");
        app.backend.answer("POST", "/order/refund", "{\"code\":200,\"data\":\"ok\"}");
        app.tap("tv_again");
        app.current(RefundActivity.class);
        app.request("GET", "/order/cancelReason/1");
        // Submitting with no reason chosen is refused.
        app.tap("tv_submit");
        assertEquals("请选择退款原因", app.toast());

        app.tap("tv_reasons_for_selection");
        tapText(app, "医生未回复");
        tapText(app, "确定");
        // The refund carries order id 601 and the chosen reason id 4, and the refund detail then
        // reloads order 601.
        BackendServer.Request r = next(app, "POST", "/order/refund", () -> app.tap("tv_submit"));
        assertTrue(r.body, r.body.contains("601") && r.body.contains("4"));
        app.current(RefundDetailsActivity.class);
        app.request("GET", "/api/order/601");
    }

    @Test
    public void evaluatesTheDoctorFromTheListThenSeesTheEvaluationAgain() {
        loggedIn("3", 1);
        // An order in state 3 with evaluationId "0" shows the evaluate button. The evaluation
        // lookup answers with code 0, so the form opens empty.
        app.backend.answer("GET", "/api/order/list", LIST.replace("\"state\":0", "\"state\":3,\"evaluationId\":\"0\""))
                .answer("GET", "/api/evaluation/_", "{\"code\":0,\"message\":\"暂无评价\"}")
                .answer("GET", "/api/user/7", "{\"code\":200,\"data\":{\"id\":\"7\",\"name\":\"王医生\",\"photoUrl\":\"\"}}")
                .answer("POST", "/api/evaluation/new", "{\"code\":200,\"data\":[]}");
        launchToMain();
        app.open(new Intent(app.app, OrderRecordsActivity.class).putExtra("type", 1));
        app.request("GET", "/api/order/list");
        assertEquals("评价", app.text("tv_evaluate"));
        app.tap("tv_evaluate");
        app.current(EvaluateActivity.class);
        app.request("GET", "/api/evaluation/601");
        // Each submit tap first waits out the double-tap guard, so the tap is not ignored as a
        // repeat.
        afterDoubleTapGuard();
        app.tap("tv_submit");
        assertEquals("请选择评分", app.toast());

        afterDoubleTapGuard();
        // Sets four stars on the rating bar.
        app.<BaseRatingBar>view("bar_fraction").setRating(4);
        app.type("et_details", "很耐心");
        app.tap("ll_balance_choice");
        BackendServer.Request r = next(app, "POST", "/api/evaluation/new", () -> app.tap("tv_submit"));
        assertTrue(r.body, r.body.contains("很耐心") && r.body.contains("601"));
        // Four stars are sent as score 8, and after ll_balance_choice is tapped the type part is
        // 1.
        assertEquals("8", part(r.body, "score"));
        assertEquals("1", part(r.body, "type"));
        app.current(EvaluateSuccessActivity.class);
        // back on the list, the evaluated order no longer offers an evaluation
        app.back();
        app.current(OrderRecordsActivity.class);
        // After the evaluation, the list row still shows the doctor but no longer offers the
        // evaluate button.
        assertTrue(app.shows("王医生") && !app.shows("评价"));

        // The lookup now returns a stored evaluation with score 8.
        app.backend.answer("GET", "/api/evaluation/_", "{\"code\":200,\"data\":{\"id\":\"88\",\"score\":\"8\",\"content\":\"很耐心\"}}");
        next(app, "GET", "/api/evaluation/601", () -> app.open(new Intent(app.app, EvaluateActivity.class).putExtra("id", "601").putExtra("userid", "7")));
        assertEquals("很耐心", app.text("et_details"));
        // The stored score of 8 shows as four stars again, with the saved text in the details
        // field.
        assertEquals(4f, app.<BaseRatingBar>view("bar_fraction").getRating(), 0);
    }
}
