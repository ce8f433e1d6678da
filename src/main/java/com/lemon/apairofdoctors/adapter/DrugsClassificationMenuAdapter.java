/*
 * Binds drug classification entries as menu rows whose selection comes entirely from each entry's
 * `isChice` flag. The flag drives both the check icon's visibility and the row container's
 * selected state. Changing the highlighted row therefore means updating the flags and rebinding.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.vo.DrugClassifyCassadeVO;

import java.util.List;

public class DrugsClassificationMenuAdapter extends BaseQuickAdapter<DrugClassifyCassadeVO, BaseViewHolder> {
    public DrugsClassificationMenuAdapter(List<DrugClassifyCassadeVO> data) {
        super(R.layout.item_drugs_classification_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DrugClassifyCassadeVO data) {

        ImageView iv_chice = holder.findView(R.id.iv_chice);
        holder.setText(R.id.tv_name, data.getClassify());
        if (data.isChice()) {
            iv_chice.setVisibility(View.VISIBLE);
        } else {
            iv_chice.setVisibility(View.GONE);
        }
        ConstraintLayout cl_menu = holder.findView(R.id.cl_menu);
        // The container's selected state mirrors the same flag, so both visuals always change
        // together on a rebind.
        cl_menu.setSelected(data.isChice());

    }


}
