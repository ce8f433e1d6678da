/*
 * Turns each connectivity broadcast into a single online or offline boolean for the monitor that
 * was set last.
 */
package com.lemon.apairofdoctors.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered for CONNECTIVITY_ACTION by the base activity and fragment; tells its monitor whether
 * the device is online after each connectivity change.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    private NetStatusMonitor statusMonitor;

    public void setStatusMonitor(NetStatusMonitor statusMonitor) {
        this.statusMonitor = statusMonitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Drops other actions, and every event that arrives before a monitor is set.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) || statusMonitor == null) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        statusMonitor.onNetChange(info != null && info.isConnected());
    }

    public interface NetStatusMonitor {
        void onNetChange(boolean netWorkState);
    }
}
