/*
 * Posts a video note from the square tab against a canned backend, delivering the picked video
 * straight to AlbumAct.sResult. pickAVideo logs in, opens the square, writes a 4096-byte
 * zero-filled temp file, registers its metadata and a frame with Robolectric's media shadow, hands
 * it to the album result and fills in the title and content. publishAVideo then calls unhurried
 * and taps publish. The tests check the multipart body of /note/save, the success toast, that
 * NotePostService's post list empties, and the retry and delete of a failed post; the last test
 * picks a cover frame.
 */
package com.lemon.apairofdoctors.ui.fragment.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.media.MediaMetadataRetriever;

import com.lemon.apairofdoctors.album.album.AlbumAct;
import com.lemon.apairofdoctors.room.AppDatabase;
import com.lemon.apairofdoctors.service.NotePostService;
import com.lemon.apairofdoctors.ui.activity.square.note.NoteEditAct;
import com.lemon.apairofdoctors.ui.activity.square.note.VideoCoverAct;
import com.yanzhenjie.album.AlbumFile;

import host.AppTest;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/** A video note posted in the background from the square, with progress, retry and delete of a failed post. */
public class SqNotePostTest extends AppTest {

    void publishAVideo() throws Exception {
        pickAVideo();
        unhurried();
        app.tap("fly_publish_NoteEditAct");
    }

    void pickAVideo() throws Exception {
        loggedIn("u1", 2);
        app.backend.answer("GET", "/api/user/_", "{\"code\":200,\"data\":{\"type\":2,\"noteIssueStatus\":1}}");
        // The categories and notes come from SquareNotesTest, so the square loads before the add
        // button is tapped.
        app.backend.answer("GET", "/note/category/user", SquareNotesTest.CATEGORIES);
        app.backend.answer("GET", "/api/note/select_list", SquareNotesTest.NOTES);
        launchToMain();
        app.tap("rb_square");
        app.request("GET", "/api/note/select_list");
        app.tap("iv_add_SquareFrg");

        File video = Files.createTempFile("note", ".mp4").toFile();
        // The bytes are only filler; the shadow answers metadata queries for this path from the
        // pairs registered below.
        Files.write(video.toPath(), new byte[4096]);
        for (int[] kv : new int[][]{{MediaMetadataRetriever.METADATA_KEY_BITRATE, 1000000},
                {MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, 640}, {MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, 360},
                {MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, 0}, {MediaMetadataRetriever.METADATA_KEY_DURATION, 3000}}) {
            // Each pair is a metadata key and its value, stored as a string because
            // MediaMetadataRetriever returns metadata as strings.
            ShadowMediaMetadataRetriever.addMetadata(video.getPath(), kv[0], String.valueOf(kv[1]));
        }
        AlbumFile file = new AlbumFile();
        file.setPath(video.getPath());
        file.setMediaType(AlbumFile.TYPE_VIDEO);
        ArrayList<AlbumFile> picked = new ArrayList<>();
        picked.add(file);
        // The picked list goes straight to the album callback. Finishing the current activity
        // afterwards brings NoteEditAct to the front.
        AlbumAct.sResult.onAction(picked);
        app.current().finish();
        app.idle(300);
        app.current(NoteEditAct.class);
        app.type("et_title_NoteEditAct", "晨练视频");
        app.type("et_content_NoteEditAct", "跟着做");
        // The frame at time 0 is registered for the cover picker to show.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void postsAVideoNoteInTheBackground() throws Exception {
        app.backend.answer("POST", "/note/save", "{\"code\":200,\"data\":null}");
        publishAVideo();
        String body = app.request("POST", "/note/save").body;
        // The body must hold the title, the content and a multipart part named video. The body is
        // the assertion message, so a failure prints it.
        assertTrue(body, body.contains("晨练视频") && body.contains("跟着做") && body.contains("name=\"video\""));
        app.until("posted", () -> ShadowToast.showedToast("发布成功"));
        assertTrue(NotePostService.getPostInfoList().isEmpty());
    }

    @Test
    public void aFailedPostIsRetried() throws Exception {
        // A 500 status makes the post fail, and the failed row then shows its retry and delete
        // icons.
        app.backend.answer("POST", "/note/save", 500, "{}");
        publishAVideo();
        app.request("POST", "/note/save");
        app.until("failed post shown", () -> app.view("iv_re_post").isShown());

        app.backend.answer("POST", "/note/save", "{\"code\":200,\"data\":null}");
        app.tap("iv_re_post");
        app.until("posted", () -> ShadowToast.showedToast("发布成功"));
        assertTrue(NotePostService.getPostInfoList().isEmpty());
    }

    @Test
    public void aFailedPostIsDeleted() throws Exception {
        app.backend.answer("POST", "/note/save", 500, "{}");
        publishAVideo();
        app.request("POST", "/note/save");
        app.until("failed post shown", () -> app.view("iv_delete").isShown());
        app.tap("iv_delete");
        // The in-memory post list is already empty when the tap returns.
        assertTrue(NotePostService.getPostInfoList().isEmpty());
        // the app deletes the cached note on its io thread
        app.until("the cached note deleted", () -> AppDatabase.getInstance().noteDao().query().blockingGet().isEmpty());
    }

    @Test
    public void picksAFrameAsTheVideoCover() throws Exception {
        app.backend.answer("POST", "/note/save", "{\"code\":200,\"data\":null}");
        pickAVideo();
        app.tap("tv_cover_NoteEditAct");
        app.current(VideoCoverAct.class);
        app.idle(300);
        app.tap("iv_confirm_VideoCoverAct");
        // Confirming before any frame is chosen gives the choose-a-cover toast.
        assertEquals("请选择视频封面", app.toast());

        // Tapping the first thumbnail selects the frame registered in pickAVideo.
        app.tap(app.<ViewGroup>view("rv_VideoCoverAct").getChildAt(0));
        app.idle(300);
        app.tap("iv_confirm_VideoCoverAct");
        app.until("cover saved", () -> app.current() instanceof NoteEditAct);
        unhurried();
        app.tap("fly_publish_NoteEditAct");
        String body = app.request("POST", "/note/save").body;
        // A chosen cover adds a coverPhoto part to the posted body.
        assertTrue(body.contains("name=\"coverPhoto\""));
    }
}
