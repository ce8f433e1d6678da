/*
 * Binds name and content pairs of drug details into a striped form and reports each row's laid-out
 * height to a listener. Row backgrounds alternate by holder position. The listener set through
 * `setItemOnClickInterface` is called from a task posted on every bind, so it has to be set before
 * rows are bound.
 */
package com.lemon.apairofdoctors.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.bean.DrugsDetailsFormBean;

import java.util.List;

public class DrugsDetailsFormAdapter extends BaseQuickAdapter<DrugsDetailsFormBean, BaseViewHolder> {

    private ItemHeightInterface itemHeightInterface;

    public DrugsDetailsFormAdapter(List<DrugsDetailsFormBean> data) {
        super(R.layout.indlude_drugs_gray_text_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DrugsDetailsFormBean data) {

        // Odd positions get white and even positions the divider colour; for example, position 0
        // is tinted and position 1 is white.
        if (holder.getPosition() % 2 == 1) {
            holder.getView(R.id.cl_title_TextInfoItem).setBackgroundColor(this.getContext().getResources().getColor(R.color.white));
        } else {
            holder.getView(R.id.cl_title_TextInfoItem).setBackgroundColor(this.getContext().getResources().getColor(R.color.home_dividing_line));
        }

        holder.setText(R.id.tv_title_TextInfoItem, data.getName());
        holder.setText(R.id.tv_content_TextInfoItem, data.getContent());

        ConstraintLayout view = holder.getView(R.id.cl_title_TextInfoItem);
        // Posting waits until the row is laid out with its new text, so `getHeight` is the real
        // height; the listener is called again on every rebind.
        view.post(new Runnable() {
            @Override
            public void run() {
                itemHeightInterface.onItemClick(view.getHeight());
            }
        });
    }

    public void setItemOnClickInterface(ItemHeightInterface itemHeightInterface) {
        this.itemHeightInterface = itemHeightInterface;
    }
    /**
     * Receives the height, in pixels, of a row's title container after each bind.
     */
    public interface ItemHeightInterface {
        void onItemClick(int height);
    }
}
