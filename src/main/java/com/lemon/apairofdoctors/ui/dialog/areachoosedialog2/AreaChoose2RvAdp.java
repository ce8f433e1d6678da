/*
 * List adapter for one level of the area picker. It binds area names and marks one chosen item. A
 * tap on a different item records it, redraws the list and reports this adapter's level to the
 * listener; tapping the item already chosen does nothing.
 */
package com.lemon.apairofdoctors.ui.dialog.areachoosedialog2;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.vo.AreaVo;

/**
 * 城市选择dialog里面rv的adp
 */
class AreaChoose2RvAdp extends BaseQuickAdapter<AreaVo, AreaChoose2RvAdp.Vh> {
    private OnItemCheckedChangedListener onItemCheckedChangedListener;
    private AreaVo chooseItem;
    /**
     * Stays -1 until setLevel is called. The value is passed as it is to the listener on each
     * choice.
     */
    private int level = -1;

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setChooseItem(AreaVo chooseItem) {
        this.chooseItem = chooseItem;
    }

    @Override
    public String toString() {
        return "AreaChoose2RvAdp{" +
                "level=" + level +
                '}';
    }

    public AreaChoose2RvAdp() {
        super(R.layout.item_area_choose2_rv);

        setOnItemClickListener((adapter, view, position) -> {
            AreaVo vo = getData().get(position);
            // The comparison is by reference, so an equal AreaVo from another list still counts as
            // a new choice.
            if (vo != chooseItem) {
                LogUtil.getInstance().e("adp:" + AreaChoose2RvAdp.this);
                LogUtil.getInstance().e("原来选中vo:" + AreaChoose2RvAdp.this.chooseItem);
                LogUtil.getInstance().e("后选中vo:" + vo);
                chooseItem = vo;
                // Redraws every row so the old choice loses its selected state and the new one
                // gains it.
                notifyDataSetChanged();
                if (onItemCheckedChangedListener != null) {
                    onItemCheckedChangedListener.onItemCheckedChanged(level);
                }
            }
        });
    }

    @Override
    protected void convert(Vh holder, AreaVo vo) {
        holder.setText(R.id.tv_name, vo.name);
        // Selection is by identity, matching the check in the click listener.
        boolean selected = vo == chooseItem;
        holder.itemView.setSelected(selected);
    }

    public AreaVo getChooseItem() {
        return chooseItem;
    }

    /**
     * Only resets the field. Rows keep their look until they are next bound.
     */
    public void clearChoose() {
        chooseItem = null;
    }

    public void setOnItemCheckedChangedListener(OnItemCheckedChangedListener onItemCheckedChangedListener) {
        this.onItemCheckedChangedListener = onItemCheckedChangedListener;
    }

    public static class Vh extends BaseViewHolder {

        public Vh(View view) {
            super(view);
        }
    }
}
