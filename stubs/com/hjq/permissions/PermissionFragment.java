// Stand-in for the XXPermissions library (not served): headless fragment that asks the system and collects the answers.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Added to the requesting activity for one request. It first opens the settings page of each
 * special permission that is missing, one after another, then asks for the ordinary ones in one
 * system dialog, and finally reports to the callback and removes itself.
 */
@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {

    private static final int REQUEST_SPECIAL = 0x5A1;
    private static final int REQUEST_RUNTIME = 0x5A2;

    private List<String> mRequested = new ArrayList<>();
    private final List<String> mSpecialQueue = new ArrayList<>();
    private OnPermissionCallback mCallback;
    private boolean mStarted;

    static void start(Activity activity, List<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.mRequested = permissions;
        fragment.mCallback = callback;
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, "XXPermissions").commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mCallback == null) {
            // Recreated by the system without its request: nothing to finish.
            detach();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mStarted || mCallback == null) {
            return;
        }
        mStarted = true;
        for (String permission : mRequested) {
            if (XXPermissions.isSpecial(permission) && !XXPermissions.isGrantedOne(getActivity(), permission)
                    && XXPermissions.specialSettingsIntent(getActivity(), permission) != null) {
                mSpecialQueue.add(permission);
            }
        }
        nextStep();
    }

    private void nextStep() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!mSpecialQueue.isEmpty()) {
            String permission = mSpecialQueue.remove(0);
            startActivityForResult(XXPermissions.specialSettingsIntent(activity, permission), REQUEST_SPECIAL);
            return;
        }
        List<String> runtime = new ArrayList<>();
        for (String permission : mRequested) {
            for (String name : XXPermissions.runtimeNames(permission)) {
                if (!XXPermissions.isGrantedOne(activity, name) && !runtime.contains(name)) {
                    runtime.add(name);
                }
            }
        }
        if (runtime.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            finishRequest(new ArrayList<String>());
            return;
        }
        requestPermissions(runtime.toArray(new String[0]), REQUEST_RUNTIME);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SPECIAL) {
            nextStep();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_RUNTIME) {
            return;
        }
        Activity activity = getActivity();
        List<String> neverAsk = new ArrayList<>();
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String requested : mRequested) {
                for (String name : XXPermissions.runtimeNames(requested)) {
                    // Refused and no rationale to show: the system will not ask again.
                    if (!XXPermissions.isGrantedOne(activity, name)
                            && !activity.shouldShowRequestPermissionRationale(name)) {
                        neverAsk.add(requested);
                    }
                }
            }
        }
        finishRequest(neverAsk);
    }

    private void finishRequest(List<String> neverAsk) {
        Activity activity = getActivity();
        OnPermissionCallback callback = mCallback;
        mCallback = null;
        detach();
        if (activity != null) {
            XXPermissions.deliver(activity, mRequested, neverAsk, callback);
        }
    }

    private void detach() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
