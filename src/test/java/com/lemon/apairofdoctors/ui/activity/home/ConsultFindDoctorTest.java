/*
 * Exercises the doctor list opened from the home tab against canned department tree and doctor
 * answers. Each check reads the query that a list request carries: the default sort, the
 * department id picked from the tree, each sort header and a keyword search. Two further cases
 * cover a doctor answer lacking photoUrl and a search answer whose records are null.
 */
package com.lemon.apairofdoctors.ui.activity.home;

import static com.lemon.apairofdoctors.ui.activity.home.ConsultSteps.next;
import static com.lemon.apairofdoctors.ui.activity.home.ConsultSteps.tapText;
import static com.lemon.apairofdoctors.ui.activity.home.ConsultSteps.DOCTORS;
import static com.lemon.apairofdoctors.ui.activity.home.ConsultSteps.TREE;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import host.AppTest;
import backend.BackendServer;

import org.junit.Test;

/** Finding a doctor from the home tab: department tree, sorting, keyword; fast consultation by department. */
public class ConsultFindDoctorTest extends AppTest {

    @Test
    public void findsDoctorsByDepartmentSortAndKeyword() {
        app.backend.answer("GET", "/api/office/treelist", TREE);
        app.backend.answer("GET", "/api/user/list", DOCTORS);
        launchToMain();
        tapText(app, "找医生");
        app.current(LookingForDoctorActivity.class);
        // The first load already sorts by the sort column, before anything is tapped.
        assertTrue(app.request("GET", "/api/user/list").query.contains("orderItem.column=sort"));
        assertTrue(app.shows("王医生"));

        // Tapping the child department sends officeId=11, its id in TREE, and shows its serveCost
        // 19.9 as the fast-consultation price.
        BackendServer.Request r = next(app, "GET", "/api/user/list", () -> tapText(app, "心内科"));
        assertTrue(r.query, r.query.contains("officeId=11"));
        assertTrue(app.text("tv_fast_money").contains("19.9"));

        // A first tap on the score header sorts descending, and a second tap on the same header
        // flips it to ascending.
        r = next(app, "GET", "/api/user/list", () -> app.tap("cl_score"));
        assertTrue(r.query, r.query.contains("orderItem.column=score") && r.query.contains("orderItem.asc=false"));
        r = next(app, "GET", "/api/user/list", () -> app.tap("cl_score"));
        assertTrue(r.query, r.query.contains("orderItem.asc=true"));
        r = next(app, "GET", "/api/user/list", () -> app.tap("cl_cost"));
        assertTrue(r.query, r.query.contains("orderItem.column=price"));
        r = next(app, "GET", "/api/user/list", () -> app.tap("cl_consultation_volume"));
        assertTrue(r.query, r.query.contains("orderItem.column=num"));

        // The keyword search must keep the department filter chosen earlier while sending the
        // typed name percent-encoded.
        app.type("et_multiple_search", "王 医生");
        r = next(app, "GET", "/api/user/list", () -> app.tap("tv_confirm_search"));
        assertTrue(r.query, r.query.contains("name=%E7%8E%8B%E5%8C%BB%E7%94%9F") && r.query.contains("officeId=11"));
    }

    @Test
    public void listsADoctorWithoutAPhoto() {
        app.backend.answer("GET", "/api/office/treelist", TREE);
        // Removing the photoUrl pair leaves a doctor with no photo field at all, who must still be
        // listed.
        app.backend.answer("GET", "/api/user/list", DOCTORS.replace("\"photoUrl\":\"\",", ""));
        launchToMain();
        tapText(app, "找医生");
        app.current(LookingForDoctorActivity.class);
        app.request("GET", "/api/user/list");
        assertTrue(app.shows("王医生"));
    }

    @Test
    public void aKeywordWithoutDoctorsClearsTheList() {
        app.backend.answer("GET", "/api/office/treelist", TREE);
        app.backend.answer("GET", "/api/user/list", DOCTORS);
        launchToMain();
        tapText(app, "找医生");
        app.request("GET", "/api/user/list");
        app.idle(300);
        assertTrue(app.shows("王医生"));

        // records null, not an empty array, must be treated as no match and replace the earlier
        // rows with the empty hint.
        app.backend.answer("GET", "/api/user/list", "{\"code\":200,\"data\":{\"records\":null}}");
        app.type("et_multiple_search", "李医生");
        next(app, "GET", "/api/user/list", () -> app.tap("tv_confirm_search"));
        assertFalse(app.shows("王医生"));
        assertTrue(app.shows("没有找到相关医生"));
    }
}
