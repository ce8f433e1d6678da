/*
 * Shows each ScanResuTextBean as a title and content row, with the background colour alternating
 * by adapter position so the rows form stripes.
 */
package com.lemon.apairofdoctors.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.bean.ScanResuTextBean;

import java.util.List;

public class ScanResuTextAdapter extends BaseQuickAdapter<ScanResuTextBean, BaseViewHolder> {
    public ScanResuTextAdapter(List<ScanResuTextBean> data) {
        super(R.layout.indlude_drugs_gray_text_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ScanResuTextBean item) {
        // Odd positions get white and even ones home_dividing_line, so position 0 takes
        // home_dividing_line and position 1 white; both branches set a colour, so recycled rows
        // never keep the old stripe.
        if (holder.getPosition() % 2 == 1) {
            holder.getView(R.id.cl_title_TextInfoItem).setBackgroundColor(getContext().getResources().getColor(R.color.white));

        } else {
            holder.getView(R.id.cl_title_TextInfoItem).setBackgroundColor(getContext().getResources().getColor(R.color.home_dividing_line));

        }
        holder.setText(R.id.tv_title_TextInfoItem, item.title);
        // The content text comes from the bean's context field.
        holder.setText(R.id.tv_content_TextInfoItem, item.context);

    }
}
