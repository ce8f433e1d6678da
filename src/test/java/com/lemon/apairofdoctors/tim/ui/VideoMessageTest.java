/*
 * Drives video consultation calls end to end against the test backend and a seeded IM. Outgoing
 * calls go through callTheDoctor, which seeds how doctor 22 answers, serves the order with a
 * chosen call time left, opens the chat and taps its video bar. Incoming calls go through
 * receiveCalls, which seeds invitations from patient 11 and starts the doctor's main screen.
 * Camera, microphone and overlay are allowed before each test. The im.seed property is cleared
 * after each test, so the next test's IM starts without it.
 */
package com.lemon.apairofdoctors.tim.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.TextureView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.tim.ui.chatmsg.ChatMsgAct;
import com.lemon.apairofdoctors.tim.ui.chatmsg.ChatMsgFrg;
import com.lemon.apairofdoctors.tim.ui.chatmsg.ChatMsgTest;
import com.lemon.apairofdoctors.tim.utils.TimUtils;
import com.tencent.qcloud.tuikit.tuiconversation.bean.DraftInfo;
import com.tencent.rtmp.ui.TXCloudVideoView;

import host.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowSettings;

/** Video consultation calls between patient 11 and doctor 22 (camera, microphone and overlay allowed). */
public class VideoMessageTest extends AppTest {

    /**
     * Granted up front so a call does not stop at a permission prompt; the tests about refusal
     * change these afterwards.
     */
    @Before
    public void allowCallPermissions() {
        shadowOf(app.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void noSeed() {
        // ChatMsgTest.seed sets im.seed during a test; clearing it here keeps a later test from
        // picking up this test's callers.
        System.clearProperty("im.seed");
    }

    /**
     * Patient 11 taps the video bar in the chat with doctor 22 on an order with this much call time left;
     * the doctor answers a second later (accept or reject; null: not at all).
     */
    private void callTheDoctor(String answer, int secondsLeft) throws Exception {
        // With null, no answer rule is seeded at all, so doctor 22 never answers and the call only
        // rings.
        if (answer != null) {
            ChatMsgTest.seed("{\"users\":[{\"userID\":\"22\",\"answerCall\":\"" + answer + "\",\"answerDelayMs\":1000}]}");
        }
        loggedIn("11", 1);
        app.backend.answer("GET", "/im/user_sig", ChatMsgTest.SIG);
        app.backend.answer("GET", "/api/tab/workbench/chat",
                ChatMsgTest.order("1", "2", 1).replace("\"videoCallDuration\":600", "\"videoCallDuration\":" + secondsLeft));
        launchToMain();
        app.request("GET", "/im/user_sig");
        TimUtils.toChatAct("22", "王医生", (DraftInfo) null);
        app.request("GET", "/api/tab/workbench/chat");
        // The chat fragment sits in the activity's empty_view container.
        ChatMsgFrg chat = (ChatMsgFrg) app.current(ChatMsgAct.class).getSupportFragmentManager().findFragmentById(R.id.empty_view);

        unhurried();
        app.tap(chat.getChatView().getVIdeoLayout());
    }

    @Test
    public void patientCallsTheDoctorAndHangsUpWhileItRings() throws Exception {
        callTheDoctor(null, 600);
        VideoMessageAct call = app.current(VideoMessageAct.class);
        // The invite request's query names the callee; the regex keeps only the putUserID value,
        // here 22.
        assertEquals("22", app.request("GET", "/video/invite/call").query.replaceAll(".*putUserID=(\\w+).*", "$1"));
        unhurried();
        app.tap("iv_hang_up");
        app.request("POST", "/video/message");
        // Either state counts, since the activity may already be destroyed by the time this runs.
        assertTrue(call.isFinishing() || call.isDestroyed());
        app.current(ChatMsgAct.class);
    }

    @Test
    public void theDoctorAnswersAndTheCallEndsWhenItsTimeIsUsedUp() throws Exception {
        callTheDoctor("accept", 2);
        VideoMessageAct call = app.current(VideoMessageAct.class);
        // 1500 ms covers the doctor's 1000 ms answer delay from the seed.
        app.idle(1500);

        // connected: the doctor's picture is in, the order's call time counts down
        assertTrue(app.view("trtc_view_1").isShown());
        assertTrue(app.request("GET", "/video/call").query.contains("putUserID=22"));
        app.until("the countdown", () -> app.shows("剩余通话时长"));
        // With 2 seconds left, the countdown reaches zero and the call has to end through the
        // break request.
        app.until("the hang-up when the time is used up", () -> app.backend.last("GET", "/video/break") != null);
        app.idle(300);
        assertEquals("通话时长已用完，将挂断通话", app.toast());
        assertTrue(call.isFinishing() || call.isDestroyed());
    }

    @Test
    public void aCallTheDoctorDeclinesCloses() throws Exception {
        callTheDoctor("reject", 600);
        VideoMessageAct call = app.current(VideoMessageAct.class);
        app.idle(1500);
        assertTrue(call.isFinishing() || call.isDestroyed());
        // A declined call never connects, so no /video/call request may have been made.
        assertNull(app.backend.last("GET", "/video/call"));
    }

    @Test
    public void noCallStartsWhenTheOrdersCallTimeIsUsedUp() throws Exception {
        callTheDoctor(null, 0);
        // With zero seconds left, the tap shows the used-up toast and no call screen opens, so the
        // chat stays current.
        assertEquals("通话时长已用完，无法拨打通话", app.toast());
        app.current(ChatMsgAct.class);
    }

    /** Doctor 22 on the main screen, with calls of patient 11 in room o1 coming in (each: "delayMs":1000,...). */
    private void receiveCalls(String... calls) throws Exception {
        // Builds the invitation array. Each entry gets inviter 11, the caller's own timing keys,
        // and a data string escaped twice, since it is JSON inside a JSON string inside Java
        // source.
        StringBuilder invitations = new StringBuilder();
        for (String call : calls) {
            // A comma goes before every entry but the first; two calls give {...},{...}.
            invitations.append(invitations.length() == 0 ? "" : ",").append("{\"inviter\":\"11\",").append(call)
                    .append("\"data\":\"{\\\"roomId\\\":\\\"o1\\\",\\\"name\\\":\\\"张三\\\",\\\"videoTime\\\":600,")
                    .append("\\\"data\\\":{\\\"cmd\\\":\\\"videoCall\\\",\\\"roomID\\\":\\\"o1\\\"}}\"}");
        }
        ChatMsgTest.seed("{\"users\":[{\"userID\":\"11\",\"nickName\":\"张三\"}],\"invitations\":[" + invitations + "]}");
        loggedIn("22", 2);
        app.backend.answer("GET", "/im/user_sig", ChatMsgTest.SIG);
        launchToMain();
        app.request("GET", "/im/user_sig");
        // Long enough for the first invitation, delayed 1000 ms, to arrive.
        app.idle(1500);
    }

    @Test
    public void doctorRingsOffOneCallAndThePatientCancelsTheNext() throws Exception {
        // The first call rings after 1000 ms. The second arrives at 3000 ms and is cancelled by
        // the patient 1000 ms after that.
        receiveCalls("\"delayMs\":1000,", "\"delayMs\":3000,\"cancelAfterMs\":1000,");
        assertTrue(app.shows("[邀请你进行视频通话]"));

        unhurried();
        app.tap("iv_video_ring_off");
        // Ringing off posts a video message whose body carries state 2.
        assertTrue(app.request("POST", "/video/message").body.contains("\"state\":2"));
        assertFalse(app.shows("[邀请你进行视频通话]"));

        // The two waits straddle the second call's arrival and its cancel 1000 ms later.
        app.idle(1500);
        assertTrue(app.shows("[邀请你进行视频通话]"));
        app.idle(1200);
        assertFalse(app.shows("[邀请你进行视频通话]"));
    }

    /** Refused at first, the camera and microphone are allowed in the settings; the answer button still answers. */
    @Test
    public void doctorAnswersAfterAllowingTheCameraTheyFirstRefused() throws Exception {
        // Denied before the calls arrive, so the first answer tap runs into the permission
        // request.
        shadowOf(app.app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        receiveCalls("\"delayMs\":1000,");
        unhurried();
        app.tap("iv_video_answer");
        app.answerPermissions(false);
        app.tap("去设置");
        // Granting while away in the settings and then coming back mimics the user allowing them
        // there.
        shadowOf(app.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        app.back();
        unhurried();

        app.touch("iv_video_answer", 1);

        app.current(VideoMessageAct.class);
    }

    @Test
    public void doctorAnswersAPatientsCallMinimisesItAndThePatientHangsUp() throws Exception {
        // The patient hangs up 5000 ms after this call, which leaves room to minimise and restore
        // it first.
        receiveCalls("\"delayMs\":1000,\"hangupAfterMs\":5000,");
        assertTrue(app.shows("[邀请你进行视频通话]"));

        unhurried();
        app.tap("iv_video_answer");

        VideoMessageAct call = app.current(VideoMessageAct.class);
        // The room id o1 from the invitation data reaches the call screen as its room_id extra.
        assertEquals("o1", call.getIntent().getStringExtra("room_id"));
        app.idle(500);
        // The answering side reports the caller as callUserID, while the calling side used
        // putUserID.
        assertTrue(app.request("GET", "/video/call").query.contains("callUserID=11"));
        TXCloudVideoView preview = call.findViewById(R.id.txcvv_main);
        TextureView picture = preview.getVideoView();

        // minimised: the call goes to the background, its picture into the one floating window
        app.back();
        TXCloudVideoView floating = app.view("float_videoview");
        // It is the same TextureView instance: minimising moves the picture into the floating
        // window rather than making a new one.
        assertSame(picture, floating.getVideoView());
        assertEquals(1, floatingWindows());
        assertFalse(app.shows("剩余通话时长"));

        app.tap(floating);
        assertSame(call, app.current());
        // Restoring moves that view back under the call's preview and removes the floating window.
        assertSame(preview, picture.getParent());
        assertEquals(0, floatingWindows());

        // minimised again, and the hang-up takes the floating window away
        app.back();
        assertEquals(1, floatingWindows());
        // Waits out the 5000 ms hang-up; the break request and the window count then show the call
        // torn down.
        app.idle(5000);
        app.request("GET", "/video/break");
        assertTrue(call.isFinishing() || call.isDestroyed());
        assertEquals(0, floatingWindows());
    }

    @Test
    public void doctorAllowsTheOverlayFromTheCallsOwnDialogAndThePatientHangsUp() throws Exception {
        // Overlay refused for this test only, after @Before allowed it.
        ShadowSettings.setCanDrawOverlays(false);
        receiveCalls("\"delayMs\":1000,\"hangupAfterMs\":5000,");
        unhurried();
        app.tap("iv_video_answer");
        VideoMessageAct call = app.current(VideoMessageAct.class);
        app.idle(500);

        // minimising without the overlay asks for it; allowed, the call goes on in the background, with no
        // floating window (its service came up before the overlay was allowed)
        app.back();
        app.tap("去设置");
        app.answerPermissions(true);
        assertSame(call, app.current());
        // There is no window at all, not only no floating one: the floating service came up while
        // drawing overlays was still refused.
        assertTrue(app.windows().isEmpty());
        app.idle(5000);
        app.request("GET", "/video/break");
        assertTrue(call.isFinishing() || call.isDestroyed());
    }

    /** The floating call windows on screen. */
    private long floatingWindows() {
        // Counts only the windows whose view tree holds float_videoview, so dialogs and other
        // windows are left out.
        return app.windows().stream().filter(w -> w.findViewById(R.id.float_videoview) != null).count();
    }
}
