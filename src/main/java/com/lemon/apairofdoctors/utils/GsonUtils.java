package com.lemon.apairofdoctors.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON through Gson. Parsing null or "" gives null, as Gson does.
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static String gsonString(Object object) {
        return GSON.toJson(object);
    }

    public static String toJsonString(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T gsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /**
     * A JSON array of strings, such as a search history, back to a list.
     */
    public static List<String> strtoList(String json) {
        return GSON.fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    public static String listtoStr(List<String> list) {
        return GSON.toJson(list);
    }

    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        return parseArray(json, cls);
    }

    /**
     * A JSON array to a list of cls; null for null or empty text.
     */
    public static <T> List<T> parseArray(String json, Class<T> cls) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        List<T> list = new ArrayList<>();
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(GSON.fromJson(element, cls));
        }
        return list;
    }
}
