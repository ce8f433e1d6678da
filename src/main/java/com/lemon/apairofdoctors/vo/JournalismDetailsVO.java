/*
 * Read-only holder for one news item's details: title, source, publication date and a single
 * allList string. The getters are the only way out, and nothing in the class writes the fields.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class JournalismDetailsVO implements BaseResponseBean {
    private String title;
    private String source;
    private String pubDate;
    private String allList;

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getAllList() {
        return allList;
    }
}
