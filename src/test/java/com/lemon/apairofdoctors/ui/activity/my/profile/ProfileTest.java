/*
 * Drives the doctor's own profile screens through the test host. Each test logs in, registers
 * canned backend answers by method and path, launches to the main screen and opens the My tab,
 * then taps into the homepage, the follow and fans lists or the share card. Answers must be
 * registered before the screen that asks for them opens. A path segment written as _ matches any
 * value: the answer for /user/share/_ serves the request checked as /user/share/7. Assertions
 * check both the requests the app made and the text it then shows.
 */
package com.lemon.apairofdoctors.ui.activity.my.profile;

import static com.lemon.apairofdoctors.ui.fragment.my.MyTabTest.DOCTOR;
import static com.lemon.apairofdoctors.ui.fragment.my.MyTabTest.openMyTab;
import static com.lemon.apairofdoctors.ui.fragment.my.MyTabTest.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lemon.apairofdoctors.ui.activity.my.auth.DoctorCertificationTest;

import host.AppTest;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** My homepage, who I follow and my fans, and a doctor's share card. */
public class ProfileTest extends AppTest {

    private static final String NOTES = "{\"code\":200,\"data\":{\"records\":[{\"id\":\"n1\",\"type\":1,\"title\":\"春季养生\",\"zanNum\":2,\"userName\":\"王医生\"}]}}";

    @Test
    public void homepageShowsCountsAndMyNotesThenFollowList() {
        loggedIn("7", 2);
        // The follow list marks user 9 with fallowStatus "1", which the row must show as already
        // followed; the POST answer serves the unfollow tap further down.
        app.backend.answer("GET", "/api/note/userNote", NOTES)
                .answer("GET", "/api/follow", "{\"code\":200,\"data\":{\"records\":[{\"id\":\"9\",\"name\":\"李医生\",\"type\":2,\"fallowStatus\":\"1\"}]}}")
                .answer("POST", "/api/follow", "{\"code\":200,\"data\":\"ok\"}");
        launchToMain();
        openMyTab(app, DOCTOR);
        app.tap("tv_homepage");
        app.current(UserProfileAct.class);
        app.request("GET", "/api/note/userNote");
        assertTrue(app.shows("3 关注"));
        assertTrue(app.shows("4 粉丝"));
        assertTrue(app.shows("春季养生"));
        // The likes tab gets the same note list with only the title swapped, so the new title
        // proves the list was reloaded from /zan/notes and not kept from the notes tab.
        app.backend.answer("GET", "/zan/notes", NOTES.replace("春季养生", "冬季进补"));
        tapText(app, "喜欢");
        app.request("GET", "/zan/notes");
        assertTrue(app.shows("冬季进补"));

        app.tap("tv_follow_UserProfileAct");
        app.current(MyFollowAct.class);
        app.request("GET", "/api/follow");
        assertEquals("已关注", app.text("tv_action_FollowItem"));
        app.tap("tv_action_FollowItem");
        // Unfollowing asks for confirmation first; the POST must carry user 9's id, and the button
        // then turns back to the follow label.
        app.tap("tv_confirm_TitleHintDialog");
        assertTrue(app.request("POST", "/api/follow").body.contains("\"userId\":\"9\""));
        assertEquals("+关注", app.text("tv_action_FollowItem"));
    }

    @Test
    public void eachQaButtonAsksForItsOwnList() {
        loggedIn("7", 2);
        launchToMain();
        openMyTab(app, DOCTOR);
        app.tap("tv_homepage");
        tapText(app, "问答");
        app.request("GET", "/answer/list_user");
        // Each pair is a radio button id and the path that button must request; tapping them in
        // turn checks that every button asks for its own list.
        String[][] lists = {{"rb_collect", "/collect/findAnswer"}, {"rb_question", "/question/findMyQuestion"},
                {"rb_follow", "/collect/findQuestion"}, {"rb_zan", "/zan/findAnswer"}};
        for (String[] list : lists) {
            app.tap(list[0]);
            app.request("GET", list[1]);
        }
    }

    @Test
    public void fansListFollowsBack() {
        loggedIn("7", 2);
        // A fan with fallowStatus "1" shows the follow-back label, and after the POST the same row
        // must read as mutual.
        app.backend.answer("GET", "/follow/fans", "{\"code\":200,\"data\":{\"records\":[{\"id\":\"8\",\"name\":\"张医生\",\"type\":2,\"fallowStatus\":\"1\"}]}}")
                .answer("POST", "/api/follow", "{\"code\":200,\"data\":\"ok\"}");
        launchToMain();
        openMyTab(app, DOCTOR);
        app.tap("tv_homepage");
        app.tap("tv_fans_UserProfileAct");
        app.request("GET", "/follow/fans");
        assertEquals("回关", app.text("tv_action_FollowItem"));
        app.tap("tv_action_FollowItem");
        app.request("POST", "/api/follow");
        assertEquals("互相关注", app.text("tv_action_FollowItem"));
    }

    @Test
    public void doctorSavesTheHomepageCardThenSharesIt() throws Exception {
        loggedIn("7", 2);
        app.backend.answer("GET", "/user/share/_", "{\"code\":200,\"data\":{\"mediaUrl\":\"" + DoctorCertificationTest.photo() + "\"}}");
        launchToMain();
        openMyTab(app, DOCTOR);
        app.tap("cl_title_doctor");
        // The 7 in the path is the user id given to loggedIn.
        app.request("GET", "/user/share/7");
        View card = app.view("iv");
        View dialog = (View) card.getParent();
        // The card must fill the dialog's inner width: a 1000-pixel dialog with 40 pixels of
        // padding on each side needs a 920-pixel card.
        assertEquals(dialog.getWidth() - dialog.getPaddingLeft() - dialog.getPaddingRight(), card.getWidth());
        app.tap("tv_image_MenuDialog");
        app.until("saved", () -> app.toast() != null);

        app.tap("cl_title_doctor");
        // Counts every share request so far; the second tap must load the card again, so the count
        // reaches 2.
        app.until("the card again", () -> app.backend.requests().stream().filter(r -> r.path.equals("/user/share/7")).count() == 2);
        app.idle(300);
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream err = System.err;
        // The host reports WeChat shares on System.err, so it is swapped for an auto-flushing
        // stream over a buffer; the finally block restores the original even if the tap or the
        // wait throws.
        System.setErr(new PrintStream(log, true));
        try {
            app.tap("tv_friendCircle_MenuDialog");
            app.until("shared", () -> log.toString().contains("WeChat share"));
        } finally {
            System.setErr(err);
        }
        // The captured log doubles as the failure message, so a failed match shows what was
        // actually printed.
        assertTrue(log.toString(), log.toString().contains("[host] WeChat share: to moments, an image of "));
    }
}
