/*
 * Runs the in-app web screen and checks the address loaded into its WebView. It then calls the
 * JavaScript bridge registered as AndroidWebView by reflection, as page script would, and follows
 * the screens those calls open. The second test covers the user info script: it must not run for a
 * finished load of some other address. It must run for the opened address, and it is still the
 * last script evaluated after a successful login result arrives.
 */
package com.lemon.apairofdoctors.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lemon.apairofdoctors.ui.activity.home.journalism.JournalismDetailsActivity;
import com.lemon.apairofdoctors.ui.activity.login.LoginActivity;
import com.lemon.apairofdoctors.utils.APKVersionCodeUtils;

import com.lemon.apairofdoctors.ui.activity.login.LoginJobsTest;

import host.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** An in-app web page loads its address and its script opens news or asks for a login. */
public class WebPageJsTest extends AppTest {

    @Before
    public void steady() {
        // Reuses the login tests' setup, which records today's update check so its toast stays out
        // of the way of these steps.
        LoginJobsTest.steady(app);
    }

    @Test
    public void thePageLoadsAndItsScriptOpensNewsAndTheLogin() {
        app.open(new Intent(app.app, WebActivity.class).putExtra("title", "使用指南")
                .putExtra("url", "https://h5.app.example/guide/"));
        WebView web = app.view("web_view");
        assertEquals("https://h5.app.example/guide/", shadowOf(web).getLastLoadedUrl());
        // The bridge has no static type here, so its methods are invoked by name through
        // ReflectionHelpers, with ClassParameter giving each argument's type.
        Object js = shadowOf(web).getJavascriptInterface("AndroidWebView");

        ReflectionHelpers.callInstanceMethod(js, "showInfoFromJs", ClassParameter.from(String.class, "n5"));
        app.settle();
        // The id passed to the bridge comes through unchanged as the news screen's id extra.
        assertEquals("n5", app.current(JournalismDetailsActivity.class).getIntent().getStringExtra("id"));
        // Closing the news screen puts the web screen back on top, so the login call starts from
        // it.
        app.current().finish();
        app.settle();

        ReflectionHelpers.callInstanceMethod(js, "goAndroidLogin");
        app.settle();
        app.current(LoginActivity.class);
    }

    @Test
    public void theUserInfoGoesToTheOpenedSiteOnlyAndAgainAfterALogin() {
        loggedIn("7", 1);
        WebActivity web = (WebActivity) app.open(new Intent(app.app, WebActivity.class)
                .putExtra("url", "https://h5.shop.example/postDetails/#/").putExtra("orderId", "o'1"));
        WebView view = app.view("web_view");
        // Expected script: the version code of this web activity, then the token, then the orderId
        // extra exactly as given, with the single quote kept.
        String info = "javascript:getAndroidUserInfo(\"" + APKVersionCodeUtils.getVersionCode(web) + "\",\"token-7\",\"o'1\")";

        // A finished load of a different address must evaluate nothing, which the null check can
        // see because no script has run yet.
        shadowOf(view).getWebViewClient().onPageFinished(view, "https://elsewhere.example/");
        assertNull(shadowOf(view).getLastEvaluatedJavascript());
        shadowOf(view).getWebViewClient().onPageFinished(view, "https://h5.shop.example/postDetails/#/");
        assertEquals(info, shadowOf(view).getLastEvaluatedJavascript());

        // Delivers a successful result with no data for request code 190210, the path taken when
        // returning from a login.
        ReflectionHelpers.callInstanceMethod(web, "onActivityResult", ClassParameter.from(int.class, 190210),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, null));
        assertEquals(info, shadowOf(view).getLastEvaluatedJavascript());
    }
}
