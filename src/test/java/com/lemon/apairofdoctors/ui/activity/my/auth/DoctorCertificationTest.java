/*
 * Walks doctor and institution certification through stubbed server answers. The first test goes
 * from the my tab through the profession list, the qualification form with its region picker, and
 * the certificate screen, where an album photo is cropped and uploaded before submitting. The
 * second starts from a rejected attestation whose message refills the institution form. The third
 * opens the institution submit screen directly and submits again after a failed answer. Shared
 * helpers type into InputTextLayout fields, wait out the double-tap guard, write a small PNG and
 * pick a three-level region.
 */
package com.lemon.apairofdoctors.ui.activity.my.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;

import com.lemon.apairofdoctors.ui.activity.MainActivity;
import com.lemon.apairofdoctors.ui.activity.shopping.GoodsDetailsTest;
import com.lemon.apairofdoctors.views.InputTextLayout;
import com.lemon.apairofdoctors.views.TextItemLayout;
import com.lemon.apairofdoctors.vo.UserAttestationMessageVO;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import host.AppTest;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Shadows;

/** Doctor and institution certification: profession, qualification, certificates, and the status. */
public class DoctorCertificationTest extends AppTest {

    /**
     * This is a my-tab profile with idAttestationState 3 and attestationState 0. The
     * rejected-institution test swaps the latter to 2.
     */
    static final String PROFILE = "{\"id\":\"7\",\"name\":\"张三\",\"type\":1,\"idAttestationState\":3,"
            + "\"attestationState\":0,\"orderReceiveState\":0}";
    /**
     * Each level has a single row (province, city, district), so the picker can be walked by
     * tapping one name per level.
     */
    static final String REGIONS = "{\"code\":200,\"data\":[{\"id\":1,\"name\":\"浙江省\",\"list\":[{\"id\":2,"
            + "\"name\":\"杭州市\",\"list\":[{\"id\":3,\"name\":\"西湖区\"}]}]}]}";
    /** DoubleClickUtils drops a second tap within 1200 ms of real time. */
    static final long DOUBLE_TAP_GUARD_MS = 1250;

    /**
     * Text is written straight into the layout's EditText, with no key events.
     */
    private void type(String layout, String text) {
        app.<InputTextLayout>view(layout).getContentEt().setText(text);
    }

    /**
     * The sleep uses the real clock because the guard measures real time. An interruption restores
     * the thread's flag instead of failing.
     */
    static void pause() {
        try {
            Thread.sleep(DOUBLE_TAP_GUARD_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** A small real PNG that the crop stand-in can decode. */
    public static String photo() throws IOException {
        // The file is written with ImageIO as an 8x8 RGB PNG, and only its path is returned.
        File file = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }

    /**
     * The region tree is stubbed before the tap because opening the picker requests it. The three
     * names are then tapped level by level.
     */
    private void pickRegion() {
        app.backend.answer("GET", "/api/region/threeLevel", REGIONS);
        app.tap("itl_region");
        GoodsDetailsTest.tapRow(app, "浙江省");
        GoodsDetailsTest.tapRow(app, "杭州市");
        GoodsDetailsTest.tapRow(app, "西湖区");
    }

    @Test
    public void aDoctorChoosesAProfessionFillsTheQualificationAndSubmitsTheCertificates() throws Exception {
        loggedIn("7", 1);
        launchToMain();
        RealNameAuthTest.openMyTab(app, PROFILE);
        // 医生 has id 1, which is the id in the stubbed title and certificate paths.
        app.backend.answer("GET", "/profession/list", "{\"code\":200,\"data\":{\"professionId\":\"0\","
                + "\"list\":[{\"id\":\"1\",\"name\":\"医生\"},{\"id\":\"2\",\"name\":\"药师\"}]}}");
        app.backend.answer("GET", "/profession-title/1", "{\"code\":200,\"data\":[{\"id\":\"11\",\"name\":\"主治医师\"}]}");
        app.tap("tv_doctor_certification");
        app.current(CareerDoctorActivity.class);
        app.request("GET", "/profession/list");
        GoodsDetailsTest.tapRow(app, "医生");
        app.current(DoctorQualificationActivity.class);
        app.request("GET", "/profession-title/1");
        // The single returned title fills itl_title without a tap.
        assertEquals("主治医师", app.<TextItemLayout>view("itl_title").getContentText());

        type("itl_company", "第一医院");
        // A company with no region must be refused with the region toast.
        app.tap("tv_next_step");
        assertEquals("请选择所在地区", app.toast());
        pickRegion();
        assertEquals("浙江省,杭州市,西湖区", app.<TextItemLayout>view("itl_region").getContentText());
        type("itl_phone", "13800000000");
        // The certificate list for profession 1 is stubbed before the next step requests it.
        app.backend.answer("GET", "/profession/need/certificate/1", "{\"code\":200,\"data\":["
                + "{\"certificateId\":\"c1\",\"name\":\"医师资格证\",\"state\":0}]}");
        app.tap("tv_next_step");
        app.current(CertificationCertificateActivity.class);
        app.request("GET", "/profession/need/certificate/1");
        assertTrue(app.shows("医师资格证"));
        app.tap("tv_submit_PostDoctorCardAct");
        // Submitting with no recent photo is refused first.
        assertEquals("请上传本人近期照片", app.toast());

        // a head photo picked from the album is cropped, uploaded, and its URL is submitted
        Shadows.shadowOf(app.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        app.tap("lly_addRecentPhotoPostIdCardAct");
        GoodsDetailsTest.tapRow(app, "从相册选择");
        app.current(AlbumActivity.class);
        AlbumFile file = new AlbumFile();
        file.setPath(photo());
        ArrayList<AlbumFile> picked = new ArrayList<>();
        picked.add(file);
        // The static callback is captured before the album is finished. The pick is then delivered
        // once the certificate screen has resumed.
        Action<ArrayList<AlbumFile>> pick = AlbumActivity.sResult;
        app.current().finish(); // the album closes before it hands on the pick
        app.settle();
        pick.onAction(picked);
        app.settle();
        // The test waits until the crop step returns to the certificate screen. Then the
        // recent-photo view must be shown.
        app.until("the crop", () -> app.current() instanceof CertificationCertificateActivity);
        assertTrue(app.view("iv_recentPhoto_PostIdCardAct").isShown());

        app.tap("item_agreement_PostDoctorCardAct");
        pause(); // a second submit within the double-tap guard is dropped
        // The upload answers head.jpg. The attestation body must then carry that URL together with
        // the company typed earlier.
        app.backend.answer("POST", "/api/upload/pic", "{\"code\":200,\"data\":\"head.jpg\"}")
                .answer("POST", "/user/attestation/authentication", "{\"code\":200}");
        app.tap("tv_submit_PostDoctorCardAct");
        // The upload is multipart with a part named file.
        assertTrue(app.request("POST", "/api/upload/pic").body.contains("name=\"file\""));
        String body = app.request("POST", "/user/attestation/authentication").body;
        assertTrue(body, body.contains("head.jpg") && body.contains("第一医院"));
        // the certification's status; backing out of it passes the closed steps and lands on the my tab
        app.current(DoctorAuthAct.class);
        app.back();
        app.current(MainActivity.class);
        assertTrue(app.view("tv_doctor_certification").isShown());
    }

    @Test
    public void aRejectedInstitutionShowsTheReasonAndIsFilledAgain() {
        loggedIn("7", 3);
        launchToMain();
        // The profile's attestationState is set to 2, matching the rejected message stubbed next.
        RealNameAuthTest.openMyTab(app, PROFILE.replace("\"attestationState\":0", "\"attestationState\":2"));
        // The message carries profession 1000, the hospital, the three district ids and names, a
        // head photo and one certificate c9 with p1.jpg. The refilled form and the submit body are
        // checked against these.
        app.backend.answer("GET", "/user/attestation/message", "{\"code\":200,\"data\":{\"attestationState\":2,"
                + "\"rejectReason\":\"执照不清晰\",\"professionId\":\"1000\",\"hospitalName\":\"第一医院\",\"districtOne\":\"1\","
                + "\"districtTwo\":\"2\",\"districtThree\":\"3\",\"districtOneName\":\"浙江省\",\"districtTwoName\":\"杭州市\","
                + "\"districtThreeName\":\"西湖区\",\"attestationPhone\":\"13800000000\",\"headPhotoUrl\":\"logo.jpg\","
                + "\"lists\":[{\"certificateId\":\"c9\",\"pictureUrl\":\"p1.jpg\"}]}}");
        app.tap("tv_medical_institution");
        app.current(DoctorAuthAct.class);
        app.request("GET", "/user/attestation/message");
        assertTrue(app.shows("失败原因：执照不清晰"));

        app.tap("tv_toChange_PersonAuthAct");
        app.current(ChoiceAuthenticationActivity.class);
        app.tap("cl_mechanism");
        app.current(MedicalInstitutionAuthenticationActivity.class);
        // The institution form requests the message again and prefills company and region from it.
        app.request("GET", "/user/attestation/message");
        assertEquals("第一医院", app.<InputTextLayout>view("itl_company").getContentText());
        assertEquals("浙江省,杭州市,西湖区", app.<TextItemLayout>view("itl_region").getContentText());
        app.backend.answer("GET", "/profession/need/certificate/1000", "{\"code\":200,\"data\":["
                + "{\"certificateId\":\"c9\",\"name\":\"医疗机构执业许可证\",\"state\":1}]}");
        app.tap("tv_next_step");
        app.current(SubmitMechanismActivity.class);
        app.request("GET", "/profession/need/certificate/1000");
        assertTrue(app.shows("医疗机构执业许可证"));
        // Without the agreement ticked, the submit is refused with the agreement toast.
        app.tap("tv_submit_PostDoctorCardAct");
        assertEquals("请同意医疗机构服务协议后提交", app.toast());
        app.tap("item_agreement_PostDoctorCardAct");
        pause(); // a second submit within the double-tap guard is dropped
        app.backend.answer("POST", "/user/attestation/authentication", "{\"code\":200}");
        app.tap("tv_submit_PostDoctorCardAct");
        String body = app.request("POST", "/user/attestation/authentication").body;
        // No new upload is made: the earlier logo.jpg and p1.jpg must be sent along with the
        // hospital name.
        assertTrue(body, body.contains("第一医院") && body.contains("logo.jpg") && body.contains("p1.jpg"));
        assertEquals("提交成功", app.toast());
    }

    @Test
    public void aFailedInstitutionSubmitIsSentAgainWithItsOnePicture() {
        loggedIn("7", 3);
        // The attestation object is built by hand so the submit screen opens with only a head
        // photo and one licence, c9 with p1.jpg.
        UserAttestationMessageVO vo = new UserAttestationMessageVO();
        vo.headPhotoUrl = "logo.jpg";
        UserAttestationMessageVO.ListsDTO licence = new UserAttestationMessageVO.ListsDTO();
        licence.certificateId = "c9";
        licence.pictureUrl = "p1.jpg";
        vo.lists = new ArrayList<>();
        vo.lists.add(licence);
        app.backend.answer("GET", "/profession/need/certificate/1000", "{\"code\":200,\"data\":["
                + "{\"certificateId\":\"c9\",\"name\":\"医疗机构执业许可证\",\"state\":1}]}");
        app.open(new Intent(app.app, SubmitMechanismActivity.class).putExtra("hospitalName", "第一医院").putExtra("vo", vo));
        app.request("GET", "/profession/need/certificate/1000");
        app.tap("item_agreement_PostDoctorCardAct");
        pause();
        // Code 0 is treated as a failure, and its message is expected as the toast.
        app.backend.answer("POST", "/user/attestation/authentication", "{\"code\":0,\"message\":\"系统繁忙\"}");
        app.tap("tv_submit_PostDoctorCardAct");
        app.request("POST", "/user/attestation/authentication");
        assertEquals("系统繁忙", app.toast());

        // the retry sends the licence's one picture again instead of asking for it
        pause();
        app.backend.answer("POST", "/user/attestation/authentication", "{\"code\":200}");
        app.tap("tv_submit_PostDoctorCardAct");
        // The test waits until two attestation requests are recorded. It then idles 300 ms so the
        // reply is handled before the latest request and toast are read.
        app.until("the second submit", () -> app.backend.requests().stream()
                .filter(r -> r.path.equals("/user/attestation/authentication")).count() == 2);
        app.idle(300);
        assertTrue(app.request("POST", "/user/attestation/authentication").body.contains("p1.jpg"));
        assertEquals("提交成功", app.toast());
    }
}
