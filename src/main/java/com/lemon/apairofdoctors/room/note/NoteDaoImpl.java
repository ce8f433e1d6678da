/*
 * Each Rx method defers its SQL into fromAction or fromCallable, so nothing runs until
 * subscription, and then it runs on whatever scheduler the caller picked. addCache is the
 * exception and writes synchronously. toValues and fromCursor are the only mappings between
 * NoteEntity and the columns, and they must follow the CREATE TABLE in AppDatabase. Every query
 * goes through select, which applies the same newest-first order.
 */
package com.lemon.apairofdoctors.room.note;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lemon.apairofdoctors.room.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * NoteDao on the note table of AppDatabase. Media lists and media infos are stored as JSON
 * through NoteConverter2 and NoteConverter. Queries list the newest note first. The Completable
 * and Single run their SQL when subscribed, on the caller's scheduler.
 */
public class NoteDaoImpl implements NoteDao {

    private static final String TABLE = AppDatabase.TABLE_NOTE;
    private final SQLiteOpenHelper helper;

    public NoteDaoImpl(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    @Override
    public Completable add(NoteEntity noteEntity) {
        // The generated row id is written back onto the entity only when the Completable runs, so
        // callers can read noteEntity._id only after completion. A failed insert reaches onError.
        return Completable.fromAction(() -> noteEntity._id = insert(noteEntity));
    }

    @Override
    public long addCache(NoteEntity noteEntity) {
        // Runs on the calling thread and throws on failure instead of returning -1.
        noteEntity._id = insert(noteEntity);
        return noteEntity._id;
    }

    @Override
    public Completable delete(NoteEntity entity) {
        // Matches by _id alone; the entity's other fields play no part.
        return delete(entity._id);
    }

    @Override
    public Completable delete(long cacheId) {
        // An id with no row completes normally with nothing deleted.
        return Completable.fromAction(() -> db().delete(TABLE, "_id = ?", new String[]{String.valueOf(cacheId)}));
    }

    @Override
    public Completable deleteAll() {
        // A null where clause deletes every note row, drafts and cached notes alike.
        return Completable.fromAction(() -> db().delete(TABLE, null, null));
    }

    @Override
    public Completable update(NoteEntity entity) {
        // Overwrites every mapped column from the entity, nulls included. An _id with no row
        // changes nothing and still completes.
        return Completable.fromAction(() -> db().update(TABLE, toValues(entity), "_id = ?", new String[]{String.valueOf(entity._id)}));
    }

    @Override
    public Completable changeCache(long cacheId, boolean isCache) {
        return Completable.fromAction(() -> {
            ContentValues values = new ContentValues();
            // Only the isCache flag changes; the rest of the row stays as it was.
            values.put("isCache", isCache ? 1 : 0);
            db().update(TABLE, values, "_id = ?", new String[]{String.valueOf(cacheId)});
        });
    }

    @Override
    public Single<List<NoteEntity>> query() {
        return Single.fromCallable(() -> select(null, null));
    }

    @Override
    public Single<List<NoteEntity>> queryByNetId(String netId) {
        // In SQL "netId = NULL" never matches, so a null netId is looked up with IS NULL.
        return Single.fromCallable(() -> netId == null ? select("netId IS NULL", null)
                : select("netId = ?", new String[]{netId}));
    }

    @Override
    public Single<List<NoteEntity>> query(String userId) {
        return Single.fromCallable(() -> userId == null ? select("userId IS NULL", null)
                : select("userId = ?", new String[]{userId}));
    }

    @Override
    public Single<List<NoteEntity>> query(String userId, boolean isCache) {
        // Bound as text "1" or "0". SQLite compares it as a number against the INTEGER column.
        String cache = isCache ? "1" : "0";
        return Single.fromCallable(() -> userId == null ? select("userId IS NULL AND isCache = ?", new String[]{cache})
                : select("userId = ? AND isCache = ?", new String[]{userId, cache}));
    }

    private SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    private long insert(NoteEntity entity) {
        // Returns the new row id. insertOrThrow throws a SQLException where insert would return
        // -1.
        return db().insertOrThrow(TABLE, null, toValues(entity));
    }

    private List<NoteEntity> select(String where, String[] args) {
        List<NoteEntity> list = new ArrayList<>();
        // A null column list reads all columns. Ties in time put the later-inserted row first: two
        // notes with time 100 and _id 3 and 5 come back as 5, then 3.
        try (Cursor c = helper.getReadableDatabase().query(TABLE, null, where, args, null, null, "time DESC, _id DESC")) {
            while (c.moveToNext()) {
                list.add(fromCursor(c));
            }
        }
        return list;
    }

    /**
     * _id is left out, so insert gets a fresh autoincrement id and update never changes it. Null
     * lists and infos are stored as SQL NULL, not as converter output.
     */
    private static ContentValues toValues(NoteEntity e) {
        ContentValues v = new ContentValues();
        v.put("netId", e.netId);
        v.put("type", e.type);
        v.put("imgList", e.imgList == null ? null : NoteConverter2.converter(e.imgList));
        v.put("title", e.title);
        v.put("content", e.content);
        v.put("time", e.time);
        v.put("imgWidth", e.imgWidth);
        v.put("imgHeight", e.imgHeight);
        v.put("videoInfo", e.videoInfo == null ? null : NoteConverter.converter(e.videoInfo));
        v.put("coverInfo", e.coverInfo == null ? null : NoteConverter.converter(e.coverInfo));
        v.put("userId", e.userId);
        v.put("auditState", e.auditState);
        v.put("isCache", e.isCache ? 1 : 0);
        v.put("temporaryType", e.temporaryType);
        return v;
    }

    private static NoteEntity fromCursor(Cursor c) {
        NoteEntity e = new NoteEntity();
        // getColumnIndexOrThrow fails fast if a column named here is missing from the table.
        e._id = c.getLong(c.getColumnIndexOrThrow("_id"));
        e.netId = c.getString(c.getColumnIndexOrThrow("netId"));
        e.type = c.getInt(c.getColumnIndexOrThrow("type"));
        String imgList = c.getString(c.getColumnIndexOrThrow("imgList"));
        // A NULL column comes back as a null field, mirroring the null checks in toValues.
        e.imgList = imgList == null ? null : NoteConverter2.revert(imgList);
        e.title = c.getString(c.getColumnIndexOrThrow("title"));
        e.content = c.getString(c.getColumnIndexOrThrow("content"));
        e.time = c.getLong(c.getColumnIndexOrThrow("time"));
        e.imgWidth = c.getInt(c.getColumnIndexOrThrow("imgWidth"));
        e.imgHeight = c.getInt(c.getColumnIndexOrThrow("imgHeight"));
        String video = c.getString(c.getColumnIndexOrThrow("videoInfo"));
        e.videoInfo = video == null ? null : NoteConverter.revert(video);
        String cover = c.getString(c.getColumnIndexOrThrow("coverInfo"));
        e.coverInfo = cover == null ? null : NoteConverter.revert(cover);
        e.userId = c.getString(c.getColumnIndexOrThrow("userId"));
        e.auditState = c.getInt(c.getColumnIndexOrThrow("auditState"));
        // Any non-zero value reads as true.
        e.isCache = c.getInt(c.getColumnIndexOrThrow("isCache")) != 0;
        e.temporaryType = c.getInt(c.getColumnIndexOrThrow("temporaryType"));
        return e;
    }
}
