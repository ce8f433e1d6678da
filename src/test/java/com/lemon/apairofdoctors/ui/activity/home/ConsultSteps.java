package com.lemon.apairofdoctors.ui.activity.home;

import android.view.View;
import android.widget.GridView;

import backend.BackendServer;
import host.AppDriver;
import host.AppTest;

/** Steps shared by the consultation and order tests. */
public final class ConsultSteps {

    /** Seeds the IM stand-in (im.seed) and drops the state the app's start made without it; clear im.seed after the test. */
    public static void seedIm(String json) throws java.io.IOException {
        java.io.File seed = java.io.File.createTempFile("imseed", ".json");
        seed.deleteOnExit();
        java.nio.file.Files.write(seed.toPath(), json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        System.setProperty("im.seed", seed.getPath());
        AppTest.resetIm();
    }

    /** Waits out the app's guard against double taps (DoubleClickUtils: 1200 ms of the wall clock). */
    public static void afterDoubleTapGuard() {
        try {
            Thread.sleep(1300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Long-presses the nearest long-clickable ancestor of the view showing this text. */
    public static void longPressText(AppDriver app, String text) {
        View v = app.withText(text);
        while (!v.isLongClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performLongClick();
        app.settle();
        app.idle(50);
    }

    public static final String TREE = "{\"code\":200,\"data\":[{\"id\":\"10\",\"title\":\"内科\",\"speedConsulting\":0,\"serveCost\":\"9.9\","
            + "\"childOfficeList\":[{\"id\":\"11\",\"parentId\":\"10\",\"title\":\"心内科\",\"speedConsulting\":0,\"serveCost\":\"19.9\"}]}]}";
    public static final String DOCTORS = "{\"code\":200,\"data\":{\"records\":[{\"id\":\"7\",\"name\":\"王医生\",\"photoUrl\":\"\",\"title\":\"主任医师\","
            + "\"officeTitle\":\"心内科\",\"hospitalName\":\"人民医院\",\"score\":4.8,\"consultationPrice\":\"30\"}]}}";

    /** Does the action, then waits for the next METHOD path request the app sends and lets its answer land. */
    public static BackendServer.Request next(AppDriver app, String method, String path, Runnable action) {
        int before = count(app, method, path);
        action.run();
        app.until(method + " " + path, () -> count(app, method, path) > before);
        app.idle(300);
        return app.backend.last(method, path);
    }

    public static int count(AppDriver app, String method, String path) {
        int n = 0;
        for (BackendServer.Request r : app.backend.requests()) if (r.method.equals(method) && r.path.equals(path)) n++;
        return n;
    }

    /** Taps the nearest clickable ancestor of the view showing this text (a list row). */
    public static void tapText(AppDriver app, String text) {
        View v = app.withText(text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        app.tap(v);
    }

    /** Types the digits on the pay-password keyboard (keys "1".."9", ".", "0", delete). */
    public static void typePassword(AppDriver app, String digits) {
        GridView keys = null;
        for (View root : app.windows()) keys = keys == null ? AppDriver.find(root, GridView.class) : keys;
        for (char c : digits.toCharArray()) {
            int pos = c == '0' ? 10 : c - '1';
            keys.performItemClick(null, pos, pos);
        }
        app.idle(500);
    }

}
