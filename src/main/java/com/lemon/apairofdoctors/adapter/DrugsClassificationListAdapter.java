/*
 * Binds drug classification entries to rows showing the classification name and an image. A null
 * or empty image path sets the bundled drug icon directly. Otherwise `ImageUtils` loads the path
 * and is given the same icon as its fallback resource.
 */
package com.lemon.apairofdoctors.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.vo.DrugClassifyCassadeVO;

import java.util.List;

public class DrugsClassificationListAdapter extends BaseQuickAdapter<DrugClassifyCassadeVO.ListDTO, BaseViewHolder> {

    public DrugsClassificationListAdapter(List<DrugClassifyCassadeVO.ListDTO> data) {
        super(R.layout.item_drugs_classification_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DrugClassifyCassadeVO.ListDTO data) {

        ImageView iv_drugs_one = holder.findView(R.id.iv_drugs_one);

        holder.setText(R.id.tv_drugs_name_one, data.getClassify());

        // Setting the icon explicitly also replaces any image left in a recycled row.
        if (data.getImgPath() == null || data.getImgPath().equals("")) {
            iv_drugs_one.setImageResource(R.drawable.icon_drugs);
        } else {
            ImageUtils.loadImageBitmapDrugs(getContext(), data.getImgPath(), iv_drugs_one, R.drawable.icon_drugs);
        }

    }
}
