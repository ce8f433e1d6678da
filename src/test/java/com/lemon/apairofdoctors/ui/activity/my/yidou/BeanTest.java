/*
 * Covers medical beans for a logged-in user of type 1: balance, records, and top-up paid from the
 * balance or by WeChat. openBeans registers the balance and package answers, opens the My tab with
 * a profile whose idAttestationState is its argument, and enters the bean screen, which must
 * request the balance. With state 3, balance payment goes on to the pay password; with state 0, it
 * stops at the real-name prompt.
 */
package com.lemon.apairofdoctors.ui.activity.my.yidou;

import static com.lemon.apairofdoctors.ui.activity.my.wallet.WalletTest.keyIn;
import static com.lemon.apairofdoctors.ui.fragment.my.MyTabTest.openMyTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import host.AppTest;

import org.junit.Test;

/** Medical beans: balance and records, top-up paid from the balance with the pay password or by WeChat. */
public class BeanTest extends AppTest {

    private void openBeans(int idAttestationState) {
        loggedIn("7", 1);
        // r1 is the single package the top-up tests buy, and 35 is the balance
        // beanBalanceAndRecords expects on screen.
        app.backend.answer("POST", "/exchange-rate/balance", "{\"code\":200,\"data\":\"35\"}")
                .answer("GET", "/exchange-rmb-coin/list", "{\"code\":200,\"data\":[{\"id\":\"r1\",\"rmb\":6.0,\"coin\":60}]}");
        launchToMain();
        openMyTab(app, "{\"code\":200,\"data\":{\"id\":\"7\",\"name\":\"小明\",\"type\":1,\"idAttestationState\":" + idAttestationState
                + ",\"orderReceiveState\":0}}");
        app.tap("tv_medical_bean");
        app.current(MedicalBeanActivity.class);
        app.request("POST", "/exchange-rate/balance");
    }

    @Test
    public void beanBalanceAndRecords() {
        app.backend.answer("GET", "/exchange-rate/detail", "{\"code\":200,\"data\":{\"records\":[{\"type\":1,\"title\":\"充值\","
                + "\"dealDoctorBean\":\"60\",\"residueDoctorBean\":\"95\",\"payTime\":\"2026-12-15 09:00\"}]}}");
        openBeans(3);
        assertTrue(app.shows("35"));
        app.tap("tv_detailed");
        app.current(RechargeDetailedActivity.class);
        app.request("GET", "/exchange-rate/detail");
        assertTrue(app.shows("2026-12-15 09:00"));
    }

    @Test
    public void topUpAPackageFromTheBalanceWithThePayPassword() {
        app.backend.answer("POST", "/exchange-rate/topUp", "{\"code\":200,\"data\":null}");
        openBeans(3);
        app.tap("tv_recharge");
        app.current(RechargeActivity.class);
        app.request("GET", "/exchange-rmb-coin/list");
        app.tap("tv_recharge_now");
        app.tap("cl_balance");
        app.tap("tv_confirm_pay");
        keyIn(app, "123456");
        String body = app.request("POST", "/exchange-rate/topUp").body;
        // type 0 marks payment from the balance; the pay password travels as idSuf and the package
        // id as exchangeRmb2coinId.
        assertTrue(body, body.contains("\"idSuf\":\"123456\"") && body.contains("\"exchangeRmb2coinId\":\"r1\"") && body.contains("\"type\":0"));
        assertEquals("充值成功", app.toast());
        app.current(MedicalBeanActivity.class);
    }

    @Test
    public void topUpNeedsRealNameForBalanceAndEndsUnpaidWhenWeChatIsCancelled() {
        app.backend.answer("POST", "/exchange-rate/topUp", "{\"code\":200,\"data\":{\"tradeNo\":\"W1\",\"prepayid\":\"p1\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}}");
        openBeans(0);
        app.tap("tv_recharge");
        app.request("GET", "/exchange-rmb-coin/list");
        app.tap("tv_recharge_now");
        app.tap("cl_balance");
        app.tap("tv_confirm_pay");
        // With state 0, balance payment is refused by the real-name prompt before any top-up
        // request is made.
        assertTrue(app.shows("使用余额支付需先完成实名认证"));
        app.tap("tv_cancel_TitleHintDialog");

        app.tap("tv_recharge_now");
        app.tap("cl_wechat");
        app.tap("tv_confirm_pay");
        // type 1 marks WeChat payment; the answer carries the prepay fields.
        assertTrue(app.request("POST", "/exchange-rate/topUp").body.contains("\"type\":1"));
        assertEquals("支付未完成", app.toast());
        // The unfinished WeChat payment must leave no request under /wxpay and the app on
        // RechargeActivity.
        assertTrue(app.backend.requests().stream().noneMatch(r -> r.path.startsWith("/wxpay")));
        app.current(RechargeActivity.class);
    }
}
