/*
 * Describes one banner: its image URL, link, a second count, a public skipType and public
 * androidUrl and activityId. The int constructor sets only skipType, boxing it, and leaves every
 * other field null, while the no-argument constructor leaves skipType null too.
 */
package com.lemon.apairofdoctors.vo;

import com.lemon.apairofdoctors.net.BaseResponseBean;

public class HomeBannerVO implements BaseResponseBean {
    public Integer skipType;
    private String link;
    public String androidUrl;
    public String activityId;
    private Integer second;
    private String photoUrl;

    public HomeBannerVO() {
    }

    public HomeBannerVO(int skipType) {
        this.skipType = skipType;
    }

    public String getLink() {
        return link;
    }

    public Integer getSecond() {
        return second;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
