/*
 * Declares the note storage operations. Writes return RxJava Completable and queries return Single
 * lists, so nothing runs until subscribed. addCache alone is blocking and returns the new row id
 * directly.
 */
package com.lemon.apairofdoctors.room.note;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface NoteDao {

    Completable add(NoteEntity noteEntity);

    long addCache(NoteEntity noteEntity);

    Completable delete(NoteEntity entity);

    Completable delete(long cacheId);

    Completable deleteAll();

    Completable update(NoteEntity discount);

    /**
     * Sets the cache flag of the row with this id; NotePostHelper passes false to turn a cached
     * upload into a draft and true to turn it back.
     */
    Completable changeCache(long cacheId, boolean isCache);

    Single<List<NoteEntity>> query();

    Single<List<NoteEntity>> queryByNetId(String netId);

    Single<List<NoteEntity>> query(String userId);

    Single<List<NoteEntity>> query(String userId, boolean isCache);
}
