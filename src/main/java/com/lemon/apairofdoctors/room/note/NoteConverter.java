/*
 * Converts one MediaInfo to and from JSON with Gson, giving null instead of throwing when the text
 * cannot be parsed.
 */
package com.lemon.apairofdoctors.room.note;

import com.google.gson.Gson;

public class NoteConverter {

    /**
     * 解析json为MediaInfo数据，失败返回null
     */
    public static NoteEntity.MediaInfo revert(String videoPath) {
        try {
            // A parse error is printed and swallowed, so callers must handle a null result; null
            // input also yields null from Gson.
            return new Gson().fromJson(videoPath, NoteEntity.MediaInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 对数据进行gson
     */
    public static String converter(NoteEntity.MediaInfo videoPath) {
        return new Gson().toJson(videoPath);
    }
}
