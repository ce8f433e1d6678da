/*
 * Shows cancel options as a title and content pair in item_cancel rows.
 */
package com.lemon.apairofdoctors.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.bean.CancelBean;

import java.util.List;

public class CancelAdapter extends BaseQuickAdapter<CancelBean, BaseViewHolder> {

    public CancelAdapter(List<CancelBean> data) {
        super(R.layout.item_cancel, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CancelBean s) {
        holder.setText(R.id.tv_title, s.title);
        // A null or empty content is written as an empty string, so a recycled row never keeps an
        // earlier option's content.
        if (!TextUtils.isEmpty(s.content)) {
            holder.setText(R.id.tv_content, s.content);
        } else {
            holder.setText(R.id.tv_content, "");
        }
    }

}
