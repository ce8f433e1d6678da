package com.lemon.apairofdoctors.utils;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Request bodies for the JSON endpoints.
 */
public class JsonUtil {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * The map (or bean) as a JSON request body.
     */
    public static RequestBody toJSON(Object params) {
        return RequestBody.create(JSON, new Gson().toJson(params));
    }
}
