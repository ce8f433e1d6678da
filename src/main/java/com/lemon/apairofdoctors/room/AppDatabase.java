/*
 * The app's single SQLiteOpenHelper, created lazily on the application context. The database file
 * is opened only when a DAO or NetCacheHelper first asks for it, and that first open runs onCreate
 * to build both tables. NoteDaoImpl receives this helper and does all note SQL through it.
 */
package com.lemon.apairofdoctors.room;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lemon.apairofdoctors.MyApplication;
import com.lemon.apairofdoctors.room.note.NoteDao;
import com.lemon.apairofdoctors.room.note.NoteDaoImpl;

/**
 * The app's local database: the note table holds note drafts and the notes waiting to be posted
 * (isCache), net_cache holds the last answers of some lists and the quick replies, as JSON by key.
 */
public class AppDatabase extends SQLiteOpenHelper {

    private static final String NAME = "app_database.db";
    private static final int VERSION = 1;
    public static final String TABLE_NOTE = "note";
    public static final String TABLE_NET_CACHE = "net_cache";

    private static AppDatabase instance;
    private final NoteDao noteDao;

    public static synchronized AppDatabase getInstance() {
        if (instance == null) {
            // Builds only the helper; no disk work happens until getWritableDatabase or
            // getReadableDatabase is called.
            instance = new AppDatabase(MyApplication.getInstance());
        }
        return instance;
    }

    private AppDatabase(Context context) {
        // The application context keeps the process-wide singleton from holding on to an activity.
        super(context.getApplicationContext(), NAME, null, VERSION);
        noteDao = new NoteDaoImpl(this);
    }

    public NoteDao noteDao() {
        return noteDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // These column names must match NoteDaoImpl.toValues and fromCursor, whose
        // getColumnIndexOrThrow fails on any missing column. Booleans such as isCache are stored
        // as 0 or 1.
        db.execSQL("CREATE TABLE " + TABLE_NOTE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, netId TEXT, type INTEGER NOT NULL DEFAULT 0, "
                + "imgList TEXT, title TEXT, content TEXT, time INTEGER NOT NULL DEFAULT 0, "
                + "imgWidth INTEGER NOT NULL DEFAULT 0, imgHeight INTEGER NOT NULL DEFAULT 0, "
                + "videoInfo TEXT, coverInfo TEXT, userId TEXT, auditState INTEGER NOT NULL DEFAULT 0, "
                + "isCache INTEGER NOT NULL DEFAULT 0, temporaryType INTEGER NOT NULL DEFAULT 0)");
        // cacheKey is the primary key, so NetCacheHelper's CONFLICT_REPLACE insert keeps at most
        // one row per key.
        db.execSQL("CREATE TABLE " + TABLE_NET_CACHE + " (cacheKey TEXT PRIMARY KEY, json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
