package com.lemon.apairofdoctors.utils;

import android.os.Build;

import java.util.Map;

/**
 * Adds the phone (the device) the request comes from to a login body: its brand and model and the
 * Android version.
 */
public class MapPutUtils {

    public static <M extends Map<String, Object>> M putPhone(M map) {
        map.put("phoneBrand", Build.BRAND);
        map.put("phoneModel", Build.MODEL);
        map.put("phoneSystem", "Android " + Build.VERSION.RELEASE);
        return map;
    }
}
