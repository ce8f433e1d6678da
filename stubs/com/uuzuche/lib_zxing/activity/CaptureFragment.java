// Stand-in for the lib_zxing library (not served): the scanner screen; the camera preview is a device and stays an empty view. A picture named by the system property "camera.image" (a file path) stands for the camera's frame and is decoded when the screen shows.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class CaptureFragment extends Fragment {

    private CodeUtils.AnalyzeCallback mAnalyzeCallback;
    private CameraInitCallBack mCameraInitCallBack;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mAnalyzed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout preview = new FrameLayout(inflater.getContext());
        preview.setBackgroundColor(Color.BLACK);
        return preview;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mCameraInitCallBack != null) {
            mCameraInitCallBack.callBack(null);
        }
        final String framePath = System.getProperty("camera.image");
        if (mAnalyzed || TextUtils.isEmpty(framePath)) {
            return;
        }
        mAnalyzed = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // read as bytes: decodeFile would need the file's descriptor, which a JVM host can't lend
                Bitmap decoded = null;
                try {
                    byte[] bytes = java.nio.file.Files.readAllBytes(new java.io.File(framePath).toPath());
                    decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
                final Bitmap frame = decoded;
                final String text = frame != null ? CodeUtils.decode(frame) : null;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded() || mAnalyzeCallback == null) {
                            return;
                        }
                        if (text != null) {
                            mAnalyzeCallback.onAnalyzeSuccess(frame, text);
                        } else {
                            mAnalyzeCallback.onAnalyzeFailed();
                        }
                    }
                });
            }
        }).start();
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        mAnalyzeCallback = analyzeCallback;
    }

    public void setCameraInitCallBack(CameraInitCallBack callBack) {
        mCameraInitCallBack = callBack;
    }

    /**
     * Told once the preview is up; the exception is null when it started.
     */
    public interface CameraInitCallBack {
        void callBack(Exception e);
    }
}
