/*
 * Checks the square's note feed and the note editor against canned backend replies. Each test
 * registers its replies first, then enters the square through toSquare, which logs in, opens the
 * main screen and waits for the feed request. From there the test drives taps and typing and
 * checks the request bodies, toasts and texts that follow. pickImage goes on to the editor with
 * one real image already attached. The publishing and draft tests start from that point, and the
 * draft test ends by reading the local Room database.
 */
package com.lemon.apairofdoctors.ui.fragment.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import android.content.Intent;

import com.lemon.apairofdoctors.album.album.AlbumAct;
import com.lemon.apairofdoctors.room.AppDatabase;
import com.lemon.apairofdoctors.ui.activity.my.profile.LocalDraftAct;
import com.lemon.apairofdoctors.ui.activity.square.NoteClassifyManageAct;
import com.lemon.apairofdoctors.ui.activity.square.note.NoteEditAct;
import com.yanzhenjie.album.AlbumFile;

import host.AppTest;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Test;

/** The square's notes: the feed by category, my categories, publishing and drafts. */
public class SquareNotesTest extends AppTest {

    /**
     * Category reply shared with SqVideoNoteTest. It has one category already added, with
     * noteCategoryId 7, and one that can still be added, with noteCategoryId 8.
     */
    public static final String CATEGORIES = "{\"code\":200,\"data\":{\"addCategory\":[{\"id\":\"70\",\"noteCategoryId\":\"7\","
            + "\"name\":\"养生\"}],\"notAddCategory\":[{\"id\":\"8\",\"noteCategoryId\":\"8\",\"name\":\"育儿\"}]}}";
    /**
     * One image note (type 1) with zanNum 3 and zanStatus "0", so a like should raise the shown
     * count to 4.
     */
    static final String NOTES = "{\"code\":200,\"data\":{\"records\":[{\"id\":\"n1\",\"type\":1,\"title\":\"春天喝水\","
            + "\"zanNum\":3,\"zanStatus\":\"0\",\"userId\":\"u9\",\"userName\":\"王医生\",\"cover\":\"\"}]}}";
    static final String OK = "{\"code\":200,\"message\":\"成功\",\"data\":null}";

    /**
     * Logs in as u1 with user type 2. The profile reply carries noteIssueStatus: pickImage passes
     * 1, and the square's add button then leads to the album, while the other tests pass 0. The
     * method returns only after the feed list has been requested, so callers can assert on the
     * feed right away.
     */
    private void toSquare(int noteIssueStatus) {
        loggedIn("u1", 2);
        app.backend.answer("GET", "/api/user/_", "{\"code\":200,\"data\":{\"type\":2,\"noteIssueStatus\":"
                + noteIssueStatus + "}}");
        app.backend.answer("GET", "/note/category/user", CATEGORIES);
        app.backend.answer("GET", "/api/note/select_list", NOTES);
        launchToMain();
        app.tap("rb_square");
        app.request("GET", "/api/note/select_list");
    }

    @Test
    public void browsesTheFeedByCategoryAndLikesANote() {
        // The category-filtered feed gets a different title, so its reply can be told apart from
        // the first feed.
        app.backend.answer("GET", "/note/find", NOTES.replace("春天喝水", "冬季进补"));
        app.backend.answer("POST", "/api/zan", OK);
        toSquare(0);
        assertTrue(app.shows("春天喝水"));
        assertTrue(app.shows("养生"));

        // Tapping the count of a note that is not yet liked sends state 1 for objId n1, and the
        // count goes from 3 to 4.
        app.tap("tv_fabulous_number");
        String body = app.request("POST", "/api/zan").body;
        assertTrue(body, body.contains("\"objId\":\"n1\"") && body.contains("\"state\":1"));
        assertEquals("已点赞", app.toast());
        assertEquals("4", app.text("tv_fabulous_number"));

        // The added category's noteCategoryId, 7, is sent as the filter, starting again at page 1.
        app.tap(app.withText("养生"));
        assertEquals("noteCategoryId=7&auditState=1&pageNo=1", app.request("GET", "/note/find").query);
    }

    @Test
    public void choosesAndSavesMyCategories() {
        app.backend.answer("POST", "/note/category/multi", OK);
        toSquare(0);
        app.tap("iv_more_NoteItem");
        app.current(NoteClassifyManageAct.class);
        // Taps the row that holds the text rather than the text view itself. This moves the
        // not-added category, id 8, into the user's own categories.
        app.tap((View) app.withText("育儿").getParent());
        app.tap("tv_complete_NotClassifyManageAct");

        // The saved list keeps the existing id first and the newly added one after it: 7, then 8.
        assertEquals("[\"7\",\"8\"]", app.request("POST", "/note/category/multi").body);
        app.idle(300);
        // At least three category fetches must be on record. This shows the categories were
        // requested again after the save, beyond the ones made while the square was opening.
        assertTrue(app.backend.requests().stream().filter(r -> r.path.equals("/note/category/user")).count() >= 3);
    }

    /**
     * Goes to the editor with one image already chosen. A real 8x8 JPEG is written to a temp file
     * so the path handed over points at readable image data. The album's static result callback is
     * then fed directly, so no album UI has to be driven. The album activity is finished and the
     * looper settled, after which NoteEditAct must be on top.
     */
    private NoteEditAct pickImage() throws Exception {
        toSquare(1);
        app.tap("iv_add_SquareFrg");
        app.current(AlbumAct.class);
        File img = Files.createTempFile("note", ".jpg").toFile();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", img);
        AlbumFile file = new AlbumFile();
        file.setPath(img.getPath());
        file.setMediaType(AlbumFile.TYPE_IMAGE);
        ArrayList<AlbumFile> picked = new ArrayList<>();
        picked.add(file);
        AlbumAct.sResult.onAction(picked);
        app.current().finish();
        app.settle();
        return app.current(NoteEditAct.class);
    }

    @Test
    public void publishesAnImageNoteAfterTheTitleIsGiven() throws Exception {
        app.backend.answer("POST", "/note/save", OK);
        pickImage();
        // Publishing with an empty title is refused with a toast before any save happens.
        app.tap("fly_publish_NoteEditAct");
        assertEquals("请填写笔记标题", app.toast());

        app.type("et_title_NoteEditAct", "多喝温水");
        app.type("et_content_NoteEditAct", "每天八杯");
        unhurried();
        app.tap("fly_publish_NoteEditAct");
        String body = app.request("POST", "/note/save").body;
        // The save body must carry both typed texts and the photo list built from the picked
        // image.
        assertTrue(body, body.contains("多喝温水") && body.contains("每天八杯") && body.contains("photoFiles"));
        assertEquals("发布成功", app.toast());
    }

    @Test
    public void savesADraftThenListsReopensAndDeletesIt() throws Exception {
        pickImage();
        app.type("et_title_NoteEditAct", "草稿标题");
        unhurried();
        app.tap("tv_saveDraft_NoteEditAct");
        // Waits for the toast that confirms the draft was written locally. The save runs
        // asynchronously, so an immediate assertion could miss it.
        app.until("draft saved", () -> "已保存到本地草稿".equals(app.toast()));
        app.settle();

        app.open(new Intent(app.app, LocalDraftAct.class));
        app.until("draft listed", () -> app.shows("草稿标题"));
        // Reopens the first draft in the list. The editor must restore the saved title.
        app.tap(app.<ViewGroup>view("rv_LocalDraftAct").getChildAt(0));
        app.current(NoteEditAct.class);
        assertEquals("草稿标题", app.text("et_title_NoteEditAct"));
        // Finishing the editor returns to the draft list, so the delete button below belongs to
        // the list row.
        app.current().finish();
        app.settle();

        app.tap("iv_delete_LocalNoteItem");
        app.tap("tv_confirm_TitleHintDialog");
        app.until("draft deleted", () -> !app.shows("草稿标题"));
        // Confirms the row is gone from the Room table itself, not only from the screen.
        assertEquals(0, AppDatabase.getInstance().noteDao().query().blockingGet().size());
    }
}
