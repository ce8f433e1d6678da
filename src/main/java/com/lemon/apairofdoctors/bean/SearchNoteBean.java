package com.lemon.apairofdoctors.bean;

public class SearchNoteBean {
    private String mContent;

    public String getmContent() {
        return mContent;
    }
}
