/*
 * Binds the disease classification side menu. Each row shows a type name, and the chosen row shows
 * a marker image and puts its cl_menu container into the selected state.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.vo.DiseaseClassificationVO;

import java.util.List;

public class DiseaseClassificationMenuAdapter extends BaseQuickAdapter<DiseaseClassificationVO, BaseViewHolder> {
    public DiseaseClassificationMenuAdapter(List<DiseaseClassificationVO> data) {
        super(R.layout.item_drugs_classification_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DiseaseClassificationVO drugsClassificationVO) {
        ImageView imageView = (ImageView) baseViewHolder.findView(R.id.iv_chice);
        baseViewHolder.setText(R.id.tv_name,drugsClassificationVO.getTypeName());
        // The marker and the container both follow isChoice on every bind. To move the choice, a
        // caller updates the flags and refreshes the affected rows.
        if (drugsClassificationVO.isChoice()){
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        baseViewHolder.findView(R.id.cl_menu).setSelected(drugsClassificationVO.isChoice());

    }
}
