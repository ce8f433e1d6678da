/*
 * Drives ImageNoteAct2 for a single image note, using canned replies for the note, its comments
 * and the actions on them. note fixes the note's author and open logs in a viewer, so the same
 * screen can be checked both as a visitor and as the author. When author and viewer are the same
 * user, the menu offers edit and delete; otherwise it offers report. The one canned comment, c1,
 * is by u2, so viewing as u2 gives that comment the delete option, while viewing as u3 gives it
 * reply and report. The last test opens the note with no login, signs in through WeChat on the
 * way, and then deletes the comment.
 */
package com.lemon.apairofdoctors.ui.fragment.square.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.lemon.apairofdoctors.ui.activity.home.CustomerHomePageActivity;
import com.lemon.apairofdoctors.ui.activity.login.LoginActivity;
import com.lemon.apairofdoctors.ui.activity.my.ReportAct;
import com.lemon.apairofdoctors.ui.activity.my.yidou.RechargeActivity;
import com.lemon.apairofdoctors.ui.activity.square.note.ImageNoteAct2;
import com.lemon.apairofdoctors.ui.activity.square.note.NoteEditAct;

import androidx.recyclerview.widget.RecyclerView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import host.AppTest;
import org.junit.Test;

/** An image note: reading, like, collect, follow, comments, gifts, report, and the author's edit and delete. */
public class SqImageNoteTest extends AppTest {

    static final String OK = "{\"code\":200,\"message\":\"成功\",\"data\":null}";

    /**
     * Registers the note detail and a one-comment list. The photo path is a freshly written 8x8
     * JPEG, so loading the image finds a real file. The comment list reports isEnd true, so no
     * further comment page is expected.
     */
    void note(String authorId) throws Exception {
        File img = Files.createTempFile("note", ".jpg").toFile();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", img);
        app.backend.answer("GET", "/api/note/_", "{\"code\":200,\"data\":{\"id\":\"n1\",\"type\":1,\"title\":\"春天喝水\","
                + "\"content\":\"每天八杯温水\",\"photo\":\"" + img.getPath() + "\",\"userId\":\"" + authorId + "\",\"userName\":\"王医生\","
                + "\"zanNum\":3,\"zanStatus\":\"0\",\"collectStatus\":\"0\",\"followStatus\":\"0\",\"auditState\":1,"
                + "\"commentNum\":1,\"collectNum\":0,\"doctor\":{\"type\":2}}}");
        app.backend.answer("GET", "/api/comment/list", "{\"code\":200,\"data\":{\"records\":[{\"id\":\"c1\",\"objId\":\"n1\","
                + "\"userId\":\"u2\",\"name\":\"用户u2\",\"content\":\"学到了\",\"zanStatus\":\"0\"}],\"isEnd\":true}}");
    }

    /**
     * Logs in with user type 1 and opens note n1. It waits for the detail request and then idles
     * 300 ms, so the loaded content is on screen before the caller asserts.
     */
    void open(String userId) {
        loggedIn(userId, 1);
        app.open(new Intent(app.app, ImageNoteAct2.class).putExtra("NOTE_ID", "n1"));
        app.request("GET", "/api/note/n1");
        app.idle(300);
    }

    /**
     * Comments sit after the note body in the same RecyclerView. Scrolling to the last adapter
     * position brings them into view so they can be found and tapped.
     */
    void scrollToEnd() {
        RecyclerView rv = app.view("rv_ImageNoteAct");
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        app.idle(100);
    }

    @Test
    public void readsANoteLikesCollectsAndFollowsTheAuthor() throws Exception {
        note("u9");
        app.backend.answer("POST", "/api/zan", OK);
        app.backend.answer("POST", "/collect/save", OK);
        app.backend.answer("POST", "/api/follow", OK);
        open("u2");
        assertTrue(app.shows("春天喝水"));
        assertTrue(app.shows("每天八杯温水"));

        app.tap("lly_like_ImageNoteAct");
        assertTrue(app.request("POST", "/api/zan").body.contains("\"objId\":\"n1\""));
        app.tap("lly_collect_ImageNoteAct");
        assertTrue(app.request("POST", "/collect/save").body.contains("\"objId\":\"n1\""));
        app.tap("tv_follow_ImageNoteAct");
        // The follow request names the note's author, u9, not the viewer.
        assertTrue(app.request("POST", "/api/follow").body.contains("u9"));
        app.tap("tv_author_ImageNoteAct");
        // Tapping the author's name opens the author's home page.
        app.current(CustomerHomePageActivity.class);
    }

    @Test
    public void commentsOnTheNoteAndDeletesMyComment() throws Exception {
        note("u9");
        app.backend.answer("POST", "/comment", "{\"code\":200,\"data\":{\"id\":\"c2\",\"objId\":\"n1\",\"userId\":\"u2\","
                + "\"name\":\"用户u2\",\"content\":\"已收藏\",\"zanStatus\":\"0\"}}");
        app.backend.answer("DELETE", "/comment/_", "{\"code\":200,\"data\":1}");
        open("u2");
        app.request("GET", "/api/comment/list");
        scrollToEnd();
        assertTrue(app.shows("学到了"));

        app.tap("tv_comment_ImageNoteAct");
        app.type("et_ImageNoteAct", "已收藏");
        app.tap("btn_send_ImageNoteAct");
        String body = app.request("POST", "/comment").body;
        assertTrue(body, body.contains("\"objId\":\"n1\"") && body.contains("已收藏"));
        scrollToEnd();
        assertTrue(app.shows("已收藏"));

        // Tapping the name on a comment the viewer wrote offers delete. The confirm dialog then
        // sends the DELETE.
        app.tap(app.withText("用户u2"));
        app.tap(app.withText("删除"));
        app.tap("tv_confirm_TitleHintDialog");
        // Waits for any DELETE on record, then idles so the reply can be handled before the toast
        // is read.
        app.until("comment deleted", () -> app.backend.requests().stream().anyMatch(r -> r.method.equals("DELETE")));
        app.idle(300);
        assertEquals("已删除", app.toast());
    }

    @Test
    public void likesRepliesToAndReportsSomeoneElsesComment() throws Exception {
        note("u9");
        app.backend.answer("POST", "/api/zan", OK);
        app.backend.answer("POST", "/comment/reply", "{\"code\":200,\"data\":{\"id\":\"r1\",\"commentId\":\"c1\","
                + "\"content\":\"同感\",\"fromName\":\"用户u3\",\"fromUserId\":\"u3\"}}");
        // Viewing as u3, who wrote neither the note nor c1. The comment menu therefore offers
        // reply and report rather than delete.
        open("u3");
        app.request("GET", "/api/comment/list");
        scrollToEnd();
        // The like goes to the comment, with objId c1, not to the note.
        app.tap("tv_like_NoteCommentItem");
        String body = app.request("POST", "/api/zan").body;
        assertTrue(body, body.contains("\"objId\":\"c1\""));

        app.tap(app.withText("用户u2"));
        app.tap(app.withText("回复"));
        app.type("et_ImageNoteAct", "同感");
        app.tap("btn_send_ImageNoteAct");
        body = app.request("POST", "/comment/reply").body;
        // The reply is linked to the comment by its commentId, c1.
        assertTrue(body, body.contains("\"commentId\":\"c1\"") && body.contains("同感"));

        app.backend.answer("GET", "/report/category", "{\"code\":200,\"data\":[{\"id\":\"t1\",\"name\":\"广告\"}]}");
        app.backend.answer("POST", "/report", OK);
        app.tap(app.withText("用户u2"));
        app.tap(app.withText("举报"));
        app.current(ReportAct.class);
        app.tap("item_type_ReportAct");
        app.request("GET", "/report/category");
        // Picks the first report category from the dialog. The reply that fills it holds a single
        // category.
        app.tap(app.<RecyclerView>view("rv_ReportTypeDialog").getChildAt(0));
        app.tap("tv_confirm_ReportTypeDialog");
        app.tap("tv_submit_ReportAct");
        body = app.request("POST", "/report").body;
        // The report names the comment's writer, u2, and never the note's author, u9.
        assertTrue(body, body.contains("u2") && !body.contains("u9"));
    }

    @Test
    public void sendsAGiftToTheAuthor() throws Exception {
        note("u9");
        app.backend.answer("GET", "/sys-gift/giftList", "{\"code\":200,\"data\":[{\"id\":\"g1\",\"name\":\"鲜花\",\"worth\":10}]}");
        app.backend.answer("POST", "/sys-gift/reward", "{\"code\":200,\"data\":\"90\"}");
        open("u2");
        app.tap("iv_gift_ImageNoteAct");
        app.request("GET", "/sys-gift/giftList");
        app.tap("tv_giveGift");
        // Giving with nothing selected is refused with a toast and sends no reward request.
        assertEquals("请选择礼物", app.toast());
        View gift = (View) app.withText("鲜花").getParent();
        app.tap(gift);
        app.tap("tv_giveGift");
        String body = app.request("POST", "/sys-gift/reward").body;
        assertTrue(body, body.contains("\"giftId\":\"g1\"") && body.contains("\"noteId\":\"n1\""));
    }

    @Test
    public void tooFewBeansForAGiftLeadToTopUp() throws Exception {
        note("u9");
        app.backend.answer("GET", "/sys-gift/giftList", "{\"code\":200,\"data\":[{\"id\":\"g1\",\"name\":\"鲜花\",\"worth\":10}]}");
        // An error code 90004 reply to the reward request must send the user to the recharge
        // screen.
        app.backend.answer("POST", "/sys-gift/reward", "{\"code\":90004,\"message\":\"医豆不足\"}");
        open("u2");
        app.tap("iv_gift_ImageNoteAct");
        app.request("GET", "/sys-gift/giftList");
        app.tap((View) app.withText("鲜花").getParent());
        app.tap("tv_giveGift");
        app.request("POST", "/sys-gift/reward");
        app.current(RechargeActivity.class);
    }

    @Test
    public void reportsSomeoneElsesNote() throws Exception {
        note("u9");
        open("u2");
        app.tap("iv_menu_ImageNoteAct");
        app.tap("tv_report_MenuDialog");
        app.current(ReportAct.class);
    }

    /**
     * Author view: the note belongs to u2 and u2 is logged in, so the menu offers edit.
     */
    @Test
    public void theAuthorEditsTheNote() throws Exception {
        note("u2");
        app.backend.answer("PUT", "/note", OK);
        open("u2");
        app.tap("iv_menu_ImageNoteAct");
        app.tap("tv_edit_MenuDialog");
        app.idle(300);
        app.current(NoteEditAct.class);
        // The editor opens filled with the current title.
        assertEquals("春天喝水", app.text("et_title_NoteEditAct"));
        app.type("et_title_NoteEditAct", "春天多喝水");
        unhurried();
        app.tap("fly_publish_NoteEditAct");
        String body = app.request("PUT", "/note").body;
        // The update goes out as a PUT that carries the note id n1 along with the new title.
        assertTrue(body, body.contains("春天多喝水") && body.contains("n1"));
        assertEquals("笔记修改成功，审核通过后，将自动发布", app.toast());
    }

    @Test
    public void theAuthorDeletesTheNote() throws Exception {
        note("u2");
        app.backend.answer("GET", "/note/del/_", OK);
        open("u2");
        app.tap("iv_menu_ImageNoteAct");
        app.tap("tv_delete_MenuDialog");
        app.tap("tv_confirm_TitleHintDialog");
        app.request("GET", "/note/del/n1");
        // After a confirmed delete, the note screen either is gone or is finishing.
        assertTrue(app.current() == null || app.current().isFinishing());
    }

    @Test
    public void signsInFromTheNoteThenDeletesMyComment() throws Exception {
        note("u9");
        app.backend.answer("POST", "/wxLogin/_/registerChannel", "{\"code\":200,\"data\":{\"userId\":\"u2\","
                + "\"userToken\":\"token-u2\",\"userName\":\"用户u2\",\"userType\":1}}");
        // This DELETE reply carries data 0, unlike the 1 in the other delete test. The test only
        // checks that the request is sent.
        app.backend.answer("DELETE", "/comment/_", "{\"code\":200,\"data\":0}");
        // Opened without a login, so tapping a comment's author leads to the login screen instead
        // of the comment menu.
        app.open(new Intent(app.app, ImageNoteAct2.class).putExtra("NOTE_ID", "n1"));
        app.request("GET", "/api/comment/list");
        scrollToEnd();
        app.tap(app.withText("用户u2"));
        app.current(LoginActivity.class);
        // The agreement box is ticked first, before the WeChat button is tapped.
        app.tap("cb_agreement");
        // The wechat.code property supplies the WeChat code for this login, and it appears in the
        // request path as wc1. The finally block clears it so later tests do not inherit it.
        System.setProperty("wechat.code", "wc1");
        try {
            app.tap("ib_wechat_LoginAct");
            app.request("POST", "/wxLogin/wc1/registerChannel");
        } finally {
            System.clearProperty("wechat.code");
        }
        // After the login the note screen is on top again. Now signed in as u2, the viewer can
        // delete c1.
        app.current(ImageNoteAct2.class);

        app.tap(app.withText("用户u2"));
        app.tap(app.withText("删除"));
        app.tap("tv_confirm_TitleHintDialog");
        app.request("DELETE", "/comment/c1");
    }
}
