/*
 * Holds the title and content text of one row in the tips dialog list.
 */
package com.lemon.apairofdoctors.ui.dialog.tips;

public class TipsBean {
    public String title;
    public String content;

    public TipsBean(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
