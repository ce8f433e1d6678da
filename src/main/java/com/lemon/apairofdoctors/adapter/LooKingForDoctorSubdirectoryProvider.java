/*
 * Draws and handles taps on child office rows, which are item type 1 with the item_subdirectory
 * layout. convert sets the row's height from whether the DTO has an id, so the id-less DTOs the
 * menu adapter adds take up no space. It also colours the title from isNeutronSelection. onClick
 * highlights the tapped title straight away and posts the DTO on RxBus.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.net.RxBus;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.vo.LookingForDoctorTreeVO;

public class LooKingForDoctorSubdirectoryProvider extends BaseNodeProvider {
    private BaseViewHolder baseViewHolder;

    /**
     * Must equal the 1 that the menu adapter's getItemType returns for ChildOfficeListDTO nodes.
     */
    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_subdirectory;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        ConstraintLayout clRootDirectory = helper.findView(R.id.cl_root_directory);
        LookingForDoctorTreeVO.ChildOfficeListDTO newClass = (LookingForDoctorTreeVO.ChildOfficeListDTO) data;
        TextView tvRootDirectory = helper.findView(R.id.tv_root_directory);
        // Rows with an id get a fixed 44dp height, converted to pixels by DensityUtil. Both
        // branches set the height because a recycled view keeps whatever height its previous bind
        // left.
        if (newClass.getId() != null) {
            helper.setText(R.id.tv_root_directory, newClass.getTitle());
            ViewGroup.LayoutParams params = clRootDirectory.getLayoutParams();
            params.height = DensityUtil.dp2px(44);
            clRootDirectory.setLayoutParams(params);
        } else {
            // Placeholder child without an id is collapsed to zero height
            ViewGroup.LayoutParams params = clRootDirectory.getLayoutParams();
            params.height = 0;
            clRootDirectory.setLayoutParams(params);
        }


        // The colour is set again on every bind for the same recycling reason, and this method
        // never changes the selection flag.
        if (newClass.isNeutronSelection()) {
            tvRootDirectory.setTextColor(getContext().getResources().getColor(R.color.main_color));
        } else {
            tvRootDirectory.setTextColor(getContext().getResources().getColor(R.color.text_brief_introduction));
        }

    }


    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        super.onClick(helper, view, data, position);
        // Only the view is recoloured and the DTO's selection flag is left as it is, so a later
        // rebind takes the colour from isNeutronSelection again.
        TextView tvRootDirectory = helper.findView(R.id.tv_root_directory);
        tvRootDirectory.setTextColor(getContext().getResources().getColor(R.color.main_color));
        LookingForDoctorTreeVO.ChildOfficeListDTO newClass = (LookingForDoctorTreeVO.ChildOfficeListDTO) data;
        LogUtil.getInstance().d(position + "---" + newClass.getTitle());
        // Subscribers get the tapped DTO object itself.
        RxBus.getInstance().post(newClass);
    }


}
