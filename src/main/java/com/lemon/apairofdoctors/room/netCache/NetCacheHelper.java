/*
 * Each public method wraps its SQL in a Completable or Single that runs on the io scheduler,
 * delivers its callback on the main thread, and passes its Disposable to track. All data goes
 * through the private put/get pair on the net_cache table. The quick replies are stored as one
 * JSON array under REPLY_KEY. The add, delete and change methods each read that array, edit it and
 * write it back while holding REPLY_LOCK. clearReply is the one call that is not tracked and
 * reports to nobody.
 */
package com.lemon.apairofdoctors.room.netCache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lemon.apairofdoctors.room.AppDatabase;
import com.lemon.apairofdoctors.tim.ui.chatmsg.quickreply.QuickReplyManageView;
import com.lemon.apairofdoctors.vo.UserSigVO;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Local copies of server data, kept as JSON by key in the net_cache table: the last answers of
 * some lists (so a screen shows something before its request returns) and the user's quick
 * replies. The work runs on the io scheduler and the callbacks on the main thread; a given
 * CompositeDisposable (may be null) tracks it.
 */
public class NetCacheHelper {

    /**
     * The net_cache key that holds the whole quick-reply list as a single JSON array.
     */
    private static final String REPLY_KEY = "quick_reply";

    /**
     * Serializes the read-edit-write of the reply list. Without it, two edits running on different
     * io threads could each read the old list, and the later write would drop the other edit.
     */
    private static final Object REPLY_LOCK = new Object();

    /**
     * Replaces any JSON already stored under key. callback must not be null, because the method
     * references are bound as the chain is built.
     */
    public static void saveCache(String key, String json, SaveCallback callback, CompositeDisposable disposables) {
        track(disposables, Completable.fromAction(() -> put(key, json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, callback::onFailed));
    }

    /**
     * Hands the JSON kept under key to getCacheSuccess; a key that was never saved ends in
     * getCacheFailed.
     */
    public static void getNetCache(String key, GetCacheCallback callback, CompositeDisposable disposables) {
        track(disposables, Single.fromCallable(() -> {
            String json = get(key);
            if (json == null) {
                // A Single cannot emit null, so a missing key, or a row whose json is NULL,
                // becomes an exception and reaches getCacheFailed.
                throw new NoSuchElementException("没有缓存：" + key);
            }
            return json;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::getCacheSuccess, callback::getCacheFailed));
    }

    /**
     * The quick replies as a JSON array, "[]" when none were saved.
     */
    public static void getReplyData(GetCacheCallback callback, CompositeDisposable disposables) {
        track(disposables, Single.fromCallable(() -> {
            String json = get(REPLY_KEY);
            // The "[]" default lets callers always parse an array.
            return json == null ? "[]" : json;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::getCacheSuccess, callback::getCacheFailed));
    }

    /**
     * Replaces the kept quick replies with data, in its order (null keeps none).
     */
    public static void saveReply(List<UserSigVO.UserRepliesBean> data, SaveCallback callback, CompositeDisposable disposables) {
        // The list is copied shallowly on the caller's thread, so the caller changing data
        // afterwards does not change what is written.
        List<UserSigVO.UserRepliesBean> list = data == null ? new ArrayList<>() : new ArrayList<>(data);
        track(disposables, Completable.fromAction(() -> putReplies(list))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, callback::onFailed));
    }

    /**
     * Appends a reply the server has just created, then tells the view.
     */
    public static void addReplyItem(UserSigVO.UserRepliesBean reply, CompositeDisposable disposables, QuickReplyManageView view) {
        track(disposables, Completable.fromAction(() -> {
            synchronized (REPLY_LOCK) {
                // getReplies returns a mutable list, empty when nothing is stored.
                List<UserSigVO.UserRepliesBean> list = getReplies();
                list.add(reply);
                putReplies(list);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    if (view != null) view.addReplySuccess(reply);
                }, e -> {
                    // The view may be null, and the failure is reported with code -1 and the
                    // exception's message.
                    if (view != null) view.addReplyFailed(-1, e.getMessage());
                }));
    }

    /**
     * Removes the reply with the same id, then tells the view.
     */
    public static void deleteReplyItem(UserSigVO.UserRepliesBean reply, CompositeDisposable disposables, QuickReplyManageView view) {
        track(disposables, Completable.fromAction(() -> {
            synchronized (REPLY_LOCK) {
                List<UserSigVO.UserRepliesBean> list = getReplies();
                // The loop walks backwards so that remove(i) does not shift entries it has not
                // visited yet. Every match is removed: ids [a, b, a] minus a leaves [b].
                // TextUtils.equals treats two nulls as equal.
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (TextUtils.equals(list.get(i).id, reply.id)) {
                        list.remove(i);
                    }
                }
                putReplies(list);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    if (view != null) view.deleteReplySuccess(reply);
                }, e -> {
                    if (view != null) view.deleteReplyFailed(-1, e.getMessage());
                }));
    }

    /**
     * Gives the reply with the same id its new content, then tells the view.
     */
    public static void changeReplyItem(CompositeDisposable disposables, QuickReplyManageView view, UserSigVO.UserRepliesBean reply) {
        track(disposables, Completable.fromAction(() -> {
            synchronized (REPLY_LOCK) {
                List<UserSigVO.UserRepliesBean> list = getReplies();
                // Only content changes, and every entry with the id gets it. If none matches, the
                // unchanged list is written back and success is still reported.
                for (UserSigVO.UserRepliesBean item : list) {
                    if (TextUtils.equals(item.id, reply.id)) {
                        item.content = reply.content;
                    }
                }
                putReplies(list);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    if (view != null) view.changeReplySuccess(reply);
                }, e -> {
                    if (view != null) view.changeReplyFailed(-1, e.getMessage());
                }));
    }

    /**
     * Forgets the quick replies (on logout).
     */
    public static void clearReply() {
        // No disposable and no callback here; a failure is only printed.
        Completable.fromAction(() -> db().delete(AppDatabase.TABLE_NET_CACHE, "cacheKey = ?", new String[]{REPLY_KEY}))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {
                }, Throwable::printStackTrace);
    }

    private static List<UserSigVO.UserRepliesBean> getReplies() {
        String json = get(REPLY_KEY);
        // Gson can yield null, for example for stored text "null", so that case and a missing row
        // both become an empty list.
        List<UserSigVO.UserRepliesBean> list = json == null ? null
                : new Gson().fromJson(json, new TypeToken<List<UserSigVO.UserRepliesBean>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    private static void putReplies(List<UserSigVO.UserRepliesBean> list) {
        put(REPLY_KEY, new Gson().toJson(list));
    }

    private static SQLiteDatabase db() {
        // Opening the database can touch disk, which is one reason every caller runs inside the
        // io-scheduled chains.
        return AppDatabase.getInstance().getWritableDatabase();
    }

    private static void put(String key, String json) {
        ContentValues values = new ContentValues();
        values.put("cacheKey", key);
        values.put("json", json);
        // CONFLICT_REPLACE deletes an existing row with the same cacheKey and inserts this one.
        db().insertWithOnConflict(AppDatabase.TABLE_NET_CACHE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private static String get(String key) {
        try (Cursor c = db().query(AppDatabase.TABLE_NET_CACHE, new String[]{"json"}, "cacheKey = ?",
                new String[]{key}, null, null, null)) {
            // At most one row can match because cacheKey is the primary key. A missing row and a
            // NULL json both give null.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private static void track(CompositeDisposable disposables, Disposable disposable) {
        // Work with no composite runs to the end untracked.
        if (disposables == null) {
            return;
        }
        // If the screen's composite is already disposed, the new work is disposed at once, so its
        // callbacks never reach a finished screen.
        if (disposables.isDisposed()) {
            disposable.dispose();
        } else {
            disposables.add(disposable);
        }
    }

    public interface SaveCallback {
        void onSuccess();

        void onFailed(Throwable e);
    }

    public interface GetCacheCallback {
        void getCacheSuccess(String json);

        void getCacheFailed(Throwable e);
    }
}
