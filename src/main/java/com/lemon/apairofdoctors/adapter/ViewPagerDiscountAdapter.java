/*
 * Binds each coupon row of a coupon-selection popup from a UserCouponUsableVO.DisableDTO into
 * item_popupwindow_discount. convert first decides usable versus disabled from the disable text.
 * That choice drives the check icon, the reason colour and the amount badge's selected state. It
 * then fills the amount, spend limit, name and validity range, using handlePrice and handlePrices
 * to enlarge one character of the amount text.
 */
package com.lemon.apairofdoctors.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.TimeUtils;
import com.lemon.apairofdoctors.vo.UserCouponUsableVO;

import java.util.List;

public class ViewPagerDiscountAdapter extends BaseQuickAdapter<UserCouponUsableVO.DisableDTO, BaseViewHolder> {


    private int position = -1;

    public ViewPagerDiscountAdapter(@Nullable List<UserCouponUsableVO.DisableDTO> data) {
        super(R.layout.item_popupwindow_discount, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, UserCouponUsableVO.DisableDTO data) {
        ImageView ivCheck;
        TextView tvReason;
        ivCheck =  holder.getView(R.id.iv_check);
        tvReason =  holder.getView(R.id.tv_reason);
        View amountOfMoney =  holder.getView(R.id.ic_amount_of_money);
        // A null or empty disable string marks the coupon usable; any other text is the reason it
        // cannot be used and is shown in grey instead of red.
        if (data.getDisable() == null || data.getDisable().equals("")){
            ivCheck.setVisibility(View.VISIBLE);
            tvReason.setTextColor(getContext().getResources().getColor(R.color.red));
            amountOfMoney.setSelected(true);
            if (data.getValidityEndTime() != null && !data.getValidityEndTime().equals("")){
                holder.setText(R.id.tv_reason, TimeUtils.parserDiscountTimeText(data.getValidityEndTime()));
            }else{
                holder.setText(R.id.tv_reason, "");
            }

        }else{
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
            // between usable and disabled coupons.
            ivCheck.setVisibility(View.INVISIBLE);
            tvReason.setTextColor(getContext().getResources().getColor(R.color.text_brief_introduction));
            amountOfMoney.setSelected(false);
            if (data.getDisable() != null){
                holder.setText(R.id.tv_reason, data.getDisable());
            }
        }

        ivCheck.setSelected(data.isChoice());
        // Cleared first so that a coupon with a null face value shows no amount rather than one
        // left from a reused row.
        holder.setText(R.id.tv_amount_of_money, "");
        if(data.getType() == 1){
            if (data.getFaceMoney() != null){
                // Whole amounts drop the decimal. 20.0 equals its rounding 20 and shows as "20".
                // 19.5 differs from 20, so String.valueOf gives "19.5".
                if (data.getFaceMoney() == Math.round(data.getFaceMoney())){
                    String str = String.format(getContext().getString(R.string.coin_symbol), String.valueOf(Math.round(data.getFaceMoney())));
                    holder.setText(R.id.tv_amount_of_money, handlePrice(str));
                }else{
                    String str = String.format(getContext().getString(R.string.coin_symbol), String.valueOf(data.getFaceMoney()));
                    holder.setText(R.id.tv_amount_of_money, handlePrice(str));
                }



            }
        }else{
            // Any type other than 1 is treated as a discount: 8.5 becomes "8.5折", and handlePrices
            // enlarges the trailing 折.
            if (data.getFaceMoney() != null){
                String str = data.getFaceMoney() + "折";
                holder.setText(R.id.tv_amount_of_money, handlePrices(str));
            }
        }
        // A limit of 0 shows the unlimited text. A null limit clears tv_limit.
        if (data.getReductionLimit() != null && data.getReductionLimit() != 0){
            holder.setText(R.id.tv_limit, String.format(getContext().getString(R.string.full_reduction_limit), String.valueOf(data.getReductionLimit())));
        }else if (data.getReductionLimit() != null && data.getReductionLimit() == 0){
            holder.setText(R.id.tv_limit, getContext().getString(R.string.unlimited));
        }else{
            holder.setText(R.id.tv_limit, "");
        }
        if (data.getName() != null){
            holder.setText(R.id.tv_type, data.getName());
        }
        // Both times must be non-empty. Each is parsed with the "yyyy-MM-dd HH:mm:ss" pattern and
        // reformatted as "yyyy.MM.dd HH:mm" into the start_to_finish template; otherwise tv_item
        // is left as it was.
        if (data.getValidityStartTime() != null && !data.getValidityStartTime().equals("") &&
                data.getValidityEndTime() != null && !data.getValidityEndTime().equals("")){
            holder.setText(R.id.tv_item,String.format(getContext().getString(R.string.start_to_finish),
                    TimeUtils.formatTimeLongToText(TimeUtils.parseDateTextToDate(data.getValidityStartTime(), "yyyy-MM-dd HH:mm:ss").getTime(), "yyyy.MM.dd HH:mm"),
                    TimeUtils.formatTimeLongToText(TimeUtils.parseDateTextToDate(data.getValidityEndTime(), "yyyy-MM-dd HH:mm:ss").getTime(), "yyyy.MM.dd HH:mm"))
                    );
        }

    }


    /**
     * Sizes only the first character of the formatted amount to 18, where true means dp units; the
     * rest keeps the layout's text size. An empty string would throw, since the span end 1 exceeds
     * its length.
     */
    private SpannableString handlePrice(String str) {
        SpannableString spannableString = new SpannableString(str);
        //更改头字符的大小
        spannableString.setSpan(new AbsoluteSizeSpan(18,true),0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Sizes only the last character to 18dp, which is the 折 suffix in convert's discount text.
     */
    private SpannableString handlePrices(String str) {
        SpannableString spannableString = new SpannableString(str);
        //更改尾部字符的大小
        spannableString.setSpan(new AbsoluteSizeSpan(18,true),spannableString.length()-1,spannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
