/*
 * Shows a list of image URL strings, each loaded into the row's image view through
 * ImageUtils.skipCacheloadImgGray.
 */
package com.lemon.apairofdoctors.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.ImageUtils;

import java.util.List;

public class OrderDetailsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public OrderDetailsAdapter(@Nullable List<String> data) {
        super(R.layout.item_order_destails, data);
    }

    /**
     * Lets the caller use another layout; that layout must still contain iv_material_science,
     * because convert looks it up.
     */
    public OrderDetailsAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String s) {
        ImageView viewById = holder.findView(R.id.iv_material_science);
        // Each string in the data is passed straight on as the image source, together with the
        // adapter's context.
        ImageUtils.skipCacheloadImgGray(getContext(),s,viewById);
    }
}
