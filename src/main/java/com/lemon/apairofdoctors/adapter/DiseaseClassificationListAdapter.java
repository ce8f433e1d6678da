/*
 * Shows each child department of a disease classification as a single row with its type name.
 */
package com.lemon.apairofdoctors.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.vo.DiseaseClassificationVO;

import java.util.List;

public class DiseaseClassificationListAdapter extends BaseQuickAdapter<DiseaseClassificationVO.ChildOfficeListDTO, BaseViewHolder> {
    public DiseaseClassificationListAdapter(List<DiseaseClassificationVO.ChildOfficeListDTO> data) {
        super(R.layout.item_disease_classification_list, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DiseaseClassificationVO.ChildOfficeListDTO drugsListVO) {
        baseViewHolder.setText(R.id.tv_title,drugsListVO.getTypeName());
    }
}
