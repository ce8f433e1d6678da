/*
 * Covers login and registration using backend answers set by the test. A new number goes from the
 * register check through the slider captcha and SMS code to the main screen. A registered number
 * goes to the password screen, from which the user can log in by password, by SMS code or by
 * resetting a forgotten password. Further tests check the social login button, the agreement links
 * and the tick they need, an expired token, a kick from the IM server, a shared doctor link,
 * double back and rotation. The static helpers captchaAnswers, solveCaptcha, steady and typeCode
 * are also called from other tests.
 */
package com.lemon.apairofdoctors.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.tim.ui.chatmsg.ChatMsgTest;
import com.lemon.apairofdoctors.ui.activity.HtmlToAndroidAct;
import com.lemon.apairofdoctors.ui.activity.MainActivity;
import com.lemon.apairofdoctors.ui.activity.home.CustomerHomePageActivity;
import com.lemon.apairofdoctors.ui.activity.home.WebActivity;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.views.VerifyInterLayout;
import com.tencent.qcloud.tuicore.TUILogin;

import host.AppDriver;
import host.AppTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** Login and registration: phone check, slider captcha, SMS code, password, WeChat, the login gate. */
public class LoginJobsTest extends AppTest {

    /**
     * A base64 PNG served as both captcha images.
     */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
    /**
     * The signed-in user returned by the successful login answers; the tests check its userId 7
     * afterwards.
     */
    static final String USER = "{\"userId\":\"7\",\"userToken\":\"tk7\",\"userName\":\"小李\",\"userType\":1}";

    /** The slider captcha's fetch and check, as the backend answers them. */
    public static void captchaAnswers(AppDriver app) {
        // The fetch hands out token ct1. The check answer's token ct2 is what the SMS code request
        // later sends as actionCode.
        app.backend.answer("POST", "/captcha/get", "{\"code\":200,\"data\":{\"repCode\":\"0000\",\"repData\":{"
                + "\"originalImageBase64\":\"" + PNG + "\",\"jigsawImageBase64\":\"" + PNG + "\",\"token\":\"ct1\","
                + "\"secretKey\":\"\"}}}");
        app.backend.answer("POST", "/captcha/check", "{\"code\":200,\"data\":{\"repCode\":\"0000\",\"repData\":{"
                + "\"token\":\"ct2\",\"result\":true}}}");
    }

    /** Drags the piece of the captcha on screen as a finger does. */
    public static void solveCaptcha(AppDriver app) {
        // The drag view is used only after the captcha fetch has been seen.
        app.request("POST", "/captcha/get");
        ViewGroup drag = app.view("dragView");
        SeekBar bar = AppDriver.find(drag, SeekBar.class);
        // setProgress does not call onStopTrackingTouch, so the listener is called by hand, as a
        // finger lift would.
        bar.setProgress(400);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        app.request("POST", "/captcha/check");
    }

    /** The update check done today, so that its toast doesn't cover the job's own. */
    public static void steady(AppDriver app) {
        // inspectUpdateTime set to now in xupdate_prefs records the update check as done today.
        app.app.getSharedPreferences("xupdate_prefs", 0).edit()
                .putLong("inspectUpdateTime", System.currentTimeMillis()).commit();
    }

    @Before
    public void steady() {
        steady(app);
    }

    public static void typeCode(AppDriver app, String code) {
        // The code goes straight into the EditText of the verify layout; settle lets the code
        // entry's handling run.
        app.<VerifyInterLayout>view("vily_SmsVerifyAct").getEt().setText(code);
        app.settle();
    }

    private void toLogin(String phone) {
        launchToMain();
        // With nobody signed in, the my tab leads to the login screen.
        app.tap("rb_my");
        app.current(LoginActivity.class);
        app.type("et_phone_LoginAct", phone);
    }

    @Test
    public void aNewNumberRegistersThroughTheCaptchaAndTheSmsCode() {
        // An empty data answer to the register check marks the number as new, which leads to the
        // captcha; code 10101 in toPasswordScreen leads to the password screen instead.
        app.backend.answer("GET", "/register/_/check", "{\"code\":200,\"data\":\"\"}");
        app.backend.answer("GET", "/login/_/code", "{\"code\":200,\"data\":\"\"}");
        app.backend.answer("POST", "/login/code", "{\"code\":200,\"message\":\"ok\"}");
        app.backend.answer("POST", "/login/phone-code", "{\"code\":200,\"data\":" + USER + "}");
        captchaAnswers(app);
        toLogin("13800138000");
        // The agreement must be ticked or no check is sent, as theAgreementsOpen... shows.
        app.tap("cb_agreement");
        unhurried();
        app.tap("btn_next_LoginAct");
        app.request("GET", "/register/13800138000/check");

        solveCaptcha(app);
        // The captcha check carries the phone number along with the drag result.
        assertTrue(app.backend.last("POST", "/captcha/check").body.contains("13800138000"));
        app.current(SmsVerifyAct.class);
        // The SMS request sends the token from the captcha check answer, ct2, not the fetched ct1.
        assertTrue(app.request("POST", "/login/code").body.contains("\"actionCode\":\"ct2\""));
        // The code typed here goes out with the phone number in the phone-code login body.
        typeCode(app, "123456");

        String body = app.request("POST", "/login/phone-code").body;
        assertTrue(body, body.contains("\"code\":\"123456\"") && body.contains("\"phone\":\"13800138000\""));
        app.current(MainActivity.class);
        // A successful login stores the user id from USER.
        assertEquals("7", SPUtils.getInstance().getUserId());
    }

    /** Taps the n-th link in a text, as a finger on it does, and returns the address of the page it opens. */
    private String openLink(String textId, int n) {
        TextView text = app.view(textId);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[n].onClick(text);
        app.settle();
        String url = app.current(WebActivity.class).getIntent().getStringExtra("url");
        // Going back returns to the screen that showed the link, so a test can go on from there.
        app.back();
        return url;
    }

    @Test
    public void theAgreementsOpenFromSplashAndLoginWhereTheTickIsNeeded() {
        // launch starts at the splash screen, whose first link is the user agreement.
        app.launch();
        assertEquals("https://h5.app.example/protocol/?code=user-agreement", openLink("tv_agreement", 0));
        // Accepting on the splash leads on to the main screen, where the my tab is used.
        app.tap("tv_agree");
        app.tap("rb_my");
        app.type("et_phone_LoginAct", "13800138000");
        // Without the tick, the hint is shown and the register check is never sent.
        app.tap("btn_next_LoginAct");
        assertTrue(app.shows("请先阅读并勾选协议"));
        assertNull(app.backend.last("GET", "/register/13800138000/check"));

        assertEquals("https://h5.app.example/protocol/?code=privacy-agreement",
                openLink("tv_loginAgreementHint_LoginAct", 1));
    }

    /** A registered number goes from the login screen to the password screen. */
    private void toPasswordScreen() {
        // Code 10101 on the register check marks the number as registered, so the password screen
        // opens.
        app.backend.answer("GET", "/register/_/check", "{\"code\":10101,\"message\":\"已注册\"}");
        toLogin("13800138000");
        app.tap("cb_agreement");
        unhurried();
        app.tap("btn_next_LoginAct");
        app.request("GET", "/register/13800138000/check");
        app.current(PwdAct.class);
    }

    @Test
    public void aRegisteredNumberLogsInWithItsPassword() {
        // A code of 0 comes back to the user as its message in a toast.
        app.backend.answer("POST", "/login", "{\"code\":0,\"message\":\"密码错误\"}");
        toPasswordScreen();
        // The hint masks the middle four digits of the number.
        assertTrue(app.shows("请输入138****8000的登录密码"));

        app.type("et_pwd_PwdAct", "secret1");
        unhurried();
        app.tap("btn_login_LoginAct");
        app.request("POST", "/login");
        assertEquals("密码错误", app.toast());

        // Re-registering the path replaces the failing answer for the second tap.
        app.backend.answer("POST", "/login", "{\"code\":200,\"data\":" + USER + "}");
        unhurried();
        app.tap("btn_login_LoginAct");
        app.until("signed in", () -> app.current() instanceof MainActivity);
        String body = app.backend.last("POST", "/login").body;
        assertTrue(body, body.contains("\"password\":\"secret1\"") && body.contains("\"phone\":\"13800138000\""));
        assertEquals("7", SPUtils.getInstance().getUserId());
    }

    @Test
    public void fromThePasswordScreenTheSmsCodeLogsIn() {
        captchaAnswers(app);
        app.backend.answer("POST", "/login/code", "{\"code\":200,\"message\":\"ok\"}");
        // A failed comparison is shown with a fixed prefix in front of the backend's message.
        app.backend.answer("POST", "/login/_/code/contrast", "{\"code\":0,\"message\":\"验证码错误\"}");
        toPasswordScreen();
        app.tap("tv_verifyCode_PwdAct");
        solveCaptcha(app);
        app.current(SmsVerifyAct.class);
        app.request("POST", "/login/code");

        typeCode(app, "111111");
        app.request("POST", "/login/13800138000/code/contrast");
        assertEquals("验证码校验失败：验证码错误", app.toast());

        // After the failure a new answer is set, and a second code signs in.
        app.backend.answer("POST", "/login/_/code/contrast", "{\"code\":200,\"data\":" + USER + "}");
        typeCode(app, "222222");
        app.until("signed in", () -> app.current() instanceof MainActivity);
        assertTrue(SPUtils.getInstance().isLogined());
        assertTrue(app.backend.last("POST", "/login/13800138000/code/contrast").body.contains("\"phoneCode\":\"222222\""));
    }

    @Test
    public void aForgottenPasswordIsResetAfterTheSmsCheck() {
        captchaAnswers(app);
        app.backend.answer("POST", "/login/code", "{\"code\":200,\"message\":\"ok\"}");
        // Registered before toPasswordScreen so they are in place when the reset steps send them.
        app.backend.answer("POST", "/login/check/_/code", "{\"code\":200,\"data\":null}");
        app.backend.answer("POST", "/change-password/_/code", "{\"code\":200,\"data\":null}");
        app.backend.answer("POST", "/login", "{\"code\":200,\"data\":" + USER + "}");
        toPasswordScreen();
        app.tap("tv_forgetPwd_PwdAct");
        solveCaptcha(app);
        app.request("POST", "/login/code");
        typeCode(app, "333333");
        // After the captcha and the SMS code, the code is checked on its own before any new
        // password is asked for.
        assertTrue(app.request("POST", "/login/check/13800138000/code").body.contains("\"phoneCode\":\"333333\""));

        app.current(PwdAct.class);
        // In reset mode the password screen's button label changes to show that it finishes and
        // logs in.
        assertEquals("完成并登录", app.text("btn_login_LoginAct"));
        app.type("et_pwd_PwdAct", "newpass1");
        unhurried();
        app.tap("btn_login_LoginAct");
        // The new password is sent together with the earlier SMS code, and a login with it
        // follows.
        String body = app.request("POST", "/change-password/13800138000/code").body;
        assertTrue(body, body.contains("\"password\":\"newpass1\"") && body.contains("\"phoneCode\":\"333333\""));
        assertTrue(app.request("POST", "/login").body.contains("\"password\":\"newpass1\""));
        app.until("signed in", () -> app.current() instanceof MainActivity);
        assertTrue(SPUtils.getInstance().isLogined());
    }

    @Test
    public void weChatLoginSignsInWithWeChatsCodeAndACancelSendsNothing() {
        app.backend.answer("POST", "/wxLogin/_/registerChannel", "{\"code\":200,\"data\":" + USER + "}");
        toLogin("13800138000");
        app.tap("cb_agreement");
        // Without the wechat.code property the login attempt sends nothing and the login screen
        // stays.
        app.tap("ib_wechat_LoginAct");
        app.current(LoginActivity.class);
        assertTrue(app.backend.requests().stream().noneMatch(r -> r.path.startsWith("/wxLogin")));

        // The property supplies the returned code. It is cleared in finally so it cannot reach
        // later tests.
        System.setProperty("wechat.code", "wc1");
        try {
            unhurried();
            app.tap("ib_wechat_LoginAct");
            // The code goes into the path in place of the _ of the registered answer.
            app.request("POST", "/wxLogin/wc1/registerChannel");
        } finally {
            System.clearProperty("wechat.code");
        }
        app.current(MainActivity.class);
        assertEquals("7", SPUtils.getInstance().getUserId());
    }

    @Test
    public void anExpiredTokenLogsOutToTheLoginScreen() {
        loggedIn("9", 1);
        // A 401 on the wallet request ends the session and leads back to the login screen.
        app.backend.answer("GET", "/api/wallet", 401, "{}");
        launchToMain();
        app.request("GET", "/api/wallet");
        app.until("login screen", () -> app.current() instanceof LoginActivity);
        assertFalse(SPUtils.getInstance().isLogined());
    }

    @Test
    public void aKickOutByTheImServerAsksForTheUser() throws Exception {
        // The seed asks the IM side to kick the user 2000 ms after login.
        ChatMsgTest.seed("{\"kickAfterMs\":2000}");
        try {
            // the IM as MyApplication started it, now with the seed
            TUILogin.init(app.app, 0, null, ReflectionHelpers.getField(app.app, "loginStatusListener"));
            loggedIn("9", 1);
            app.backend.answer("GET", "/im/user_sig", ChatMsgTest.SIG);
            launchToMain();
            app.request("GET", "/im/user_sig");
            // No user request may exist before the kick; the one after it is what the kick causes.
            assertNull(app.backend.last("GET", "/api/user"));
            app.request("GET", "/api/user");
            assertFalse(TUILogin.isUserLogined());
        } finally {
            // im.seed is cleared in finally so other tests start the IM without the seed.
            System.clearProperty("im.seed");
        }
    }

    @Test
    public void aSharedDoctorLinkOpensTheDoctorsHomepage() {
        // The link is first resolved through the manifest to check that HtmlToAndroidAct handles
        // it, then opened with that class set.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yiduiyi://share?type=doctordetail&id=55"));
        ResolveInfo target = app.app.getPackageManager().resolveActivity(link, 0);
        assertEquals(HtmlToAndroidAct.class.getName(), target.activityInfo.name);
        List<Activity> created = new ArrayList<>();
        // Registered before opening so that both screens the link starts are recorded, whatever
        // their order.
        app.app.registerActivityLifecycleCallbacks(new CreatedActivities(created));
        app.open(link.setClassName(app.app, target.activityInfo.name));
        // the host hands on the two screens it starts in reverse order; both must be there
        Activity home = created.stream().filter(a -> a instanceof CustomerHomePageActivity).findFirst().get();
        assertEquals("55", home.getIntent().getStringExtra("userId"));
        assertTrue(created.stream().anyMatch(a -> a instanceof MainActivity));
    }

    @Test
    public void backTwiceOnTheMainScreenLeavesTheApp() {
        launchToMain();
        Activity main = app.current(MainActivity.class);
        // The first back only shows a toast; a second one starts an intent with the home category.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", app.toast());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(app.app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    /** Records each activity as it is created. */
    static class CreatedActivities implements Application.ActivityLifecycleCallbacks {
        /**
         * The caller's list, filled in place as activities are created.
         */
        private final List<Activity> created;

        CreatedActivities(List<Activity> created) {
            this.created = created;
        }

        /**
         * Only creation is recorded; every other callback does nothing.
         */
        @Override public void onActivityCreated(Activity a, Bundle b) { created.add(a); }
        @Override public void onActivityStarted(Activity a) { }
        @Override public void onActivityResumed(Activity a) { }
        @Override public void onActivityPaused(Activity a) { }
        @Override public void onActivityStopped(Activity a) { }
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        @Override public void onActivityDestroyed(Activity a) { }
    }

    @Test
    public void rotatingWhileTheSmsHintShowsKeepsTheScreen() {
        app.backend.answer("POST", "/login/code", "{\"code\":200,\"message\":\"ok\"}");
        // The screen is opened directly with a phone number and token, skipping the captcha.
        app.open(new Intent(app.app, SmsVerifyAct.class).putExtra("phoneNumber", "13800138000").putExtra("token", "t1"));
        app.request("POST", "/login/code");
        app.tap("tv_contReceive_SmsVerifyAct");
        assertTrue(app.shows(app.app.getString(R.string.got_it)));
        // as a rotation does
        app.current().recreate();
        app.idle(100);
        app.current(SmsVerifyAct.class);
    }
}
