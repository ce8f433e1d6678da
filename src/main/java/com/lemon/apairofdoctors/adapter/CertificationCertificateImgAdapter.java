/*
 * Binds the image slots of a certificate upload grid. An item of type 0 shows an add-image
 * placeholder with its delete button hidden. Any other type loads the image from its stored path
 * and shows a delete button. A tap on delete reports the row's position to the listener given to
 * setOnCleanClickListener.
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

public class CertificationCertificateImgAdapter extends BaseQuickAdapter<ImageChoiceBean, BaseViewHolder> {
    private OnCleanClickListener mListener;
    public CertificationCertificateImgAdapter(List<ImageChoiceBean> data) {
        super(R.layout.item_certification_certificate_img, data);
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
            // The click listener is attached on each bind of a filled slot. Type-0 slots keep any
            // old listener but hide the button, so it cannot be tapped.
            ivClean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not when the row is bound, so it
                    // follows any later moves. mListener must be set before any delete button is
                    // tapped.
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
