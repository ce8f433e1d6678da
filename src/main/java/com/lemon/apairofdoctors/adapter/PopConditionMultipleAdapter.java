/*
 * Shows selectable LevelBean labels, each marked selected when getChioe is true. setmCount can
 * limit the list to its first mCount items without changing the data.
 */
package com.lemon.apairofdoctors.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.bean.LevelBean;

import java.util.List;

/**
 * @描述：标签选择
 **/

public class PopConditionMultipleAdapter extends BaseQuickAdapter<LevelBean, BaseViewHolder> {
    /**
     * -1 means no limit.
     */
    private int mCount=-1;
    public PopConditionMultipleAdapter(@Nullable List<LevelBean> data) {
        super(R.layout.item_pop_condition_multiple, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LevelBean s) {
        TextView v = holder.findView(R.id.tv_name);
        if (s.getChioe()){//true选中
            v.setSelected(true);
        } else {
            v.setSelected(false);
        }
        holder.setText(R.id.tv_name,s.getLevel());
    }
    public void  setmCount(int mCount){
        this.mCount=mCount;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // With 10 items and mCount 6 this returns 6; with 4 items and mCount 6 it returns 4.
        if (mCount!=-1){
            if (super.getItemCount()>mCount){
                return mCount;
            }
        }
        return  super.getItemCount();
    }
}
