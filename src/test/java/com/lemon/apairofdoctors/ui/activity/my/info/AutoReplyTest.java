/*
 * Checks the doctor's automatic reply screen, which is reached through the work table drawer of
 * the consultation tab. openWorkTable opens the drawer without animation, and openAutoReply logs
 * in a doctor (type 2) and opens the screen. The tests cover a saved reply, input refused on the
 * device, and a reply refused by the server.
 */
package com.lemon.apairofdoctors.ui.activity.my.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.ui.activity.MainActivity;
import com.lemon.apairofdoctors.utils.SPUtils;

import host.AppDriver;
import host.AppTest;

import org.junit.Test;

/** The doctor's automatic reply after a new order, set from the work table. */
public class AutoReplyTest extends AppTest {

    /** Taps the menu of the consultation tab; the drawer's slide, which needs drawing, is ended at once. */
    public static void openWorkTable(AppDriver app) {
        app.tap("iv_menu");
        ((DrawerLayout) app.current().findViewById(R.id.inc_workTable).getParent()).openDrawer(GravityCompat.END, false);
        // Settles the main thread so the opened drawer's rows can be tapped.
        app.settle();
    }

    private void openAutoReply() {
        loggedIn("d1", 2);
        launchToMain();
        app.tap("rb_consultation");
        openWorkTable(app);
        app.tap("tv_auto_reply");
    }

    @Test
    public void doctorSetsTheAutomaticReply() {
        // the reply the server keeps for the doctor's new orders, fetched at the start
        app.backend.answer("GET", "/im/query/order/reply", "{\"code\":200,\"data\":\"您好，请稍等\"}");
        openAutoReply();
        assertEquals("您好，请稍等", app.text("et_name"));
        app.type("et_name", "您好，我稍后回复");
        // The reply is sent as the last path segment of a POST under /im/.
        app.backend.answer("POST", "/im/_", "{\"code\":200,\"message\":\"成功\"}");

        app.tap("tv_set_up");

        app.request("POST", "/im/您好，我稍后回复");
        assertEquals("设置成功", app.toast());
        // The GET answer still holds the old text, so the new text seen on reopening cannot have
        // come from that answer.
        app.current(MainActivity.class);
        openWorkTable(app);
        app.tap("tv_auto_reply");
        assertEquals("您好，我稍后回复", app.text("et_name"));
    }

    @Test
    public void emptyContactOrRefusedReplyIsNotSaved() {
        openAutoReply();
        // Text of only spaces counts as empty.
        app.type("et_name", "   ");
        app.tap("tv_set_up");
        assertEquals("请输入内容后提交", app.toast());
        // A phone number is refused with a privacy warning, even with spaces between its digits.
        app.type("et_name", "请打 138 1234 5678");
        app.tap("tv_set_up");
        assertEquals("为保护您的个人隐私，请不要输入手机号\n或微信号", app.toast());
        app.type("et_name", "加我微信");
        app.tap("tv_set_up");
        // Checked over every request the backend received: none of the refused texts sent a POST
        // under /im/.
        assertTrue(app.backend.requests().stream().noneMatch(r -> r.method.equals("POST") && r.path.startsWith("/im/")));
        app.type("et_name", "您好");
        // Code 0 with a message is a refusal, and its message becomes the toast.
        app.backend.answer("POST", "/im/_", "{\"code\":0,\"message\":\"内容违规\"}");

        app.tap("tv_set_up");

        app.request("POST", "/im/您好");
        assertEquals("内容违规", app.toast());
        assertEquals("您好", app.text("et_name"));
        // The typed text stays in the field, but the stored reply stays empty.
        assertEquals("", SPUtils.getInstance().getAuto());
    }
}
