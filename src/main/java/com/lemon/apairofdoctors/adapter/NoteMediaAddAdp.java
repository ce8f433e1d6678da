/*
 * Shows the images picked for a note, each with 8dp rounded corners; an item with no url is loaded
 * from its local path, and otherwise its url is loaded center-cropped.
 */
package com.lemon.apairofdoctors.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.bean.NoteImageItemBean;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ImageUtils;

public class NoteMediaAddAdp extends BaseQuickAdapter<NoteImageItemBean, BaseViewHolder> {


    /**
     * Corner radius in pixels, converted once from 8dp in the constructor.
     */
    private int radius = 0;

    public NoteMediaAddAdp() {
        super(R.layout.item_note_media_add);
        radius = DensityUtil.dp2px2(8);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NoteImageItemBean item) {
        // An empty or null url means the picture only exists locally so far.
        if (TextUtils.isEmpty(item.url)) {
            ImageUtils.loadImgByPath(helper.itemView.getContext(), item.path, (ImageView) helper.getView(R.id.iv_Img_NoteMediaAddItem), radius);
        } else {
            ImageUtils.loadImageCenterCropCorner(helper.itemView.getContext(), item.url, (ImageView) helper.getView(R.id.iv_Img_NoteMediaAddItem), radius);
        }
    }
}
