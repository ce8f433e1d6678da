// Stand-in for TUIKit chat's camera screen (not served; it recorded with its own camera UI). This
// one asks the device's camera app for a photo, saves it to the cache and hands the file path to
// mCallBack; with no camera app, or when the user cancels, mCallBack.onError is called.
// It has to be declared in the app's manifest.
package com.tencent.qcloud.tuikit.tuichat.component.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class CameraActivity extends Activity {
    private static final String MODULE = "CameraActivity";
    private static final int REQUEST_CAPTURE = 1;

    /** Receives the photo's file path (onSuccess) or the failure (onError). */
    public static IUIKitCallback mCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        // asked for straight away: from Android 11 a lookup beforehand finds no camera app unless the
        // manifest lists the intent among its queries
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            finishWithError(-1, "no camera app");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) return;
        Object photo = resultCode == RESULT_OK && data != null && data.getExtras() != null ? data.getExtras().get("data") : null;
        if (!(photo instanceof Bitmap)) {
            finishWithError(-2, "no photo taken");
            return;
        }
        File dir = new File(getCacheDir(), "camera");
        File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        try {
            if (!dir.exists() && !dir.mkdirs()) throw new java.io.IOException("cannot create " + dir);
            try (OutputStream out = new FileOutputStream(file)) {
                ((Bitmap) photo).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (Exception e) {
            finishWithError(-3, "cannot save photo: " + e.getMessage());
            return;
        }
        IUIKitCallback callback = mCallBack;
        mCallBack = null;
        setResult(RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
        finish();
        if (callback != null) callback.onSuccess(file.getAbsolutePath());
    }

    private void finishWithError(int code, String msg) {
        IUIKitCallback callback = mCallBack;
        mCallBack = null;
        setResult(RESULT_CANCELED);
        finish();
        if (callback != null) callback.onError(MODULE, code, msg);
    }
}
