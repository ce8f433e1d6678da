/*
 * Holds a single questions-and-answers search content string, set only by the constructor.
 */
package com.lemon.apairofdoctors.bean;

public class SearchQuestionsAnswersBean {
    private String mContent;

    public SearchQuestionsAnswersBean(String mContent) {
        this.mContent = mContent;
    }

    public String getmContent() {
        return mContent;
    }
}
