/*
 * Represents one search result with id, title, tname, ctime and img, and implements
 * MultiItemEntity so a BaseRecyclerViewAdapterHelper multi-type adapter can pick a layout from
 * getItemType().
 */
package com.lemon.apairofdoctors.vo;

import android.text.TextUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lemon.apairofdoctors.net.BaseResponseBean;

public class HealthySearchListVO implements BaseResponseBean, MultiItemEntity {
    private String id;
    private String title;
    private String tname;
    private String ctime;
    private String img;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTname() {
        return tname;
    }

    public String getCtime() {
        return ctime;
    }

    public String getImg() {
        return img;
    }

    /**
     * 1 when the item has a cover image, else 0.
     */
    @Override
    public int getItemType() {
        // TextUtils.isEmpty is true for both null and "", so an item with no img gets type 0 and
        // one with any non-empty img gets type 1.
        return TextUtils.isEmpty(img) ? 0 : 1;
    }
}
