/*
 * Tests the question detail and answer detail screens. question() primes the question, the
 * caller's answered flag and a list with answer a1; tests change it by passing extra fields or by
 * answering a path again afterwards. open signs in only when nobody is signed in, then opens q1
 * and waits for its answer list. nth waits for a counted request, which the repeated like, collect
 * and follow taps need. The tests cover like, follow, answer, reward, invite, delete, report and
 * comment.
 */
package com.lemon.apairofdoctors.ui.activity.square.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.ui.activity.my.ReportAct;
import com.lemon.apairofdoctors.utils.SPUtils;

import host.AppTest;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A question with its answers: like, follow, answer, reward, invite, delete and report. */
public class QaDetailsTest extends AppTest {

    static final String OK = "{\"code\":200,\"message\":\"成功\",\"data\":null}";

    /** Question q1 asked by u1, with reward state, and one answer a1 by doctor d1. */
    void question(String extra) {
        // extra is spliced in just before the closing braces, so it must start with a comma, as
        // the reward test's string does.
        app.backend.answer("GET", "/question/_", "{\"code\":200,\"data\":{\"id\":\"q1\",\"title\":\"最近总是头疼怎么办\","
                + "\"followStatus\":\"0\",\"userId\":\"u1\",\"questionUsername\":\"小张\",\"doctorCount\":1,\"collectNum\":0" + extra + "}}");
        app.backend.answer("GET", "/question/_/user", "{\"code\":200,\"data\":{\"isAnswer\":false}}");
        app.backend.answer("GET", "/answer/list/_", "{\"code\":200,\"data\":{\"records\":[{\"id\":\"a1\",\"userId\":\"d1\","
                + "\"name\":\"李医生\",\"content\":\"多休息少熬夜\",\"zanStatus\":\"0\",\"collectStatus\":\"0\",\"zanNum\":2,\"professionId\":1}]}}");
    }

    void open(String userId, int userType, boolean invite) {
        // A test that signs in first, like the doctor one, keeps that identity; userId and
        // userType apply only when nobody is signed in.
        if (!SPUtils.getInstance().isLogined()) loggedIn(userId, userType);
        // With isReplied true the screen loads the department tree for invitations, which the
        // invite test waits for.
        app.open(new Intent(app.app, QADetailsActivity.class).putExtra("id", "q1").putExtra("isReplied", invite));
        app.request("GET", "/answer/list/q1");
    }

    @Test
    public void readsAQuestionLikesAnAnswerAndFollowsTheAsker() {
        question("");
        app.backend.answer("POST", "/api/zan", OK);
        app.backend.answer("POST", "/collect/save", OK);
        open("u2", 1, false);
        assertTrue(app.shows("最近总是头疼怎么办"));
        assertTrue(app.shows("多休息少熬夜"));

        app.tap("ll_fabulous");
        String body = app.request("POST", "/api/zan").body;
        // A like carries the answer id a1.
        assertTrue(body, body.contains("\"objId\":\"a1\""));
        app.tap("tv_follow");
        body = app.request("POST", "/collect/save").body;
        // Following posts the question id with state 1 and relabels the button.
        assertTrue(body, body.contains("\"objId\":\"q1\"") && body.contains("\"state\":1"));
        assertEquals("已关注该问题", app.text("tv_follow"));
    }

    @Test
    public void aDoctorAnswersAfterWritingEnough() {
        question("");
        app.backend.answer("POST", "/answer/save", "{\"code\":200,\"data\":{\"id\":\"a2\",\"content\":\"建议尽快就医检查\"}}");
        loggedIn("d2", 2);
        // The answer status is stored before the screen opens, so this doctor's answer button
        // leads to the answer screen.
        SPUtils.getInstance().saveAnswerStatus(1);
        open("d2", 2, false);
        app.tap("tv_answer");
        app.current(IDoAnsweredActivity.class);
        app.type("et_answer", "多喝水");
        app.tap("tv_release");
        // Three characters are under the five-character minimum.
        assertEquals("回答内容最少输入5个字", app.toast());

        app.type("et_answer", "建议尽快就医检查");
        app.tap("tv_release");
        String body = app.request("POST", "/answer/save").body;
        assertTrue(body, body.contains("\"questionId\":\"q1\"") && body.contains("建议尽快就医检查"));
        assertTrue(ShadowToast.showedToast("提交成功"));
    }

    @Test
    public void theAskerAllocatesTheReward() {
        // The reward fields make this a rewarded question of u1's with 20 to share among answers.
        question(",\"free\":1,\"yesOrNo\":0,\"freeEnd\":1,\"rewardMoney\":20,\"balance\":20");
        app.backend.answer("POST", "/answer/allocation/money", OK);
        open("u1", 1, false);
        app.tap("tv_distribution_money");
        app.tap("tv_sure");
        String body = app.request("POST", "/answer/allocation/money").body;
        // The allocation names answer a1, the only one listed.
        assertTrue(body, body.contains("a1"));
        assertEquals("赏金分配成功", app.toast());
    }

    @Test
    public void theAskerDeletesAQuestionWithoutAnswers() {
        question("");
        // The empty list replaces the one from question(), so the question has no answers.
        app.backend.answer("GET", "/answer/list/_", "{\"code\":200,\"data\":{\"records\":[]}}");
        app.backend.answer("DELETE", "/question/delete/_", OK);
        open("u1", 1, false);
        app.tap("iv_function");
        app.tap("tv_delete_MenuDialog");
        app.tap("tv_confirm_TitleHintDialog");
        app.request("DELETE", "/question/delete/q1");
        // After the delete the screen is finishing or gone.
        assertTrue(app.current() == null || app.current().isFinishing());
    }

    @Test
    public void anotherUserReportsTheQuestion() {
        question("");
        // As u2, not the asker u1, the menu's report item opens ReportAct.
        open("u2", 1, false);
        app.tap("iv_function");
        app.tap("tv_report_MenuDialog");
        app.current(ReportAct.class);
    }

    @Test
    public void theAskerInvitesDoctorsByDepartment() {
        question("");
        app.backend.answer("GET", "/api/office/treelist", "{\"code\":200,\"data\":[{\"id\":\"1\",\"title\":\"内科\","
                + "\"childOfficeList\":[{\"id\":\"11\",\"title\":\"神经内科\"}]}]}");
        app.backend.answer("POST", "/question/expect/replied", OK);
        open("u1", 1, true);
        app.request("GET", "/api/office/treelist");
        ExpandableListView tree = app.view("elv_TreeDialog");
        tree.expandGroup(0);
        // Inviting before any department is chosen is refused by this toast.
        app.tap("tv_invite_TreeDialog");
        assertEquals("请选择要邀请的科室", app.toast());
        app.idle(100);
        // With group 0 expanded, flat position 1 is its only child 神经内科, id 11, which the invite
        // body must carry.
        View child = tree.getChildAt(1);
        tree.performItemClick(child, 1, tree.getItemIdAtPosition(1));
        app.tap("tv_invite_TreeDialog");
        String body = app.request("POST", "/question/expect/replied").body;
        assertTrue(body, body.contains("11"));
        assertEquals("邀请成功", app.toast());
    }

    @Test
    public void readsOneAnswerCommentsOnItAndSeesMoreAnswers() {
        question("");
        app.backend.answer("GET", "/answer/get/_", "{\"code\":200,\"data\":{\"id\":\"a1\",\"userId\":\"d1\",\"delFlag\":0,"
                + "\"name\":\"李医生\",\"content\":\"多休息少熬夜\",\"zanStatus\":\"0\",\"collectStatus\":\"0\",\"zanNum\":2,"
                + "\"collectNum\":0,\"commentNum\":0,\"professionId\":1}}");
        app.backend.answer("GET", "/api/comment/list", "{\"code\":200,\"data\":{\"records\":[]}}");
        app.backend.answer("POST", "/api/zan", OK);
        app.backend.answer("POST", "/comment", "{\"code\":200,\"data\":{\"id\":\"c1\",\"content\":\"谢谢医生\","
                + "\"name\":\"用户u2\",\"userId\":\"u2\"}}");
        loggedIn("u2", 1);
        // The answer screen takes the question and answer ids as extras and loads the answer by
        // id.
        app.open(new Intent(app.app, AnswerDetailsActivity.class).putExtra("questionId", "q1").putExtra("answerId", "a1"));
        app.request("GET", "/answer/get/a1");
        assertTrue(app.shows("多休息少熬夜"));

        app.tap("ll_fabulous");
        assertTrue(app.request("POST", "/api/zan").body.contains("\"objId\":\"a1\""));
        // The comment button opens the bottom input dialog, whose send posts the text.
        app.tap("ll_comment");
        app.type("et_BottomInputDialog", "谢谢医生");
        app.tap("tv_send_BottomInputDialog");
        String body = app.request("POST", "/comment").body;
        assertTrue(body, body.contains("\"objType\":\"2\"") && body.contains("谢谢医生"));
        assertTrue(ShadowToast.showedToast("评论已发送"));

        // More answers leads back to the question detail screen.
        app.tap("cl_more_answers");
        app.current(QADetailsActivity.class);
    }

    /** Waits for the n-th request to METHOD path and returns its body. */
    String nth(String method, String path, int n) {
        // Counting matching requests, instead of reading last(), lets a test wait for the second
        // or third of the same call; idle then lets the reply take effect.
        app.until(n + " x " + method + " " + path, () -> app.backend.requests().stream()
                .filter(r -> r.method.equals(method) && r.path.equals(path)).count() >= n);
        app.idle(300);
        // Returns the latest body, which is the n-th only if no later request came.
        return app.backend.last(method, path).body;
    }

    /** A question without a follow count, whose answer a1 is liked and collected. */
    void questionWithoutFollowCount() {
        question("");
        // Answered after question(), this replaces its question answer with one lacking
        // collectNum.
        app.backend.answer("GET", "/question/_", "{\"code\":200,\"data\":{\"id\":\"q1\",\"title\":\"最近总是头疼怎么办\","
                + "\"followStatus\":\"0\",\"userId\":\"u1\",\"questionUsername\":\"小张\",\"doctorCount\":1}}");
        app.backend.answer("POST", "/api/zan", OK);
        app.backend.answer("POST", "/collect/save", OK);
    }

    /** Likes and collects the shown answer twice each, then follows the question. */
    void likeCollectThenFollow() {
        app.touch("ll_fabulous", 1);
        // For both like and collect the first press sends state 1 and the second state 2, not
        // another 1.
        assertTrue(nth("POST", "/api/zan", 1).contains("\"state\":1"));
        app.touch("ll_fabulous", 1);
        assertTrue(nth("POST", "/api/zan", 2).contains("\"state\":2"));
        app.touch("ll_collection", 1);
        assertTrue(nth("POST", "/collect/save", 1).contains("\"state\":1"));
        app.touch("ll_collection", 1);
        assertTrue(nth("POST", "/collect/save", 2).contains("\"state\":2"));

        app.tap("tv_follow");
        // Following is the third /collect/save call, after the two collects, so nth waits for a
        // count of 3.
        String body = nth("POST", "/collect/save", 3);
        assertTrue(body, body.contains("\"objId\":\"q1\"") && body.contains("\"state\":1"));
        assertEquals("已关注该问题", app.text("tv_follow"));
    }

    @Test
    public void onTheAnswerScreenTheLikeAndCollectButtonsWorkAgainAndAQuestionWithoutFollowCountIsFollowed() {
        questionWithoutFollowCount();
        app.backend.answer("GET", "/answer/get/_", "{\"code\":200,\"data\":{\"id\":\"a1\",\"userId\":\"d1\",\"delFlag\":0,"
                + "\"name\":\"李医生\",\"content\":\"多休息少熬夜\",\"zanStatus\":\"0\",\"collectStatus\":\"0\",\"zanNum\":2,"
                + "\"collectNum\":0,\"commentNum\":0,\"professionId\":1}}");
        loggedIn("u2", 1);
        app.open(new Intent(app.app, AnswerDetailsActivity.class).putExtra("questionId", "q1").putExtra("answerId", "a1"));
        app.request("GET", "/answer/get/a1");
        likeCollectThenFollow();
    }

    @Test
    public void onTheQuestionTheLikeAndCollectButtonsWorkAgainAndAQuestionWithoutFollowCountIsFollowed() {
        questionWithoutFollowCount();
        // This list answer gives a1 a collectNum of 0, unlike the one from question().
        app.backend.answer("GET", "/answer/list/_", "{\"code\":200,\"data\":{\"records\":[{\"id\":\"a1\",\"userId\":\"d1\","
                + "\"name\":\"李医生\",\"content\":\"多休息少熬夜\",\"zanStatus\":\"0\",\"collectStatus\":\"0\",\"zanNum\":2,"
                + "\"collectNum\":0,\"professionId\":1}]}}");
        open("u2", 1, false);
        likeCollectThenFollow();
    }

    @Test
    public void aLongPressOnSomeoneElsesCommentOpensOnlyItsMenu() {
        question("");
        app.backend.answer("GET", "/answer/get/_", "{\"code\":200,\"data\":{\"id\":\"a1\",\"userId\":\"d1\",\"delFlag\":0,"
                + "\"name\":\"李医生\",\"content\":\"多休息少熬夜\",\"zanStatus\":\"0\",\"collectStatus\":\"0\",\"zanNum\":2,"
                + "\"collectNum\":0,\"commentNum\":1,\"professionId\":1}}");
        // One comment by u3, neither the viewer u2 nor the answerer d1, with isEnd true so no
        // further page follows.
        app.backend.answer("GET", "/api/comment/list", "{\"code\":200,\"data\":{\"records\":[{\"id\":\"c1\",\"objId\":\"a1\","
                + "\"userId\":\"u3\",\"name\":\"用户u3\",\"content\":\"学到了\",\"zanStatus\":\"0\"}],\"isEnd\":true}}");
        loggedIn("u2", 1);
        app.open(new Intent(app.app, AnswerDetailsActivity.class).putExtra("questionId", "q1").putExtra("answerId", "a1"));
        app.request("GET", "/answer/get/a1");
        app.tap("ll_comment");
        app.request("GET", "/api/comment/list");

        // A long press on the comment's text opens its menu, which offers report.
        app.press("学到了", 1);
        assertTrue(app.shows("举报"));
        // the reply input stays closed: the long press is not also taken as a tap
        assertTrue(app.windows().stream().map(w -> w.<View>findViewById(R.id.et_BottomInputDialog)).noneMatch(v -> v != null && v.isShown()));
    }
}
