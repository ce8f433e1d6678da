/*
 * Lists intention options. Each row shows the option's name and a check image whose selected state
 * follows the item's choice flag, so a caller changes the flags and refreshes the adapter to move
 * the selection.
 */
package com.lemon.apairofdoctors.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.vo.DescribeIntentionVO;

import java.util.List;

public class DescribeIntentionChoiceAdapter extends BaseQuickAdapter<DescribeIntentionVO, BaseViewHolder> {

    public DescribeIntentionChoiceAdapter(List<DescribeIntentionVO> data) {
        super(R.layout.item_describe_intention_choice, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DescribeIntentionVO describeIntentionVO) {

        baseViewHolder.setText(R.id.tv_intention,describeIntentionVO.getName());
        ImageView imageView = (ImageView) baseViewHolder.findView(R.id.cb_intention);
        // Both states are set on every bind, so a recycled row never keeps the previous item's
        // selection.
        if (describeIntentionVO.isChoice()){
            imageView.setSelected(true);
        } else {
            imageView.setSelected(false);
        }

    }
}
