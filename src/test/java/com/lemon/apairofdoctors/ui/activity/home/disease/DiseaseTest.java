/*
 * Walks the disease screens using backend answers the test sets up. Home grid entry 6 opens the
 * department list. Tapping a department searches with its id, and tapping a result loads its
 * details by id. The second test types a query on the history search screen and checks three
 * things: the query is sent, the result is shown, and the query is stored in the diseasesearch
 * preference.
 */
package com.lemon.apairofdoctors.ui.activity.home.disease;

import static com.lemon.apairofdoctors.ui.fragment.home.HomeFeedTest.grid;
import static com.lemon.apairofdoctors.ui.fragment.home.HomeFeedTest.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import host.AppTest;

import org.junit.Test;

/** Diseases: departments, search with history, a disease's details. */
public class DiseaseTest extends AppTest {

    @Test
    public void aDepartmentListsDiseasesAndADiseaseShowsItsDetails() {
        app.backend.answer("GET", "/sickness-details/course", "{\"code\":200,\"data\":[{\"typeName\":\"内科\","
                + "\"childOfficeList\":[{\"id\":\"o3\",\"typeName\":\"呼吸内科\"}]}]}");
        app.backend.answer("POST", "/sickness-details/search", "{\"code\":200,\"data\":[{\"id\":\"s1\","
                + "\"name\":\"支气管炎\",\"summary\":\"咳嗽咳痰\"}]}");
        app.backend.answer("GET", "/sickness-details/details", "{\"code\":200,\"data\":{\"name\":\"支气管炎\","
                + "\"summary\":\"咳嗽咳痰\",\"treat\":\"止咳化痰\"}}");
        launchToMain();
        grid(app, 6);
        app.current(DiseaseClassificationActivity.class);
        app.request("GET", "/sickness-details/course");
        assertTrue(app.shows("呼吸内科"));

        tapItem(app, "呼吸内科");
        app.current(DiseaseSearchActivity.class);
        // The search body carries the tapped department's id o3 from the course answer, not only
        // its name.
        assertTrue(app.request("POST", "/sickness-details/search").body.contains("o3"));
        assertTrue(app.shows("支气管炎"));

        tapItem(app, "支气管炎");
        app.current(DiseaseDetailsActivity.class);
        // Details are requested with the result's id as the whole query string.
        assertEquals("id=s1", app.request("GET", "/sickness-details/details").query);
        assertTrue(app.shows("止咳化痰"));
    }

    @Test
    public void aSearchIsKeptInHistory() {
        // An empty department list is enough here, because this test reaches the search through
        // tv_search rather than a department.
        app.backend.answer("GET", "/sickness-details/course", "{\"code\":200,\"data\":[]}");
        app.backend.answer("POST", "/sickness-details/search", "{\"code\":200,\"data\":[{\"id\":\"s2\","
                + "\"name\":\"胃炎\"}]}");
        launchToMain();
        grid(app, 6);
        app.tap("tv_search");
        app.current(DiseaseRecordSearchActivity.class);
        app.type("et_history_search", "胃炎");
        app.tap("tv_confirm_search");

        app.current(DiseaseSearchActivity.class);
        assertTrue(app.request("POST", "/sickness-details/search").body.contains("胃炎"));
        assertTrue(app.shows("胃炎"));
        // Search history lives in the diseasesearch preference string, so the typed query must
        // appear in it after the search.
        assertTrue(prefs().getString("diseasesearch", "").contains("胃炎"));
    }
}
