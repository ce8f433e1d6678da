/*
 * Adapts a list of AreaVo to the WheelView adapter interface, showing each item's name. A null
 * list counts as zero items. indexOf searches by name in order and returns -1 when no name
 * matches.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.text.TextUtils;

import com.contrarywind.adapter.WheelAdapter;
import com.lemon.apairofdoctors.vo.AreaVo;

import java.util.List;

class AreaWheelAdp implements WheelAdapter<String> {

    private List<AreaVo> data;

    public AreaWheelAdp(List<AreaVo> data) {
        this.data = data;
    }

    @Override
    public int getItemsCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public String getItem(int i) {
        return data.get(i).name;
    }

    @Override
    public int indexOf(String o) {
        for (int i = 0; i < getItemsCount(); i++) {
            if (TextUtils.equals(data.get(i).name, o)) {
                return i;
            }
        }
        return -1;
    }
}
