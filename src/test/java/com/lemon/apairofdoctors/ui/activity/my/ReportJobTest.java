/*
 * Drives reporting an answer against canned server replies. It stubs the reason list and the
 * submit, then opens ReportAct for answer a9 by user u2. It checks that a submit with no reason is
 * refused, then picks the second reason, types a text and attaches an album photo. It ends by
 * checking the posted body and the success toast.
 */
package com.lemon.apairofdoctors.ui.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lemon.apairofdoctors.ui.activity.login.LoginJobsTest;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import host.AppTest;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

/** Reporting an answer: reasons from the server, a text and a photo. */
public class ReportJobTest extends AppTest {

    @Before
    public void steady() {
        // Runs the shared setup from LoginJobsTest against this test's app before each test.
        LoginJobsTest.steady(app);
    }

    @Test
    public void anAnswerIsReportedWithReasonsTextAndAPhoto() throws Exception {
        // Two reasons, r1 and r2, are returned so the body check can prove that only the chosen
        // one is sent.
        app.backend.answer("GET", "/report/category", "{\"code\":200,\"data\":[{\"id\":\"r1\",\"name\":\"广告\"},"
                + "{\"id\":\"r2\",\"name\":\"辱骂\"}]}");
        app.backend.answer("POST", "/report", "{\"code\":200,\"data\":null}");
        loggedIn("7", 1);
        app.open(new Intent(app.app, ReportAct.class).putExtra("TARGET_TYPE", 4).putExtra("TARGET_ID", "a9")
                .putExtra("TARGET_USER_ID", "u2"));
        // No reason is chosen yet, so the submit must stop at the reason toast.
        app.tap("tv_submit_ReportAct");
        assertEquals("请选择举报类型", app.toast());

        app.tap("item_type_ReportAct");
        app.request("GET", "/report/category");
        RecyclerView types = app.view("rv_ReportTypeDialog");
        // Child 1 is the second row, the r2 reason shown as 辱骂, which must then appear on the
        // report screen.
        app.tap(types.getChildAt(1));
        app.tap("tv_confirm_ReportTypeDialog");
        assertTrue(app.shows("辱骂"));
        app.type("et_desc_ReportAct", "回答里有辱骂");

        // the user allows the camera and all-files access
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app.app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.app.getApplicationInfo().uid, app.app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(app.app).grantPermissions(Manifest.permission.CAMERA);
        app.tap("add_image_foot");
        app.current(AlbumActivity.class);
        // A real 8x8 JPEG is written on disk so the picked file has decodable content.
        File img = Files.createTempFile("report", ".jpg").toFile();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", img);
        AlbumFile file = new AlbumFile();
        file.setPath(img.getPath());
        file.setMediaType(AlbumFile.TYPE_IMAGE);
        ArrayList<AlbumFile> picked = new ArrayList<>();
        picked.add(file);
        // The pick goes straight to the album's static result callback. The album is then finished
        // so the report screen resumes, and settle lets the follow-up work run.
        AlbumActivity.sResult.onAction(picked);
        app.current().finish();
        app.settle();

        app.tap("tv_submit_ReportAct");
        String body = app.request("POST", "/report").body;
        // The body must hold r2 but not r1, the text, a multipart part named evidenceImgs, and
        // both target ids. The body is the failure message.
        assertTrue(body, body.contains("r2") && !body.contains("r1") && body.contains("回答里有辱骂")
                && body.contains("name=\"evidenceImgs\"") && body.contains("a9") && body.contains("u2"));
        assertEquals("举报已提交", app.toast());
    }
}
