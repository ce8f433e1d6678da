/*
 * Shows note categories in a flexbox grid where each NoteCategoryItemBean.type picks the row
 * layout: 0 and 1 are titles, 2 a selected item, 4 a selected item drawn disabled, 3 an unselected
 * item, and 5 a title ending the list. otherPosition marks where unselected items begin; tapping a
 * type 2 row moves it to the end as type 3, tapping a type 3 row inserts it at that boundary as
 * type 2, and the boundary shifts by one each time. RvTouchCallback drives dragging through
 * canMove and onItemMove.
 */
package com.lemon.apairofdoctors.views.flexboxanditemtouch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.lemon.apairofdoctors.MyApplication;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ScreenUtils;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.helper.ViewHelper;

import java.util.Collections;
import java.util.List;

public class NoteCategoryAdp extends RecyclerView.Adapter<NoteCategoryAdp.Vh> {
    private int dp10;//间隔值
    private int minWidth;//最小宽度
    private List<NoteCategoryItemBean> data;
    private int otherPosition;//从该角标开始，是待选类型。小于该值，为now类型.
    /**
     * data is stored by reference, so addNow, removeNow and onItemMove reorder the caller's list
     * directly.
     */
    public void setData(List<NoteCategoryItemBean> data, int otherPosition) {
        this.data = data;
        this.otherPosition = otherPosition;
        notifyDataSetChanged();

        int screenWidth = ScreenUtils.getScreenWidth(MyApplication.getInstance());
        dp10 = DensityUtil.dp2px(10.0F);
        // Roughly a third of the screen less gaps: on a 1080 px screen with dp10 of 30 px, (1080 −
        // 30) / 3 − 30 gives 320 px.
        minWidth = (screenWidth - dp10) / 3 - dp10;
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        View itemView;
        FlexboxLayoutManager.LayoutParams lp = new FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each cell gets a 10 dp gap on its right and bottom only.
        lp.setMargins(0, 0, dp10, dp10);
        switch (viewType) {
            case 0:
                //第一个标题
                itemView = from.inflate(R.layout.inflate_other_note_classify_title, null);
                itemView.setLayoutParams(lp);
                ViewHelper.setText(R.id.tv_title, itemView, R.string.now_classify);
                ViewHelper.setText(R.id.tv_desc, itemView, R.string.long_press_can_touch_sort);
                break;
            case 2:
            case 4:
                //已选
                lp.width = FlexboxLayoutManager.LayoutParams.WRAP_CONTENT;
                itemView = from.inflate(R.layout.item_note_classify_now,null);
                itemView.setLayoutParams(lp);
                lp.leftMargin = 0;
                itemView.setMinimumWidth(minWidth);
                break;
            case 3:
                //未选
                lp.width = FlexboxLayoutManager.LayoutParams.WRAP_CONTENT;
                itemView = from.inflate(R.layout.item_note_classify_other,null);
                itemView.setLayoutParams(lp);
                lp.leftMargin = 0;
                itemView.setMinimumWidth(minWidth);
                break;
            case 1:
                //第二个标题
                itemView = from.inflate(R.layout.inflate_other_note_classify_title, null);
                itemView.setLayoutParams(lp);
                break;
            case 5:
                //尾部的第二个标题（其后无待选数据）
                itemView = from.inflate(R.layout.inflate_other_note_not_data_classify_title, null);
                itemView.setLayoutParams(lp);
                break;
            default:
                itemView = null;
                break;
        }
        // Type 4 rows reuse the selected layout but are disabled, with the delete icon hidden and
        // grey text; the click listener ignores type 4.
        if (viewType == 4) {
            itemView.setEnabled(false);
            itemView.findViewById(R.id.iv_delete_NoteClassifyNowItem).setVisibility(View.INVISIBLE);
            ((BaseTv) itemView.findViewById(R.id.tv_NoteClassifyNowItem)).setTextColorRes(R.color.gray_999);
        }

        return new Vh(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        int itemViewType = getItemViewType(position);
        NoteCategoryItemBean bean = data.get(position);
        switch (itemViewType) {
            case 2:
            case 4:
                //已选数据
                ViewHelper.setText(R.id.tv_NoteClassifyNowItem,holder.itemView,bean.itemBean.name);
                break;
            case 3:
                //未选数据
                ViewHelper.setText(R.id.tv_NoteClassifyOtherItem,holder.itemView,bean.itemBean.name);
                break;
        }
        holder.itemBean = bean;
    }

    @Override
    public int getItemViewType(int position) {
        // A type 1 title in the last slot means no unselected items follow it, so it gets the
        // separate type 5 layout.
        if (data.get(position).type == 1 && data.size() - 1 == position) {
            return 5;
        }
        return data.get(position).type;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public List<NoteCategoryItemBean> getData() {
        return data;
    }

    public boolean canMove(RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAbsoluteAdapterPosition();
        //处于可滑动区域内
        return (position < otherPosition && position > 2);
    }


    public void onItemMove(int fromPosition, int toPosition) {
        if (data.size() > 1 && toPosition <= data.size()) {
            Collections.swap(data, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            // Rebinds every row between the two positions; swapping 4 and 5 refreshes 2 rows
            // starting at 4.
            notifyItemRangeChanged(Math.min(fromPosition, toPosition), Math.abs(fromPosition - toPosition) + 1);
        }
    }

    /**
     * 将未选项移入到now的末尾
     */
    private void addNow(NoteCategoryItemBean select) {
        select.type = 2;
        data.remove(select);
        // The bean sat at otherPosition or later, so removing it leaves earlier indices unchanged;
        // with otherPosition 6 an item at 8 lands at 6 and the boundary becomes 7, making it the
        // last selected item.
        data.add(otherPosition, select);
        otherPosition++;
        notifyDataSetChanged();
    }
    private void removeNow(NoteCategoryItemBean select){
        select.type = 3;
        data.remove(select);
        // Removing an earlier item shifts the rest left by one, the item is appended last, and the
        // boundary drops by one.
        data.add(select);
        otherPosition--;
        notifyDataSetChanged();
    }

    public class Vh extends RecyclerView.ViewHolder {
        NoteCategoryItemBean itemBean;

        public Vh(@NonNull View itemView) {
            super(itemView);
            // Reads the holder's current view type and the bean set in onBindViewHolder, so only
            // types 2 and 3 react to taps.
            itemView.setOnClickListener(v -> {
                int itemViewType = getItemViewType();
                if(itemViewType == 2){
                    removeNow(itemBean);
                }else if(itemViewType == 3){
                    addNow(itemBean);
                }
            });
        }
    }
}
