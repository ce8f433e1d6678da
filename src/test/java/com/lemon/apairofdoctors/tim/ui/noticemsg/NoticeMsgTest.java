/*
 * Exercises the notice accounts end to end. Conversations and their messages are seeded through
 * ChatMsgTest.seed, the user signature answer NOTICE_SIG lists the notice accounts, and the app is
 * launched logged in. notice builds a message whose payload is a JSON string under customData;
 * startWith seeds and launches, and openNotices then opens the account from the consultation tab.
 * tapDetailOf, tapOn and banner find what a finger would touch: a notice's detail button, the
 * nearest ancestor that takes taps, and the in-app banner's window. The tests check which screen
 * opens with which intent extras, the toasts for refused or unknown targets, and that a muted
 * account raises no banner.
 */
package com.lemon.apairofdoctors.tim.ui.noticemsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.tim.ui.MsgNoticeSetting;
import com.lemon.apairofdoctors.tim.ui.chatmsg.ChatMsgAct;
import com.lemon.apairofdoctors.tim.ui.chatmsg.ChatMsgTest;
import com.lemon.apairofdoctors.ui.activity.consultation.NoOrdersAct;
import com.lemon.apairofdoctors.ui.activity.home.CustomerHomePageActivity;
import com.lemon.apairofdoctors.ui.activity.home.WebActivity;
import com.lemon.apairofdoctors.ui.activity.my.auth.DoctorAuthAct;
import com.lemon.apairofdoctors.ui.activity.my.auth.PersonAuthAct;
import com.lemon.apairofdoctors.ui.activity.my.order.OrderDetailsActivity;
import com.lemon.apairofdoctors.ui.activity.my.order.RefundDetailsActivity;
import com.lemon.apairofdoctors.ui.activity.my.wallet.DetailsActivity;
import com.lemon.apairofdoctors.ui.activity.square.note.ImageNoteAct2;
import com.lemon.apairofdoctors.ui.activity.square.note.video3.VideoNoteAct3;
import com.lemon.apairofdoctors.ui.activity.square.qa.AnswerDetailsActivity;
import com.lemon.apairofdoctors.ui.activity.square.qa.QADetailsActivity;
import com.kyleduo.switchbutton.SwitchButton;

import host.AppDriver;
import host.AppTest;

import org.json.JSONArray;
import org.json.JSONObject;


import org.junit.After;
import org.junit.Test;

import java.util.Arrays;

/**
 * The notice accounts: their messages open what they concern, a new one shows a banner that opens them,
 * and their notifications can be muted.
 */
public class NoticeMsgTest extends AppTest {

    /**
     * Besides the signature, the answer lists two notice accounts: notice001, of style system with
     * ifDisturb 1, and like001, of style like. Both have ifShow 1.
     */
    static final String NOTICE_SIG = "{\"code\":200,\"data\":{\"genUserSig\":\"sig\",\"list\":[{\"imName\":\"notice001\","
            + "\"pathUrl\":\"notice\",\"styleType\":\"system\",\"ifShow\":1,\"ifDisturb\":1},{\"imName\":\"like001\","
            + "\"pathUrl\":\"notice\",\"styleType\":\"like\",\"ifShow\":1}]}}";

    @After
    public void noSeed() {
        // Cleared after each test so that the next test starts without it.
        System.clearProperty("im.seed");
    }

    /** A notice as the server sends it: its fields given as name, value pairs. */
    static JSONObject notice(String... fields) throws Exception {
        // Every notice carries the same fixed time.
        JSONObject n = new JSONObject().put("time", "2024-01-01 10:00:00");
        // Fields go in pairs, name then value; an odd count throws on the missing value.
        for (int i = 0; i < fields.length; i += 2) n.put(fields[i], fields[i + 1]);
        // The payload is nested as a string, not an object: notice("title", "A") gives
        // {"customData":"{\"time\":...,\"title\":\"A\"}"}. Fields put on the returned object, such
        // as delayMs, stay outside it.
        return new JSONObject().put("customData", n.toString());
    }

    /** Logged in with these notices from the account, the app started. */
    void startWith(int userType, String account, JSONObject... notices) throws Exception {
        // sender goes on the outer object, beside customData, and names the account as the author
        // of every notice.
        for (JSONObject n : notices) n.put("sender", account);
        // Seeds one conversation with the account, nicknamed 系统通知, holding the notices in the
        // given order.
        ChatMsgTest.seed(new JSONObject().put("conversations", new JSONArray().put(new JSONObject()
                .put("userID", account).put("nickName", "系统通知").put("messages", new JSONArray(Arrays.asList(notices))))).toString());
        loggedIn("u1", userType);
        app.backend.answer("GET", "/im/user_sig", NOTICE_SIG);
        launchToMain();
        // Taken after launch, so the signature and account list have been requested before the
        // test goes on.
        app.request("GET", "/im/user_sig");
    }

    /** Logged in with these notices, the account's notices opened from the conversation list. */
    void openNotices(int userType, String account, JSONObject... notices) throws Exception {
        startWith(userType, account, notices);
        app.tap("rb_consultation");
        app.idle(300);
        // The conversation is found by its nickname and tapped through its row.
        tapOn(AppDriver.withText(app.current().getWindow().getDecorView(), "系统通知"));
        app.idle(200);
        // The notice screen must be open for this account's id.
        assertEquals(account, app.current(NoticeMsgAct.class).getIntent().getStringExtra("chatId"));
    }

    /** Taps "view details" on the notice with this title, scrolling the list to it. */
    void tapDetailOf(String title) {
        // The list is the first RecyclerView found in the window.
        RecyclerView list = AppDriver.find(app.current().getWindow().getDecorView(), RecyclerView.class);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling to each position in turn brings its row on screen, so a notice beyond the
            // first screen is found too.
            list.scrollToPosition(i);
            app.idle(20);
            View t = AppDriver.withText(list, title);
            if (t != null) {
                // The detail button sits in the title's grandparent, the notice's own item.
                app.tap(((View) t.getParent().getParent()).findViewById(R.id.tv_toDetail));
                return;
            }
        }
        throw new AssertionError("no notice " + title);
    }

    /** A tap on this view as a finger gives it: to the view, or the nearest holder that takes taps. */
    void tapOn(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        app.tap(v);
    }

    @Test
    public void eachKindOfNoticeOpensWhatItConcerns() throws Exception {
        // Each notice's target chooses the screen, while extend, questionId, answerId and h5 carry
        // what it opens. For target 4, extend "1,n1" opens the image note and "2,n2" the video
        // note, each with the id after the comma.
        openNotices(1, "notice001", notice("title", "订单已完成", "target", "7", "extend", "1001"),
                notice("title", "退款成功", "target", "8", "extend", "55"),
                notice("title", "提现到账", "target", "5", "extend", "w9"),
                notice("title", "图文笔记通过", "target", "4", "extend", "1,n1"),
                notice("title", "视频笔记通过", "target", "4", "extend", "2,n2"),
                notice("title", "问题有新回答", "target", "12", "questionId", "q1"),
                notice("title", "回答被采纳", "target", "9", "extend", "q2", "answerId", "a2"),
                notice("title", "实名认证通过", "target", "1"),
                notice("title", "医生认证通过", "target", "3"),
                notice("title", "新活动", "target", "11", "h5", "https://h5.app.example/a.html"),
                notice("title", "新功能", "target", "99"));
        // Each row gives the notice title, the screen expected, the intent extra to check and its
        // value; a null key checks only the screen. 回答被采纳 is listed twice so that both of its
        // extras are checked. The refund id is expected as the Long 55, so the string extend "55"
        // must arrive as a number.
        Object[][] routes = {
                {"订单已完成", OrderDetailsActivity.class, "orderId", "1001"},
                {"退款成功", RefundDetailsActivity.class, "order_id", 55L},
                {"提现到账", DetailsActivity.class, "id", "w9"},
                {"图文笔记通过", ImageNoteAct2.class, "NOTE_ID", "n1"},
                {"视频笔记通过", VideoNoteAct3.class, "NOTE_ID", "n2"},
                {"问题有新回答", QADetailsActivity.class, "id", "q1"},
                {"回答被采纳", AnswerDetailsActivity.class, "answerId", "a2"},
                {"回答被采纳", AnswerDetailsActivity.class, "questionId", "q2"},
                {"实名认证通过", PersonAuthAct.class, null, null},
                {"医生认证通过", DoctorAuthAct.class, null, null},
                {"新活动", WebActivity.class, "url", "https://h5.app.example/a.html"}};
        for (Object[] route : routes) {
            tapDetailOf((String) route[0]);
            Activity target = app.current((Class<? extends Activity>) route[1]);
            // The title serves as the failure message, naming the route that broke.
            if (route[2] != null) assertEquals(route[0] + "", route[3], target.getIntent().getExtras().get((String) route[2]));
            // Back returns to the notice list before the next row is searched.
            app.back();
            app.current(NoticeMsgAct.class);
        }

        // Target 99 opens no screen; it only shows the version_not_supported_details toast.
        tapDetailOf("新功能");
        assertEquals(app.app.getString(R.string.version_not_supported_details), app.toast());
    }

    @Test
    public void aDoctorStartsTheNextConsultationFromANotice() throws Exception {
        // Target 6 asks the server for the next order to take, and each answer below leads
        // somewhere else.
        openNotices(2, "notice001", notice("title", "有新的待接诊订单", "target", "6"));
        // With code 0, the message is shown as a toast and nothing opens.
        app.backend.answer("GET", "/api/tab/workbench/receive_order", "{\"code\":0,\"message\":\"请先开启接单\"}");
        tapDetailOf("有新的待接诊订单");
        app.request("GET", "/api/tab/workbench/receive_order");
        app.idle(100);
        assertEquals("请先开启接单", app.toast());

        // Code 20001 opens the no-orders screen.
        app.backend.answer("GET", "/api/tab/workbench/receive_order", "{\"code\":20001,\"message\":\"暂无订单\"}");
        tapDetailOf("有新的待接诊订单");
        app.request("GET", "/api/tab/workbench/receive_order");
        app.current(NoOrdersAct.class);
        app.back();

        // Code 200 with an order opens the chat with the returned userId.
        app.backend.answer("GET", "/api/tab/workbench/receive_order", "{\"code\":200,\"data\":{\"userId\":\"u3\",\"userName\":\"张三\",\"orderId\":\"501\"}}");
        tapDetailOf("有新的待接诊订单");
        app.request("GET", "/api/tab/workbench/receive_order");
        app.idle(300);
        assertEquals("u3", app.current(ChatMsgAct.class).getIntent().getStringExtra("chatId"));
    }

    @Test
    public void aLikeNoticeOpensTheNoteAndItsAuthor() throws Exception {
        // In a like notice, contentTitle is the tappable note title, extend "1,n7" selects the
        // image note n7, and launchUserId is the author whose avatar opens the home page.
        openNotices(1, "like001", notice("name", "李医生", "content", "赞了你的笔记", "contentTitle", "春季养生",
                "target", "4", "extend", "1,n7", "launchUserId", "d5", "userType", "2"));
        assertTrue(app.shows("赞了你的笔记"));

        tapOn(AppDriver.withText(app.current().getWindow().getDecorView(), "春季养生"));
        assertEquals("n7", app.current(ImageNoteAct2.class).getIntent().getStringExtra("NOTE_ID"));
        app.back();
        app.tap("iv_avatar");

        assertEquals("d5", app.current(CustomerHomePageActivity.class).getIntent().getStringExtra("userId"));
    }

    /** The in-app banner of a message that came in, or null. */
    View banner() {
        // The banner is the window that holds tv_name_WindowMsgNotifi.
        for (View w : app.windows()) if (w.findViewById(R.id.tv_name_WindowMsgNotifi) != null) return w;
        return null;
    }

    @Test
    public void aBannerOfANewNoticeOpensTheNotices() throws Exception {
        // delayMs, set beside customData, makes the notice come in after start-up; the 3500 ms
        // idle waits past its 3000 ms.
        startWith(1, "notice001", notice("title", "订单已退款", "target", "8", "extend", "55").put("delayMs", 3000));
        app.idle(3500);

        // The banner is tapped from the home screen, without visiting the consultation tab first.
        tapOn(banner().findViewById(R.id.tv_name_WindowMsgNotifi));
        app.idle(200);

        assertEquals("notice001", app.current(NoticeMsgAct.class).getIntent().getStringExtra("chatId"));
    }

    @Test
    public void theNoticeAccountIsMuted() throws Exception {
        // The first notice is there at once; the second, delayed 5000 ms, comes in later, once the
        // switch has been set.
        openNotices(1, "notice001", notice("title", "订单已完成", "target", "7"), notice("title", "订单已退款", "target", "8").put("delayMs", 5000));
        // The settings screen opens from the notice screen's text named by notice_setting.
        app.tap(AppDriver.withText(app.current().getWindow().getDecorView(), app.app.getString(R.string.notice_setting)));
        app.current(MsgNoticeSetting.class);
        assertTrue(!app.<SwitchButton>view("sb").isChecked());

        // view_sbBtn is the tap target that flips the switch sb.
        app.tap("view_sbBtn");

        assertTrue(app.<SwitchButton>view("sb").isChecked());
        app.back();
        app.back();
        app.tap("rb_home");
        // Two backs leave the settings and notice screens, and the 4000 ms idle on the home tab
        // gives the delayed notice time to come in.
        app.idle(4000);
        assertNull("a muted account's notice raises no banner", banner());
    }
}
