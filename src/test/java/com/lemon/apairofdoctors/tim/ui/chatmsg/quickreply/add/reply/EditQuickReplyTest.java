package com.lemon.apairofdoctors.tim.ui.chatmsg.quickreply.add.reply;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lemon.apairofdoctors.tim.ui.chatmsg.ChatMsgTest;
import com.lemon.apairofdoctors.ui.activity.my.info.AutoReplyTest;

import host.AppTest;

import org.junit.Test;

/** The doctor manages quick replies from the work table of the consultation tab. */
public class EditQuickReplyTest extends AppTest {

    void openFromWorkTable() {
        loggedIn("d1", 2);
        app.backend.answer("GET", "/im/list/reply/group", "{\"code\":200,\"data\":[{\"id\":\"g1\",\"content\":\"常用\","
                + "\"list\":[{\"id\":\"r1\",\"content\":\"请描述症状\"}]}]}");
        launchToMain();
        app.request("GET", "/im/list/reply/group");
        app.tap("rb_consultation");
        AutoReplyTest.openWorkTable(app);
        app.tap("tv_quickReply");
        app.current(EditQuickReplyActivity.class);
    }

    @Test
    public void doctorAddsAReplyToTheShownGroup() {
        openFromWorkTable();
        assertTrue(app.shows("请描述症状"));
        app.tap("tv_set_up");
        app.current(AddReplyActivity.class);
        app.type("et_name", "按时服药");
        app.backend.answer("POST", "/im/add/reply", "{\"code\":200,\"data\":{\"id\":\"r2\",\"content\":\"按时服药\",\"replyGroupId\":\"g1\"}}");

        app.tap("tv_set_up");

        assertTrue(app.request("POST", "/im/add/reply").body.contains("\"replyGroupId\":\"g1\""));
        app.current(EditQuickReplyActivity.class);
        assertTrue(app.shows("按时服药"));
        assertTrue(prefs().getString("IMQuickMessage", "").contains("按时服药"));
    }

    @Test
    public void doctorDeletesAReply() {
        openFromWorkTable();
        app.tap("fl_delete");
        app.backend.answer("GET", "/im/del/reply/r1", "{\"code\":200,\"data\":\"\"}");

        app.tap("tv_confirm_TitleHintDialog");

        app.request("GET", "/im/del/reply/r1");
        assertFalse(app.shows("请描述症状"));
        assertFalse(prefs().getString("IMQuickMessage", "").contains("请描述症状"));
    }

    @Test
    public void doctorAddsAGroupAndDeletesAnother() {
        openFromWorkTable();
        app.tap("img");
        app.current(ManageGroupsActivity.class);
        app.tap("tv_set_up");
        app.current(AddGroupingActivity.class);
        app.type("et_name", "复诊");
        app.backend.answer("POST", "/im/add/reply/group", "{\"code\":200,\"data\":{\"id\":\"g2\",\"content\":\"复诊\"}}");

        app.tap("tv_set_up");

        assertTrue(app.request("POST", "/im/add/reply/group").body.contains("复诊"));
        app.current(ManageGroupsActivity.class);
        assertTrue(app.shows("复诊") && app.shows("常用"));
        app.tap("fl_delete");
        app.backend.answer("GET", "/im/del/reply/group/g1", "{\"code\":200,\"message\":\"成功\"}");

        app.tap("tv_confirm_TitleHintDialog");

        app.request("GET", "/im/del/reply/group/g1");
        assertNull(ChatMsgTest.withText(app.current().getWindow().getDecorView(), "常用"));
        assertFalse(prefs().getString("IMQuickMessage", "").contains("常用"));
    }
}
