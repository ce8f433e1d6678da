package com.lemon.apairofdoctors.bean;

public class SearchDoctorBean {
    private String mContent;

    public String getmContent() {
        return mContent;
    }
}
