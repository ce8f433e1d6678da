/*
 * Binds the image slots of a description upload grid. A type-0 item shows an add-image placeholder
 * without a delete button. Any other type loads its image by path and shows a delete button, and a
 * tap on it reports the row's position to the listener given to setOnCleanClickListener.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.bean.ImageChoiceBean;
import com.lemon.apairofdoctors.utils.ImageUtils;

import java.util.List;

public class DescribeAdapter extends BaseQuickAdapter<ImageChoiceBean, BaseViewHolder> {

    private OnCleanClickListener mListener;

    public DescribeAdapter(List<ImageChoiceBean> data) {
        super(R.layout.item_descrive_img, data);
    }


    /**
     * Lets a caller use a different row layout. That layout must still contain iv_uri and
     * iv_clean, because convert looks up both views.
     */
    public DescribeAdapter(int layoutResId, List<ImageChoiceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ImageChoiceBean s) {
        ImageView imgV = baseViewHolder.findView(R.id.iv_uri);
        ImageView ivClean = baseViewHolder.findView(R.id.iv_clean);

        if (s.getType() == 0) {
            imgV.setImageResource(R.drawable.ic_add_img);
            ivClean.setVisibility(View.GONE);
        } else {
            ImageUtils.loadImgByPath(getContext(), s.getUrl(), imgV);
            ivClean.setVisibility(View.VISIBLE);
            ivClean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens. mListener must be set before any
                    // delete button can be tapped.
                    mListener.onItemClick(baseViewHolder.getPosition());
                }
            });

        }

    }

    public void setOnCleanClickListener(OnCleanClickListener listener){
        this.mListener = listener;
    }
    public interface OnCleanClickListener{
        void onItemClick(int index);
    }



}
