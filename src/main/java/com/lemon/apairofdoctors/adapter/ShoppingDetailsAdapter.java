/*
 * Shows a list of image URL strings, one per item_shopping_details row. Each string is loaded into
 * the row's image view through ImageUtils.loadImageBitmapHealthy.
 */
package com.lemon.apairofdoctors.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.ImageUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ShoppingDetailsAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public ShoppingDetailsAdapter(List<String> data) {
        super(R.layout.item_shopping_details, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, String data) {
        ImageUtils.loadImageBitmapHealthy(getContext(),data,(ImageView) holder.getView(R.id.image));
    }
}
