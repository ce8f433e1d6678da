/*
 * Drives the quick-reply screens end to end through the AppDriver. Each test logs in as a doctor,
 * stubs the backend's reply and group endpoints, works the UI, and then checks three things: the
 * request bodies sent, what the screen shows, and the IMQuickMessage preference that the app keeps
 * in step with each change. openFromWorkTable reaches the editing screen from the consultation
 * tab's work table once the group list has loaded. openPicker instead seeds that preference and
 * reaches the picker from a chat's more panel. Each backend answer is registered before the tap
 * that sends its request, and app.request then picks up that request by method and path.
 */
package com.lemon.apairofdoctors.tim.ui.chatmsg.quickreply.add.reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.tim.ui.chatmsg.ChatMsgAct;
import com.lemon.apairofdoctors.tim.ui.chatmsg.ChatMsgFrg;
import com.lemon.apairofdoctors.tim.ui.chatmsg.ChatMsgTest;
import com.lemon.apairofdoctors.tim.utils.TimUtils;
import com.lemon.apairofdoctors.ui.activity.my.info.AutoReplyTest;
import com.tencent.qcloud.tuikit.tuiconversation.bean.DraftInfo;

import host.AppDriver;
import host.AppTest;

import org.junit.Test;

/** The doctor manages quick replies from the work table of the consultation tab, and picks them in the chat. */
public class EditQuickReplyTest extends AppTest {

    /**
     * Two groups: g1 "常用" holding replies r1 and r2, and g2 "复诊" with no list key at all. Tests
     * that need a second tab or two rows to reorder load this.
     */
    static final String TWO = "{\"code\":200,\"data\":[{\"id\":\"g1\",\"content\":\"常用\",\"list\":[{\"id\":\"r1\","
            + "\"content\":\"请描述症状\"},{\"id\":\"r2\",\"content\":\"按时服药\"}]},{\"id\":\"g2\",\"content\":\"复诊\"}]}";

    /**
     * A single group g1 holding the one reply r1 is enough for the edit and delete tests.
     */
    void openFromWorkTable() {
        openFromWorkTable("{\"code\":200,\"data\":[{\"id\":\"g1\",\"content\":\"常用\","
                + "\"list\":[{\"id\":\"r1\",\"content\":\"请描述症状\"}]}]}");
    }

    void openFromWorkTable(String groups) {
        // User type 2 is the type passed by the doctor tests in both files.
        loggedIn("d1", 2);
        // The answer is registered before launchToMain because the list is requested during
        // start-up; that request is taken before the first tap.
        app.backend.answer("GET", "/im/list/reply/group", groups);
        launchToMain();
        app.request("GET", "/im/list/reply/group");
        app.tap("rb_consultation");
        AutoReplyTest.openWorkTable(app);
        app.tap("tv_quickReply");
        // Fails unless the quick-reply editing screen is now in front.
        app.current(EditQuickReplyActivity.class);
    }

    /** The reply goes to the group chosen in the sheet, and the list then shows that group. */
    @Test
    public void doctorAddsAReplyToAnotherGroup() {
        openFromWorkTable(TWO);
        app.tap("tv_set_up");
        app.current(AddReplyActivity.class);
        // The add screen preselects the first group, g1, before the sheet is used.
        assertEquals("常用", app.text("tv_grouping"));
        app.tap("tv_grouping");
        // The group sheet is the newest window, so the search for "复诊" is limited to the last
        // entry of app.windows() rather than the screen behind it, which shows group names as
        // tabs.
        app.tap(AppDriver.withText(app.windows().get(app.windows().size() - 1), "复诊"));
        assertEquals("复诊", app.text("tv_grouping"));
        app.type("et_name", "下周复诊");
        // The created reply comes back under g2, the group picked in the sheet.
        app.backend.answer("POST", "/im/add/reply", "{\"code\":200,\"data\":{\"id\":\"r3\",\"content\":\"下周复诊\",\"replyGroupId\":\"g2\"}}");

        app.tap("tv_set_up");

        // The request must carry the group picked in the sheet, not the preselected g1.
        assertTrue(app.request("POST", "/im/add/reply").body.contains("\"replyGroupId\":\"g2\""));
        // Page index 1 is g2, the second group in TWO, so the list has switched to the group the
        // reply went into.
        assertEquals(1, ((ViewPager) app.current(EditQuickReplyActivity.class).findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(app.shows("下周复诊"));
        assertTrue(prefs().getString("IMQuickMessage", "").contains("下周复诊"));
    }

    @Test
    public void doctorDeletesAReply() {
        openFromWorkTable();
        app.tap("fl_delete");
        // A reply is deleted by a GET with its id in the path, sent only once the confirm dialog's
        // button is tapped.
        app.backend.answer("GET", "/im/del/reply/r1", "{\"code\":200,\"data\":\"\"}");

        app.tap("tv_confirm_TitleHintDialog");

        app.request("GET", "/im/del/reply/r1");
        assertFalse(app.shows("请描述症状"));
        assertFalse(prefs().getString("IMQuickMessage", "").contains("请描述症状"));
    }

    @Test
    public void doctorAddsAGroupAndDeletesAnother() {
        openFromWorkTable();
        // img opens the group management screen.
        app.tap("img");
        app.current(ManageGroupsActivity.class);
        app.tap("tv_set_up");
        app.current(AddGroupingActivity.class);
        app.type("et_name", "复诊");
        app.backend.answer("POST", "/im/add/reply/group", "{\"code\":200,\"data\":{\"id\":\"g2\",\"content\":\"复诊\"}}");

        app.tap("tv_set_up");

        assertTrue(app.request("POST", "/im/add/reply/group").body.contains("复诊"));
        app.current(ManageGroupsActivity.class);
        // Both the new group and the existing g1 are listed before one is deleted.
        assertTrue(app.shows("复诊") && app.shows("常用"));
        // The first delete button is g1's, as the path of the request then shows.
        app.tap("fl_delete");
        app.backend.answer("GET", "/im/del/reply/group/g1", "{\"code\":200,\"message\":\"成功\"}");

        app.tap("tv_confirm_TitleHintDialog");

        app.request("GET", "/im/del/reply/group/g1");
        // Null means no view in the current window still carries the group's name.
        assertNull(AppDriver.withText(app.current().getWindow().getDecorView(), "常用"));
        assertFalse(prefs().getString("IMQuickMessage", "").contains("常用"));
    }

    /** Long-presses the row, as a finger does, and drags it below the next row before letting go. */
    static void dragBelowNext(AppDriver app, View row) {
        RecyclerView rv = (RecyclerView) row.getParent();
        // The y coordinate is the row's centre in the RecyclerView's space, since getTop is
        // relative to the parent that receives the events.
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        // Every event of the gesture shares this down time, as one MotionEvent stream requires.
        long down = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding still for 800 ms before any move lets the long press that starts a drag fire.
        app.idle(800);
        // Twelve steps of an eighth of the row height move the finger 1.5 rows. For an 80 px row,
        // that is 12 × 10 = 120 px, which carries the row's centre past the next row's centre so
        // the two swap.
        for (int i = 1; i <= 12; i++) {
            y += row.getHeight() / 8f;
            rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
            // The 20 ms idle between moves lets the list react to each step.
            app.idle(20);
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // The pause after lifting lets the drop settle before the test reads the screen.
        app.idle(300);
    }

    @Test
    public void doctorEditsAReply() {
        openFromWorkTable();
        app.tap("fl_edit");
        app.current(AddReplyActivity.class);
        // Editing opens the add screen prefilled with r1's text.
        assertEquals("请描述症状", app.text("et_name"));
        // Content of only whitespace is refused with a toast.
        app.type("et_name", " ");
        app.tap("tv_set_up");
        assertEquals("请输入内容后提交", app.toast());
        app.type("et_name", "请详细描述症状");
        app.backend.answer("POST", "/im/update/reply", "{\"code\":200,\"message\":\"成功\"}");

        app.tap("tv_set_up");

        // The update carries the reply id, its unchanged group g1 and the new text; the body also
        // serves as the assertion's failure message.
        String body = app.request("POST", "/im/update/reply").body;
        assertTrue(body, body.contains("\"id\":\"r1\"") && body.contains("\"replyGroupId\":\"g1\"")
                && body.contains("\"content\":\"请详细描述症状\""));
        app.current(EditQuickReplyActivity.class);
        assertTrue(app.shows("请详细描述症状"));
        assertTrue(prefs().getString("IMQuickMessage", "").contains("请详细描述症状"));
    }

    @Test
    public void doctorRenamesAGroup() {
        openFromWorkTable();
        app.tap("img");
        // The edit button belongs to g1, the only group.
        app.tap("fl_edit");
        app.current(AddGroupingActivity.class);
        assertEquals("常用", app.text("et_name"));
        app.type("et_name", "常用语");
        app.backend.answer("POST", "/im/update/reply/group", "{\"code\":200,\"message\":\"成功\"}");

        app.tap("tv_set_up");

        String body = app.request("POST", "/im/update/reply/group").body;
        assertTrue(body, body.contains("\"id\":\"g1\"") && body.contains("\"content\":\"常用语\""));
        app.current(ManageGroupsActivity.class);
        assertTrue(app.shows("常用语"));
        // Back on the reply list, the renamed group must show there too.
        app.back();
        app.current(EditQuickReplyActivity.class);
        assertTrue(app.shows("常用语"));
    }

    /** A failed save keeps the new order pending; the next save sends it again. */
    @Test
    public void doctorDragsARepliesOrderAndSavesIt() {
        openFromWorkTable(TWO);
        dragBelowNext(app, ChatMsgTest.row(AppDriver.withText(screen(), "请描述症状")));
        // A changed order turns the top-right button into "保存".
        assertEquals("保存", app.text("tv_set_up"));
        // A non-200 code makes the save fail, and its message is shown as a toast.
        app.backend.answer("POST", "/im/save/reply", "{\"code\":0,\"message\":\"排序失败\"}");
        app.tap("tv_set_up");
        app.request("POST", "/im/save/reply");
        assertEquals("排序失败", app.toast());
        // The button still reads "保存", so the order is still pending.
        assertEquals("保存", app.text("tv_set_up"));
        app.backend.answer("POST", "/im/save/reply", "{\"code\":200,\"message\":\"成功\"}");

        app.tap("tv_set_up");

        // After r1 is dragged below r2, the body lists the group and the reply ids in the new
        // order, exactly.
        assertEquals("{\"groupId\":\"g1\",\"ids\":[\"r2\",\"r1\"]}", app.request("POST", "/im/save/reply").body);
        // Once the order is saved, the button goes back to "新增回复".
        assertEquals("新增回复", app.text("tv_set_up"));
        String saved = prefs().getString("IMQuickMessage", "");
        // The cached copy must hold the new order too, with r2's text before r1's.
        assertTrue(saved, saved.indexOf("按时服药") < saved.indexOf("请描述症状"));
    }

    /** After a delete the page is rebuilt; a drag there moves the rows that are left. */
    @Test
    public void doctorReordersTheRepliesLeftAfterADelete() {
        openFromWorkTable("{\"code\":200,\"data\":[{\"id\":\"g1\",\"content\":\"常用\",\"list\":[{\"id\":\"r1\","
                + "\"content\":\"请描述症状\"},{\"id\":\"r2\",\"content\":\"按时服药\"},{\"id\":\"r3\",\"content\":\"多喝水\"}]}]}");
        app.tap("fl_delete");
        app.backend.answer("GET", "/im/del/reply/r1", "{\"code\":200,\"data\":\"\"}");
        app.tap("tv_confirm_TitleHintDialog");
        app.request("GET", "/im/del/reply/r1");
        // The rows left are r2 and r3, so dragging r2 below its neighbour gives the order r3, r2.
        dragBelowNext(app, ChatMsgTest.row(AppDriver.withText(screen(), "按时服药")));
        app.backend.answer("POST", "/im/save/reply", "{\"code\":200,\"message\":\"成功\"}");
        app.tap("tv_set_up");
        assertEquals("{\"groupId\":\"g1\",\"ids\":[\"r3\",\"r2\"]}", app.request("POST", "/im/save/reply").body);
    }

    /** Leaving with an unsaved order asks first; its save button sends the order. */
    @Test
    public void doctorDragsTheGroupsOrderAndSavesItOnLeaving() {
        openFromWorkTable(TWO);
        app.tap("img");
        // On the group screen, dragging 常用 below 复诊 reverses the two groups.
        dragBelowNext(app, ChatMsgTest.row(AppDriver.withText(screen(), "常用")));
        // The answer is registered before leaving, because the save is sent from the dialog that
        // back raises.
        app.backend.answer("POST", "/im/save/reply/group", "{\"code\":200,\"message\":\"成功\"}");
        app.back();
        assertTrue(app.shows("排序尚未保存"));

        app.tap("tv_confirm_TitleHintDialog");

        // The group order is sent as a bare array of ids.
        assertEquals("[\"g2\",\"g1\"]", app.request("POST", "/im/save/reply/group").body);
        assertEquals("保存成功", app.toast());
        app.back();
        TabLayout tabs = app.current(EditQuickReplyActivity.class).findViewById(R.id.tab);
        // The reply screen's tabs follow the saved order, so 复诊 comes first.
        assertEquals("复诊", tabs.getTabAt(0).getText().toString());
    }

    @Test
    public void doctorWithNoGroupsAddsTheFirst() {
        openFromWorkTable("{\"code\":200,\"data\":[]}");
        // An empty data array shows the empty state with its add-group entry.
        assertTrue(app.shows("暂无快捷回复"));
        addsTheFirstGroup(EditQuickReplyActivity.class);
    }

    /** The screen rebuilt without groups still answers the reply buttons of a group added afterwards. */
    @Test
    public void doctorRemovesTheOnlyGroupThenDeletesAReplyOfANewOne() {
        openFromWorkTable();
        app.tap("img");
        app.tap("fl_delete");
        app.backend.answer("GET", "/im/del/reply/group/g1", "{\"code\":200,\"message\":\"成功\"}");
        app.tap("tv_confirm_TitleHintDialog");
        app.request("GET", "/im/del/reply/group/g1");
        // Deleting the only group and going back leaves the reply screen with no groups.
        app.back();
        addsTheFirstGroup(EditQuickReplyActivity.class);
        // On the reply screen, tv_set_up opens the add screen; there it saves the reply into the
        // new group.
        app.tap("tv_set_up");
        app.type("et_name", "按时服药");
        app.backend.answer("POST", "/im/add/reply", "{\"code\":200,\"data\":{\"id\":\"r5\",\"content\":\"按时服药\",\"replyGroupId\":\"g1\"}}");
        app.tap("tv_set_up");
        app.request("POST", "/im/add/reply");

        // The delete button of the new reply must still raise its confirm dialog on the rebuilt
        // screen.
        app.tap("fl_delete");

        assertTrue(app.shows("确定要删除当前快捷回复吗"));
    }

    /** On a screen without groups: adds the group 常用, which then shows, empty. */
    private void addsTheFirstGroup(Class<? extends android.app.Activity> screen) {
        // tv_not_grouping is the add-group entry of the empty state on both screens.
        app.tap("tv_not_grouping");
        app.type("et_name", "常用");
        app.backend.answer("POST", "/im/add/reply/group", "{\"code\":200,\"data\":{\"id\":\"g1\",\"content\":\"常用\"}}");

        app.tap("tv_set_up");

        app.request("POST", "/im/add/reply/group");
        // Checks that the calling screen is back in front.
        app.current(screen);
        assertTrue(app.shows("常用") && app.shows("该分组下暂无快捷回复"));
    }

    /** The chat's picker shows the lists again after they are managed from it, and inserts a reply of another group. */
    @Test
    public void doctorPicksAReplyOfAnotherGroupAfterManagingThem() {
        // Cutting TWO from index 19, just past {"code":200,"data":, to three characters before its
        // end, which drops }]}, leaves the data array with g2 still open. The append then gives g2
        // the list r3 "下周复诊" and closes the array, so the cache holds a bare array, not the
        // server's envelope.
        openPicker(TWO.substring(19, TWO.length() - 3) + ",\"list\":[{\"id\":\"r3\",\"content\":\"下周复诊\"}]}]");
        // tv_set_up on the picker opens the management screen where r1 is deleted.
        app.tap("tv_set_up");
        app.tap("fl_delete");
        app.backend.answer("GET", "/im/del/reply/r1", "{\"code\":200,\"data\":\"\"}");
        app.tap("tv_confirm_TitleHintDialog");
        app.request("GET", "/im/del/reply/r1");
        app.back();
        app.current(QuickReplyActivity.class);
        assertFalse(app.shows("请描述症状"));

        // Tab 1 is g2, whose list holds r3.
        app.tap(((TabLayout) app.view("tab")).getTabAt(1).view);
        app.tap(ChatMsgTest.row(AppDriver.withText(screen(), "下周复诊")));

        // The chat fragment sits in the container with id empty_view, and the picked reply must
        // land in its input field.
        ChatMsgFrg chat = (ChatMsgFrg) app.current(ChatMsgAct.class).getSupportFragmentManager().findFragmentById(R.id.empty_view);
        assertEquals("下周复诊", chat.getChatView().getInputLayout().getInputText().getText().toString());
    }

    @Test
    public void doctorWithNoGroupsAddsTheFirstFromThePicker() {
        openPicker("[]");
        addsTheFirstGroup(QuickReplyActivity.class);
    }

    /** A doctor's chat on a taken order, its quick-reply picker opened from the more panel, on these cached groups. */
    void openPicker(String groups) {
        // commit writes the cache synchronously, so it is stored before the app is launched.
        prefs().edit().putString("IMQuickMessage", groups).commit();
        loggedIn("d1", 2);
        app.backend.answer("GET", "/im/user_sig", ChatMsgTest.SIG);
        app.backend.answer("GET", "/api/tab/workbench/chat", ChatMsgTest.order("2", "2", 0));
        launchToMain();
        // Opens the chat with u2 directly through TimUtils, with no draft, rather than through the
        // UI.
        TimUtils.toChatAct("u2", "王医生", (DraftInfo) null);
        app.request("GET", "/api/tab/workbench/chat");
        app.tap(AppDriver.withText(screen(), "更多"));
        // The label's parent is the tappable item of the more panel.
        app.tap((View) AppDriver.withText(screen(), "快捷回复").getParent());
        app.current(QuickReplyActivity.class);
    }

    /**
     * The root view of the current activity's window is where text searches start.
     */
    View screen() {
        return app.current().getWindow().getDecorView();
    }
}
