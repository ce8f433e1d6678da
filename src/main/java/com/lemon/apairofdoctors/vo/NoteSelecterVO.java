/*
 * Wraps a list of SearchNoteVO.RecordsDTO; the constructor and setter both keep the caller's list
 * reference, and the no-argument constructor leaves it null.
 */
package com.lemon.apairofdoctors.vo;

import java.util.List;

/**
 * 笔记精选实体
 */
public class NoteSelecterVO {

    private List<SearchNoteVO.RecordsDTO> mList;

    public NoteSelecterVO(List<SearchNoteVO.RecordsDTO> mList) {
        this.mList = mList;
    }

    public List<SearchNoteVO.RecordsDTO> getmList() {
        return mList;
    }

    public void setmList(List<SearchNoteVO.RecordsDTO> mList) {
        this.mList = mList;
    }

    public NoteSelecterVO() {
    }
}
