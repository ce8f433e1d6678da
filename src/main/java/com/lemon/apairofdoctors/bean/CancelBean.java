/*
 * Holds a title and content text for a cancel entry.
 */
package com.lemon.apairofdoctors.bean;

public class CancelBean {
    public String  title;
    public String  content;

    public CancelBean(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
