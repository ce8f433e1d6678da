/*
 * Tests the square's Q&A page and asking a question. toQuestions signs in patient u1, primes the
 * question list, wallet and question-detail answers, and opens the Q&A page.
 * askUntilTheRewardDialog builds on it: it primes the service charge and the free-question switch,
 * fills the asking form, and stops once the reward dialog is up. The reward tests then pay by
 * balance with the password, pay by WeChat with a cancelled result, or enter an invalid amount.
 * The list tests check the first request and paging.
 */
package com.lemon.apairofdoctors.ui.activity.square.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import host.AppDriver;
import host.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The square's Q&A: the list, asking a question with or without a reward. */
public class QaAskTest extends AppTest {

    /**
     * Plain success with no data, used as the pay-check answer.
     */
    static final String OK = "{\"code\":200,\"message\":\"成功\",\"data\":null}";
    static final String QUESTIONS = "{\"code\":200,\"data\":{\"records\":[{\"id\":\"q1\",\"title\":\"头疼怎么办\","
            + "\"doctorCount\":2,\"answerId\":\"a1\",\"answerContent\":\"多休息\",\"answerUserName\":\"李医生\","
            + "\"doctorZanNum\":5}]}}";

    /** Square, Q&A page, as a signed-in patient. */
    void toQuestions() {
        toQuestions(QUESTIONS);
    }

    /** The same, with this answer to the question list. */
    void toQuestions(String questions) {
        loggedIn("u1", 1);
        app.backend.answer("GET", "/question/find", questions);
        // The wallet reports 100.0; the last test removes the stored balance to stand for a wallet
        // that has not answered.
        app.backend.answer("GET", "/api/wallet", "{\"code\":200,\"data\":{\"balance\":100.0,\"doctorBean\":0}}");
        app.backend.answer("GET", "/question/_", "{\"code\":200,\"data\":{\"id\":\"q9\",\"title\":\"最近总是头疼怎么办\","
                + "\"followStatus\":\"0\",\"userId\":\"u1\"}}");
        launchToMain();
        app.tap("rb_square");
        app.tap(app.withText("问答"));
        app.request("GET", "/question/find");
    }

    @Test
    public void browsesTheQuestionList() {
        toQuestions();
        assertTrue(app.shows("头疼怎么办"));
        assertTrue(app.shows("多休息"));
        // The first page asks for ten rows, so a page of ten is full and scrolling to its end asks
        // for more.
        assertEquals("pageNo=1&pageSize=10", app.backend.last("GET", "/question/find").query);
    }

    /** A full page of ten questions, titled 问题N from N = from on. */
    static String questions(int from) {
        StringBuilder page = new StringBuilder("{\"code\":200,\"data\":{\"records\":[");
        for (int i = from; i < from + 10; i++) {
            // A comma goes before every record but the first, keeping the array valid JSON.
            page.append(i == from ? "" : ",").append("{\"id\":\"q").append(i).append("\",\"title\":\"问题").append(i)
                    .append("\",\"doctorCount\":1,\"answerId\":\"a").append(i).append("\",\"answerContent\":\"多休息\",\"doctorZanNum\":0}");
        }
        return page.append("]}}").toString();
    }

    @Test
    public void scrollingToTheEndAddsTheNextPageOfQuestions() {
        toQuestions(questions(0));
        // Waits for the list request before the row is looked up.
        app.request("GET", "/question/find");
        View row = app.view("问题0");
        while (!(row instanceof RecyclerView)) row = (View) row.getParent();
        RecyclerView list = (RecyclerView) row;
        // The second page is answered before scrolling, so the load-more request gets 问题10 onward.
        app.backend.answer("GET", "/question/find", questions(10));
        list.scrollToPosition(10);
        // Polls for the page-2 request, then idles so the new rows bind before scrolling to the
        // last, index 19.
        app.until("page 2", () -> app.backend.last("GET", "/question/find").query.startsWith("pageNo=2"));
        app.idle(300);
        list.scrollToPosition(19);
        app.idle(100);
        assertTrue(app.shows("问题19"));
    }

    /** Title, gender and birth date filled in, then 发布: the reward dialog. */
    void askUntilTheRewardDialog(int freeSwitch) {
        app.backend.answer("GET", "/api/service/charge/_", "{\"code\":200,\"data\":{\"serveCost\":\"10\"}}");
        // The free test passes 0 and then taps tv_free; the reward tests pass 1 and pay.
        app.backend.answer("GET", "/button/switch/_", "{\"code\":200,\"data\":{\"state\":" + freeSwitch + "}}");
        toQuestions();
        app.tap("iv_add_SquareFrg");
        app.current(PutQuestionsActivity.class);
        app.type("et_title", "头疼");
        unhurried();
        app.tap("tv_release");
        // The two-character title 头疼 is refused with this toast, so a longer one is typed next.
        assertEquals("请填写标题", app.toast());

        app.type("et_title", "最近总是头疼怎么办");
        app.type("et_content", "已经一周了");
        app.tap("cl_gender");
        app.tap(app.withText("男"));
        // Tapping the age field opens a picker, confirmed as it stands.
        app.tap("et_age");
        app.tap("tv_confirm_AreaChooseDialog");
        unhurried();
        app.tap("tv_release");
        // Waiting on the free-question switch request makes sure the release tap got past the form
        // checks.
        app.request("GET", "/button/switch/free-question");
    }

    @Test
    public void asksAFreeQuestion() {
        app.backend.answer("POST", "/question/save", "{\"code\":200,\"data\":\"q9\"}");
        askUntilTheRewardDialog(0);
        unhurried();
        // tv_free posts the question without paying; the saved id q9 then leads to its detail
        // screen.
        app.tap("tv_free");
        String body = app.request("POST", "/question/save").body;
        assertTrue(body, body.contains("最近总是头疼怎么办") && body.contains("已经一周了"));
        assertTrue(ShadowToast.showedToast("上传问题成功"));
        app.request("GET", "/question/q9");
        app.current(QADetailsActivity.class);
    }

    @Test
    public void paysARewardFromTheBalanceWithThePassword() {
        app.backend.answer("POST", "/question/pay/judge", OK);
        app.backend.answer("POST", "/question/save", "{\"code\":200,\"data\":\"q9\"}");
        askUntilTheRewardDialog(1);
        app.type("et_money", "20");
        app.tap("tv_sure");
        // Confirming the amount 20 sends the pay check before the payment choices appear.
        app.request("POST", "/question/pay/judge");
        app.tap("cl_balance");
        app.tap("tv_confirm_pay");
        GridView keys = AppDriver.find(app.windows().get(app.windows().size() - 1), GridView.class);
        // The keypad is the topmost window; six clicks on item 0 enter 111111.
        for (int i = 0; i < 6; i++) keys.performItemClick(keys.getChildAt(0), 0, 0);
        app.idle(400);
        String body = app.request("POST", "/question/save").body;
        // 22.0 equals the 20 entered plus 10 percent of it, the serveCost primed above.
        assertTrue(body, body.contains("111111") && body.contains("22.0"));
        assertTrue(ShadowToast.showedToast("上传问题成功"));
    }

    @Test
    public void aRewardEndsUnpaidWhenWeChatIsCancelled() {
        app.backend.answer("POST", "/question/pay/judge", OK);
        // Here the save answers with a trade number and prepay id, the WeChat form of the reply.
        app.backend.answer("POST", "/question/save", "{\"code\":200,\"data\":{\"tradeNo\":\"t1\",\"prepayid\":\"p1\"}}");
        askUntilTheRewardDialog(1);
        app.tap("tv_sure");
        app.request("POST", "/question/pay/judge");
        app.tap("cl_wechat");
        app.tap("tv_confirm_pay");
        String body = app.request("POST", "/question/save").body;
        // No amount is typed, yet the body carries 3.3, so the dialog starts with a preset amount;
        // payType appears as a named form part.
        assertTrue(body, body.contains("name=\"payType\"") && body.contains("3.3"));
        assertEquals("支付未完成", app.toast());
        assertTrue(app.backend.requests().stream().noneMatch(r -> r.path.startsWith("/wxpay")));
        app.current(PutQuestionsActivity.class);
        app.back();
        app.back();

        // WeChat's answer to that payment is not taken as one to the next question's
        ShadowToast.reset();
        unhurried();
        app.tap("iv_add_SquareFrg");
        app.current(PutQuestionsActivity.class);
        app.idle(300);
        assertFalse(ShadowToast.showedToast("支付未完成"));
    }

    @Test
    public void aLoneDecimalPointIsNoRewardAndAnUnknownBalanceOffersWeChat() {
        app.backend.answer("POST", "/question/pay/judge", OK);
        askUntilTheRewardDialog(1);
        app.type("et_money", ".");
        app.tap("tv_sure");
        // A lone decimal point counts as no amount: the toast shows and no pay check is sent.
        assertEquals("请选择悬赏金额", app.toast());
        assertNull(app.backend.last("POST", "/question/pay/judge"));

        // no balance stored yet (the wallet has not answered)
        prefs().edit().remove("balance").commit();
        app.type("et_money", "20");
        app.tap("tv_sure");
        app.request("POST", "/question/pay/judge");
        // With no stored balance the dialog reports 0.00 and preselects WeChat.
        assertTrue(app.shows("余额不足（剩余0.00医豆）"));
        assertTrue(app.view("rb_wechat_choice").isSelected());
    }
}
