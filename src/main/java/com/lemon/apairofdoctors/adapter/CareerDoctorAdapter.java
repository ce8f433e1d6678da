/*
 * Lists career options and shows tv_last_selection only on the row whose id equals the stored
 * CareerDoctorId.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.vo.CareerDoctorListVO;

import java.util.List;

public class CareerDoctorAdapter extends BaseQuickAdapter<CareerDoctorListVO, BaseViewHolder> {
    public CareerDoctorAdapter(List<CareerDoctorListVO> mList) {
        super(R.layout.item_career_doctor, mList);
    }

    /**
     * Read from SPUtils under the key CareerDoctorId when the adapter is created and replaced by
     * setIdAttestationState. convert calls equals on it, so it must not be null.
     */
    private String CareerDoctorId = SPUtils.getInstance().getString("CareerDoctorId");

    public void setIdAttestationState(String CareerDoctorId) {
        this.CareerDoctorId = CareerDoctorId;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CareerDoctorListVO s) {
        holder.setText(R.id.tv_career, s.getName());
        // Visibility is set in both branches so that recycled rows drop a marker from an earlier
        // bind.
        if (CareerDoctorId.equals(s.getId())) {
            holder.getView(R.id.tv_last_selection).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_last_selection).setVisibility(View.GONE);
        }
    }
}
