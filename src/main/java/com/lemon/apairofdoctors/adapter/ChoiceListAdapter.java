/*
 * Lists refund reasons in a popup. Each row shows the reason name and a check image whose selected
 * state follows the item's choice flag. The selection lives in the items themselves, so a caller
 * changes the flags and refreshes the adapter to move the check.
 */
package com.lemon.apairofdoctors.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.vo.ReasonsForRefundVO;

import java.util.List;

public class ChoiceListAdapter extends BaseQuickAdapter<ReasonsForRefundVO, BaseViewHolder> {

    public ChoiceListAdapter(List<ReasonsForRefundVO> data) {
        super(R.layout.item_choice_list_popup, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ReasonsForRefundVO reasonsForRefundVO) {
        ImageView imageView = (ImageView) baseViewHolder.findView(R.id.tv_choice);
        baseViewHolder.setText(R.id.tv_name,reasonsForRefundVO.getName());
        imageView.setSelected(reasonsForRefundVO.isChoice());
    }
}
