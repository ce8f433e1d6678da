package com.lemon.apairofdoctors.utils;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * Login bodies also say which phone (device) the login comes from.
 */
public class MapPutUtils {

    /**
     * A copy of map with the device's brand, model and Android version added.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Map<String, Object> putPhone(Map map) {
        Map<String, Object> result = new HashMap<>(map);
        result.put("phoneBrand", Build.BRAND);
        result.put("phoneModel", Build.MODEL);
        result.put("phoneSystem", "Android " + Build.VERSION.RELEASE);
        return result;
    }
}
