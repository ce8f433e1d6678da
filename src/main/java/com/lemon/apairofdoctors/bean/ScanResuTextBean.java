/*
 * Pairs a title with context text for a scan result row.
 */
package com.lemon.apairofdoctors.bean;

public class ScanResuTextBean {
    public String title;
    public String context;

    public ScanResuTextBean(String title, String context) {
        this.title = title;
        this.context = context;
    }
}
