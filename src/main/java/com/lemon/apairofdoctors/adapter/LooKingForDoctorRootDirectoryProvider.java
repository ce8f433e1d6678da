/*
 * Draws and handles taps on root department rows, which are item type 0 with the
 * item_root_directory layout. convert colours the title from isNeutronSelections and chooses the
 * background and divider from the expanded flags. onClick sets the node's flags, notifies the
 * listener, toggles expansion in the owning adapter and posts the node on RxBus. The listener must
 * be set before the first tap, because onClick calls it without a check.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.net.RxBus;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.vo.LookingForDoctorTreeVO;

public class LooKingForDoctorRootDirectoryProvider extends BaseNodeProvider {
    private int position = -1;
    private OnCheckClickListener mListener;

    /**
     * Must equal the value the menu adapter's getItemType returns for LookingForDoctorTreeVO
     * nodes.
     */
    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_root_directory;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        LookingForDoctorTreeVO newsEntity = (LookingForDoctorTreeVO) data;
        TextView tvRootDirectory = helper.findView(R.id.tv_root_directory);
        helper.setText(R.id.tv_root_directory, newsEntity.getTitle());
        ConstraintLayout clRootDirectory = helper.findView(R.id.cl_root_directory);
        View view_dividing_line = helper.findView(R.id.view_dividing_line);
        LogUtil.getInstance().e("-------====---" + newsEntity.isNeutronSelections() + newsEntity.getTitle());
        if (newsEntity.isNeutronSelections()) {
            tvRootDirectory.setTextColor(getContext().getResources().getColor(R.color.main_color));
        } else {
            tvRootDirectory.setTextColor(getContext().getResources().getColor(R.color.home_text_more));
        }
        // A row that is neither expanded nor marked by isExpandedNot gets the main_butto
        // background and no divider. An expanded row, or one collapsed through onClick, is drawn
        // white with the divider.
        if (!newsEntity.isExpanded() && !newsEntity.isExpandedNot()) {
            view_dividing_line.setVisibility(View.GONE);
            clRootDirectory.setBackgroundColor(getContext().getResources().getColor(R.color.main_butto));
        } else {
            view_dividing_line.setVisibility(View.VISIBLE);
            clRootDirectory.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        super.onClick(helper, view, data, position);
        LookingForDoctorTreeVO entity = (LookingForDoctorTreeVO) data;
        // The opened flag is set first, so both the listener and RxBus subscribers see it already
        // set.
        entity.setOpenNot(true);
        mListener.onItemClick(position, entity.getId());
        // An expanded root is collapsed and flagged with setExpandedNot(true), which convert then
        // shows in the white, divided style. A collapsed root is expanded and every other root is
        // collapsed.
        if (entity.isExpanded()) {
            getAdapter().collapse(position);
            entity.setExpandedNot(true);
        } else {
            getAdapter().expandAndCollapseOther(position);

        }
        // The post comes after the expansion change, so subscribers get the entity with its flags
        // already updated.
        RxBus.getInstance().post(entity);
    }

    public void setOnCheckClickListener(OnCheckClickListener listener) {
        this.mListener = listener;
    }

    public interface OnCheckClickListener {
        void onItemClick(int position, String id);
    }
}
