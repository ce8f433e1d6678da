/*
 * Wraps one doctor search content string, set only in the constructor.
 */
package com.lemon.apairofdoctors.bean;

public class SearchDoctorBean {
    private String mContent;

    public SearchDoctorBean(String mContent) {
        this.mContent = mContent;
    }

    public String getmContent() {
        return mContent;
    }
}
