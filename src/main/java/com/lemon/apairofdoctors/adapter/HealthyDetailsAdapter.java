/*
 * Binds detail blocks, each with optional text and an optional image, and hides whichever part is
 * null or empty.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.bean.HealthyDetailsBean;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.views.AlignTextView;

import java.util.List;

public class HealthyDetailsAdapter extends BaseQuickAdapter<HealthyDetailsBean, BaseViewHolder> {
    public HealthyDetailsAdapter(List<HealthyDetailsBean> data) {
        super(R.layout.item_healthy_details, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HealthyDetailsBean item) {
        final ImageView mImageView = helper.getView(R.id.iv_img);
        if (item.getName() == null || item.getName().equals("")) {
            // Visibility is set in both branches because holders are reused, and a previous item
            // may have changed it.
            helper.getView(R.id.tv_content).setVisibility(View.GONE);
        } else {
            AlignTextView mTvContent = helper.getView(R.id.tv_content);
            // Setting the text is deferred to the view's message queue, so it runs after this bind
            // returns. The view becomes visible at once, before the text is set.
            mTvContent.post(new Runnable() {
                @Override
                public void run() {
                    mTvContent.setText(item.getName());
                }
            });
            mTvContent.setVisibility(View.VISIBLE);
        }

        if (item.getImg() == null || item.getImg().equals("")) {
            mImageView.setVisibility(View.GONE);

        } else {
            // The image helper receives the whole item rather than only its image value.
            ImageUtils.loadImageBitmapHealthy(getContext(),item,mImageView);
            mImageView.setVisibility(View.VISIBLE);
        }
    }
}
