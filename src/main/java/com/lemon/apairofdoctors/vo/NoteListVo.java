/*
 * Keeps one category's note list together with its load status and last error, and merges each
 * fetched page into data. Each status setter overwrites loadStatus with one of the codes listed on
 * that field, so the last call wins, and isUnLoadedData is true only before any of them runs.
 */
package com.lemon.apairofdoctors.vo;

import android.text.TextUtils;

import com.lemon.apairofdoctors.views.helper.RvHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 每个笔记分类下的笔记列表信息,可用来刷新某一笔记列表所对应页面
 */
public class NoteListVo {

    public int code;
    public String message;
    public int followNum;

    public MyNoteCategoryVO.CategoryBean noteType;
    public List<SearchNoteVO.RecordsDTO> data;
    /**
     * Set to 1 by the constructor; nothing in this class advances it.
     */
    public int loadPage;
    // 0: not loaded, 1: loading, 2: failed, 3: success
    public int loadStatus;

    /**
     * data starts as an empty list so refreshData can append without a null check, and noteType is
     * stored as given.
     */
    public NoteListVo(MyNoteCategoryVO.CategoryBean noteType) {
        this.noteType = noteType;
        data = new ArrayList<>();
        loadPage = 1;
    }

    public void setLoadSuccess() {
        loadStatus = 3;
    }

    /**
     * In refresh mode the existing list is cleared first. Any incoming record whose id matches one
     * already in data is then removed from the response's own list, and the rest are appended.
     * Example: data ids [A, B] outside refresh mode and records [A, C] leave data as [A, B, C].
     * searchNoteVO must be non-null, and a null record list changes nothing beyond the clear.
     */
    public void refreshData(int loadState, SearchNoteVO searchNoteVO) {
        if (RvHelper.isRefreshMode(loadState)) {
            data.clear();
        }
        List<SearchNoteVO.RecordsDTO> records = searchNoteVO.getRecords();
        if (records != null) {
            for (SearchNoteVO.RecordsDTO oldVo : data) {
                for (Iterator<SearchNoteVO.RecordsDTO> iterator = records.iterator(); iterator.hasNext(); ) {
                    SearchNoteVO.RecordsDTO newVo = iterator.next();
                    if (TextUtils.equals(oldVo.getId(), newVo.getId())) {
                        // Removing through the iterator avoids a ConcurrentModificationException,
                        // and it mutates the list held by searchNoteVO; TextUtils.equals also
                        // matches two null ids.
                        iterator.remove();
                    }
                }
            }
            for (int i = 0; i < records.size(); i++) {
                for (int j = i + 1; j < records.size(); j++) {
                    SearchNoteVO.RecordsDTO item1 = records.get(i);
                    SearchNoteVO.RecordsDTO item2 = records.get(j);
                    if (i != j) {
                        if (TextUtils.equals(item1.getId(), item2.getId())) {

                        }
                    }
                }
            }
            data.addAll(records);
        }
    }

    /**
     * The stored code and message are not cleared by setLoadSuccess, so they remain after a later
     * success.
     */
    public void setLoadFailed(int errCode, String errMessage) {
        loadStatus = 2;
        this.code = errCode;
        this.message = errMessage;
    }

    public boolean isUnLoadedData() {
        return loadStatus == 0;
    }

    public void setLoading() {
        loadStatus = 1;
    }
}
