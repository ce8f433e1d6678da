package com.lemon.apairofdoctors.utils;

import android.text.TextUtils;

import okhttp3.MultipartBody;

public class HttpUtils {

    /**
     * Adds a text part, but only when value is not empty, so optional fields are left out.
     */
    public static void addFormDataPart(MultipartBody.Builder builder, String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.addFormDataPart(name, value);
        }
    }
}
