/*
 * Lists bank cards for selection, with each item_select_bank_card_text row showing only the
 * record's bank name.
 */
package com.lemon.apairofdoctors.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.vo.SelectBankCardVO;

import java.util.List;

public class SelectBankCardAdapter extends BaseQuickAdapter<SelectBankCardVO.DataDTO, BaseViewHolder> {
    public SelectBankCardAdapter(List<SelectBankCardVO.DataDTO> data) {
        super(R.layout.item_select_bank_card_text,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectBankCardVO.DataDTO item) {
        holder.setText(R.id.tv_bank_name,item.getBankName());
    }
}
