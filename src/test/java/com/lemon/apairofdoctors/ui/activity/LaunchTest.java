/*
 * Drives the app from a cold start through the privacy agreement. Accepting it lands on the main
 * screen's home tab and stores a value under splashAgreement. Declining it twice closes the app
 * and stores -1. An agreement already stored goes past the splash to the main screen, whose tabs
 * must switch on tap.
 */
package com.lemon.apairofdoctors.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import host.AppTest;

import org.junit.Test;

/** Launching the app: the privacy agreement, the splash ad and the main screen with its five tabs. */
public class LaunchTest extends AppTest {

    /**
     * A single banner in a code-200 body, so the home tab's banner request after agreeing gets a
     * well-formed answer.
     */
    private static final String BANNERS = "{\"code\":200,\"data\":[{\"id\":\"1\",\"url\":\"\",\"skipType\":1,"
            + "\"androidUrl\":\"\",\"title\":\"春季义诊\"}]}";

    @Test
    public void firstStartAsksForTheAgreementThenOpensTheHomeTab() {
        app.backend.answer("POST", "/api/banner/newbanner", BANNERS);
        app.launch();
        assertTrue(app.shows("欢迎使用医册！"));

        app.tap("tv_agree");

        app.current(MainActivity.class);
        app.request("POST", "/api/banner/newbanner");
        assertTrue(app.<RadioButton>view("rb_home").isChecked());
        assertTrue(app.shows("找医生"));
        // The -1 default makes a missing key fail; accepting must store exactly 173.
        assertEquals(173f, prefs().getFloat("splashAgreement", -1), 0);
    }

    @Test
    public void decliningTwiceEndsTheApp() {
        app.launch();
        app.tap("tv_disagree");
        assertTrue(app.shows("隐私协议提示"));

        app.tap("tv_disagree");

        assertNull(app.current());
        // The default here is 0, so this passes only if declining itself stored -1.
        assertEquals(-1f, prefs().getFloat("splashAgreement", 0), 0);
    }

    @Test
    public void aStoredAgreementGoesThroughTheSplashAdToTheMainScreenWhoseTabsSwitch() {
        agreementAccepted();
        app.launch();
        // Gives the splash step time to hand over before the main screen is checked.
        app.idle(100);

        app.current(MainActivity.class);
        assertTrue(app.<RadioButton>view("rb_home").isChecked());
        app.tap("rb_square");
        assertTrue(app.<RadioButton>view("rb_square").isChecked());
        app.tap("rb_goods");
        assertTrue(app.<RadioButton>view("rb_goods").isChecked());
        app.tap("rb_home");
        assertTrue(app.shows("找医生"));
    }
}
