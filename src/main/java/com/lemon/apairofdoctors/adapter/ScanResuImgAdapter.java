/*
 * Loads each string item into the iv_img view of an item_scan_resu_img row through
 * ImageUtils.loadFilletImg, using the row's context and a fixed value of 16.
 */
package com.lemon.apairofdoctors.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.ImageUtils;

import java.util.List;

public class ScanResuImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ScanResuImgAdapter(List<String> data) {
        super(R.layout.item_scan_resu_img, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageView img = (ImageView) holder.getView(R.id.iv_img);
        ImageUtils.loadFilletImg(getContext(), item, img, 16);
    }
}
