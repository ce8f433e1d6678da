package com.lemon.apairofdoctors.utils;

import android.content.Context;

import com.lemon.apairofdoctors.BuildConfig;

/**
 * The channel the app was built for, sent with logins as registerChannel. The channel is the
 * build flavour; its number is the flavour's place in CHANNELS, and an unknown flavour counts as
 * the official channel 0.
 */
public class ChannelUtils {

    private static final String[] CHANNELS = {"official", "huawei", "xiaomi", "oppo", "vivo", "meizu", "tencent", "baidu"};

    public static int getName(Context context) {
        for (int i = 0; i < CHANNELS.length; i++) {
            if (CHANNELS[i].equalsIgnoreCase(BuildConfig.FLAVOR)) {
                return i;
            }
        }
        return 0;
    }
}
