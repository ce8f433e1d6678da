/*
 * Every public overload resolves its text and passes it to show. String resources are looked up
 * through the application instance. show drops empty text, builds the Toast against the
 * application context, and either shows it at once on the main thread or posts it through one
 * shared main-looper Handler.
 */
package com.lemon.apairofdoctors.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.lemon.apairofdoctors.MyApplication;

/**
 * Toasts from anywhere: called off the main thread, the toast is posted to it. Empty text shows
 * nothing.
 */
public class ToastUtil {

    /**
     * One Handler for all callers, bound to the main looper, so posted runnables run on the thread
     * where the Toast is created and shown.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT, false);
    }

    public static void showShortToast(@StringRes int resId) {
        show(text(resId), Toast.LENGTH_SHORT, false);
    }

    public static void showShortToastCenter(String msg) {
        show(msg, Toast.LENGTH_SHORT, true);
    }

    public static void showShortToastCenter(@StringRes int resId) {
        show(text(resId), Toast.LENGTH_SHORT, true);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG, false);
    }

    public static void showLongToast(@StringRes int resId) {
        show(text(resId), Toast.LENGTH_LONG, false);
    }

    private static String text(int resId) {
        // The resource is looked up on the calling thread, before any posting, so
        // MyApplication.getInstance() must already be set.
        return MyApplication.getInstance().getString(resId);
    }

    private static void show(String msg, int duration, boolean center) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The Toast is built inside the runnable, so both creating and showing it happen on the
        // main thread.
        Runnable show = () -> {
            Context context = MyApplication.getInstance();
            Toast toast = Toast.makeText(context, msg, duration);
            if (center) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.show();
        };
        // On the main thread the toast shows before show returns; from any other thread it is
        // posted and appears later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }
}
