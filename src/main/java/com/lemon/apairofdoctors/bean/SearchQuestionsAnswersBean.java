package com.lemon.apairofdoctors.bean;

public class SearchQuestionsAnswersBean {
    private String mContent;

    public String getmContent() {
        return mContent;
    }
}
