/*
 * Holds a list of strings for item_bottom_list rows; convert binds nothing, so each row shows only
 * what the layout itself defines.
 */
package com.lemon.apairofdoctors.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;

import java.util.List;

public class BottonListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BottonListAdapter(List<String> data) {
        super(R.layout.item_bottom_list,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {

    }

}
