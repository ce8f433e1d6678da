/*
 * Drives the buy-now path against a scripted backend. Each test primes answers with
 * app.backend.answer before the screen that asks for them, then walks from the mall tab through
 * the product's spec dialog to the confirm screen. It then checks the request bodies the app
 * sends. buyNow leaves the app on the confirm screen once the default address has been requested,
 * and submit creates order NO1, so tests call buyNow first and submit before any payment step. The
 * three tests differ mainly in the real-name state and the address answer passed to buyNow, and in
 * the way of paying.
 */
package com.lemon.apairofdoctors.ui.activity.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.lemon.apairofdoctors.R;

import host.AppDriver;
import host.AppTest;

import org.junit.Test;

/** Buying now: the order is confirmed with the default address and paid by balance or WeChat. */
public class ConfirmGoodsOrderTest extends AppTest {

    /**
     * The address record is kept apart from its envelope so the address-list answer in the second
     * test can wrap the same object in an array.
     */
    static final String ADDR = "{\"id\":\"a1\",\"name\":\"张三\",\"phone\":\"13800000000\","
            + "\"provinceId\":\"1\",\"provinceName\":\"浙江省\",\"cityId\":\"2\",\"cityName\":\"杭州市\",\"districtId\":\"3\","
            + "\"districtName\":\"西湖区\",\"address\":\"文三路1号\",\"defaultType\":1}";
    static final String ADDRESS = "{\"code\":200,\"data\":" + ADDR + "}";
    /**
     * Empty usable and disabled coupon lists make the confirm screen show its no-coupon text; the
     * cart test reuses this answer.
     */
    static final String NO_COUPONS = "{\"code\":200,\"data\":{\"usable\":[],\"disable\":[]}}";

    /** Logged in with 500 in the wallet and this real-name state, then on the confirm screen of "白". */
    private void buyNow(int idState, String address) {
        // User id 7 must match the profile path awaited below, /api/user/7; the wallet's 500
        // balance is above the 88.0 price checked later.
        loggedIn("7", 1);
        app.backend.answer("GET", "/api/wallet", "{\"code\":200,\"data\":{\"balance\":500.0,\"doctorBean\":0}}");
        // idState becomes idAttestationState: the balance test passes 3 and the stop test 0, and
        // only the latter meets the real-name prompt.
        app.backend.answer("GET", "/api/user/_", "{\"code\":200,\"data\":{\"idAttestationState\":" + idState
                + ",\"type\":1,\"orderReceiveState\":0,\"noteIssueStatus\":0,\"answerStatus\":0}}");
        app.backend.answer("GET", "/address/default/getuser", address);
        app.backend.answer("GET", "/api/user_coupon/usable", NO_COUPONS);
        launchToMain();
        // Waiting for the profile request ensures the real-name state has been asked for before
        // the order flow starts.
        app.request("GET", "/api/user/7");
        GoodsDetailsTest.openProduct(app);
        app.tap("tv_buy");
        // Picking 白 selects sku s1, priced 88.0 in GoodsDetailsTest.GOODS, so the button shows
        // that price instead of the product's 99.5.
        app.tap(GoodsDetailsTest.byText(app, "白"));
        assertEquals("立即购买  ￥88.0", app.text("tv_payment"));
        app.tap("tv_payment");
        app.current(ConfirmShoppingOrderAct.class);
        // The confirm screen asks for the default address on open; the answer passed to buyNow
        // decides whether it gets one.
        app.request("GET", "/address/default/getuser");
    }

    /**
     * The order answer returns id NO1, which the payment and detail paths reuse; app.request waits
     * for the POST so callers can read its body.
     */
    private void submit() {
        app.backend.answer("POST", "/goods/order", "{\"code\":200,\"data\":\"NO1\"}");
        app.tap("tv_submit");
        app.request("POST", "/goods/order");
    }

    @Test
    public void buyingNowPaysByBalanceAndOpensTheOrder() {
        buyNow(3, ADDRESS);
        assertTrue(app.shows("张三  13800000000"));
        assertTrue(app.shows("浙江省 杭州市 西湖区 文三路1号"));
        assertEquals("￥88.0", app.text("tv_num_money"));
        assertEquals("暂无可用", app.text("tv_coupon"));

        submit();
        // The body must carry the spec chosen in buyNow (sku s1, quantity 1, 白) and the default
        // address's name.
        String order = app.backend.last("POST", "/goods/order").body;
        assertTrue(order, order.contains("\"skuId\":\"s1\"") && order.contains("\"buyCount\":\"1\"")
                && order.contains("张三") && order.contains("白"));
        app.tap("tv_confirm_pay");
        // The password keypad is the topmost window, so the last entry of app.windows() is
        // searched; six clicks on item 0 give the password 111111 seen in the pay body.
        GridView keys = AppDriver.find(app.windows().get(app.windows().size() - 1), GridView.class);
        for (int i = 0; i < 6; i++) keys.performItemClick(null, 0, 0);
        app.backend.answer("POST", "/goods/order/yue", "{\"code\":200}");
        app.backend.answer("GET", "/goods/order/all/details/NO1", "{\"code\":200,\"data\":{}}");
        String pay = app.request("POST", "/goods/order/yue").body;
        assertTrue(pay, pay.contains("\"orderId\":\"NO1\"") && pay.contains("\"password\":\"111111\"")
                && pay.contains("\"paidMoney\":\"88.0\""));
        // A balance payment leads straight to the detail screen of order NO1.
        app.current(ShoppingOrderDetailsAct.class);
        app.request("GET", "/goods/order/all/details/NO1");
    }

    @Test
    public void withoutAddressOrRealNameTheOrderStops() {
        // An answer with no data leaves the confirm screen without an address, and state 0 sets up
        // the later real-name refusal.
        buyNow(0, "{\"code\":200}");
        app.tap("tv_submit");
        assertEquals("请先选择地址", app.toast());

        // The list answer wraps the same ADDR, so choosing its row fills the confirm screen with
        // the same name and phone as the balance test.
        app.backend.answer("GET", "/address", "{\"code\":200,\"data\":[" + ADDR + "]}");
        app.tap("ll_position");
        app.current(ManageAddressesAct.class);
        app.request("GET", "/address");
        // the spec dialog of the product screen below stays up, with its own recycle_view
        app.tap(app.current().<RecyclerView>findViewById(R.id.recycle_view).getChildAt(0));
        app.current(ConfirmShoppingOrderAct.class);
        assertTrue(app.shows("张三  13800000000"));

        submit();
        app.tap("tv_confirm_pay");
        // Balance is the way to pay when none is picked, so with real-name state 0 the confirm tap
        // shows this prompt.
        assertTrue(app.shows("使用余额支付需先完成实名认证"));
        assertTrue(app.shows("去实名"));
    }

    @Test
    public void aWeChatPaymentCancelledInWeChatLeavesTheOrderUnpaid() {
        buyNow(3, ADDRESS);
        submit();
        // Choosing WeChat first sends the order to /goods/order/wxin with payType 1 instead of the
        // balance path.
        app.tap("cl_wechat");
        app.backend.answer("POST", "/goods/order/wxin", "{\"code\":200,\"prepay\":{\"tradeNo\":\"T1\"}}");
        app.tap("tv_confirm_pay");
        assertTrue(app.request("POST", "/goods/order/wxin").body.contains("\"payType\":\"1\""));
        // The cancelled WeChat result ends as this toast, and the check below proves no /wxpay
        // request follows it.
        assertEquals("支付未完成", app.toast());
        assertTrue(app.backend.requests().stream().noneMatch(r -> r.path.startsWith("/wxpay")));
    }
}
