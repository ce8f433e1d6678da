/*
 * Base one-to-one chat screen that gives subclasses shared helpers: an HttpService and a
 * CompositeDisposable created in onCreate, a reusable loading dialog, and a camera launcher whose
 * photo reaches the onGetTakeCamera hook. onDestroy dismisses the dialog and disposes the
 * subscriptions.
 */
package com.lemon.apairofdoctors.tim.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.net.HttpService;
import com.lemon.apairofdoctors.ui.dialog.LoadingDialog;
import com.lemon.apairofdoctors.utils.StatusBarUtils;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.component.camera.CameraActivity;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

public class BaseMsgAct extends TUIC2CChatActivity {

    protected HttpService httpService;
    protected CompositeDisposable compositeDisposable;
    /**
     * Created on the first showLoading call and reused after that; hideLoading checks it for null.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        httpService = new HttpService();
        compositeDisposable = new CompositeDisposable();
        StatusBarUtils.setStatusBarColor(this, R.color.white);
    }


    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive its window; clear
        // then disposes every subscription that subclasses added.
        hideLoading();
        super.onDestroy();
        compositeDisposable.clear();
    }

    public void showLoading(String msg) {
        // A null or empty message falls back to the connecting_server string.
        if (TextUtils.isEmpty(msg)) {
            msg = getString(R.string.connecting_server);
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setText(msg);
        loadingDialog.show();

    }

    public void showLoading(int msgId) {
        showLoading(getString(msgId));
    }


    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    public void toTakeCamera() {
        // The photo comes back through this static callback, so it is set before the activity
        // starts. onSuccess turns the returned path into a file Uri, and onError does nothing.
        CameraActivity.mCallBack = new IUIKitCallback() {
            @Override
            public void onSuccess(Object data) {
                Uri uri = Uri.fromFile(new File(data.toString()));
                onGetTakeCamera(uri);

            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        };
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("camera_type", 257);
        startActivityForResult(intent, 1012);
    }

    /**
     * Empty by default; subclasses override it to use the photo.
     */
    protected void onGetTakeCamera(Uri uri) {

    }



    public String getTargetId() {
        return null;
    }
}
