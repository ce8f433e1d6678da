/*
 * Covers hospital lookup using backend answers set by the test. With location permission granted,
 * the inquiry screen sends a location request and then searches with the district id from its
 * answer. A result opens details by id. On the details screen, the contact link's copy action is
 * checked through its toast, and tv_settle opens the homepage. Other tests store a recent
 * positionTime and drive the search filters: name through the history screen, type from the
 * category answer and level from a fixed list. Each filter must show up in the latest search body.
 * The last test checks the empty-list message for null records.
 */
package com.lemon.apairofdoctors.ui.activity.home.hospotal;

import static com.lemon.apairofdoctors.ui.fragment.home.HomeFeedTest.grid;
import static com.lemon.apairofdoctors.ui.fragment.home.HomeFeedTest.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.lemon.apairofdoctors.ui.activity.home.CustomerHomePageActivity;

import host.AppTest;

import org.junit.Test;

/** Hospitals: near me by location, search, details with dial/copy, the hospital's homepage. */
public class HospitalTest extends AppTest {

    /**
     * One page of results holding a single hospital, h9. It is shared by the tests that need a
     * result to tap.
     */
    static final String HOSPITALS = "{\"code\":200,\"data\":{\"records\":[{\"id\":\"h9\",\"hosName\":\"东城人民医院\","
            + "\"addr\":\"东城区1号\",\"level\":\"三甲\",\"type\":\"综合医院\"}]}}";

    @Test
    public void hospitalsNearMeOpenDetailsAndTheHomepage() {
        // The location answer's district id 110101 is what the following hospital search must
        // carry.
        app.backend.answer("POST", "/hospital/location", "{\"code\":200,\"data\":{\"provinceId\":\"110000\","
                + "\"cityId\":\"110100\",\"districtId\":\"110101\"}}");
        app.backend.answer("POST", "/hospital/search", HOSPITALS);
        app.backend.answer("GET", "/api/hospital/details", "{\"code\":200,\"data\":{\"userId\":\"u77\","
                + "\"hosName\":\"东城人民医院\",\"info\":\"建于1950年\",\"tele\":\"+86 10 6512 3456\"}}");
        // Location permissions are granted before launch so the inquiry screen goes on to send its
        // location request.
        shadowOf(app.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        launchToMain();
        grid(app, 7);
        app.current(HospitalInquiryActivity.class);
        // The location request carries the district name, which the screen also shows in
        // tv_address.
        assertTrue(app.request("POST", "/hospital/location").body.contains("东城区"));
        // last can be null before any search has gone out, so it is checked before its body is
        // read.
        app.until("search in the district", () -> app.backend.last("POST", "/hospital/search") != null
                && app.backend.last("POST", "/hospital/search").body.contains("110101"));
        app.idle(300);
        assertEquals("东城区", app.text("tv_address"));

        tapItem(app, "东城人民医院");
        app.current(HospitalDetailsActivity.class);
        assertEquals("id=h9", app.request("GET", "/api/hospital/details").query);
        assertTrue(app.shows("建于1950年"));

        TextView contact = app.view("tv_contact_content");
        Spanned text = (Spanned) contact.getText();
        // The first clickable span in the contact text is tapped as a finger would, which brings
        // up the choice that includes 复制.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(contact);
        app.settle();
        tapItem(app, "复制");
        // The pattern allows an optional plus sign and optional single spaces. It matches both
        // 复制成功:+86 10 6512 3456 and 复制成功:861065123456.
        assertTrue(app.toast().matches("复制成功:[+]?86 ?10 ?6512 ?3456"));

        // tv_settle leads from the details to the hospital's homepage screen.
        app.tap("tv_settle");
        app.current(CustomerHomePageActivity.class);
    }

    @Test
    public void aSearchedNameTypeAndLevelAreSent() {
        app.backend.answer("POST", "/hospital/search", HOSPITALS);
        // positionTime is set to now before launch. These tests register no location answer and go
        // straight to a hospital search.
        prefs().edit().putLong("positionTime", System.currentTimeMillis()).commit();
        launchToMain();
        grid(app, 7);
        app.request("POST", "/hospital/search");
        app.tap("et_multiple_search");
        app.current(HospitalSearchActivity.class);
        app.type("et_history_search", "协和");
        app.tap("tv_confirm_search");

        app.current(HospitalInquiryActivity.class);
        // The searched name comes back as the text of the inquiry screen's own search field.
        app.until("search for 协和", () -> app.backend.last("POST", "/hospital/search").body.contains("协和"));
        assertEquals("协和", app.text("et_multiple_search"));

        // Registered only now, just before the type picker is opened, which asks for it.
        app.backend.answer("GET", "/hospital-category/category", "{\"code\":200,\"data\":[{\"id\":3,\"name\":\"专科医院\"}]}");
        app.tap("tv_type");
        tapItem(app, "专科医院");
        app.tap("tv_determine");
        // The type is sent as the numeric categoryId 3 from the category answer, not as its name.
        app.until("search of a type", () -> app.backend.last("POST", "/hospital/search").body.contains("\"categoryId\":3"));
        assertEquals("专科医院", app.text("tv_type"));

        app.tap("tv_screen");
        tapItem(app, "二级甲等");
        app.tap("tv_determine");
        // The level is sent by its name, and the chosen name replaces tv_screen's text.
        app.until("search of a level", () -> app.backend.last("POST", "/hospital/search").body.contains("二级甲等"));
        assertEquals("二级甲等", app.text("tv_screen"));
    }

    @Test
    public void aSearchWithoutMatchesShowsNoHospitals() {
        // records is null rather than an empty array. The screen must still show its no-hospitals
        // message.
        app.backend.answer("POST", "/hospital/search", "{\"code\":200,\"data\":{\"records\":null}}");
        prefs().edit().putLong("positionTime", System.currentTimeMillis()).commit();
        launchToMain();
        grid(app, 7);
        app.current(HospitalInquiryActivity.class);
        app.request("POST", "/hospital/search");
        app.idle(300);
        assertTrue(app.shows("暂无相关医院"));
    }
}
