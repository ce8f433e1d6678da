/*
 * Covers the news screens using backend answers set by the test. Home grid entry 4 opens the news
 * list, and tapping an item loads its details by id. The search screen refuses a confirm with
 * nothing typed, showing a toast. A typed query is sent from the list screen and kept in the
 * journalismsearch preference.
 */
package com.lemon.apairofdoctors.ui.activity.home.journalism;

import static com.lemon.apairofdoctors.ui.fragment.home.HomeFeedTest.grid;
import static com.lemon.apairofdoctors.ui.fragment.home.HomeFeedTest.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import host.AppTest;

import org.junit.Test;

/** Health news: the list, a search with history, an article. */
public class JournalismTest extends AppTest {

    @Test
    public void theNewsListOpensAnArticle() {
        app.backend.answer("POST", "/news/search", "{\"code\":200,\"data\":[{\"id\":\"j1\",\"title\":\"流感高发季\","
                + "\"source\":\"健康日报\"}]}");
        // allList is given as a string holding an empty JSON array, the form the details answer
        // uses.
        app.backend.answer("GET", "/news/details", "{\"code\":200,\"data\":{\"title\":\"流感高发季\","
                + "\"source\":\"健康日报\",\"allList\":\"[]\"}}");
        launchToMain();
        grid(app, 4);
        app.current(JournalismConsultingActivity.class);
        app.request("POST", "/news/search");
        assertTrue(app.shows("流感高发季"));

        tapItem(app, "流感高发季");
        app.current(JournalismDetailsActivity.class);
        // The article is requested with the tapped item's id as the whole query string.
        assertEquals("id=j1", app.request("GET", "/news/details").query);
        assertTrue(app.shows("健康日报"));
    }

    @Test
    public void anEmptySearchIsRefusedAndASearchIsSentAndKept() {
        app.backend.answer("POST", "/news/search", "{\"code\":200,\"data\":[]}");
        launchToMain();
        grid(app, 4);
        app.tap("et_search");
        app.current(JournalismSearchActivity.class);
        // Confirming with an empty field gives the toast and sends no search.
        app.tap("tv_confirm_search");
        assertEquals("请输入搜索内容", app.toast());
        app.type("et_history_search", "疫苗");
        app.tap("tv_confirm_search");

        app.current(JournalismConsultingActivity.class);
        // The search goes out from the list screen once the search screen returns to it.
        app.until("search for 疫苗", () -> app.backend.last("POST", "/news/search").body.contains("疫苗"));
        assertTrue(prefs().getString("journalismsearch", "").contains("疫苗"));
    }
}
