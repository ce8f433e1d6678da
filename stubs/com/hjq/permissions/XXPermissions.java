// Stand-in for the XXPermissions library (not served): checks and requests runtime permissions through Android's own API.
package com.hjq.permissions;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Fluent request: with(...).permission(...).request(callback). Ordinary runtime permissions go
 * through Activity.requestPermissions, the two special ones (overlay, all-files access) through
 * their settings pages; a headless fragment collects the answers.
 */
public final class XXPermissions {

    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        Context context = fragment.getActivity() != null ? fragment.getActivity() : fragment.getContext();
        return new XXPermissions(context);
    }

    public XXPermissions permission(String permission) {
        if (permission != null && !mPermissions.contains(permission)) {
            mPermissions.add(permission);
        }
        return this;
    }

    /**
     * This stub makes no manifest or argument checks; the library, in debug mode, throws when a
     * requested permission is not declared in the app's manifest.
     */
    public void request(OnPermissionCallback callback) {
        List<String> requested = new ArrayList<>(mPermissions);
        Activity activity = findActivity(mContext);
        boolean allGranted = true;
        for (String permission : requested) {
            if (!isGranted(mContext, permission)) {
                allGranted = false;
            }
        }
        if (allGranted || activity == null || activity.isFinishing()) {
            // Nothing to ask, or no screen to ask from: report the current state.
            deliver(mContext, requested, new ArrayList<String>(), callback);
            return;
        }
        PermissionFragment.start(activity, requested, callback);
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!isGrantedOne(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the system page where the user can grant the given permissions by hand.
     */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        Intent intent = null;
        if (permissions != null && permissions.size() == 1) {
            intent = specialSettingsIntent(context, permissions.get(0));
        }
        if (intent == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.getPackageName()));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only these two count as special in this stub, so any other name is asked for as an ordinary
     * runtime permission; the XXPermissions library also treats others as special, such as the
     * write-settings and install-packages permissions, and sends each to a settings page of its
     * own.
     */
    static boolean isSpecial(String permission) {
        return Permission.SYSTEM_ALERT_WINDOW.equals(permission)
                || Permission.MANAGE_EXTERNAL_STORAGE.equals(permission);
    }

    static boolean isGrantedOne(Context context, String permission) {
        if (Permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
        }
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // what Environment.isExternalStorageManager() asks, for this app's own package
                int mode = context.getSystemService(AppOpsManager.class).unsafeCheckOpNoThrow(
                        AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), context.getPackageName());
                return mode == AppOpsManager.MODE_DEFAULT
                        ? ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
                        : mode == AppOpsManager.MODE_ALLOWED;
            }
            // Before Android 11 all-files access is the ordinary storage permission pair.
            return isGrantedOne(context, "android.permission.READ_EXTERNAL_STORAGE")
                    && isGrantedOne(context, "android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if ("android.permission.ACTIVITY_RECOGNITION".equals(permission)
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The runtime permissions that stand for the given one on this system (empty for the special
     * ones, which have a settings page instead).
     */
    static List<String> runtimeNames(String permission) {
        List<String> names = new ArrayList<>();
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                names.add("android.permission.READ_EXTERNAL_STORAGE");
                names.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
        } else if (!isSpecial(permission)) {
            names.add(permission);
        }
        return names;
    }

    static Intent specialSettingsIntent(Context context, String permission) {
        Uri uri = Uri.parse("package:" + context.getPackageName());
        if (Permission.SYSTEM_ALERT_WINDOW.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
        }
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
        }
        return null;
    }

    /**
     * Splits the requested permissions by their present state and calls the callback: onGranted
     * when any is granted, onDenied when any is refused.
     */
    static void deliver(Context context, List<String> requested, List<String> neverAsk, OnPermissionCallback callback) {
        if (callback == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : requested) {
            if (isGrantedOne(context, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean never = false;
            for (String permission : denied) {
                if (neverAsk.contains(permission)) {
                    never = true;
                }
            }
            callback.onDenied(denied, never);
        }
    }

    static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                return null;
            }
        }
        return null;
    }
}
