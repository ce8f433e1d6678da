/*
 * Holds a title with its content text for a brief entry.
 */
package com.lemon.apairofdoctors.bean;

public class BottonBriefBean {
    public String  title;
    public String  content;

    public BottonBriefBean(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
