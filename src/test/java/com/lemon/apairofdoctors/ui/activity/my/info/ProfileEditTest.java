/*
 * Edits profile fields from the my tab for three user types: a patient (1) changes nickname, sex
 * and avatar, a doctor (2) sets specialty and introduction, and a hospital (3) edits its address
 * and bed count. Each test registers its answers before launch, opens the my tab with a matching
 * user answer and then taps the title row. That row leads to personal info for the patient and
 * doctor, and to hospital info for the hospital.
 */
package com.lemon.apairofdoctors.ui.activity.my.info;

import static com.lemon.apairofdoctors.ui.fragment.my.MyTabTest.openMyTab;
import static com.lemon.apairofdoctors.ui.fragment.my.MyTabTest.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.lemon.apairofdoctors.ui.activity.my.auth.DoctorCertificationTest;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import host.AppTest;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.junit.Test;

/** Editing my profile from the my tab: nickname and sex, a doctor's specialty, a hospital's info. */
public class ProfileEditTest extends AppTest {

    /**
     * The my-tab answer for the patient with id 7.
     */
    private static final String PATIENT = "{\"code\":200,\"data\":{\"id\":\"7\",\"name\":\"小明\",\"type\":1,\"orderReceiveState\":0}}";

    @Test
    public void patientChangesNicknameAndSex() {
        loggedIn("7", 1);
        app.backend.answer("GET", "/api/user", "{\"code\":200,\"data\":{\"name\":\"小明\",\"type\":1,\"sex\":1,\"idAttestationState\":0}}")
                .answer("PUT", "/user", "{\"code\":200,\"data\":\"ok\"}")
                .answer("GET", "/user/updateSex/_", "{\"code\":200,\"data\":\"ok\"}");
        launchToMain();
        openMyTab(app, PATIENT);
        app.tap("cl_title");
        app.current(PersonalInfoAct.class);
        app.request("GET", "/api/user");
        assertTrue(app.shows("小明"));

        app.tap("include_nickName_PersonalInfo");
        // An empty nickname is refused with a prompt.
        app.type("et_InputDialog", "");
        app.tap("tv_save_InputDialog");
        assertEquals("请输入昵称", app.toast());
        app.type("et_InputDialog", "小红");
        app.tap("tv_save_InputDialog");
        // The PUT carries the new nickname, and after success the screen shows it.
        assertTrue(app.request("PUT", "/user").body.contains("小红"));
        assertEquals("设置成功", app.toast());
        assertTrue(app.shows("小红"));

        app.tap("include_sex_PersonalInfo");
        tapText(app, "女");
        // Choosing female sends 2 as the last path segment; the starting value from /api/user was
        // 1.
        app.request("GET", "/user/updateSex/2");
        assertTrue(app.shows("女"));
    }

    /** A patient's personal info, with the choice of camera or album for a new avatar open. */
    private void avatarChoice() {
        loggedIn("7", 1);
        app.backend.answer("GET", "/api/user", "{\"code\":200,\"data\":{\"name\":\"小明\",\"type\":1,\"sex\":1}}")
                .answer("POST", "/user/head", "{\"code\":200,\"data\":\"new.jpg\"}");
        launchToMain();
        openMyTab(app, PATIENT);
        app.tap("cl_title");
        app.request("GET", "/api/user");
        // Camera and storage permissions are granted before the avatar row is tapped.
        shadowOf(app.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        app.tap("lly_avatar_PersonalInfoAct");
    }

    @Test
    public void patientChangesAvatarFromTheAlbum() throws Exception {
        avatarChoice();
        tapText(app, "从相册选择");
        app.current(AlbumActivity.class);
        // A picked album file that points at the test photo.
        AlbumFile file = new AlbumFile();
        file.setPath(DoctorCertificationTest.photo());
        ArrayList<AlbumFile> picked = new ArrayList<>();
        picked.add(file);
        // The album's result action is read before the album is finished, and is called afterwards
        // with the pick.
        Action<ArrayList<AlbumFile>> pick = AlbumActivity.sResult;
        app.current().finish(); // the album closes before it hands on the pick
        app.settle();
        pick.onAction(picked);
        // The avatar is uploaded as a multipart part named multipartFile, and the info screen then
        // returns with the uploaded notice.
        assertTrue(app.request("POST", "/user/head").body.contains("name=\"multipartFile\""));
        app.current(PersonalInfoAct.class);
        assertEquals("头像已上传", app.toast());
    }

    @Test
    public void patientTakesAnAvatarWithTheCamera() throws Exception {
        // the picture the phone's camera app takes; the camera screen closes as the crop opens
        System.setProperty("camera.image", DoctorCertificationTest.photo());
        try {
            avatarChoice();
            tapText(app, "拍照");
            assertTrue(app.request("POST", "/user/head").body.contains("name=\"multipartFile\""));
        } finally {
            System.clearProperty("camera.image");
        }
        app.current(PersonalInfoAct.class);
        assertEquals("头像已上传", app.toast());
    }

    @Test
    public void doctorSavesSpecialtyAndIntroduction() {
        loggedIn("7", 2);
        // The doctor starts with an empty forte and synopsis, so the first save is refused.
        app.backend.answer("GET", "/api/user", "{\"code\":200,\"data\":{\"name\":\"王医生\",\"type\":2,\"sex\":1,\"photoAuditState\":2,\"forte\":\"\",\"synopsis\":\"\"}}")
                .answer("PUT", "/user", "{\"code\":200,\"data\":\"ok\"}");
        launchToMain();
        openMyTab(app, "{\"code\":200,\"data\":{\"id\":\"7\",\"name\":\"王医生\",\"type\":2,\"orderReceiveState\":1}}");
        app.tap("cl_title");
        app.request("GET", "/api/user");
        app.tap("include_specialty_PersonalInfo");
        app.current(SpecialtyAndInfoAct.class);
        app.tap("tv_set_up");
        assertEquals("请填写擅长", app.toast());

        app.type("et_specialty_SpecialtyAndInfoAct", "心血管");
        app.type("et_infoDesc_SpecialtyAndInfoAct", "从医二十年");
        app.tap("tv_set_up");
        String body = app.request("PUT", "/user").body;
        // A single PUT carries both the specialty and the introduction.
        assertTrue(body.contains("心血管") && body.contains("从医二十年"));
        app.current(PersonalInfoAct.class);
        assertTrue(app.shows("心血管"));
    }

    @Test
    public void hospitalEditsItsAddressAndBedCount() {
        loggedIn("7", 3);
        app.backend.answer("GET", "/api/hospital/msg", "{\"code\":200,\"data\":{\"id\":\"5\",\"name\":\"市一医院\",\"bedNum\":300,"
                        + "\"addr\":\"老街1号\",\"photoAuditState\":2,\"tele\":\"0571-1\"}}")
                .answer("POST", "/api/hospital/new/update/msg", "{\"code\":200,\"data\":null}");
        launchToMain();
        // hospitalId 5 here is the id that the hospital info request then sends.
        openMyTab(app, "{\"code\":200,\"data\":{\"id\":\"7\",\"name\":\"市一医院\",\"type\":3,\"professionId\":1000,"
                + "\"attestationState\":3,\"hospitalId\":\"5\",\"orderReceiveState\":0}}");
        app.tap("cl_title");
        app.current(HospitalInfoAct.class);
        // The query must be exactly id=5.
        assertEquals("id=5", app.request("GET", "/api/hospital/msg").query);
        assertTrue(app.shows("老街1号"));
        assertTrue(app.shows("300"));

        // The address row opens a separate input screen, whose save returns to hospital info
        // showing the new address.
        app.tap("include_address_PersonalInfo");
        app.current(InformationInputActivity.class);
        app.type("et_name", "新街2号");
        app.tap("tv_set_up");
        String body = app.request("POST", "/api/hospital/new/update/msg").body;
        assertTrue(body.contains("新街2号"));
        app.current(HospitalInfoAct.class);
        assertTrue(app.shows("新街2号"));

        app.tap("include_bed_PersonalInfo");
        app.type("et_InputDialog", "320");
        app.tap("tv_save_InputDialog");
        // Polled until the latest update request carries 320, since an earlier update holds the
        // address.
        app.until("bed count sent", () -> app.backend.last("POST", "/api/hospital/new/update/msg").body.contains("320"));
        // a text part goes as plain text, not as a JSON string
        body = app.backend.last("POST", "/api/hospital/new/update/msg").body;
        // The part named obj must carry a text/plain content type in its headers and 320 as its
        // value; [^"]* keeps the match within that part's header lines.
        assertTrue(body, Pattern.compile("name=\"obj\"\r\n[^\"]*text/plain[^\"]*\r\n\r\n320\r\n").matcher(body).find());
    }
}
