/*
 * Converts a list of MediaInfo to and from a JSON array with Gson, returning null when parsing
 * fails.
 */
package com.lemon.apairofdoctors.room.note;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class NoteConverter2 {
    /**
     * 解析返回list数据
     */
    public static List<NoteEntity.MediaInfo> revert(String pathList) {
        try {
            // The anonymous TypeToken keeps the generic ArrayList<MediaInfo> type at runtime,
            // which a plain class literal would lose to erasure, so each element comes back as a
            // MediaInfo.
            return new Gson().fromJson(pathList, new TypeToken<ArrayList<NoteEntity.MediaInfo>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 对数据进行gson
     */
    public static String converter(List<NoteEntity.MediaInfo> list) {
        return new Gson().toJson(list);
    }
}
