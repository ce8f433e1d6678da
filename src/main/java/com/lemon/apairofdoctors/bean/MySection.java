/*
 * A section list entry, either a header or an item, carrying an untyped payload. isHeader()
 * reports the public flag.
 */
package com.lemon.apairofdoctors.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class MySection extends JSectionEntity {
    public boolean isHeader;
    public Object object;

    public MySection(boolean isHeader, Object object) {
        this.isHeader = isHeader;
        this.object = object;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }
}
