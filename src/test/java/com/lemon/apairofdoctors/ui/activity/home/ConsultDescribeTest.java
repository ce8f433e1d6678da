/*
 * Opens the description screen directly for order 501 without paying first. It fills gender, age
 * and the illness text, checks the submitted body, then lets a seeded doctor message arrive so the
 * waiting screen hands over to the chat. seedIm writes the IM seed to a temporary file named by
 * the im.seed system property, so noSeed clears that property after every test.
 */
package com.lemon.apairofdoctors.ui.activity.home;

import static com.lemon.apairofdoctors.ui.activity.home.ConsultSteps.afterDoubleTapGuard;
import static com.lemon.apairofdoctors.ui.activity.home.ConsultSteps.next;
import static com.lemon.apairofdoctors.ui.activity.home.ConsultSteps.seedIm;
import static com.lemon.apairofdoctors.ui.activity.home.ConsultSteps.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;
import com.lemon.apairofdoctors.tim.ui.chatmsg.ChatMsgAct;
import com.lemon.apairofdoctors.ui.dialog.DataBirthDialog;

import host.AppTest;

import org.junit.After;
import org.junit.Test;

/** Describing the illness after paying a fast consultation, then waiting until a doctor takes it. */
public class ConsultDescribeTest extends AppTest {

    /**
     * No category is ever tapped, yet the submitted body must carry the first one's name.
     */
    static final String CATEGORIES = "{\"code\":200,\"data\":[{\"id\":\"1\",\"name\":\"复诊\"},{\"id\":\"2\",\"name\":\"用药咨询\"}]}";

    @After
    public void noSeed() {
        System.clearProperty("im.seed");
    }

    @Test
    public void describedFastOrderWaitsThenOpensTheChatWhenADoctorTakesIt() throws Exception {
        // The seeded message links doctor d8 to order 501 through its custom data, the same id
        // handed to intoDescribe below.
        seedIm("{\"users\":[{\"userID\":\"d8\",\"nickName\":\"李医生\"}],\"conversations\":[{\"userID\":\"d8\","
                + "\"nickName\":\"李医生\",\"messages\":[{\"sender\":\"d8\",\"customData\":\"{\\\"orderId\\\":\\\"501\\\"}\","
                + "\"description\":\"system\",\"delayMs\":12000}]}]}");
        loggedIn("3", 1);
        app.backend.answer("GET", "/im/user_sig", "{\"code\":200,\"data\":{\"genUserSig\":\"sig\"}}");
        app.backend.answer("GET", "/api/disease/consult/all", CATEGORIES);
        app.backend.answer("POST", "/api/disease", "{\"code\":200,\"data\":\"ok\"}");
        launchToMain();
        DescribeActivity.intoDescribe(app.current(), "501", null, "心内科", null, "心内科", "2026-12-16 08:00:05", true);
        app.settle();
        app.current(DescribeActivity.class);
        app.request("GET", "/api/disease/consult/all");

        // The guard counts wall-clock time, so the first tap waits 1300 ms or it could be
        // swallowed; with no gender chosen it must be refused with a toast.
        afterDoubleTapGuard();
        app.tap("tv_start");
        assertEquals("请选择性别", app.toast());
        app.tap("tv_gender_men_women");
        tapText(app, "女");
        app.tap("et_age");
        app.tap("tv_confirm_AreaChooseDialog");
        app.type("et_describe", "心慌两天");
        // next counts the earlier POST /api/disease requests, runs the tap, waits for a new one
        // and returns the latest, so r is this submission.
        BackendServer.Request r = next(app, "POST", "/api/disease", () -> {
            afterDoubleTapGuard();
            app.tap("tv_start");
        });
        assertTrue(r.body, r.body.contains("心慌两天") && r.body.contains("501") && r.body.contains("复诊"));

        app.current(WaitReceptionAct.class);
        app.idle(9000); // the doctor takes the order
        app.current(ChatMsgAct.class);
    }
}
