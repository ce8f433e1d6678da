/*
 * Checks that a failed real-name verification shows its status and reason, and that the ID form,
 * prefilled from the user record, refuses an empty name and then sends a corrected one. The
 * openMyTab helper stubs the my tab's four requests with a given profile and opens the tab.
 * DoctorCertificationTest reuses it.
 */
package com.lemon.apairofdoctors.ui.activity.my.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lemon.apairofdoctors.views.InputTextLayout;

import host.AppDriver;
import host.AppTest;

import org.junit.Test;

/** Real-name verification: the status with its failure reason, and re-submitting the ID card. */
public class RealNameAuthTest extends AppTest {

    /** Answers the my tab's requests with this profile, then opens the tab. */
    static void openMyTab(AppDriver app, String profile) {
        // The profile is wrapped as data in a code-200 answer. The coupon count, follow list and
        // wallet get empty or zero answers.
        app.backend.answer("GET", "/api/user/_", "{\"code\":200,\"data\":" + profile + "}")
                .answer("GET", "/api/user_coupon/usable_count", "{\"code\":200,\"data\":\"0\"}")
                .answer("GET", "/follow/user/home", "{\"code\":200,\"data\":{\"records\":[]}}")
                .answer("GET", "/wallet/not_recorded_amount", "{\"code\":200,\"data\":{}}");
        app.tap("rb_my");
        // The tab counts as opened once its coupon-count request has been recorded.
        app.request("GET", "/api/user_coupon/usable_count");
    }

    @Test
    public void aFailedVerificationShowsItsReasonAndIsResubmitted() {
        loggedIn("7", 1);
        launchToMain();
        openMyTab(app, "{\"id\":\"7\",\"name\":\"张三\",\"type\":1,\"idAttestationState\":2,\"attestationState\":0,\"orderReceiveState\":0}");
        // The user record has idAttestationState 2 and reason 照片模糊. It feeds both the status
        // screen and the prefilled ID form.
        app.backend.answer("GET", "/api/user", "{\"code\":200,\"data\":{\"idAttestationState\":2,\"idAuditReason\":\"照片模糊\","
                + "\"idName\":\"张三\",\"idNumber\":\"110101199003071234\",\"idCardFront\":\"f.jpg\",\"idCardReverse\":\"r.jpg\","
                + "\"headPhotoUrl\":\"h.jpg\",\"phone\":\"13800000000\"}}");
        app.tap("tv_real_name_authentication");
        app.current(PersonAuthAct.class);
        app.request("GET", "/api/user");
        assertEquals("认证失败", app.text("tv_status_PersonalAuthAct"));
        assertEquals("失败原因：照片模糊", app.text("tv_failedReason_PersonAutoAct"));

        app.backend.answer("GET", "/account_settings", "{\"code\":200,\"data\":{\"phone\":\"13800000000\"}}");
        app.tap("tv_toChange_PersonAuthAct");
        app.current(PostIdCardAct.class);
        // The phone for the form comes from the account settings request.
        app.request("GET", "/account_settings");
        InputTextLayout name = app.view("input_name_PostIdCardAct");
        assertEquals("张三", name.getContentText());
        // Clearing the prefilled name must block the submit with the empty-name toast.
        name.getContentEt().setText("");
        app.tap("btn_submit_PostIdCardAct");
        assertEquals("姓名未填写", app.toast());

        name.getContentEt().setText("张三丰");
        app.backend.answer("POST", "/user/attestation/idcard", "{\"code\":200,\"data\":\"ok\"}");
        app.tap("btn_submit_PostIdCardAct");
        String body = app.request("POST", "/user/attestation/idcard").body;
        // The body must carry the new name and the ID number kept from the record.
        assertTrue(body, body.contains("张三丰") && body.contains("110101199003071234"));
        assertEquals("实名认证信息已上传", app.toast());
    }
}
