/*
 * Represents one news item with id, title, source, pubDate and firstImg, and implements
 * MultiItemEntity so a multi-type adapter can choose its layout from getItemType().
 */
package com.lemon.apairofdoctors.vo;

import android.text.TextUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lemon.apairofdoctors.net.BaseResponseBean;

public class JournalismConsultingVO implements BaseResponseBean, MultiItemEntity {
    private String id;
    private String title;
    private String source;
    private String pubDate;
    private String firstImg;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getFirstImg() {
        return firstImg;
    }

    /**
     * 1 when the item has a cover image, else 0.
     */
    @Override
    public int getItemType() {
        // TextUtils.isEmpty treats null and "" alike, so a missing firstImg gives type 0 and any
        // non-empty firstImg gives type 1.
        return TextUtils.isEmpty(firstImg) ? 0 : 1;
    }
}
