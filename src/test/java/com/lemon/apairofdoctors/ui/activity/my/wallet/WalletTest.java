/*
 * Drives the wallet of a logged-in doctor: balance, record list and detail, the real-name block on
 * withdrawal, a full withdrawal to a bank card, and adding a card. keyIn enters the pay password
 * and SMS code on a popup number pad, and the bean tests use it too. Each test registers all
 * backend answers up front, enters through openWallet, then follows the screens by the requests
 * they make.
 */
package com.lemon.apairofdoctors.ui.activity.my.wallet;

import static com.lemon.apairofdoctors.ui.fragment.my.MyTabTest.DOCTOR;
import static com.lemon.apairofdoctors.ui.fragment.my.MyTabTest.openMyTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import host.AppDriver;
import host.AppTest;

import org.junit.Test;

/** The wallet: balance, records and their detail, withdrawal with its checks, the bank card. */
public class WalletTest extends AppTest {

    /** Types digits on the number pad of the topmost popup (keys 1-9, then ".", "0", delete). */
    public static void keyIn(AppDriver app, String digits) {
        // Only the last window is searched, so the pad must be in the topmost popup when keyIn is
        // called.
        java.util.List<View> roots = app.windows();
        GridView pad = AppDriver.find(roots.get(roots.size() - 1), GridView.class);
        for (char c : digits.toCharArray()) {
            // '0' is position 10 and '1' to '9' are positions 0 to 8, so "123456" taps positions 0
            // to 5; the position is also passed as the item id.
            int key = c == '0' ? 10 : c - '1';
            pad.performItemClick(pad.getChildAt(key), key, key);
        }
        // Waits 800 ms after the last key before the caller checks the requests the entry led to.
        app.idle(800);
    }

    private void openWallet() {
        loggedIn("7", 2);
        launchToMain();
        openMyTab(app, DOCTOR);
        app.tap("cl_balance");
        app.current(MyWalletActivity.class);
    }

    @Test
    public void walletShowsBalanceRecordsAndADetail() {
        app.backend.answer("GET", "/wallet/record/list", "{\"code\":200,\"data\":{\"records\":[{\"id\":\"r1\",\"tradeType\":4,"
                        + "\"money\":\"50\",\"title\":\"咨询收入\",\"balance\":\"1234.50\",\"createTime\":\"2026-12-01 10:00\"}]}}")
                .answer("GET", "/wallet/record/r1", "{\"code\":200,\"data\":{\"id\":\"r1\",\"tradeType\":\"4\",\"money\":\"50\","
                        + "\"balance\":\"1234.5\",\"createTime\":\"2026-12-01 10:00\",\"tradeNo\":\"T100\",\"title\":\"咨询收入\"}}");
        openWallet();
        // The check uses contains, so both 1234.5 and 1234.50 pass.
        assertTrue(app.text("tv_balance_number").contains("1234.5"));
        app.tap("tv_consumption_details");
        app.request("GET", "/wallet/record/list");
        // Money "50" with tradeType 4 is shown as income, with a plus sign and two decimals.
        assertEquals("+50.00", app.text("tv_increase_or_decrease"));
        app.tap(app.<ViewGroup>view("recycleview").getChildAt(0));
        app.current(DetailsActivity.class);
        app.request("GET", "/wallet/record/r1");
        assertTrue(app.shows("+50.00元"));
        // The detail's balance 1234.5 is shown with two decimals.
        assertTrue(app.shows("1234.50元"));
    }

    @Test
    public void withdrawingAsksForRealNameFirst() {
        // A non-200 code from this pre-check must lead to the prompt to complete real-name
        // checking.
        app.backend.answer("GET", "/wallet/autoAndPhone", "{\"code\":60001,\"message\":\"请先实名\"}");
        openWallet();
        app.tap("tv_reflect");
        app.request("GET", "/wallet/autoAndPhone");
        assertTrue(app.shows("去实名"));
    }

    @Test
    public void withdrawToTheBankCardWithPasswordAndSmsCode() {
        // The query answer bounds the amount between leastMoney 10 and highestMoney 5000.
        // takeOutNum returns 99, which is 100 minus the 1.00 service charge.
        app.backend.answer("GET", "/wallet/autoAndPhone", "{\"code\":200,\"data\":{}}")
                .answer("POST", "/take-out/query", "{\"code\":200,\"data\":{\"balance\":1234.5,\"number\":3,\"leastMoney\":10,"
                        + "\"highestMoney\":5000,\"accuracy\":0,\"type\":1,\"serveCost\":1,\"wxType\":1,\"wxServeCost\":0}}")
                .answer("GET", "/dt-bank-card/userInfo", "{\"code\":200,\"data\":{\"bankName\":\"工商银行\",\"bankNum\":\"6222000012345678\",\"username\":\"王医生\"}}")
                .answer("POST", "/wallet/takeOutNum", "{\"code\":200,\"data\":{\"type\":1,\"serveCost\":\"1\",\"serveMoney\":\"1.00\",\"money\":99}}")
                .answer("POST", "/id_verify", "{\"code\":200,\"data\":\"ok\"}")
                .answer("POST", "/senduser/phone", "{\"code\":200,\"data\":\"ok\"}")
                .answer("POST", "/user/login/check/_/code", "{\"code\":200,\"data\":\"ok\"}")
                .answer("POST", "/wallet/takeOut", "{\"code\":200,\"message\":\"提现申请已提交\",\"data\":\"1134.50\"}");
        openWallet();
        app.tap("tv_reflect");
        app.current(WithdrawalActivity.class);
        app.request("GET", "/dt-bank-card/userInfo");
        app.tap("cl_bank");
        assertTrue(app.shows("5678"));
        app.type("et_number", "5");
        // 5 is below leastMoney 10, so the submit button stays disabled.
        assertTrue(!app.view("tv_initiate_application").isEnabled());
        app.type("et_number", "100");
        app.tap("tv_initiate_application");
        // The typed amount is sent as a number, not a string.
        assertTrue(app.request("POST", "/wallet/takeOutNum").body.contains("\"money\":100"));

        keyIn(app, "123456");
        // The first six digits are the pay password, checked through /id_verify; the next six are
        // the SMS code sent afterwards.
        assertTrue(app.request("POST", "/id_verify").body.contains("123456"));
        app.request("POST", "/senduser/phone");
        keyIn(app, "654321");
        app.request("POST", "/user/login/check/13800000000/code");
        String body = app.request("POST", "/wallet/takeOut").body;
        // arrivalAmount is the 99 the server computed, not the 100 typed.
        assertTrue(body.contains("\"arrivalAmount\":99"));
        app.current(WithDrawalResultActivity.class);
        // done: the wallet shows the balance that the server returned
        app.tap("tv_set_up");
        app.current(MyWalletActivity.class);
        // The returned 1134.50 is shown with a thousands separator.
        assertEquals("1,134.50", app.text("tv_balance_number"));
    }

    @Test
    public void addABankCardFromTheWithdrawal() {
        app.backend.answer("GET", "/wallet/autoAndPhone", "{\"code\":200,\"data\":{}}")
                .answer("POST", "/take-out/query", "{\"code\":200,\"data\":{\"balance\":1234.5,\"number\":3,\"leastMoney\":10,"
                        + "\"highestMoney\":5000,\"accuracy\":0,\"type\":1,\"serveCost\":0,\"wxType\":1,\"wxServeCost\":0}}")
                .answer("GET", "/dt-bank-card/userInfo", "{\"code\":200,\"data\":{\"username\":\"王医生\"}}")
                .answer("GET", "/dt-bank-card/selectAllBank", "{\"code\":200,\"data\":{\"data\":[{\"id\":\"b1\",\"bankName\":\"工商银行\"}]}}")
                .answer("GET", "/api/region/provinces", "{\"code\":200,\"data\":[{\"id\":33,\"name\":\"浙江\",\"city\":[{\"id\":3301,\"name\":\"杭州\"}]}]}")
                .answer("POST", "/dt-bank-card/save-bank-card", "{\"code\":200,\"data\":\"ok\"}");
        openWallet();
        app.tap("tv_reflect");
        app.request("GET", "/dt-bank-card/userInfo");
        app.tap("cl_bank");
        app.tap("tv_confirm_TitleHintDialog");
        app.current(BankCardActivity.class);
        app.tap("tv_initiate_application");
        // Submitting before a bank is chosen stops at that missing field with a toast.
        assertEquals("请选择所属银行", app.toast());
        // the area dialog is open while the phone turns: the screen comes back with it, and it closes
        app.tap("cl_cocation");
        app.request("GET", "/api/region/provinces");
        app.current().recreate();
        app.settle();
        app.tap("tv_confirm_AreaChooseDialog");
        app.current(BankCardActivity.class);

        app.tap("cl_bank_card_type");
        app.request("GET", "/dt-bank-card/selectAllBank");
        app.tap(app.<ViewGroup>view("recycleview").getChildAt(0));
        app.current(BankCardActivity.class);
        assertEquals("工商银行", app.text("tv_bank_selection"));
        app.tap("cl_cocation");
        app.request("GET", "/api/region/provinces");
        app.tap("tv_confirm_AreaChooseDialog");
        assertEquals("浙江-杭州", app.text("tv_cocation"));
        app.type("et_card_number", "6222000012345678");
        app.type("et_name", "王医生");
        app.tap("tv_initiate_application");
        String body = app.request("POST", "/dt-bank-card/save-bank-card").body;
        // addressTwo carries city id 3301 from the region answer, picked as the first province and
        // city.
        assertTrue(body.contains("\"bankNum\":\"6222000012345678\"") && body.contains("\"addressTwo\":3301")
                && body.contains("\"username\":\"王医生\""));
        // Saving the card returns to the withdrawal screen.
        app.current(WithdrawalActivity.class);
    }
}
