/*
 * Covers two ways into video notes. One is the square feed, which opens VideoNoteAct2 and then
 * likes, collects and follows. The other is the user's notes still in review, which opens
 * VideoNoteAct3, and a third test checks that screen when loading fails. A single VIDEO JSON
 * fragment serves as both the feed entry and the detail reply. The in-review test copies it with
 * auditState changed from 1 to 0.
 */
package com.lemon.apairofdoctors.ui.fragment.square.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.lemon.apairofdoctors.ui.activity.my.profile.UnReleaseNoteAct;
import com.lemon.apairofdoctors.ui.activity.square.note.video2.VideoNoteAct2;
import com.lemon.apairofdoctors.ui.activity.square.note.video3.VideoNoteAct3;
import com.lemon.apairofdoctors.ui.fragment.square.SquareNotesTest;
import com.lemon.apairofdoctors.views.loadlayout.ListLoadLayout;

import host.AppTest;
import org.junit.Test;

/** Video notes: the swipe feed from the square, and a single one from my notes still in review. */
public class SqVideoNoteTest extends AppTest {

    static final String OK = "{\"code\":200,\"message\":\"成功\",\"data\":null}";
    /**
     * A type 2 note with a video path, by u9, not yet liked, collected or followed.
     */
    static final String VIDEO = "{\"id\":\"v1\",\"type\":2,\"title\":\"晨练视频\",\"zanNum\":1,\"zanStatus\":\"0\",\"collectStatus\":\"0\","
            + "\"followStatus\":\"0\",\"userId\":\"u9\",\"userName\":\"王医生\",\"cover\":\"\",\"videoPath\":\"/v1.mp4\","
            + "\"auditState\":1,\"collectNum\":0,\"commentNum\":0,\"doctor\":{\"type\":2}}";

    @Test
    public void watchesVideoNotesFromTheFeedAndLikesCollectsFollows() {
        loggedIn("u1", 1);
        app.backend.answer("GET", "/note/category/user", SquareNotesTest.CATEGORIES);
        app.backend.answer("GET", "/api/note/select_list", "{\"code\":200,\"data\":{\"records\":[" + VIDEO + "]}}");
        app.backend.answer("GET", "/api/note/_", "{\"code\":200,\"data\":" + VIDEO + "}");
        // The follow-up list request the video screen makes is answered with no records. This
        // keeps the swipe feed at the one note.
        app.backend.answer("POST", "/api/note/cut", "{\"code\":200,\"data\":{\"records\":[]}}");
        app.backend.answer("POST", "/api/zan", OK);
        app.backend.answer("POST", "/collect/save", OK);
        app.backend.answer("POST", "/api/follow", OK);
        launchToMain();
        app.tap("rb_square");
        app.request("GET", "/api/note/select_list");
        // Climbs from the title view to the view whose parent is the RecyclerView, so the whole
        // feed item is tapped rather than a view inside it.
        ViewGroup card = (ViewGroup) app.view("tv_titlt").getParent();
        while (!(card.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) card = (ViewGroup) card.getParent();
        app.tap(card);
        app.current(VideoNoteAct2.class);
        app.request("GET", "/api/note/v1");
        assertTrue(app.shows("晨练视频"));

        app.tap("lly_like_VideoNoteAct");
        assertTrue(app.request("POST", "/api/zan").body.contains("\"objId\":\"v1\""));
        app.tap("lly_collect_VideoNoteAct");
        assertTrue(app.request("POST", "/collect/save").body.contains("\"objId\":\"v1\""));
        app.tap("tv_follow_VideoNoteAct");
        assertTrue(app.request("POST", "/api/follow").body.contains("u9"));
    }

    @Test
    public void opensMyNotesInReviewAndWatchesOne() {
        loggedIn("u9", 2);
        app.backend.answer("GET", "/api/note/findNoteByType", "{\"code\":200,\"data\":{\"records\":["
                + VIDEO.replace("\"auditState\":1", "\"auditState\":0") + "]}}");
        app.backend.answer("GET", "/api/note/_", "{\"code\":200,\"data\":" + VIDEO.replace("\"auditState\":1", "\"auditState\":0") + "}");
        app.open(new Intent(app.app, UnReleaseNoteAct.class).putExtra("UNRELEASE_NOTE_TYPE", false));
        // The false extra asks for notes in review: auditState 0, first page, page size 10.
        assertEquals("auditState=0&pageNo=1&pageSize=10", app.request("GET", "/api/note/findNoteByType").query);
        assertTrue(app.shows("晨练视频"));

        // Taps the first row of the list's RecyclerView, which opens that note in VideoNoteAct3.
        app.tap(app.<ListLoadLayout>view("load_UnReleaseNoteAct").getRv().getChildAt(0));
        app.current(VideoNoteAct3.class);
        app.request("GET", "/api/note/v1");
    }

    @Test
    public void theAuthorTappedWhileTheNoteFailedToLoadLeavesTheScreenUp() {
        loggedIn("u1", 1);
        // A code 500 reply means the note detail never loads.
        app.backend.answer("GET", "/api/note/_", "{\"code\":500,\"message\":\"服务繁忙\"}");
        app.open(new Intent(app.app, VideoNoteAct3.class).putExtra("NOTE_ID", "v1"));
        app.request("GET", "/api/note/v1");
        // Tapping the author while no note is loaded must leave VideoNoteAct3 on top, with no
        // crash and no other screen opened.
        app.tap("tv_author_VideoNoteAct");
        app.current(VideoNoteAct3.class);
    }
}
