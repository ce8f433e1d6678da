package com.lemon.apairofdoctors.tim.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.tim.ui.chatmsg.ChatMsgAct;
import com.lemon.apairofdoctors.tim.ui.chatmsg.ChatMsgFrg;
import com.lemon.apairofdoctors.tim.ui.chatmsg.ChatMsgTest;
import com.lemon.apairofdoctors.tim.utils.TimUtils;
import com.tencent.qcloud.tuikit.tuiconversation.bean.DraftInfo;

import host.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowSettings;

/** Video consultation calls between patient 11 and doctor 22 (camera, microphone and overlay allowed). */
public class VideoMessageTest extends AppTest {

    @Before
    public void allowCallPermissions() {
        shadowOf(app.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void noSeed() {
        System.clearProperty("im.seed");
    }

    @Test
    public void patientCallsTheDoctorAndHangsUpWhileItRings() {
        loggedIn("11", 1);
        app.backend.answer("GET", "/im/user_sig", ChatMsgTest.SIG);
        app.backend.answer("GET", "/api/tab/workbench/chat", ChatMsgTest.order("1", "2", 1));
        launchToMain();
        app.request("GET", "/im/user_sig");
        TimUtils.toChatAct("22", "王医生", (DraftInfo) null);
        app.request("GET", "/api/tab/workbench/chat");
        ChatMsgFrg chat = (ChatMsgFrg) app.current(ChatMsgAct.class).getSupportFragmentManager().findFragmentById(R.id.empty_view);

        ChatMsgTest.unhurried();
        app.tap(chat.getChatView().getVIdeoLayout());

        VideoMessageAct call = app.current(VideoMessageAct.class);
        assertEquals("22", app.request("GET", "/video/invite/call").query.replaceAll(".*putUserID=(\\w+).*", "$1"));
        ChatMsgTest.unhurried();
        app.tap("iv_hang_up");
        app.request("POST", "/video/message");
        assertTrue(call.isFinishing() || call.isDestroyed());
        app.current(ChatMsgAct.class);
    }

    @Test
    public void doctorAnswersAPatientsCall() throws Exception {
        ChatMsgTest.seed("{\"users\":[{\"userID\":\"11\",\"nickName\":\"张三\"}],\"invitations\":[{\"inviter\":\"11\","
                + "\"delayMs\":1000,\"data\":\"{\\\"roomId\\\":\\\"o1\\\",\\\"name\\\":\\\"张三\\\",\\\"videoTime\\\":600,"
                + "\\\"data\\\":{\\\"cmd\\\":\\\"videoCall\\\",\\\"roomID\\\":\\\"o1\\\"}}\"}]}");
        loggedIn("22", 2);
        app.backend.answer("GET", "/im/user_sig", ChatMsgTest.SIG);
        launchToMain();
        app.request("GET", "/im/user_sig");
        app.idle(1500);
        assertTrue(app.shows("[邀请你进行视频通话]"));

        ChatMsgTest.unhurried();
        app.tap("iv_video_answer");

        VideoMessageAct call = app.current(VideoMessageAct.class);
        assertEquals("o1", call.getIntent().getStringExtra("room_id"));
    }
}
