/*
 * Drives the gold-coin center end to end against canned backend answers. goldData registers every
 * request the center makes, openGoldCenter logs in a patient, reaches the center from the my tab
 * and checks that the goods list was requested, and each test then acts on the loaded screen.
 * After a claim, the balance shown is the value that the claim's answer returns. The step tests
 * share walkThreeSteps, which grants activity recognition and sets the JVM-wide step.count
 * property before the center opens, and clears that property afterwards.
 */
package com.lemon.apairofdoctors.ui.activity.my.goldcoin;

import static com.lemon.apairofdoctors.ui.fragment.my.MyTabTest.openMyTab;
import static com.lemon.apairofdoctors.ui.fragment.my.MyTabTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.lemon.apairofdoctors.service.StepService;

import com.lemon.apairofdoctors.ui.activity.home.LookingForDoctorActivity;
import com.lemon.apairofdoctors.ui.activity.home.WebActivity;
import com.lemon.apairofdoctors.views.InputTextLayout;

import host.AppTest;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Test;

/** The gold-coin center: sign-in, pending gold, steps, tasks, records and exchanging goods. */
public class GoldTest extends AppTest {

    /**
     * The my-tab answer for a patient of user type 1, with id 7 matching the id that
     * openGoldCenter logs in with.
     */
    static final String PATIENT = "{\"code\":200,\"data\":{\"id\":\"7\",\"name\":\"小明\",\"type\":1,\"orderReceiveState\":0}}";

    /** The center's chain of requests answered: signed in today (day 1), 120 gold, one pending bubble, a task, a goods item. */
    static void goldData(host.AppDriver app) {
        // Builds the seven-day sign-in table as a JSON array; the closing bracket is added where
        // the array is used in the answer below.
        StringBuilder week = new StringBuilder("[");
        // Day d earns d times 10 gold, so day 1 gives 10, the reward the sign-in dialog shows. The
        // comma is written only before entries after the first.
        for (int d = 1; d <= 7; d++) week.append(d > 1 ? "," : "").append("{\"day\":").append(d).append(",\"gold\":").append(d * 10).append("}");
        // The answers are chained on one backend and registered before openGoldCenter launches the
        // app, so they are in place for the center's first requests.
        app.backend.answer("GET", "/sign-in/get", "{\"code\":200,\"data\":null}")
                .answer("GET", "/sign-in/all/list", "{\"code\":200,\"data\":" + week + "]}")
                .answer("POST", "/sign-in/list", "{\"code\":200,\"data\":{\"date\":\"2026-12-16\",\"day\":1}}")
                .answer("POST", "/wallet/gold", "{\"code\":200,\"data\":{\"gold\":120}}")
                .answer("GET", "/gold-record/unclaimed", "{\"code\":200,\"data\":[{\"id\":\"g1\",\"name\":\"问诊\",\"gold\":5}]}")
                .answer("GET", "/gold-task/List/1", "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"id\":\"t1\",\"code\":\"text-consultation-order\","
                        + "\"name\":\"去问诊\",\"gold\":20,\"isFinish\":0}]}")
                .answer("GET", "/gold-commodity/List", "{\"code\":200,\"data\":[{\"id\":\"m1\",\"name\":\"保温杯\",\"gold\":100,\"grant\":0,\"surplus\":9}]}")
                .answer("POST", "/gold-step/List", "{\"code\":200,\"data\":[{\"id\":\"s1\",\"step\":3,\"gold\":8}]}")
                .answer("POST", "/gold-record/getGold", "{\"code\":200,\"data\":{\"gold\":125}}")
                .answer("POST", "/gold-step/getGold/_", "{\"code\":200,\"data\":\"133\"}");
    }

    /**
     * Order matters here: login and answers come before launch, and the my tab is opened with its
     * own answer before the gold entry is tapped.
     */
    private void openGoldCenter() {
        loggedIn("7", 1);
        goldData(app);
        launchToMain();
        openMyTab(app, PATIENT);
        app.tap("tv_golde_coin");
        app.current(GoldCoinCoreActivity.class);
        // Reading the goods-list request last confirms the center got this far before any test
        // asserts on its screen.
        app.request("GET", "/gold-commodity/List");
    }

    @Test
    public void signInCollectPendingGoldAndRules() {
        openGoldCenter();
        // The dialog shows day 1's reward from the week table: 1 × 10 = 10.
        assertEquals("+10金币", app.text("tv_gold_SignInDialog"));
        app.tap("tv_close_SignInDialog");
        assertEquals("120", app.text("tv_balance"));
        assertTrue(app.shows("保温杯"));
        assertTrue(app.shows("去问诊"));

        // The first child of fl_float is the single pending bubble from the unclaimed answer,
        // worth 5 gold.
        app.tap(((ViewGroup) app.view("fl_float")).getChildAt(0));
        // Claiming sends the bubble's id g1, and the answer sets the balance to 125, which is 120
        // plus 5.
        assertTrue(app.request("POST", "/gold-record/getGold").body.contains("g1"));
        assertEquals("125", app.text("tv_balance"));

        app.tap("tv_rule");
        // The rules open in WebActivity, with a url extra containing gold-rules.
        assertTrue(app.current(WebActivity.class).getIntent().getStringExtra("url").contains("gold-rules"));
    }

    /** The phone's step counter counts three steps once the app's step service listens; the center shows them. */
    private void walkThreeSteps() {
        // The permission is granted before the center opens, together with the step reading set
        // below.
        shadowOf(app.app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        // The counter's reading is set to 3 only for this walk; it is cleared in finally so a
        // failed wait cannot leak it into later tests in the same JVM.
        System.setProperty("step.count", "3");
        try {
            openGoldCenter();
            // Polled until the step row reads 3.
            app.until("steps counted", () -> app.text("tv_step").equals("3 | 今日步数"));
        } finally {
            System.clearProperty("step.count");
        }
    }

    @Test
    public void walkingEarnsStepGold() {
        walkThreeSteps();
        // The step record s1 from /gold-step/List offers 8 gold.
        assertEquals("领取8金币", app.text("tv_receive_gold_step"));
        app.tap("tv_receive_gold_step");
        // The step gold is claimed under the record's id s1, and the balance then shows the "133"
        // from that answer.
        app.request("POST", "/gold-step/getGold/s1");
        assertEquals("133", app.text("tv_balance"));
    }

    @Test
    public void stepsAfterThePhoneRestartedCountFromTheCounterAtZero() {
        // today the counter stood at 5000 when last saved; the phone restarted and it began again at 0
        prefs().edit().putString("StepTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date())).putString("steps", "0")
                .putInt("tempStep", 5000).commit();
        // The saved tempStep of 5000 is above the counter's reading of 3, so this walk passes only
        // if today's steps are counted from the counter at 0 and show 3.
        walkThreeSteps();
    }

    @Test
    public void aDestroyedStepServiceNeitherListensNorSaves() {
        walkThreeSteps();
        SensorManager sensors = (SensorManager) app.app.getSystemService(Context.SENSOR_SERVICE);
        // The step service is itself the sensor listener, so the first registered listener is cast
        // to it and destroyed directly.
        StepService service = (StepService) shadowOf(sensors).getListeners().get(0);
        service.onDestroy();
        // With no listener left, the service counts nothing more.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        // A marker value that any later save of the steps would overwrite.
        prefs().edit().putString("steps", "-").commit();
        // Runs all main-looper work due within the next 61 seconds; if the marker survives, no
        // save ran after destroy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("-", prefs().getString("steps", null));
    }

    @Test
    public void refusingTheStepCounterOnceThenForGood() {
        openGoldCenter();
        // The first denial only warns, and it shows the authorization button.
        app.answerPermissions(false);
        assertEquals("获取运动健康权限失败", app.toast());
        assertTrue(app.view("tv_open_authorization").isShown());

        // Closing the dialog, going back to the my tab and reopening the center asks again, and
        // the second denial is reported as permanent.
        app.tap("tv_close_SignInDialog");
        app.back();
        app.tap("tv_golde_coin");
        app.current(GoldCoinCoreActivity.class);
        app.answerPermissions(false);
        assertEquals("被永久拒绝授权，请手动授予运动健康权限", app.toast());
    }

    @Test
    public void taskCenterSendsToFindADoctor() {
        // The full task list answers as an object of three groups keyed "1" to "3", unlike the
        // flat array of /gold-task/List/1; only group "1" holds a task.
        app.backend.answer("GET", "/gold-task/List/2", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"1\":[{\"id\":\"t2\",\"code\":\"follow\","
                + "\"name\":\"关注医生\",\"gold\":5,\"isFinish\":0}],\"2\":[],\"3\":[]}}");
        openGoldCenter();
        app.tap("tv_close_SignInDialog");
        app.tap("tv_all_task");
        app.current(TaskCoreActivity.class);
        app.request("GET", "/gold-task/List/2");
        assertTrue(app.shows("每日任务"));
        // The follow task's finish button leads to finding a doctor.
        app.tap("tv_finish");
        app.current(LookingForDoctorActivity.class);
    }

    @Test
    public void goldRecordsAndExchangeRecords() {
        // The gold detail answers with a plain array, while the exchange detail sits under
        // records.
        app.backend.answer("GET", "/gold-record/gold/detail", "{\"code\":200,\"data\":[{\"title\":\"每日签到\",\"type\":1,\"dealGold\":10,"
                        + "\"residueGold\":120,\"createTime\":\"2026-12-16 08:00\"}]}")
                .answer("GET", "/gold-record/exchange/detail", "{\"code\":200,\"data\":{\"records\":[{\"title\":\"保温杯\",\"type\":1,\"state\":1,"
                        + "\"userName\":\"小明\",\"phone\":\"13800000000\",\"address\":\"杭州西湖\",\"createTime\":\"2026-12-10 08:00\"}]}}");
        openGoldCenter();
        app.tap("tv_close_SignInDialog");
        app.tap("tv_gold_coin_detailed");
        app.current(GoldCoinDetailedActivity.class);
        app.request("GET", "/gold-record/gold/detail");
        assertTrue(app.shows("每日签到"));
        // Going back returns to the center, so the exchange record entry can be tapped.
        app.back();
        app.tap("tv_exchange_record");
        app.current(ExchangeRecordActivity.class);
        app.request("GET", "/gold-record/exchange/detail");
        assertTrue(app.shows("保温杯"));
    }

    @Test
    public void exchangeGoldForAnItemSentToAnAddress() {
        // Answers for the detail of item m1, a three-level region tree with one province, city and
        // district, and the exchange itself.
        app.backend.answer("GET", "/gold-commodity/m1", "{\"code\":200,\"data\":{\"id\":\"m1\",\"name\":\"保温杯\",\"type\":1,\"gold\":100,"
                        + "\"surplus\":9,\"details\":\"<p>杯</p>\"}}")
                .answer("GET", "/api/region/threeLevel", "{\"code\":200,\"data\":[{\"id\":33,\"name\":\"浙江\",\"list\":[{\"id\":3301,\"name\":\"杭州\","
                        + "\"list\":[{\"id\":330106,\"name\":\"西湖区\"}]}]}]}")
                .answer("POST", "/gold-commodity/exchange", "{\"code\":200,\"data\":null}");
        openGoldCenter();
        app.tap("tv_close_SignInDialog");
        // The first row of the exchange list is item m1.
        app.tap(((ViewGroup) app.view("recycleview_exchange")).getChildAt(0));
        app.current(ExchangeDetailsActivity.class);
        app.request("GET", "/gold-commodity/m1");
        assertEquals("100金币", app.text("tv_gold_num"));
        app.tap("tv_exchange");
        app.current(ReceivingAddressActivity.class);
        // Confirming the empty form stops at the first missing field, the receiver's name.
        app.tap("tv_confirm");
        assertEquals("请填写收货人名字", app.toast());

        // The name and phone are set on the edit text inside each InputTextLayout instead of being
        // typed.
        app.<InputTextLayout>view("itl_receiving_name").getContentEt().setText("小明");
        app.<InputTextLayout>view("itl_receiving_phone").getContentEt().setText("13800000000");
        app.tap("itl_receiving_address");
        // Tapping the address row fetches the region tree, and its rows are then picked from the
        // top level down.
        app.request("GET", "/api/region/threeLevel");
        tapRow(app, "浙江");
        tapRow(app, "杭州");
        tapRow(app, "西湖区");
        app.type("et_specific_address", "文三路100号");
        app.tap("tv_confirm");
        // The exchange is sent only after the confirm dialog is accepted.
        app.tap("tv_confirm_TitleHintDialog");
        String body = app.request("POST", "/gold-commodity/exchange").body;
        // The body carries district id 330106, the leaf of the picked path 33 → 3301 → 330106,
        // along with the street text and the item id.
        assertTrue(body, body.contains("\"districtThree\":330106") && body.contains("文三路100号") && body.contains("\"id\":\"m1\""));
        assertEquals("商品兑换成功，请留意快递信息", app.toast());
    }
}
