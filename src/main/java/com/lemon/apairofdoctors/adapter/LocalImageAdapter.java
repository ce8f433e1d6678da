/*
 * Shows a list of local file paths, one per item, loading each through ImageUtils.LocalImgByPath
 * into a ZoomImageView from the shared item_image layout, where ImageAdapter uses
 * ImageUtils.loadImg.
 */
package com.lemon.apairofdoctors.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.views.ZoomImageView;

import java.util.List;

public class LocalImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LocalImageAdapter(List<String> data) {
        super(R.layout.item_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        ZoomImageView imageView=helper.findView(R.id.iv_image);
        ImageUtils.LocalImgByPath(getContext(),item,imageView);
    }
}
