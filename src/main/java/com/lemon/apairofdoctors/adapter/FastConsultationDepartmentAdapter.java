/*
 * Shows each department as a titled row with a flow layout of its sub-departments, built after
 * layout so the row width is known. Tapping a sub-department label passes that child to the
 * listener set through `setItemOnClickInterface`, which has to be set before any label is tapped.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.flowlayout.FlowLayout;
import com.lemon.apairofdoctors.vo.LookingForDoctorTreeVO;

public class FastConsultationDepartmentAdapter extends BaseQuickAdapter<LookingForDoctorTreeVO, BaseViewHolder> {
    /**
     * Single callback shared by every label in every row.
     */
    private ItemOnClickInterface itemOnClickInterface;

    public FastConsultationDepartmentAdapter() {
        super(R.layout.item_fast_consultation_department);
    }

    @Override
    protected void convert(BaseViewHolder holder, LookingForDoctorTreeVO childOfficeListDTO) {
        holder.setText(R.id.tv_name, childOfficeListDTO.getTitle());
        FlowLayout mFlLable = (FlowLayout) holder.getView(R.id.fl_label);
        // Posted so the flow layout has been measured; reading its width during bind could return
        // 0.
        mFlLable.post(new Runnable() {
            @Override
            public void run() {
                // Clears labels from any earlier bind of this recycled view, otherwise children
                // would pile up on each rebind.
                mFlLable.removeAllViews();
                // One third of the layout width minus 42 px as the minimum label width, so about
                // three labels fit per line; for a 990 px layout that is 330 − 42 = 288 px.
                int itemWidth = (mFlLable.getWidth() / 3) - 42;
                for (LookingForDoctorTreeVO.ChildOfficeListDTO child : childOfficeListDTO.getChildOfficeList()) {
                    TextView tvItem = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_fast_label_tv, mFlLable, false);
                    tvItem.setText(child.getTitle());
                    tvItem.setMinWidth(itemWidth);
                    tvItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener is read at tap time, so setting it after binding still
                            // works for labels already shown.
                            itemOnClickInterface.onItemClick(child);
                        }
                    });
                    mFlLable.addView(tvItem);
                }
            }
        });

    }

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    public interface ItemOnClickInterface {
        void onItemClick(LookingForDoctorTreeVO.ChildOfficeListDTO childOfficeListDTO);
    }
}
