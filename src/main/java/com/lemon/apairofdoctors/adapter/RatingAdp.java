/*
 * Inflates item_rating for each data entry of any type; convert binds nothing, so every row shows
 * the layout as inflated.
 */
package com.lemon.apairofdoctors.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;

public class RatingAdp extends BaseQuickAdapter<Object, BaseViewHolder> {
    public RatingAdp() {
        super(R.layout.item_rating);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {

    }
}
