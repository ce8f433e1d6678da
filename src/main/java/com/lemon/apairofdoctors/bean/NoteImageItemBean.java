/*
 * Holds one note image as a display URL, a local path and an upload URL.
 */
package com.lemon.apairofdoctors.bean;

import android.text.TextUtils;

public class NoteImageItemBean {
    /** 界面展示使用 普通图片长链接 */
    public String url;
    /** 界面展示使用的本地地址 */
    public String path;
    /** 视频中展示使用的短链接 服务器接收 */
    public String updateUrl;

    public NoteImageItemBean(String url, String path) {
        this.url = url;
        this.path = path;
    }

    /**
     * Prefers url and falls back to updateUrl when url is null or empty. For example, with url ""
     * and updateUrl "u", it returns "u".
     */
    public String getNetUrl() {
        return TextUtils.isEmpty(url) ? updateUrl : url;
    }

    @Override
    public String toString() {
        // Prints all three fields.
        return "NoteImageItemBean{" +
                "url='" + url + '\'' +
                ", path='" + path + '\'' +
                ", updateUrl='" + updateUrl + '\'' +
                '}';
    }
}
