/*
 * Tests where a tap on an IM push notification lands when the app starts from it. Each test opens
 * PushTargetAct with an ext extra holding the push entity, and the entity's sender picks the
 * target. tapNotificationFrom first accepts the agreement, logs in p1 and serves the signature
 * answer listing three system accounts. It then waits for the signature request before letting the
 * app idle. Because the landing starts MainActivity together with the chat screen, the open helper
 * searches both resumed and stopped activities.
 */
package com.lemon.apairofdoctors.tim.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.tim.ui.chatmsg.ChatMsgAct;
import com.lemon.apairofdoctors.tim.ui.customermsg.CustomMsgAct;
import com.lemon.apairofdoctors.tim.ui.noticemsg.NoticeMsgAct;
import com.lemon.apairofdoctors.ui.activity.MainActivity;

import host.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A tap on an IM push notification while the app is not running lands in the sender's screen. */
public class PushTargetTest extends AppTest {

    /**
     * Signature answer naming three system accounts, each with a pathUrl and ifShow 1:
     * customerService001, notice001 and mall001, which the tests then use as senders.
     */
    static final String SIG = "{\"code\":200,\"data\":{\"genUserSig\":\"sig\",\"list\":[{\"imName\":\"customerService001\","
            + "\"pathUrl\":\"service\",\"ifShow\":1},{\"imName\":\"notice001\",\"pathUrl\":\"notice\",\"ifShow\":1},"
            + "{\"imName\":\"mall001\",\"pathUrl\":\"mall\",\"ifShow\":1}]}}";

    void tapNotificationFrom(String sender) {
        agreementAccepted();
        loggedIn("p1", 1);
        app.backend.answer("GET", "/im/user_sig", SIG);
        app.open(new Intent(app.app, PushTargetAct.class).putExtra("ext", "{\"entity\":{\"version\":1,\"chatType\":1,"
                + "\"action\":1,\"sender\":\"" + sender + "\",\"nickname\":\"王医生\",\"content\":\"您好\"}}"));
        // The signature request is awaited before idling, so the landing screens are checked only
        // after the IM login request was made.
        app.request("GET", "/im/user_sig");
        app.idle(300);
    }

    /**
     * The open activity of this type, on top or under the main screen: the landing starts the main
     * screen and the chat together, which the host may hand on in either order.
     */
    static <T extends Activity> T open(Class<T> type) {
        // Resumed is searched first, so an activity on top wins over a stopped one of the same
        // type. A type open in neither stage fails the test.
        for (Stage stage : new Stage[]{Stage.RESUMED, Stage.STOPPED}) {
            for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                if (type.isInstance(a)) return type.cast(a);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not open");
    }

    @Test
    public void aChatMessageOpensTheChatWithItsSender() {
        tapNotificationFrom("u2");

        assertEquals("u2", open(ChatMsgAct.class).getIntent().getStringExtra("chatId"));
    }

    @Test
    public void aNoticeOpensTheNotices() {
        tapNotificationFrom("notice001");

        assertEquals("notice001", open(NoticeMsgAct.class).getIntent().getStringExtra("chatId"));
    }

    @Test
    public void aMessageFromAnAccountThisVersionCannotShowLandsOnTheMainScreen() {
        tapNotificationFrom("mall001");

        assertTrue(ShadowToast.showedToast(app.app.getString(R.string.service_not_supported)));
        // A push from mall001 ends on the main screen with OPEN_MAIN_SHOW_CHAT set to true, after
        // the service_not_supported toast.
        assertTrue(open(MainActivity.class).getIntent().getBooleanExtra("OPEN_MAIN_SHOW_CHAT", false));
    }

    @Test
    public void aTapWhileLoggedOutLandsOnTheMainScreen() {
        agreementAccepted();
        // There is no loggedIn call and no signature answer here: with no user logged in, the same
        // chat push lands on the main screen.
        app.open(new Intent(app.app, PushTargetAct.class).putExtra("ext", "{\"entity\":{\"version\":1,\"chatType\":1,"
                + "\"action\":1,\"sender\":\"u2\",\"nickname\":\"王医生\",\"content\":\"您好\"}}"));
        app.idle(300);

        app.current(MainActivity.class);
    }

    @Test
    public void aCustomerServiceMessageOpensTheServiceChat() {
        tapNotificationFrom("customerService001");

        open(CustomMsgAct.class);
    }
}
