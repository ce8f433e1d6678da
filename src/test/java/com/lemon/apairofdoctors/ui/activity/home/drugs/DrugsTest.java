/*
 * Walks the drug screens using backend answers set by the test. Home grid entry 5 opens the
 * category list. Tapping a category searches by its id, and tapping a drug loads its details by
 * id. The second test searches by name through the history screen, which sends the query to the
 * ww-search path. It checks three things: results with and without an approval number are both
 * listed, the query is kept in the drugssearch preference, and a result opens its details.
 */
package com.lemon.apairofdoctors.ui.activity.home.drugs;

import static com.lemon.apairofdoctors.ui.fragment.home.HomeFeedTest.grid;
import static com.lemon.apairofdoctors.ui.fragment.home.HomeFeedTest.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import host.AppTest;

import org.junit.Test;

/** Drugs: categories, search (local or external source, with history) and a drug's details. */
public class DrugsTest extends AppTest {

    @Test
    public void aCategoryListsItsDrugsAndADrugShowsItsDetails() {
        app.backend.answer("GET", "/drug-details/cascade", "{\"code\":200,\"data\":[{\"classify\":\"西药\","
                + "\"list\":[{\"id\":\"c7\",\"classify\":\"感冒用药\"}]}]}");
        app.backend.answer("POST", "/drug-details/search", "{\"code\":200,\"data\":[{\"id\":\"d1\","
                + "\"drugName\":\"布洛芬缓释胶囊\",\"manu\":\"华北制药\"}]}");
        app.backend.answer("GET", "/drug-details/details", "{\"code\":200,\"data\":{\"drugName\":\"布洛芬缓释胶囊\","
                + "\"syz\":\"用于缓解轻至中度疼痛\"}}");
        launchToMain();
        grid(app, 5);
        app.current(DrugsClassificationActivity.class);
        app.request("GET", "/drug-details/cascade");
        assertTrue(app.shows("感冒用药"));

        tapItem(app, "感冒用药");
        app.current(DrugsSearchActivity.class);
        // The search body must carry the tapped category's id c7, taken from the cascade answer.
        assertTrue(app.request("POST", "/drug-details/search").body.contains("c7"));
        assertTrue(app.shows("布洛芬缓释胶囊"));

        tapItem(app, "布洛芬缓释胶囊");
        app.current(DrugsDetailsActivity.class);
        // Details are requested with the tapped drug's id as the whole query string.
        assertEquals("id=d1", app.request("GET", "/drug-details/details").query);
        assertTrue(app.shows("用于缓解轻至中度疼痛"));
    }

    @Test
    public void aSearchIsKeptInHistoryAndAsksTheExternalSource() {
        app.backend.answer("GET", "/drug-details/cascade", "{\"code\":200,\"data\":[]}");
        // The answer is registered with _ in three path segments. The drug list sits inside
        // showapi_res_body, nested one level deeper than in the plain search answers.
        app.backend.answer("GET", "/drug-details/ww-search/_/_/_", "{\"code\":200,\"data\":{\"showapi_res_body\":"
                + "{\"drugList\":[{\"id\":\"w1\",\"drugName\":\"阿莫西林胶囊\",\"pzwh\":\"国药准字H44021351\"},"
                + "{\"id\":\"w2\",\"drugName\":\"阿莫西林颗粒\"}]}}}");
        launchToMain();
        grid(app, 5);
        app.tap("tv_search");
        app.current(DrugsRecordSearchActivity.class);
        app.type("et_history_search", "阿莫西林");
        app.tap("tv_confirm_search");

        app.current(DrugsSearchActivity.class);
        // Waits until any recorded request path contains ww-search, then idles so the answer has
        // time to be listed.
        app.until("ww search", () -> app.backend.requests().stream().anyMatch(r -> r.path.contains("ww-search")));
        app.idle(300);
        assertTrue(app.shows("阿莫西林胶囊"));
        // a result without approval number is listed too
        assertTrue(app.shows("阿莫西林颗粒"));
        // The typed query is stored in the drugssearch preference, which feeds the search history.
        assertTrue(prefs().getString("drugssearch", "").contains("阿莫西林"));
        tapItem(app, "阿莫西林胶囊");
        app.current(DrugsDetailsActivity.class);
        // The details screen opened from an external result shows that result's name.
        assertTrue(app.shows("阿莫西林胶囊"));
    }
}
