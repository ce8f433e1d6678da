/*
 * Holds one note search content string, fixed at construction.
 */
package com.lemon.apairofdoctors.bean;

public class SearchNoteBean {
    private String mContent;

    public SearchNoteBean(String mContent) {
        this.mContent = mContent;
    }

    public String getmContent() {
        return mContent;
    }
}
