/*
 * Reports whether a headset is connected. The wired case uses AudioManager, and the Bluetooth case
 * uses the connection state of the default adapter's headset profile.
 */
package com.lemon.apairofdoctors.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioManager;

public class AudioUtils {

    /**
     * 判断是否插入耳机
     *
     * @return true:已插入，false：未插入
     */
    public static boolean isWired(Context context) {
        AudioManager localAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The audio mode is switched to in-communication only for the check and then restored, so
        // the caller sees no lasting mode change.
        int previousMode = localAudioManager.getMode();
        localAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        boolean isWiredHeadsetOn = localAudioManager.isWiredHeadsetOn();
        localAudioManager.setMode(previousMode);
        return isWiredHeadsetOn;
    }

    /**
     * 判断是否插入蓝牙耳机
     *
     * @return true:已插入，false：未插入
     */
    public static boolean isBlueWired() {
        // Queries the HEADSET profile. Any state other than connected, including connecting, gives
        // false.
        int a2dp = BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothProfile.HEADSET);
        return BluetoothProfile.STATE_CONNECTED == a2dp;
    }
}
