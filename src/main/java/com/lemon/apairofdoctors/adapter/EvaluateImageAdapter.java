/*
 * Fills a grid of evaluation images where an item of type 0 is the add tile and every other type
 * shows a picture with a delete button. Pressing delete reports the row's current position to a
 * listener typed as `DescribeAdapter.OnCleanClickListener`. Both kinds of tile load through
 * `ImageUtils` with the same styling arguments.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.bean.ImageChoiceBean;
import com.lemon.apairofdoctors.utils.ImageUtils;

import java.util.List;

public class EvaluateImageAdapter extends BaseQuickAdapter<ImageChoiceBean, BaseViewHolder> {

    private DescribeAdapter.OnCleanClickListener mListener;

    public void setOnCleanClickListener(DescribeAdapter.OnCleanClickListener listener) {
        mListener = listener;
    }

    public EvaluateImageAdapter(@Nullable List<ImageChoiceBean> data) {
        super(R.layout.item_evaluate_image, data);
    }

    public EvaluateImageAdapter(int layoutResId, @Nullable List<ImageChoiceBean> data) {
        super(layoutResId, data);
    }

    public interface OnCleanClickListener {
        void onItemClick(int position);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ImageChoiceBean bean) {
        ImageView ivUri = (ImageView) baseViewHolder.findView(R.id.iv_uri);
        ImageView ivClean = (ImageView) baseViewHolder.findView(R.id.iv_clean);
        // For example, items [photo, photo, add] show two delete buttons, and the add tile has its
        // button hidden.
        if (bean.getType() == 0) {
            ImageUtils.loadImageWhite(getContext(), R.drawable.ic_add_white_bg, ivUri, 5,"#eeeeee", 0.5f);
            ivClean.setVisibility(View.GONE);
        } else {
            ImageUtils.loadImage(getContext(), bean.getUrl(), ivUri, 5,"#eeeeee", 0.5f);
            ivClean.setVisibility(View.VISIBLE);
            // The click listener is set again on every bind, which replaces the one left on a
            // recycled view.
            ivClean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it follows the item even
                    // after earlier items have been removed.
                    mListener.onItemClick(baseViewHolder.getPosition());
                }
            });
        }
    }
}
