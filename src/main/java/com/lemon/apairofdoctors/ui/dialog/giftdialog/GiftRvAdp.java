/*
 * A pager adapter in which each item is one page of gifts shown in a GridLayout, one child cell
 * per gift slot. Cells beyond the page's gift count are hidden. A single selected gift, shared
 * across all pages and compared by reference, is marked by selected state and a padding shift.
 * Each pick rebinds every page so only one cell stays selected.
 */
package com.lemon.apairofdoctors.ui.dialog.giftdialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.views.helper.ViewHelper;
import com.lemon.apairofdoctors.vo.GiftVo;

import java.util.List;

public class GiftRvAdp extends BaseQuickAdapter<List<GiftVo>, BaseViewHolder> {

    /**
     * Pixel paddings computed once; selected cells use 7/13 and others 10/10.
     */
    private int dp7;
    private int dp10;
    private int dp13;


    public GiftRvAdp() {
        super(R.layout.item_gift_rv);
        dp7 = DensityUtil.dp2px2(7);
        dp10 = DensityUtil.dp2px2(10);
        dp13 = DensityUtil.dp2px2(13);
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Click listeners are attached once per holder and read the cell's tag when clicked, so
        // they follow whatever gift convert last bound.
        BaseViewHolder baseViewHolder = super.onCreateDefViewHolder(parent, viewType);
        GridLayout grid= (GridLayout) baseViewHolder.itemView;

        for (int i=0;i<grid.getChildCount();i++){
            View view = grid.getChildAt(i);
            view.setOnClickListener(view1 -> onGiftChoose((GiftVo) view1.getTag()));
        }
        return baseViewHolder;
    }

    /**
     * Rebinds every page, which also clears the old selection on a page other than the one
     * clicked.
     */
    private void onGiftChoose(GiftVo item) {
        //保存状态
        chooseGift=item;
        notifyDataSetChanged();
    }

    private GiftVo chooseGift;
    @Override
    protected void convert(@NonNull BaseViewHolder helper, List<GiftVo> item) {
        GridLayout grid= (GridLayout) helper.itemView;
        for (int i=0;i<grid.getChildCount();i++){
            View view = grid.getChildAt(i);
            // Slots past the end of a short page get null and are made INVISIBLE, so they keep
            // their grid space.
            GiftVo giftItem = getGiftVoItem(item, i);
            view.setTag(giftItem);
            if (giftItem==null){
                view.setVisibility(View.INVISIBLE);
            }else {
                view.setVisibility(View.VISIBLE);
                setGiftItemViewData(view,giftItem);
            }
            //控制选中
            boolean isSelect=giftItem!=null&&giftItem==chooseGift;
            // Padding changes only when the selection state flips. Both settings total 20dp, so
            // the content moves up 3dp without changing the cell height.
            if (isSelect&&!view.isSelected()){
                //布局变化
                view.setPadding(0,dp7,0,dp13);
            }
            if (!isSelect&&view.isSelected()){
                //还原
                view.setPadding(0,dp10,0,dp10);
            }
            // This comes after the padding checks because isSelected() is read above as the
            // previous state.
            view.setSelected(isSelect);
        }
    }

    private void setGiftItemViewData(View view, GiftVo item) {
        ImageView vIcon = view.findViewById(R.id.iv_icon_giftGlyItem);
        ImageUtils.loadImage(item.photoUrl,vIcon);
        ViewHelper.setText(R.id.tv_name_giftGlyItem,view,item.name);
        ViewHelper.setText(R.id.tv_amount_giftGlyItem,view,item.worth+"");
    }

    private GiftVo getGiftVoItem(List<GiftVo> item, int i) {
        if (item == null) {
            return null;
        }
        if (i >= item.size()) {
            return null;
        }
        return item.get(i);
    }

    public GiftVo getChooseGift() {
        return chooseGift;
    }
}
