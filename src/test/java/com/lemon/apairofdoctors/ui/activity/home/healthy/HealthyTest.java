/*
 * Covers the health knowledge screens using backend answers set by the test. Home grid entry 2
 * opens the search screen. That screen loads the classification tabs and, on its own, searches
 * with the first tab's id. The first test switches to the second label through the iv_more list
 * and opens an article by id. The second test reads the parsed item list of the details screen by
 * reflection and checks the picture address. The third test searches through the history screen
 * and checks that the query is sent, shown back in the field and kept in the healthyssearch
 * preference.
 */
package com.lemon.apairofdoctors.ui.activity.home.healthy;

import static com.lemon.apairofdoctors.ui.fragment.home.HomeFeedTest.grid;
import static com.lemon.apairofdoctors.ui.fragment.home.HomeFeedTest.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lemon.apairofdoctors.bean.HealthyDetailsBean;

import host.AppTest;

import java.util.List;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** Health knowledge: classification tabs, search with history, an article. */
public class HealthyTest extends AppTest {

    @Test
    public void aClassificationOrLabelListsArticlesAndAnArticleOpens() {
        app.backend.answer("GET", "/health-classify/list", "{\"code\":200,\"data\":[{\"id\":\"5\",\"name\":\"养生\"},"
                + "{\"id\":\"6\",\"name\":\"育儿\"}]}");
        app.backend.answer("POST", "/health-knowledge/search", "{\"code\":200,\"data\":[{\"id\":\"h1\","
                + "\"title\":\"冬季养生三要点\",\"tname\":\"养生\"}]}");
        app.backend.answer("GET", "/health-knowledge/details", "{\"code\":200,\"data\":{\"title\":\"冬季养生三要点\","
                + "\"content\":\"<p>早睡晚起</p>\"}}");
        launchToMain();
        grid(app, 2);
        app.current(HealthySearchActivity.class);
        // With no tap yet, the first search already carries id 5, the first classification from
        // the list answer.
        assertTrue(app.request("POST", "/health-knowledge/search").body.contains("\"id\":\"5\""));
        assertTrue(app.shows("育儿"));
        assertTrue(app.shows("冬季养生三要点"));

        // iv_more opens the full label list, where the second label 育儿 is picked.
        app.tap("iv_more");
        tapItem(app, "育儿");
        // last gives the most recent POST to the path, so the wait ends only once a search with id
        // 6 has been sent.
        app.until("the second label's articles", () -> app.backend.last("POST", "/health-knowledge/search").body.contains("\"id\":\"6\""));
        app.idle(300);

        tapItem(app, "冬季养生三要点");
        app.current(HealthyDetailsActivity.class);
        assertEquals("id=h1", app.request("GET", "/health-knowledge/details").query);
        assertTrue(app.shows("冬季养生三要点"));
    }

    @Test
    public void aNewerArticleShowsItsPictures() {
        app.backend.answer("GET", "/health-knowledge/details", "{\"code\":200,\"data\":{\"title\":\"冬季养生三要点\","
                + "\"ctime\":\"2026-12-01 08:00:00\",\"content\":\"[\\\"早睡晚起\\\",{\\\"width\\\":0,\\\"url\\\":"
                + "\\\"https://img.example/a.png\\\",\\\"height\\\":0}]\"}}");
        HealthyDetailsActivity details = (HealthyDetailsActivity) app.open(new Intent(app.app, HealthyDetailsActivity.class)
                .putExtra("id", "h1"));
        app.request("GET", "/health-knowledge/details");
        // mList is private state of the details screen, read by reflection. Its first entry must
        // hold the picture url parsed from the content.
        List<HealthyDetailsBean> body = ReflectionHelpers.getField(details, "mList");
        assertEquals("https://img.example/a.png", body.get(0).getImg());
    }

    @Test
    public void aSearchReloadsTheTabsAndIsKept() {
        app.backend.answer("GET", "/health-classify/list", "{\"code\":200,\"data\":[{\"id\":\"5\",\"name\":\"养生\"}]}");
        app.backend.answer("POST", "/health-knowledge/search", "{\"code\":200,\"data\":[]}");
        launchToMain();
        grid(app, 2);
        // The first automatic search must have gone out before tapping into the search field, so
        // the later wait cannot match it.
        app.request("POST", "/health-knowledge/search");
        app.tap("et_history_search");
        app.current(HealthyRecordSearchActivity.class);
        app.type("et_history_search", "失眠");
        app.tap("tv_confirm_search");

        app.current(HealthySearchActivity.class);
        app.until("search for 失眠", () -> app.backend.last("POST", "/health-knowledge/search").body.contains("失眠"));
        // After the search the query is written back into the search screen's own field.
        assertEquals("失眠", app.text("et_history_search"));
        // The preference key is spelled healthyssearch, with the double s.
        assertTrue(prefs().getString("healthyssearch", "").contains("失眠"));
    }
}
