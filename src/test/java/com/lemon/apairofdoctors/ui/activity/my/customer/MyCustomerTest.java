/*
 * Exercises the customer service chat over a seeded IM script and stubbed server answers. start
 * seeds one conversation with the service account, signs in as a patient and waits for the
 * signature request made at launch. The seeded friend timings and delayed messages then decide
 * when the chat input turns on or off. chat returns the fragment of the open CustomMsgAct. The
 * first test asks a question, chats, sends a photo and agrees to end; the second covers a refused
 * connection and a failed end request.
 */
package com.lemon.apairofdoctors.ui.activity.my.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.view.View;
import android.widget.EditText;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.tim.ui.chatmsg.ChatMsgTest;
import com.lemon.apairofdoctors.tim.ui.customermsg.CustomMsgAct;
import com.lemon.apairofdoctors.tim.ui.customermsg.CustomMsgFrg;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageAdapter;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import host.AppDriver;
import host.AppTest;

import java.io.File;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

/** Customer service: a question from the my tab, the service chat, and its end. */
public class MyCustomerTest extends AppTest {

    /**
     * The service account's IM user ID, used as both the conversation and the message sender in
     * the seed.
     */
    private static final String SERVICE = CustomMsgAct.CUSTOMER_ID;

    @After
    public void noSeed() {
        // Clears the im.seed system property so one test's script cannot reach the next.
        System.clearProperty("im.seed");
    }

    /**
     * Signed in as a patient, the IM logged in from the main screen, the service's messages seeded, and
     * the IM server taking the user on (friends) and letting go at the times given (e.g. "friendAfterMs":2000,).
     */
    private void start(String times, String messages) throws Exception {
        // times is spliced in right before messages, so it must be empty or end with a comma.
        // friend false with requireFriend makes the user start out not befriended.
        ChatMsgTest.seed("{\"requireFriend\":true,\"conversations\":[{\"userID\":\"" + SERVICE + "\",\"friend\":false,"
                + times + "\"messages\":[" + messages + "]}]}");
        loggedIn("p1", 1);
        app.backend.answer("GET", "/im/user_sig", ChatMsgTest.SIG);
        launchToMain();
        app.request("GET", "/im/user_sig");
    }

    private CustomMsgFrg chat() {
        // The chat fragment sits in the container with id empty_view.
        return (CustomMsgFrg) app.current(CustomMsgAct.class).getSupportFragmentManager().findFragmentById(R.id.empty_view);
    }

    @Test
    public void userAsksCustomerServiceChatsAndEndsTheChat() throws Exception {
        // The service befriends at 2 s, greets at 0.5 s, sends an endChat message at 8 s and
        // unfriends at 10 s.
        start("\"friendAfterMs\":2000,\"unfriendAfterMs\":10000,", "{\"sender\":\"" + SERVICE + "\",\"text\":\"您好，请问有什么可以帮您\",\"delayMs\":500},"
                + "{\"sender\":\"" + SERVICE + "\",\"customData\":\"{}\",\"description\":\"endChat\",\"delayMs\":8000}");
        app.tap("rb_my");
        app.tap("tv_customer_service");
        app.tap("tv_AccessCustomer");
        // An empty question is refused with the please-input prompt.
        assertEquals(app.app.getString(R.string.please_input_your_question), app.toast());
        app.type("et_chatQuestion", "怎么退款");
        app.backend.answer("GET", "/im/connect/service/_", "{\"code\":200,\"data\":\"\"}");

        app.tap("tv_AccessCustomer");

        // The question typed above becomes the last path segment of the connect request.
        app.request("GET", "/im/connect/service/怎么退款");
        assertEquals("接入客服请求成功", app.toast());
        CustomMsgFrg frg = chat();
        EditText input = frg.getChatView().getInputLayout().getInputText();
        // no one has taken the question yet
        assertFalse(input.isEnabled());
        // Input turns on once the friend timing passes.
        app.until("the service takes the question", input::isEnabled);
        input.setText("订单o1");
        app.tap(AppDriver.withText(frg.getView(), "发送"));
        assertTrue(app.shows("订单o1"));
        assertTrue(app.shows("您好，请问有什么可以帮您"));
        // a photo from the album (camera and all-files access allowed)
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app.app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.app.getApplicationInfo().uid, app.app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(app.app).grantPermissions(Manifest.permission.CAMERA);
        app.tap(AppDriver.withText(frg.getView(), "更多"));
        // The parent of the 图片 label is the view that takes the tap.
        app.tap((View) AppDriver.withText(frg.getView(), "图片").getParent());
        app.current(AlbumActivity.class);
        AlbumFile file = new AlbumFile();
        file.setPath(File.createTempFile("photo", ".jpg").getPath());
        file.setMediaType(AlbumFile.TYPE_IMAGE);
        ArrayList<AlbumFile> picked = new ArrayList<>();
        picked.add(file);
        MessageAdapter messages = (MessageAdapter) frg.getChatView().getMessageLayout().getAdapter();
        // The adapter's items are counted before the pick, so exactly one new message can be
        // expected at that index.
        int before = messages.getItemCount();
        AlbumActivity.sResult.onAction(picked);
        app.current().finish();
        app.settle();
        assertEquals(before + 1, messages.getItemCount());
        TUIMessageBean photo = messages.getItem(before);
        assertNotNull(photo.getTimMessage().getImageElem());
        // The new message must carry an image element and reach send-success status.
        assertEquals(TUIMessageBean.MSG_STATUS_SEND_SUCCESS, photo.getStatus());
        // the service asks to end the chat
        app.backend.answer("GET", "/im/user/end/chat/1", "{\"code\":200,\"data\":\"\"}");
        // Each poll scrolls to the end so the endChat card's agree button gets laid out and can be
        // found.
        app.until("the service's request to end", () -> {
            frg.getChatView().scrollToEnd();
            View agree = frg.getView().findViewById(R.id.tv_agree);
            return agree != null && agree.isShown();
        });

        app.tap(frg.getView().findViewById(R.id.tv_agree));

        app.request("GET", "/im/user/end/chat/1");
        View agree = frg.getView().findViewById(R.id.tv_agree);
        // After agreeing, the button is gone or hidden. Input then turns off once the unfriend
        // time passes.
        assertTrue(agree == null || !agree.isShown());
        app.until("the service lets go", () -> !input.isEnabled());
    }

    @Test
    public void refusedConnectionAndFailedEndShowTheServersMessage() throws Exception {
        // No friend timings are given, and there is a single endChat message with no delay.
        start("", "{\"sender\":\"" + SERVICE + "\",\"customData\":\"{}\",\"description\":\"endChat\"}");
        app.tap("rb_my");
        app.tap("tv_customer_service");
        app.type("et_chatQuestion", "怎么退款");
        app.backend.answer("GET", "/im/connect/service/_", "{\"code\":0,\"message\":\"客服不在线\"}");

        app.tap("tv_AccessCustomer");

        app.request("GET", "/im/connect/service/怎么退款");
        assertEquals("客服不在线", app.toast());
        app.current(MyCustomerAct.class);
        // The connect screen stays open and keeps the question text after the refusal.
        assertEquals("怎么退款", app.text("et_chatQuestion"));
        // the chat as the conversation list or a notification opens it
        CustomMsgAct.openActivity();
        app.settle();
        app.backend.answer("GET", "/im/user/end/chat/2", "{\"code\":0,\"message\":\"会话不存在\"}");
        // This is the end card's decline button. Its request path ends in 2, while agree used 1 in
        // the first test.
        View notAgree = chat().getView().findViewById(R.id.tv_notAgree);

        app.tap(notAgree);

        app.request("GET", "/im/user/end/chat/2");
        // The toast must start with the failure prefix; its full text is the assertion message.
        assertTrue(app.toast(), app.toast().startsWith("停止客户服务请求失败"));
        // The card stays visible after the failed end request.
        assertTrue(notAgree.isShown());
    }
}
