/*
 * Tests the one-to-one chat on a consultation order from both the patient and the doctor side.
 * openChat logs a user in, serves the IM signature and the order JSON built by order, and starts
 * the main screen. It waits for the signature request, opens the chat with u2 through TimUtils,
 * and waits for the order request before handing back the fragment. IM history is set up
 * beforehand with seed or card, which write a JSON file, point im.seed at it and restart the IM.
 * @After clears that property and camera.image. Other tests in the package reuse SIG, order, seed,
 * decoded and row.
 */
package com.lemon.apairofdoctors.tim.ui.chatmsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.view.View;
import android.widget.EditText;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.tim.ui.chatmsg.quickreply.add.reply.QuickReplyActivity;
import com.lemon.apairofdoctors.tim.utils.TimUtils;
import com.lemon.apairofdoctors.ui.activity.my.order.EvaluateActivity;
import com.lemon.apairofdoctors.ui.activity.my.order.OrderRecordsActivity;
import com.lemon.apairofdoctors.views.ratingbar.BaseRatingBar;
import com.lemon.apairofdoctors.vo.HealChatInfoVo;
import com.tencent.qcloud.tuikit.tuiconversation.bean.DraftInfo;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;
import com.yanzhenjie.album.app.gallery.GalleryActivity;

import static host.AppDriver.withText;

import host.AppTest;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

/** The one-to-one chat on a consultation order, opened as the conversation list opens it. */
public class ChatMsgTest extends AppTest {

    /**
     * Signature answer with an empty account list, so no system accounts are known.
     */
    public static final String SIG = "{\"code\":200,\"data\":{\"genUserSig\":\"sig\",\"list\":[]}}";

    /**
     * Builds the order response. userType and state go in as quoted strings, consultType as a
     * number. Every order is 1001 with target u2, queue 0, 600 seconds of call time and a
     * far-future finish time, which the chat shows as its ending notice.
     */
    public static String order(String userType, String state, int consultType) {
        return "{\"code\":200,\"data\":{\"userName\":\"王医生\",\"consultType\":" + consultType + ",\"currentUserType\":\""
                + userType + "\",\"orderState\":\"" + state + "\",\"orderId\":\"1001\",\"targetUserId\":\"u2\","
                + "\"queueNum\":\"0\",\"videoCallDuration\":600,\"estimatedFinishTime\":\"2099-01-01 10:00:00\"}}";
    }

    /** The server's answer when the doctor takes order 1001: the order, now under way. */
    static final String TAKEN = "{\"code\":200,\"chatData\":" + order("2", "2", 0)
            .replaceFirst("^\\{\"code\":200,\"data\":", "").replaceFirst("}$", "") + "}";

    /** Logged in as userId of userType, the IM logged in from the main screen, then the chat with u2 opened. */
    ChatMsgFrg openChat(String userId, int userType, String orderJson) {
        return openChat(userId, userType, orderJson, null);
    }

    /**
     * With fromWorkbench null, the chat opens with a null DraftInfo; otherwise it opens through
     * the overload that takes the HealChatInfoVo.
     */
    ChatMsgFrg openChat(String userId, int userType, String orderJson, HealChatInfoVo fromWorkbench) {
        loggedIn(userId, userType);
        app.backend.answer("GET", "/im/user_sig", SIG);
        app.backend.answer("GET", "/api/tab/workbench/chat", orderJson);
        launchToMain();
        // The signature request is awaited before the chat opens, so the IM login has been started
        // first.
        app.request("GET", "/im/user_sig");
        if (fromWorkbench == null) TimUtils.toChatAct("u2", "王医生", (DraftInfo) null);
        else TimUtils.toChatAct("u2", "王医生", fromWorkbench);
        // Waits for the order request the chat makes on opening before the fragment is returned.
        app.request("GET", "/api/tab/workbench/chat");
        return chat();
    }

    ChatMsgFrg chat() {
        return (ChatMsgFrg) app.current(ChatMsgAct.class).getSupportFragmentManager().findFragmentById(R.id.empty_view);
    }

    void send(ChatMsgFrg frg, String text) {
        // Puts the text straight into the input, then taps the button labelled 发送 inside the
        // fragment's own view.
        frg.getChatView().getInputLayout().getInputText().setText(text);
        app.tap(withText(frg.getView(), "发送"));
    }

    public static String decoded(String s) {
        try {
            // Queries are URL-encoded, so Chinese text such as a remark is compared only after
            // decoding.
            return java.net.URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this branch is not reached.
            throw new AssertionError(e);
        }
    }

    /** The list row that holds v. */
    public static View row(View v) {
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        // v is now the ancestor whose parent is the RecyclerView, which is the row's item view.
        return v;
    }

    @Test
    public void patientChatsWithTheDoctorOnTheOrder() {
        ChatMsgFrg frg = openChat("p1", 1, order("1", "2", 0));
        // The ending-time notice shows for an order under way (state 2); with state 1 in another
        // test it is absent.
        assertTrue(app.shows("本次对话将于01-01 10:00结束"));

        EditText input = frg.getChatView().getInputLayout().getInputText();
        input.setText("头疼三天了");
        // Moves the caret to the end, so the emoji lands after the typed text rather than before
        // it.
        input.setSelection(input.length());
        app.tap(withText(frg.getView(), "表情"));
        app.tap(withText(frg.getView(), "\uD83D\uDE22"));

        app.tap(withText(frg.getView(), "发送"));

        // The emoji joined the text in one message, and sending cleared the input.
        assertTrue(app.shows("头疼三天了\uD83D\uDE22"));
        assertEquals("", frg.getChatView().getInputLayout().getInputText().getText().toString());
    }

    @Test
    public void aMessageTheImRefusesReloadsTheOrder() throws Exception {
        // With requireFriend set and u2 not a friend, the IM refuses the message.
        seed("{\"requireFriend\":true,\"conversations\":[{\"userID\":\"u2\",\"friend\":false,\"messages\":[]}]}");
        ChatMsgFrg frg = openChat("p1", 1, order("1", "2", 0));

        send(frg, "在吗");

        // A second order request, after the one made on opening, shows the refusal made the chat
        // reload the order.
        app.until("the order reloaded", () -> app.backend.requests().stream()
                .filter(r -> r.path.equals("/api/tab/workbench/chat")).count() == 2);
        assertEquals("消息发送失败", app.toast());
    }

    @Test
    public void patientsChatFollowsTheOrderWhenTheDoctorTakesIt() throws Exception {
        // The doctor's system message arrives 2000 ms late, while the order is still waiting in
        // state 1.
        seed("{\"conversations\":[{\"userID\":\"u2\",\"messages\":[{\"sender\":\"u2\",\"delayMs\":2000,"
                + "\"customData\":\"{\\\"title\\\":\\\"医生已接诊\\\"}\",\"description\":\"system\"}]}]}");
        openChat("p1", 1, order("1", "1", 0));
        assertFalse(app.shows("本次对话将于01-01 10:00结束"));
        // Swapped before the notice comes, so the reload it triggers gets the order already under
        // way.
        app.backend.answer("GET", "/api/tab/workbench/chat", order("1", "2", 0));

        app.until("the doctor's notice", () -> app.shows("医生已接诊"));

        app.until("the order reloaded", () -> app.shows("本次对话将于01-01 10:00结束"));
    }

    @Test
    public void patientSendsAPhotoFromTheAlbum() throws Exception {
        ChatMsgFrg frg = openChat("p1", 1, order("1", "2", 0));
        allowPhotos();
        app.tap(withText(frg.getView(), "更多"));
        app.tap((View) withText(frg.getView(), "图片").getParent());
        app.current(AlbumActivity.class);
        // An 8x8 JPEG written to a temp file serves as the picked photo.
        File img = File.createTempFile("photo", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", img);
        AlbumFile file = new AlbumFile();
        file.setPath(img.getPath());
        file.setMediaType(AlbumFile.TYPE_IMAGE);
        ArrayList<AlbumFile> picked = new ArrayList<>();
        picked.add(file);
        app.backend.answer("POST", "/tx/uoload", "{\"code\":200,\"data\":{}}");

        // Feeds the picked file straight into the album's compress result rather than choosing in
        // the album screen, which is then finished by hand.
        AlbumActivity.sResultCompress.onAction(picked, true);
        app.current().finish();
        app.settle();

        String body = app.request("POST", "/tx/uoload").body;
        // The multipart upload carries the file part and both user ids, p1 and u2.
        assertTrue(body.contains("name=\"multipartFile\"") && body.contains("p1") && body.contains("u2"));
    }

    /** The user allows the camera and all-files access. */
    void allowPhotos() {
        // Sets external storage, all-files access through AppOpsManager and the camera permission,
        // so picking photos meets no prompt.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app.app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.app.getApplicationInfo().uid, app.app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(app.app).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void patientSendsAPhotoFromTheCameraAndCannotEndTheConsultationEarly() throws Exception {
        ChatMsgFrg frg = openChat("p1", 1, order("1", "2", 0));
        allowPhotos();
        // the picture the phone's camera takes
        File img = File.createTempFile("photo", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", img);
        // camera.image names the file the camera returns in this test; @After clears it.
        System.setProperty("camera.image", img.getPath());
        app.tap(withText(frg.getView(), "更多"));
        // A patient's More panel has no early-finish entry.
        assertNull(withText(frg.getView(), "提前结束咨询"));
        app.backend.answer("POST", "/tx/uoload", "{\"code\":200,\"data\":{}}");
        // a finger's tap: the touch's down goes through the screen's keyboard hiding first
        app.touch("拍摄", 1);

        String body = app.request("POST", "/tx/uoload").body;
        assertTrue(body.contains("name=\"multipartFile\"") && body.contains("p1") && body.contains("u2"));
        app.current(ChatMsgAct.class);
    }

    @Test
    public void patientSeesTheDoctorsPhotoLarge() throws Exception {
        // An image card 800 wide and 1200 high, whose placeholder should keep that shape.
        card("img", "{\\\"url\\\":\\\"http://img/x.jpg\\\",\\\"width\\\":\\\"800\\\",\\\"height\\\":\\\"1200\\\"}");
        ChatMsgFrg frg = openChat("p1", 1, order("1", "2", 0));
        View photo = frg.getView().findViewById(R.id.img_holder);
        // 1200 / 800 = 1.5, checked within 0.01.
        assertEquals(1.5, photo.getLayoutParams().height / (double) photo.getLayoutParams().width, 0.01);

        app.tap(photo);

        assertEquals("http://img/x.jpg", app.current(GalleryActivity.class).getIntent()
                .getStringArrayListExtra(GalleryActivity.KEY_PATHS).get(0));
    }

    @Test
    public void doctorAcceptsTheWaitingOrderWhenFirstReplying() {
        // Order state 1 with the doctor as user type 2: the order is not yet taken.
        ChatMsgFrg frg = openChat("d1", 2, order("2", "1", 0), new HealChatInfoVo());
        send(frg, "您好");
        // Sending on a waiting order first asks to take it, showing the take_order_hint text.
        assertTrue(app.shows(app.app.getString(R.string.take_order_hint)));
        app.backend.answer("PUT", "/api/order/receive/1001", TAKEN);

        // Confirming the hint takes the order, and the message then shows.
        app.tap("tv_btn_hintDialog");

        app.request("PUT", "/api/order/receive/1001");
        assertTrue(app.shows("您好"));
    }

    @Test
    public void doctorAcceptsTheOrderBeforePickingAPhotoOrAskingToFinish() {
        ChatMsgFrg frg = openChat("d1", 2, order("2", "1", 0), new HealChatInfoVo());
        allowPhotos();
        // The first take fails with code 0 and a message, which the toast repeats after its own
        // prefix.
        app.backend.answer("PUT", "/api/order/receive/1001", "{\"code\":0,\"message\":\"订单已被接诊\"}");
        app.tap(withText(frg.getView(), "更多"));
        // Early finish on an untaken order only shows a toast; no take dialog appears.
        app.tap((View) withText(frg.getView(), "提前结束咨询").getParent());
        assertEquals("请先接单", app.toast());
        app.tap((View) withText(frg.getView(), "图片").getParent());
        app.tap("tv_btn_hintDialog");
        app.request("PUT", "/api/order/receive/1001");
        assertEquals("接单失败：订单已被接诊", app.toast());

        // The second try succeeds, and only then does the album open.
        app.backend.answer("PUT", "/api/order/receive/1001", TAKEN);
        app.tap((View) withText(frg.getView(), "图片").getParent());
        app.tap("tv_btn_hintDialog");

        app.request("PUT", "/api/order/receive/1001");
        app.current(AlbumActivity.class);
    }

    @Test
    public void doctorMovesOnToTheNextPatientInTheQueue() {
        // Queue count 2 replaces 0, so the notice shows two people waiting.
        ChatMsgFrg frg = openChat("d1", 2, order("2", "2", 0).replace("\"queueNum\":\"0\"", "\"queueNum\":\"2\""),
                new HealChatInfoVo());
        assertTrue(app.shows("剩余排队人数2人"));
        app.backend.answer("GET", "/api/tab/workbench/receive_order", "{\"code\":200,\"data\":{\"userId\":\"u3\","
                + "\"userName\":\"李四\",\"orderId\":\"o2\",\"orderState\":\"1\",\"currentUserType\":\"2\"}}");

        // Tapping the notice's extra text fetches the next patient from receive_order.
        app.tap(frg.getChatView().getNoticeLayout().getContentExtra());

        app.request("GET", "/api/tab/workbench/receive_order");
        // The chat screen now belongs to u3, the userId in that answer.
        assertEquals("u3", app.current(ChatMsgAct.class).getIntent().getStringExtra("chatId"));
    }

    @Test
    public void doctorAsksToFinishTheConsultation() {
        ChatMsgFrg frg = openChat("d1", 2, order("2", "2", 0));
        app.tap(withText(frg.getView(), "更多"));
        app.tap((View) withText(frg.getView(), "提前结束咨询").getParent());
        app.backend.answer("GET", "/order/send/end/message/1001", "{\"code\":200,\"data\":\"\"}");

        app.tap("tv_confirm_TitleHintDialog");

        app.request("GET", "/order/send/end/message/1001");
    }

    @Test
    public void doctorSetsARemarkForThePatient() {
        ChatMsgFrg frg = openChat("d1", 2, order("2", "2", 0));
        app.tap(withText(frg.getView(), "设置备注"));
        app.tap("tv_set_up");
        // An empty remark is refused with a toast, before any request is made.
        assertEquals("请输入备注后保存", app.toast());
        app.type("et_remarks", "过敏体质");
        app.backend.answer("GET", "/api/tab/remarks", "{\"code\":200,\"data\":\"r1\"}");

        app.tap("tv_set_up");

        // The query parameter is spelled remaks, matching what the request sends.
        assertTrue(decoded(app.request("GET", "/api/tab/remarks").query).contains("remaks=过敏体质"));
        assertTrue(app.shows("过敏体质"));
    }

    @Test
    public void doctorTapsTheRemarkWhenTheOrderFailedToLoad() {
        // Code 500 arrives instead of an order; the remark tap afterwards has to leave the chat
        // screen open.
        ChatMsgFrg frg = openChat("d1", 2, "{\"code\":500,\"message\":\"服务器繁忙\"}");

        app.tap(frg.getChatView().getTitleBar().getRemarks());

        app.current(ChatMsgAct.class);
    }

    @Test
    public void doctorOpensThePatientsOrders() {
        ChatMsgFrg frg = openChat("d1", 2, order("2", "2", 0));
        // The click goes to the right icon's parent.
        app.tap((View) frg.getChatView().getTitleBar().getRightIcon().getParent());
        app.current(OrderRecordsActivity.class);
        String query = decoded(app.request("GET", "/api/order/list").query);
        // The orders list is filtered to the patient side, user type 1, and the chat partner's
        // name.
        assertTrue(query, query.contains("userType=1") && query.contains("userName=王医生"));
    }

    @Test
    public void patientAgreesToTheDoctorsRequestToFinish() throws Exception {
        // An aheadEnd card from u2 asking to finish order 1001 early.
        card("aheadEnd");
        ChatMsgFrg frg = openChat("p1", 1, order("1", "2", 0));
        unhurried();
        app.tap(frg.getView().findViewById(R.id.tv_agree));
        app.backend.answer("GET", "/order/ahead/end/1001/1", "{\"code\":200,\"data\":\"\"}");

        app.tap("tv_confirm_TitleHintDialog");

        // Agreeing calls the path ending in 1; refusing, in the next test, calls the one ending in
        // 2.
        app.request("GET", "/order/ahead/end/1001/1");
        // Once answered, the agree button is either removed or hidden.
        assertTrue(frg.getView().findViewById(R.id.tv_agree) == null || !frg.getView().findViewById(R.id.tv_agree).isShown());
    }

    @Test
    public void patientRefusesTheDoctorsRequestToFinish() throws Exception {
        card("aheadEnd");
        ChatMsgFrg frg = openChat("p1", 1, order("1", "2", 0));
        unhurried();
        app.backend.answer("GET", "/order/ahead/end/1001/2", "{\"code\":200,\"data\":\"\"}");

        app.tap(frg.getView().findViewById(R.id.tv_notAgree));

        app.request("GET", "/order/ahead/end/1001/2");
    }

    @Test
    public void patientOpensTheRatingFromTheDoctorsInvitation() throws Exception {
        card("evaluate");
        // Order state 3, so the chat input is disabled.
        ChatMsgFrg frg = openChat("p1", 1, order("1", "3", 0));
        assertFalse(frg.getChatView().getInputLayout().getInputText().isEnabled()); // the consultation is over

        // Code 0 means no rating exists yet for the order, so the rating screen starts empty.
        app.backend.answer("GET", "/api/evaluation/_", "{\"code\":0,\"message\":\"暂无评价\"}");
        app.backend.answer("POST", "/api/evaluation/new", "{\"code\":200,\"data\":[]}");
        app.tap(frg.getView().findViewById(R.id.tv_toRating));

        app.current(EvaluateActivity.class);
        app.request("GET", "/api/evaluation/1001");
        app.request("GET", "/api/user/u2");
        unhurried();
        app.<BaseRatingBar>view("bar_fraction").setRating(4);
        app.tap("tv_submit");
        String body = app.request("POST", "/api/evaluation/new").body;
        assertTrue(body, body.contains("1001") && body.contains("u2"));
        app.back();
        app.current(ChatMsgAct.class);
        // After rating, the invitation no longer offers 去评价.
        assertNull(withText(frg.getView(), "去评价"));
    }

    /** The doctor u2 has sent a card of this kind on order 1001. */
    static void card(String description) throws IOException {
        // Card data holding only orderId 1001, escaped twice since it sits inside a JSON string
        // inside Java source.
        card(description, "{\\\"orderId\\\":\\\"1001\\\"}");
    }

    static void card(String description, String data) throws IOException {
        // One conversation with u2, holding a single message from u2 whose custom data and
        // description come from the arguments.
        seed("{\"conversations\":[{\"userID\":\"u2\",\"messages\":[{\"sender\":\"u2\","
                + "\"customData\":\"" + data + "\",\"description\":\"" + description + "\"}]}]}");
    }

    @After
    public void noSeed() {
        System.clearProperty("im.seed");
        System.clearProperty("camera.image");
    }

    /** What the other side of the chats has said, for the IM stand-in (its -Dim.seed file). */
    public static void seed(String json) throws IOException {
        // deleteOnExit removes the file only when the JVM ends, not after each test.
        File f = File.createTempFile("imseed", ".json");
        f.deleteOnExit();
        Files.write(f.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("im.seed", f.getPath());
        // the app has already started the IM at its creation, before the seed was there
        resetIm();
    }

    @Test
    public void doctorInsertsAQuickReply() {
        // Quick replies live as JSON under IMQuickMessage in preferences: one group holding one
        // reply.
        prefs().edit().putString("IMQuickMessage", "[{\"id\":\"g1\",\"content\":\"常用\",\"list\":[{\"id\":\"r1\",\"content\":\"请描述症状\"}]}]").commit();
        ChatMsgFrg frg = openChat("d1", 2, order("2", "2", 0));
        app.tap(withText(frg.getView(), "更多"));
        app.tap((View) withText(frg.getView(), "快捷回复").getParent());
        app.current(QuickReplyActivity.class);
        // The reply is tapped on its whole row, which row finds from the reply's text.
        app.tap(row(withText(app.current().getWindow().getDecorView(), "请描述症状")));

        // Picking the reply fills the chat input with its text.
        assertEquals("请描述症状", frg.getChatView().getInputLayout().getInputText().getText().toString());
    }
}
