/*
 * Binds exchangeable gold-coin items in a two-column grid, sizing each picture from its stored
 * dimensions before loading it with rounded top corners. Item text shows the name, gold price, an
 * exchanged count when positive, and a sold-out marker when `surplus` is zero.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.ScreenUtils;
import com.lemon.apairofdoctors.vo.GoldCoinExchangeVO;

import java.util.List;

public class GoldCoinExchangeAdapter extends BaseQuickAdapter<GoldCoinExchangeVO, BaseViewHolder> {
    public GoldCoinExchangeAdapter(List<GoldCoinExchangeVO> data) {
        super(R.layout.item_gold_coin_exchange, data);
    }
    @Override
    protected void convert(BaseViewHolder holder, GoldCoinExchangeVO item) {
        holder.setText(R.id.tv_name,item.name);
        holder.setText(R.id.tv_gold,String.valueOf(item.gold));
        // A zero or negative `grant` leaves the count empty instead of showing zero exchanged.
        holder.setText(R.id.tv_num,item.grant > 0 ? "已兑"+ item.grant +"份":"");
        ImageView imageView = holder.getView(R.id.iv_title);
        if (item.surplus == 0) {
            holder.getView(R.id.tv_surplus).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.tv_surplus).setVisibility(View.GONE);
        }
        // When either dimension is missing, the image is loaded as a square of the column width.
        if (item.picWidth!=null && item.picHeight != null) {
            // Height-to-width ratio, capped at 1.5 below so very tall pictures do not stretch the
            // grid.
            double picHeight = Double.valueOf(item.picHeight) / Double.valueOf(item.picWidth);
            if (1.5 < picHeight) {
                picHeight = 1.5;
            }
            // Half the screen width minus 40 px, rounded; on a 1080 px screen that is 540 − 40 =
            // 500 px.
            int width = Math.round(ScreenUtils.getScreenWidth(getContext()) / 2 - 40.0F);
            // With that 500 px width, an 800×600 picture (ratio 0.75) gets 375 px, and a 400×1000
            // picture (ratio 2.5, capped to 1.5) gets 750 px.
            int height =(int) Math.round(width * picHeight);
            // A zero height, such as from a stored height of 0, falls back to a square.
            if (height == 0) {
                height = width;
            }
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.height = height;
            imageView.setLayoutParams(lp);
            // Corner radius 8 on the top edges; the computed width and height are passed so the
            // image is scaled to the same box as the view.
            ImageUtils.loadTopFilletImg(getContext(), item.img, imageView, 8, width,height);
        } else {
            int width = Math.round(ScreenUtils.getScreenWidth(getContext()) / 2 - 40.0F);
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.height = width;
            imageView.setLayoutParams(lp);
            ImageUtils.loadTopFilletImg(getContext(), item.img, imageView, 8, width, width);
        }
    }
}
