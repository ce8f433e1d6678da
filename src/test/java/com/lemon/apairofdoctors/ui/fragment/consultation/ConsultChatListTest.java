/*
 * Seeds two chat conversations with seedIm before each test, logs in, answers the user-signature
 * request and opens the consultation tab. The tests then check the unread badge, opening a chat,
 * deleting a conversation after a long press and a confirm, and the search screen. The im.seed
 * property is cleared after each test.
 */
package com.lemon.apairofdoctors.ui.fragment.consultation;

import static com.lemon.apairofdoctors.ui.activity.home.ConsultSteps.longPressText;
import static com.lemon.apairofdoctors.ui.activity.home.ConsultSteps.seedIm;
import static com.lemon.apairofdoctors.ui.activity.home.ConsultSteps.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.lemon.apairofdoctors.tim.ui.chatmsg.ChatMsgAct;
import com.lemon.apairofdoctors.ui.activity.MainActivity;
import com.lemon.apairofdoctors.ui.activity.consultation.ImSearchAct;

import host.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The consultation tab's conversation list: unread counts, opening, deleting, searching. */
public class ConsultChatListTest extends AppTest {

    @Before
    public void twoConversations() throws Exception {
        // The first conversation has two messages with no read flag, which the first test expects
        // to show as an unread count of "2". The second has one message marked read.
        seedIm("{\"conversations\":[{\"userID\":\"d7\",\"nickName\":\"张医生\",\"friend\":true,\"messages\":["
                + "{\"sender\":\"d7\",\"text\":\"您好\",\"timestamp\":1700000000},{\"sender\":\"d7\",\"text\":\"请描述症状\",\"timestamp\":1700000100}]},"
                + "{\"userID\":\"d8\",\"nickName\":\"李医生\",\"friend\":true,\"messages\":[{\"sender\":\"d8\",\"text\":\"再见\",\"read\":true,\"timestamp\":1690000000}]}]}");
        loggedIn("3", 1);
        // This is answered before launch so the signature request made while starting finds a
        // reply.
        app.backend.answer("GET", "/im/user_sig", "{\"code\":200,\"data\":{\"genUserSig\":\"sig\"}}");
        launchToMain();
        app.tap("rb_consultation");
        app.idle(300);
    }

    @After
    public void noSeed() {
        // Clearing im.seed keeps this test's conversations out of the next test's launch.
        System.clearProperty("im.seed");
    }

    @Test
    public void showsUnreadCountsOpensAndDeletesConversations() {
        assertTrue(app.shows("张医生"));
        assertTrue(app.shows("请描述症状"));
        assertEquals("2", app.text("ctv_count_ChatHistoryListItem"));

        tapText(app, "张医生");
        app.current(ChatMsgAct.class);
        app.back();
        app.current(MainActivity.class);

        longPressText(app, "李医生");
        assertTrue(app.shows("删除会话"));
        // This confirms the delete dialog that the long press opened. The idle gives the list time
        // to redraw before the absence check.
        app.tap("tv_confirm_TitleHintDialog");
        app.idle(300);
        assertFalse(app.shows("李医生"));
        assertTrue(app.shows("张医生"));
    }

    @Test
    public void searchFindsConversationsByName() {
        app.tap("lly_search_ConsultationFrg");
        app.current(ImSearchAct.class);
        // Searching with an empty box only gives a toast asking for input.
        app.tap("tv_search_ImSearchAct");
        assertEquals("请输入搜索内容", app.toast());

        app.type("et_search_ImSearchAct", "张");
        app.tap("tv_search_ImSearchAct");
        // Only one of the two seeded names contains the typed character, so exactly one result row
        // is expected.
        assertEquals(1, app.<RecyclerView>view("rv_searchResult_ImSearchAct").getChildCount());
        assertEquals("张医生", app.text("tv_name_ChatHistoryListItem"));
        tapText(app, "张医生");
        app.current(ChatMsgAct.class);
    }
}
