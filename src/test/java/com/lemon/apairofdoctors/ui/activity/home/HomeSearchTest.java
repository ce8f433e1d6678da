/*
 * Drives search from the home tab through the query screen, the results screen with its notes, Q&A
 * and doctors tabs, and the stored history. RESULTS feeds every tab from one answer. The cases
 * check the encoded content query and following a doctor from the results. They also cover
 * repeating and clearing history, opening on the Q&A tab when search starts from the square, and
 * refusing blank input. The rest check the keyboard's search key, follows while logged out and an
 * empty second search.
 */
package com.lemon.apairofdoctors.ui.activity.home;

import static com.lemon.apairofdoctors.ui.fragment.home.HomeFeedTest.grid;
import static com.lemon.apairofdoctors.ui.fragment.home.HomeFeedTest.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lemon.apairofdoctors.ui.activity.login.LoginActivity;

import host.AppTest;

import org.junit.Test;

/** Searching from home: history kept (repeat, clear) and results in tabs notes / Q&A / doctors. */
public class HomeSearchTest extends AppTest {

    /** One answer for the three tabs (same path, told apart by "type"): each reads its own fields. */
    static final String RESULTS = "{\"code\":200,\"data\":{\"records\":[{\"id\":\"r1\",\"type\":1,\"title\":\"感冒小妙招\","
            + "\"userId\":\"d5\",\"photoUrl\":\"\",\"name\":\"张医生\",\"userName\":\"张医生\",\"fallowStatus\":0,\"zanNum\":3}]}}";

    @Test
    public void aSearchShowsTabsAndIsKeptInHistory() {
        app.backend.answer("GET", "/api/s", RESULTS);
        app.backend.answer("POST", "/api/follow", "{\"code\":200,\"data\":null}");
        loggedIn("7", 1);
        launchToMain();
        app.tap("tv_search");
        app.current(HistorySearchActivity.class);
        app.type("et_history_search", "感冒");
        app.tap("tv_confirm_search");

        app.current(MultipleSearchesActivity.class);
        // The typed text must arrive percent-encoded in the content parameter.
        assertTrue(app.request("GET", "/api/s").query.contains("content=%E6%84%9F%E5%86%92"));
        app.idle(300);
        assertTrue(app.shows("感冒小妙招"));

        // Tab 2 is the doctors tab, where tv_follow follows user d5.
        app.<TabLayout>view("tablayout").getTabAt(2).select();
        app.idle(300);
        app.tap("tv_follow");
        String follow = app.request("POST", "/api/follow").body;
        assertTrue(follow, follow.contains("\"state\":1") && follow.contains("d5"));

        app.back();
        app.current(HistorySearchActivity.class);
        // unhurried, then tapping the history label, repeats the search.
        unhurried();
        tapItem(app, "感冒");
        app.current(MultipleSearchesActivity.class);
        app.back();
        app.tap("iv_delete");
        // Clearing must store an empty string under historysearch; the x default makes a missing
        // key fail.
        assertEquals("", prefs().getString("historysearch", "x"));
        assertEquals(0, app.<ViewGroup>view("fl_label").getChildCount());
    }

    @Test
    public void aVideoNoteWithHalfACoverSizeAndADoctorWithoutAPhotoAreListed() {
        // The video note has picWidth but no picHeight, and must still be listed.
        app.backend.answer("GET", "/api/s", "{\"code\":200,\"data\":{\"records\":[{\"id\":\"r2\",\"type\":2,\"title\":\"咳嗽怎么办\","
                + "\"cover\":\"c.jpg\",\"picWidth\":300,\"userId\":\"d6\",\"name\":\"李医生\",\"userName\":\"李医生\",\"fallowStatus\":0}]}}");
        launchToMain();
        app.tap("tv_search");
        app.type("et_history_search", "咳嗽");
        app.tap("tv_confirm_search");
        app.current(MultipleSearchesActivity.class);
        app.request("GET", "/api/s");
        app.idle(300);
        assertTrue(app.shows("咳嗽怎么办"));

        app.<TabLayout>view("tablayout").getTabAt(2).select();
        app.idle(300);
        assertTrue(app.shows("李医生"));
    }

    @Test
    public void aSearchFromTheSquaresQuestionsOpensOnTheQuestionsTab() {
        app.backend.answer("GET", "/api/s", RESULTS);
        launchToMain();
        grid(app, 9);
        // Here search starts from the square's own search icon instead of the home tab.
        app.tap("iv_search_SquareFrg");
        app.type("et_history_search", "感冒");
        app.tap("tv_confirm_search");

        // The results must open on tab 1, and a request with type=2 must follow.
        assertEquals(1, app.<TabLayout>view("tablayout").getSelectedTabPosition());
        app.until("the Q&A search", () -> app.backend.requests().stream().anyMatch(r -> r.path.equals("/api/s")
                && r.query.contains("type=2")));
    }

    @Test
    public void anEmptySearchIsRefused() {
        launchToMain();
        app.tap("tv_search");
        // Input of only spaces counts as empty: a toast refuses it and the query screen stays.
        app.type("et_history_search", "  ");
        app.tap("tv_confirm_search");
        assertEquals("请输入搜索内容", app.toast());
        app.current(HistorySearchActivity.class);
    }

    @Test
    public void theKeyboardsSearchKeySearches() {
        app.backend.answer("GET", "/api/s", RESULTS);
        launchToMain();
        app.tap("tv_search");
        app.type("et_history_search", "感冒");
        // The IME search action on the field must start the same search as the button.
        app.<EditText>view("et_history_search").onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle();
        app.current(MultipleSearchesActivity.class);
        assertTrue(app.request("GET", "/api/s").query.contains("content=%E6%84%9F%E5%86%92"));
    }

    /** Searches this text from home and shows the doctors tab. */
    private void searchDoctors(String text) {
        launchToMain();
        app.tap("tv_search");
        app.type("et_history_search", text);
        app.tap("tv_confirm_search");
        app.current(MultipleSearchesActivity.class);
        // Tab 2 of the pager is the doctors tab; passing false for smooth scrolling switches at
        // once.
        app.<ViewPager>view("view_pager").setCurrentItem(2, false);
        app.idle(300);
    }

    @Test
    public void aLoggedOutFollowAsksForLoginEachTimeAndADoctorWithoutPhotoOpens() {
        app.backend.answer("GET", "/api/s", RESULTS.replace("\"photoUrl\":\"\",", ""));
        searchDoctors("感冒");
        // While logged out, every press on follow must open login, so the press is repeated after
        // coming back.
        app.touch("tv_follow", 1);
        app.current(LoginActivity.class);
        app.back();
        app.touch("tv_follow", 1);
        app.current(LoginActivity.class);
        app.back();
        // The first doctor row has no photoUrl field, yet tapping it must open the homepage.
        app.tap(app.<RecyclerView>view("rv_square").getChildAt(0));
        app.current(CustomerHomePageActivity.class);
    }

    @Test
    public void aNewSearchWithoutMatchesClearsTheEarlierResults() {
        app.backend.answer("GET", "/api/s", RESULTS);
        searchDoctors("感冒");
        assertTrue(app.shows("张医生"));

        // An answer with no records field at all must still clear the earlier doctors and show the
        // empty hint.
        app.backend.answer("GET", "/api/s", "{\"code\":200,\"data\":{}}");
        app.type("et_multiple_search", "无");
        unhurried();
        app.tap("tv_confirm_search");
        // Waits for the request carrying the new keyword, not the one from the earlier search.
        app.until("the doctors' new search", () -> app.backend.last("GET", "/api/s").query.contains("content=%E6%97%A0"));
        app.idle(300);
        assertTrue(app.shows("暂无相关医生"));
        assertFalse(app.shows("张医生"));
    }
}
