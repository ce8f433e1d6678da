/*
 * Holds an article's read-only title, tname, ctime, mediaName and content Strings; nothing in the
 * class assigns them, so each may be null.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class HealthyDetailsVO implements BaseResponseBean {
    private String title;
    private String tname;
    private String ctime;
    private String mediaName;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getTname() {
        return tname;
    }

    public String getCtime() {
        return ctime;
    }

    public String getMediaName() {
        return mediaName;
    }

    public String getContent() {
        return content;
    }
}
