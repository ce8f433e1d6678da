/*
 * Covers the home tab against canned backend answers. answerHome registers the banner, notes, news
 * and questions replies; tests then launch, wait for the questions request, scroll rv_home and
 * check texts. grid and tapItem are public static and take the AppDriver, so any test can use
 * them. The banner tests answer the banner request with one entry and check where its tap leads
 * for each skipType. Two tests cover the notes request failing: news and questions still load, and
 * on a later launch the notes from an earlier successful load still show.
 */
package com.lemon.apairofdoctors.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import com.lemon.apairofdoctors.ui.activity.MainActivity;
import com.lemon.apairofdoctors.ui.activity.home.LookingForDoctorActivity;
import com.lemon.apairofdoctors.ui.activity.home.WebActivity;
import com.lemon.apairofdoctors.ui.activity.home.hospotal.HospitalInquiryActivity;
import com.lemon.apairofdoctors.ui.activity.home.journalism.JournalismConsultingActivity;

import host.AppDriver;
import host.AppTest;

import org.junit.Test;

/** The home tab: banners, function grid, featured notes, news and selected Q&A. */
public class HomeFeedTest extends AppTest {

    /**
     * The notes, news and questions answers each hold one record, whose title the feed tests look
     * for after scrolling.
     */
    static final String BANNERS = "{\"code\":200,\"data\":[{\"skipType\":1,\"link\":\"https://h5.example/a\","
            + "\"photoUrl\":\"\"}]}";
    static final String NOTES = "{\"code\":200,\"data\":{\"records\":[{\"id\":\"n1\",\"type\":1,\"title\":\"春季养肺\","
            + "\"userName\":\"王医生\",\"cover\":\"\"}]}}";
    static final String NEWS = "{\"code\":200,\"data\":[{\"id\":\"j1\",\"title\":\"流感高发季\",\"source\":\"日报\"}]}";
    static final String QUESTIONS = "{\"code\":200,\"data\":{\"records\":[{\"id\":\"q1\",\"answerId\":\"a1\","
            + "\"title\":\"头痛怎么办\",\"answerContent\":\"多休息\",\"answerUserName\":\"李医生\"}]}}";

    void answerHome() {
        app.backend.answer("POST", "/api/banner/newbanner", BANNERS);
        app.backend.answer("GET", "/api/note/select_list", NOTES);
        app.backend.answer("POST", "/news/search", NEWS);
        app.backend.answer("GET", "/question/select_list", QUESTIONS);
    }

    /** Scrolls the home list so that its item at this position is on screen. */
    void scrollTo(int position) {
        RecyclerView list = app.view("rv_home");
        // scrollToPosition only requests the scroll. The idle lets layout bind the item before its
        // text is checked.
        list.scrollToPosition(position);
        app.idle(100);
    }

    /** Taps the home tab's function grid at this position (0 find doctor ... 9 Q&A). */
    public static void grid(AppDriver app, int position) {
        RecyclerView functions = app.view("recycleview");
        // findViewByPosition returns null for an item that is not laid out, so the position must
        // be on screen in the grid.
        app.tap(functions.getLayoutManager().findViewByPosition(position));
    }

    /** Taps the list item (or else the text itself) that shows this text, in the topmost window that has one. */
    public static void tapItem(AppDriver app, String text) {
        // The one-element array lets the lambda store the match, because captured locals must be
        // effectively final.
        View[] found = new View[1];
        app.until("an item showing " + text, () -> {
            List<View> windows = app.windows();
            // Windows are walked from last to first and the walk stops at the first match, so a
            // popup added after the activity's window is searched first.
            for (int i = windows.size() - 1; i >= 0 && found[0] == null; i--) found[0] = find(windows.get(i), text);
            return found[0] != null;
        });
        View v = found[0];
        while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        app.tap(v.getParent() instanceof RecyclerView ? v : found[0]);
    }

    private static View find(View v, String text) {
        // EditTexts are skipped so typed input never matches. The match is a substring, and views
        // that are not shown are ignored.
        if (v instanceof TextView && !(v instanceof EditText) && ((TextView) v).getText().toString().contains(text) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theHomeFeedShowsNotesNewsAndQuestions() {
        answerHome();
        launchToMain();
        // The test waits on the questions request before scrolling. The assertions expect the
        // notes at position 1, the news at 3 and the questions at 4.
        app.request("GET", "/question/select_list");
        scrollTo(1);
        assertTrue(app.shows("春季养肺"));
        scrollTo(3);
        assertTrue(app.shows("流感高发季"));
        scrollTo(4);
        assertTrue(app.shows("头痛怎么办"));
    }

    @Test
    public void theGridOpensEachJob() {
        launchToMain();
        grid(app, 0);
        app.current(LookingForDoctorActivity.class);
        app.back();
        grid(app, 4);
        app.current(JournalismConsultingActivity.class);
        app.back();
        // Position 9 opens no activity; it switches to the square tab, as the checked radio button
        // shows.
        grid(app, 9);
        assertTrue(app.<RadioButton>view("rb_square").isChecked());
    }

    void tapBanner(String banner) {
        app.backend.answer("POST", "/api/banner/newbanner", "{\"code\":200,\"data\":[" + banner + "]}");
        launchToMain();
        app.request("POST", "/api/banner/newbanner");
        // This taps the first ImageView found inside the banner view.
        app.tap(AppDriver.find(app.view("banner"), ImageView.class));
    }

    @Test
    public void aBannerOpensTheScreenTheBackendNames() {
        // With skipType 2, androidUrl names the activity to open, and activityId travels to it as
        // an intent extra.
        tapBanner("{\"skipType\":2,\"activityId\":\"e1\","
                + "\"androidUrl\":\"com.lemon.apairofdoctors.ui.activity.home.hospotal.HospitalInquiryActivity\"}");
        assertEquals("e1", app.current(HospitalInquiryActivity.class).getIntent().getStringExtra("activityId"));
    }

    @Test
    public void aBannerOpensItsWebPage() {
        // With skipType 1, WebActivity opens with the link as its url extra.
        tapBanner("{\"skipType\":1,\"link\":\"https://h5.app.example/spring\"}");
        assertEquals("https://h5.app.example/spring", app.current(WebActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void aBannerNamingAnUnknownScreenAsksForTheNewestVersion() {
        // A class name that does not exist in the app gives a toast and leaves MainActivity in
        // front.
        tapBanner("{\"skipType\":2,\"androidUrl\":\"com.lemon.apairofdoctors.NoSuchActivity\"}");
        assertEquals("请安装最新版医册后查看", app.toast());
        app.current(MainActivity.class);
    }

    @Test
    public void theNextStartShowsTheCachedNotesWhenTheNetworkFails() {
        answerHome();
        launchToMain();
        app.request("GET", "/question/select_list");
        // Finishing the main activity and settling ends the first run, after its notes have
        // loaded.
        app.current().finish();
        app.settle();

        // Only the notes request fails on the second launch; the other answers from answerHome
        // still stand.
        app.backend.answer("GET", "/api/note/select_list", "{\"code\":0,\"message\":\"服务繁忙\"}");
        app.launch();
        app.idle(200);
        app.request("GET", "/question/select_list");
        scrollTo(1);
        assertTrue(app.shows("春季养肺"));
    }

    @Test
    public void newsAndQuestionsStillLoadWhenTheNotesFail() {
        answerHome();
        app.backend.answer("GET", "/api/note/select_list", "{\"code\":0,\"message\":\"服务繁忙\"}");
        launchToMain();
        app.request("GET", "/question/select_list");
        scrollTo(3);
        assertTrue(app.shows("流感高发季"));
        scrollTo(4);
        assertTrue(app.shows("头痛怎么办"));
    }
}
