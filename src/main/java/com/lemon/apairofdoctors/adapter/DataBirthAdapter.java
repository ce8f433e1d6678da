/*
 * Supplies a list of strings to a wheel picker and treats a null list as empty for the item count.
 */
package com.lemon.apairofdoctors.adapter;

import android.text.TextUtils;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

public class DataBirthAdapter implements WheelAdapter<String> {
    private List<String> data;

    public DataBirthAdapter(List<String> days) {
        data = days;
    }
    @Override
    public int getItemsCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public String getItem(int index) {
        return data.get(index);
    }

    @Override
    public int indexOf(String o) {
        // This is a linear search using TextUtils.equals, so a null entry matches a null argument.
        // It returns the first match, or -1 when nothing matches.
        for (int i = 0; i < getItemsCount(); i++) {
            if (TextUtils.equals(data.get(i), o)) {
                return i;
            }
        }
        return -1;
    }
}
