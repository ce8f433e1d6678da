package com.lemon.apairofdoctors.tim.ui.noticemsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.tim.ui.MsgNoticeSetting;
import com.lemon.apairofdoctors.tim.ui.chatmsg.ChatMsgTest;
import com.lemon.apairofdoctors.tim.utils.TimUtils;
import com.lemon.apairofdoctors.ui.activity.my.order.OrderDetailsActivity;
import com.kyleduo.switchbutton.SwitchButton;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import host.AppTest;

import org.junit.After;
import org.junit.Test;

/** The system notices account: its messages open what they concern; its notifications can be muted. */
public class NoticeMsgTest extends AppTest {

    static final String NOTICE_SIG = "{\"code\":200,\"data\":{\"genUserSig\":\"sig\",\"list\":[{\"imName\":\"notice001\","
            + "\"pathUrl\":\"notice\",\"styleType\":\"system\",\"ifShow\":1,\"ifDisturb\":1}]}}";

    @After
    public void noSeed() {
        System.clearProperty("im.seed");
    }

    /** Logged in as a patient with one order notice, the notices opened as the conversation list does. */
    void openNotices() throws Exception {
        ChatMsgTest.seed("{\"conversations\":[{\"userID\":\"notice001\",\"nickName\":\"系统通知\",\"messages\":[{\"sender\":\"notice001\","
                + "\"customData\":\"{\\\"title\\\":\\\"订单已完成\\\",\\\"time\\\":\\\"2024-01-01 10:00:00\\\","
                + "\\\"content\\\":\\\"您的问诊订单已完成\\\",\\\"target\\\":\\\"7\\\",\\\"extend\\\":\\\"1001\\\"}\"}]}]}");
        loggedIn("p1", 1);
        app.backend.answer("GET", "/im/user_sig", NOTICE_SIG);
        launchToMain();
        app.request("GET", "/im/user_sig");
        ConversationInfo info = new ConversationInfo();
        info.setId("notice001");
        info.setTitle("系统通知");
        assertTrue(TimUtils.toNoticeAct(app.current(), info));
        app.idle(200);
        app.current(NoticeMsgAct.class);
    }

    @Test
    public void aNoticeOpensTheOrderItConcerns() throws Exception {
        openNotices();
        assertTrue(app.shows("订单已完成"));

        app.tap("tv_toDetail");

        OrderDetailsActivity details = app.current(OrderDetailsActivity.class);
        assertEquals("1001", details.getIntent().getStringExtra("orderId"));
    }

    @Test
    public void theNoticeAccountIsMuted() throws Exception {
        openNotices();
        app.tap(ChatMsgTest.withText(app.current().getWindow().getDecorView(), app.app.getString(R.string.notice_setting)));
        app.current(MsgNoticeSetting.class);
        assertTrue(!app.<SwitchButton>view("sb").isChecked());

        app.tap("view_sbBtn");

        assertTrue(app.<SwitchButton>view("sb").isChecked());
    }
}
