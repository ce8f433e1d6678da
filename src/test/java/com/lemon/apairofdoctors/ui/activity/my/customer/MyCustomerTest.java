package com.lemon.apairofdoctors.ui.activity.my.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.view.View;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.tim.ui.chatmsg.ChatMsgTest;
import com.lemon.apairofdoctors.tim.ui.customermsg.CustomMsgAct;
import com.lemon.apairofdoctors.tim.ui.customermsg.CustomMsgFrg;

import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import host.AppTest;

import java.io.File;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Customer service: a question from the my tab, the service chat, and its end. */
public class MyCustomerTest extends AppTest {

    @After
    public void noSeed() {
        System.clearProperty("im.seed");
    }

    @Test
    public void userAsksCustomerServiceChatsAndEndsTheChat() throws Exception {
        ChatMsgTest.seed("{\"friends\":[\"customerService001\"],\"conversations\":[{\"userID\":\"customerService001\","
                + "\"messages\":[{\"sender\":\"customerService001\",\"text\":\"您好，请问有什么可以帮您\",\"delayMs\":500},"
                + "{\"sender\":\"customerService001\",\"customData\":\"{}\",\"description\":\"endChat\",\"delayMs\":600}]}]}");
        // the message tone that the app plays on a new message away from the chat
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        loggedIn("p1", 1);
        app.backend.answer("GET", "/im/user_sig", ChatMsgTest.SIG);
        launchToMain();
        app.request("GET", "/im/user_sig");
        app.tap("rb_my");
        app.tap("tv_customer_service");
        app.tap("tv_AccessCustomer");
        assertEquals(app.app.getString(R.string.please_input_your_question), app.toast());
        app.type("et_chatQuestion", "怎么退款");
        app.backend.answer("GET", "/im/connect/service/_", "{\"code\":200,\"data\":\"\"}");

        app.tap("tv_AccessCustomer");

        app.request("GET", "/im/connect/service/怎么退款");
        CustomMsgFrg frg = (CustomMsgFrg) app.current(CustomMsgAct.class).getSupportFragmentManager()
                .findFragmentById(R.id.empty_view);
        frg.getChatView().getInputLayout().getInputText().setText("订单o1");
        app.tap(ChatMsgTest.withText(frg.getView(), "发送"));
        assertTrue(app.shows("订单o1"));
        // the service's greeting, in the chat itself
        assertTrue(app.shows("您好，请问有什么可以帮您"));
        // a photo from the album (camera and all-files access allowed)
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app.app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.app.getApplicationInfo().uid, app.app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(app.app).grantPermissions(Manifest.permission.CAMERA);
        app.tap(ChatMsgTest.withText(frg.getView(), "更多"));
        app.tap((View) ChatMsgTest.withText(frg.getView(), "图片").getParent());
        app.current(AlbumActivity.class);
        AlbumFile file = new AlbumFile();
        file.setPath(File.createTempFile("photo", ".jpg").getPath());
        file.setMediaType(AlbumFile.TYPE_IMAGE);
        ArrayList<AlbumFile> picked = new ArrayList<>();
        picked.add(file);
        int before = frg.getChatView().getMessageLayout().getAdapter().getItemCount();
        AlbumActivity.sResult.onAction(picked);
        app.current().finish();
        app.settle();
        assertEquals(before + 1, frg.getChatView().getMessageLayout().getAdapter().getItemCount());
        app.backend.answer("GET", "/im/user/end/chat/1", "{\"code\":200,\"data\":\"\"}");
        frg.getChatView().scrollToEnd();
        app.idle(100);

        app.tap(frg.getView().findViewById(R.id.tv_agree));

        app.request("GET", "/im/user/end/chat/1");
        View agree = frg.getView().findViewById(R.id.tv_agree);
        assertTrue(agree == null || !agree.isShown());
    }
}
