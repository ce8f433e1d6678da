/*
 * Lists saved addresses, one AddressVO per row, with name and phone on the first line and
 * province, city, district and street on the second.
 */
package com.lemon.apairofdoctors.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.vo.AddressVO;

import java.util.List;

public class ManageAddressesAdapter extends BaseQuickAdapter<AddressVO, BaseViewHolder> {
    public ManageAddressesAdapter(List<AddressVO> records) {
        super(R.layout.item_manage_addresses, records);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressVO item) {
        AddressVO entity = item;
        helper.setText(R.id.tv_information, entity.name + "  " + entity.phone + "\n" + entity.provinceName + " " + entity.cityName + " " + entity.districtName + " " + entity.address);
        CheckBox checkBox = helper.getView(R.id.check_box);
        // The check box only shows whether defaultType equals 1. Making it non-clickable means a
        // tap cannot toggle it.
        checkBox.setClickable(false);
        checkBox.setChecked(entity.defaultType == 1);
    }
}
