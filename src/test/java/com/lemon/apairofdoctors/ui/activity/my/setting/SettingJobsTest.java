/*
 * Walks the settings and account-security screens for a logged-in user: logout, cache, version
 * check, password change and reset, bound-phone change, WeChat unbinding and rebinding, and
 * account cancellation. toSettings and toAccountSafety are the shared entry paths. toAccountSafety
 * registers the account-settings answer before navigating, because the security screen requests it
 * as it opens. SAFE describes an account with a phone, a password, a bound WeChat and a finished
 * real-name check, and tests change single fields of it with replace. Each flow is checked by the
 * bodies of the requests the app makes, by toasts and by the screen it lands on.
 */
package com.lemon.apairofdoctors.ui.activity.my.setting;

import static com.lemon.apairofdoctors.ui.activity.login.LoginJobsTest.captchaAnswers;
import static com.lemon.apairofdoctors.ui.activity.login.LoginJobsTest.solveCaptcha;
import static com.lemon.apairofdoctors.ui.activity.login.LoginJobsTest.typeCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lemon.apairofdoctors.ui.activity.MainActivity;
import com.lemon.apairofdoctors.ui.activity.home.WebActivity;
import com.lemon.apairofdoctors.ui.activity.login.LoginActivity;
import com.lemon.apairofdoctors.ui.activity.login.PwdAct;
import com.lemon.apairofdoctors.ui.activity.login.SmsVerifyAct;
import com.lemon.apairofdoctors.ui.activity.my.cancellation.CancelActivity;
import com.lemon.apairofdoctors.ui.activity.my.cancellation.CancelConditionActivity;
import com.lemon.apairofdoctors.ui.activity.my.cancellation.CancelImportantTipsActivity;
import com.lemon.apairofdoctors.ui.activity.my.cancellation.CancellationRemindActivity;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.views.VerifyInterLayout;

import com.lemon.apairofdoctors.ui.activity.login.LoginJobsTest;

import host.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Settings, account security, phone/password/WeChat changes and the account cancellation. */
public class SettingJobsTest extends AppTest {

    @Before
    public void steady() {
        // Runs the login tests' steady setup on this test's app before every test.
        LoginJobsTest.steady(app);
    }

    /**
     * idStatus 3 sends the phone change through the ID check; replacing it with 0 gives the
     * old-phone check instead. Setting wxStatus to 0 gives the reloaded state after unbinding.
     */
    private static final String SAFE = "{\"code\":200,\"data\":{\"phone\":\"13800138000\",\"passwordStatus\":1,"
            + "\"wxStatus\":1,\"wxName\":\"小李的微信\",\"idStatus\":3}}";

    private void toSettings() {
        loggedIn("7", 1);
        launchToMain();
        app.tap("rb_my");
        app.tap("tv_set_up");
        app.current(SettingAct.class);
    }

    private void toAccountSafety(String safe) {
        app.backend.answer("GET", "/account_settings", safe);
        toSettings();
        app.tap("item_accountAndSafe_SettingAct");
        app.request("GET", "/account_settings");
        app.current(AccountAndSafeAct.class);
    }

    @Test
    public void settingsClearTheCacheAndLogOut() {
        toSettings();
        app.tap("item_clearCache_SettingAct");
        app.current(SettingAct.class);

        app.tap("tv_logout_SettingAct");
        assertTrue(app.shows("确定退出登录？"));
        app.tap("tv_confirm_TitleHintDialog");
        app.current(MainActivity.class);
        // Logout must also clear the stored login flag, not only return to the main screen.
        assertFalse(SPUtils.getInstance().isLogined());
    }

    @Test
    public void aboutShowsTheVersionChecksForUpdatesAndOpensThePolicy() {
        toSettings();
        app.tap("item_aboutUs_SettingAct");
        assertEquals("1.7.3", app.text("tv_version_AboutUsAct"));
        app.tap("item_privacyPolicy_AboutUsAct");
        // The policy opens in WebActivity with its address in the url extra; only the address's
        // ending is checked.
        assertTrue(app.current(WebActivity.class).getIntent().getStringExtra("url").endsWith("privacy-agreement"));
        app.back();

        app.backend.answer("POST", "/api/version/whether", "{\"code\":200,\"data\":{\"updateType\":3,"
                + "\"versionNumber\":\"1.8.0\",\"updateMsg\":\"修复问题\"}}");
        app.tap("item_checkVersion_AboutUsAct");
        app.until("update offered", () -> app.shows("发现新版本 1.8.0"));
        // An answer with updateType 3 and version 1.8.0 must produce the update offer, and the
        // check's body must carry vl=1.
        assertTrue(app.backend.last("POST", "/api/version/whether").body.contains("vl=1"));
    }

    @Test
    public void accountSecurityShowsPhonePasswordAndWeChat() {
        toAccountSafety(SAFE);
        // The phone from SAFE is shown masked, keeping the first three and last four digits.
        assertTrue(app.shows("138****8000"));
        assertTrue(app.shows("修改密码"));
        assertTrue(app.shows("小李的微信"));
    }

    @Test
    public void thePasswordChangesWithTheOldOne() {
        app.backend.answer("POST", "/change-password/_", "{\"code\":200,\"data\":\"\"}");
        toAccountSafety(SAFE);
        app.tap("item_pwd_AccountAndSafeAct");
        app.type("et_old_ChangePwdAct", "oldpass1");
        // The new password equals the old one, which must be refused with a toast before any
        // request is sent.
        app.type("et_newPwd_ChangePwdAct", "oldpass1");
        app.tap("tv_complete_ChangePwdAct");
        assertEquals("新密码不能与原密码相同", app.toast());

        app.type("et_newPwd_ChangePwdAct", "newpass1");
        app.tap("tv_complete_ChangePwdAct");
        // The _ in the registered answer matches the phone number from SAFE, which the app puts in
        // the path.
        String body = app.request("POST", "/change-password/13800138000").body;
        assertTrue(body, body.contains("\"oldPassword\":\"oldpass1\"") && body.contains("\"newPassword\":\"newpass1\""));
        assertEquals("密码已修改", app.toast());
        app.current(AccountAndSafeAct.class);
    }

    /** From account safety, 忘记密码: the SMS code 444444 to the own phone, then newpass2 sent with it. */
    void resetByCode(String answer) {
        // answer is the body returned for the final reset request, so each caller decides whether
        // the server accepts it; the send and check answers always succeed.
        app.backend.answer("POST", "/senduser/phone", "{\"code\":200,\"data\":\"\"}");
        app.backend.answer("POST", "/user/login/check/_/code", "{\"code\":200,\"data\":\"\"}");
        app.backend.answer("POST", "/change-password/_/code", answer);
        toAccountSafety(SAFE);
        app.tap("item_pwd_AccountAndSafeAct");
        app.tap("tv_forgetPwd_ChangePwdAct");
        // Confirming sends the code to the account's own phone, so no number is typed.
        app.tap("tv_confirm_TitleHintDialog");
        app.current(SmsVerifyAct.class);
        app.request("POST", "/senduser/phone");
        typeCode(app, "444444");
        assertTrue(app.request("POST", "/user/login/check/13800138000/code").body.contains("444444"));

        app.current(PwdAct.class);
        // PwdAct reuses the login button id, here labelled for finishing the reset.
        assertEquals("完成", app.text("btn_login_LoginAct"));
        app.type("et_pwd_PwdAct", "newpass2");
        unhurried();
        app.tap("btn_login_LoginAct");
    }

    @Test
    public void aForgottenPasswordIsResetByAnSmsCodeToTheOwnPhone() {
        resetByCode("{\"code\":200,\"data\":null}");
        // The reset request carries the SMS code that was already checked, and success returns to
        // account security.
        assertTrue(app.request("POST", "/change-password/13800138000/code").body.contains("444444"));
        assertEquals("密码修改成功", app.toast());
        app.current(AccountAndSafeAct.class);
    }

    @Test
    public void aResetThatTheServerRefusesIsNotReportedAsDone() {
        // With code 10001 and a message, the toast must include that message and the app must stay
        // on PwdAct.
        resetByCode("{\"code\":10001,\"message\":\"验证码已失效\",\"data\":null}");
        app.request("POST", "/change-password/13800138000/code");
        assertEquals("密码修改失败：验证码已失效", app.toast());
        app.current(PwdAct.class);
    }

    @Test
    public void theBoundPhoneChangesAfterTheIdCheckAndAnSmsCodeToTheNewPhone() {
        captchaAnswers(app);
        // This ID-check answer puts checkCode at the top level, not inside data.
        app.backend.answer("POST", "/id_verify", "{\"code\":200,\"checkCode\":\"id-ok\"}");
        app.backend.answer("POST", "/login/code", "{\"code\":200,\"message\":\"ok\"}");
        app.backend.answer("POST", "/phone_code_verify", "{\"code\":200}");
        toAccountSafety(SAFE);
        app.tap("item_phone_AccountAndSafeAct");
        app.tap("tv_confirm_TitleHintDialog");
        VerifyInterLayout id = app.view("vil_IdentityAuthAct");
        // split("") yields one string per character, and each is fed into the layout as one entry.
        for (String digit : "12345X".split("")) id.addText(digit);
        assertTrue(app.request("POST", "/id_verify").body.contains("\"idSuf\":\"12345X\""));

        app.current(PhoneVerifyAct.class);
        app.type("et_PhoneVerifyAct", "13800138000");
        app.tap("btn_next_PhoneVerifyAct");
        // Entering the current phone from SAFE is refused before any captcha or SMS request.
        assertEquals("新手机号不能与旧手机号相同", app.toast());
        app.type("et_PhoneVerifyAct", "13900139000");
        app.tap("btn_next_PhoneVerifyAct");
        solveCaptcha(app);
        app.current(SmsCodeVerifyAct.class);
        // The code is sent to the new phone only after the captcha is solved.
        assertTrue(app.request("POST", "/login/code").body.contains("13900139000"));
        typeCode(app, "555555");
        String body = app.request("POST", "/phone_code_verify").body;
        assertTrue(body, body.contains("\"phone\":\"13900139000\"") && body.contains("\"phoneCode\":\"555555\""));
        // showedToast matches any toast shown during the test, not only the latest one.
        assertTrue(ShadowToast.showedToast("绑定手机号已更换"));
        app.current(AccountAndSafeAct.class);
    }

    @Test
    public void withoutARealNameTheOldPhoneIsCheckedBeforeTheNewOne() {
        app.backend.answer("POST", "/phone_verify", "{\"code\":200,\"checkCode\":\"old-ok\"}");
        // idStatus 0 skips the ID check: the old phone is verified first, and its checkCode is
        // handed to the next PhoneVerifyAct as an extra.
        toAccountSafety(SAFE.replace("\"idStatus\":3", "\"idStatus\":0"));
        app.tap("item_phone_AccountAndSafeAct");
        app.tap("tv_confirm_TitleHintDialog");
        app.current(PhoneVerifyAct.class);
        app.type("et_PhoneVerifyAct", "13800138000");
        app.tap("btn_next_PhoneVerifyAct");
        assertTrue(app.request("POST", "/phone_verify").body.contains("\"phone\":\"13800138000\""));
        PhoneVerifyAct next = app.current(PhoneVerifyAct.class);
        assertEquals("13800138000", next.getIntent().getStringExtra("OLD_PHONE"));
        // old-ok is the checkCode from the /phone_verify answer, so the next screen must carry the
        // server's value.
        assertEquals("old-ok", next.getIntent().getStringExtra("CHECK_CODE"));
    }

    @Test
    public void weChatIsUnboundAndBoundAgainToTheAccountThatHeldIt() {
        app.backend.answer("GET", "/unpinless_wx", "{\"code\":200,\"data\":null}");
        toAccountSafety(SAFE);
        // Registered after the first load, so the reload that follows unbinding sees wxStatus 0
        // while the screen first opened with 1.
        app.backend.answer("GET", "/account_settings", SAFE.replace("\"wxStatus\":1", "\"wxStatus\":0"));
        app.tap("item_wx_AccountAndSafeAct");
        assertTrue(app.shows("是否解除微信绑定？"));
        app.tap("tv_confirm_TitleHintDialog");
        app.request("GET", "/unpinless_wx");
        // The bound WeChat name disappears once the screen has reloaded.
        app.until("reloaded", () -> !app.shows("小李的微信"));

        app.backend.answer("GET", "/check_wx/_", "{\"code\":200,\"data\":{\"username\":\"老王\",\"nickname\":\"王的微信\",\"userId\":\"9\"}}");
        app.backend.answer("GET", "/binding_wx_verify", "{\"code\":200,\"data\":null}");
        // The login code set here appears as the last segment of /check_wx. The finally block
        // clears the property so later tests do not inherit it.
        System.setProperty("wechat.code", "wc2");
        try {
            app.tap("item_wx_AccountAndSafeAct");
            app.request("GET", "/check_wx/wc2");
        } finally {
            System.clearProperty("wechat.code");
        }
        // The check reports another account that already holds this WeChat; choosing to change
        // binds it, with that account's userId 9 as the query.
        assertTrue(app.shows("老王"));
        app.tap("tv_change_AccountBindHintDialog");
        assertEquals("userId=9", app.request("GET", "/binding_wx_verify").query);
        assertEquals("微信号绑定成功", app.toast());
    }

    @Test
    public void theAccountIsCancelledAfterSmsConditionsAssetsAndAgreement() {
        app.backend.answer("POST", "/senduser/phone", "{\"code\":200,\"data\":\"\"}");
        app.backend.answer("POST", "/user/login/check/_/code", "{\"code\":200,\"data\":\"\"}");
        // A balance of 12.5 and 30 gold with every blocking flag false means cancellation may go
        // on, but the assets must be given up.
        app.backend.answer("GET", "/cancel", "{\"code\":200,\"data\":{\"balance\":12.5,\"gold\":30,"
                + "\"doctorBean\":0,\"youComplaint\":false,\"otherComplaint\":false,\"notFinishWithdraw\":false,"
                + "\"notAccount\":false,\"registerTime\":false,\"unfinishedOrder\":false}}");
        app.backend.answer("GET", "/okCancel", "{\"code\":200,\"data\":null}");
        toAccountSafety(SAFE);
        app.tap("item_logout_AccountAndSafeAct");
        app.current(CancellationRemindActivity.class);
        app.tap("tv_next_step");
        app.request("POST", "/senduser/phone");
        typeCode(app, "666666");
        app.request("POST", "/user/login/check/13800138000/code");

        app.current(CancelConditionActivity.class);
        app.tap("tv_next_step");
        app.request("GET", "/cancel");
        // The balance 12.5 is shown with two decimals, as 12.50.
        assertTrue(app.shows("账号中尚有现金余额￥12.50，可消费或提现"));
        // Declining the assets notice leads to a second prompt about giving up the cash and gold;
        // accepting it moves on.
        app.tap("tv_cancel");
        assertTrue(app.shows("放弃现金和金币"));
        app.tap("tv_ok");

        app.current(CancelImportantTipsActivity.class);
        app.tap("tv_next_step");
        // Without the agreement ticked, the next step only shows a toast.
        assertEquals("请同意协议后继续", app.toast());
        app.tap("ll_agreement");
        app.tap("tv_next_step");
        app.current(CancelActivity.class);
        app.tap("tv_click_cancel");
        app.request("GET", "/okCancel");
        // Once the server confirms, the app must end on the login screen with the stored login
        // flag cleared.
        app.until("login screen", () -> app.current() instanceof LoginActivity);
        assertFalse(SPUtils.getInstance().isLogined());
    }
}
