/*
 * Lists name and content rows for a details screen. The content text is coloured by the row's
 * PayState, and both texts are set on every bind.
 */
package com.lemon.apairofdoctors.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.bean.DetailsBean;

import java.util.List;

public class DetailsAdapter extends BaseQuickAdapter<DetailsBean,BaseViewHolder> {

    public DetailsAdapter(List<DetailsBean> data) {
        super(R.layout.item_details,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DetailsBean detailsBean) {

        TextView tv = (TextView) baseViewHolder.getView(R.id.tv_content);
        baseViewHolder.setText(R.id.tv_name,detailsBean.name);
        baseViewHolder.setText(R.id.tv_content,detailsBean.content);
        // The codes -1, 0, 1, 2, 3 and 4 each have a colour: 0 and 3 share one colour, 2 and 4 are
        // both red, and 1 is green. Any other value leaves the text colour unchanged, so a
        // recycled row keeps its previous colour.
        switch (detailsBean.PayState){
            case -1:
                tv.setTextColor(getContext().getResources().getColor(R.color.home_text));
                break;
            case 0:
                tv.setTextColor(getContext().getResources().getColor(R.color.home_fraction));
                break;
            case 1:
                tv.setTextColor(getContext().getResources().getColor(R.color.green_0fcd66));
                break;
            case 2:
                tv.setTextColor(getContext().getResources().getColor(R.color.red));
                break;
            case 4:
                tv.setTextColor(getContext().getResources().getColor(R.color.red));
                break;
            case 3:
                tv.setTextColor(getContext().getResources().getColor(R.color.home_fraction));
                break;
        }
    }
}
