/*
 * Shows each image URL string in its own cell, loading it through ImageUtils with fixed radius,
 * color and size arguments. The one-argument constructor uses the default layout. A layout passed
 * to the other constructor must still contain iv_material_science, because convert looks it up.
 */
package com.lemon.apairofdoctors.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.ImageUtils;

import java.util.List;

/**
 * 首页详情内容图片 适配器
 */
public class HomePageEvaluateImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HomePageEvaluateImageAdapter(List<String> list) {
        super(R.layout.item_home_page_evaluate_image, list);
    }

    public HomePageEvaluateImageAdapter(int layoutId, List<String> list) {
        super(layoutId, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {

        ImageView imgpoint = (ImageView) holder.findView(R.id.iv_material_science);
        ImageUtils.loadImage(getContext(), item, imgpoint, 5, "#fff2f3f7", 0.5f);
    }

}
