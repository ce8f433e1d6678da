/*
 * Binds each coupon of a coupon notification list into item_couton_notification. It fills the
 * amount as a currency value or a discount, and the usage scenes translated from a comma list of
 * codes. It also fills the name, the spend threshold and a date range. handlePrice and
 * handlePrices enlarge one character of the amount text to 11dp.
 */
package com.lemon.apairofdoctors.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.bean.CoutonNotificationBean;
import com.lemon.apairofdoctors.utils.TimeUtils;

import java.util.Arrays;
import java.util.List;

public class WindowCoutonAdapter extends BaseQuickAdapter<CoutonNotificationBean.CouponArrDTO, BaseViewHolder> {


    public WindowCoutonAdapter(@Nullable List<CoutonNotificationBean.CouponArrDTO> data) {
        super(R.layout.item_couton_notification, data);
    }

    //type 1-面值 2-折扣


    @Override
    protected void convert(@NonNull BaseViewHolder holder, CoutonNotificationBean.CouponArrDTO item) {
        // Whole face values drop the decimal: 20.0 matches its rounding and shows as "20", while
        // 19.5 shows as "19.5". When type is 1 with a null face value, or the type is neither 1
        // nor 2, tv_money is not set.
        if (item.type == 1 && item.faceMoney != null) { //金额类型
            if (item.faceMoney  == Math.round(item.faceMoney)) {
                String tem = String.format(getContext().getString(R.string.coin_symbol), String.valueOf(Math.round(item.faceMoney)));
                holder.setText(R.id.tv_money, handlePrice(tem));
            }else{
                String tem = String.format(getContext().getString(R.string.coin_symbol), String.valueOf(item.faceMoney));
                holder.setText(R.id.tv_money, handlePrice(tem));
            }
        }else if (item.type == 2){ //折扣类型
            if (item.faceMoney != null) {
                // 8.5 becomes "8.5折", with handlePrices sizing the trailing 折.
                String str = item.faceMoney + "折";
                holder.setText(R.id.tv_money, handlePrices(str));
            }
        }
        //拼接使用场景
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(item.useType)) {
            // Codes other than 1 and 2 add nothing. For "1,2" both labels are appended, each
            // followed by a comma.
            List<String> asList = Arrays.asList(item.useType.split(","));
            for (String s : asList) {
                //1 咨询；2 商城
                if (TextUtils.equals(s, "1")) {
                    stringBuffer.append("咨询订单可用,");
                }
                if (TextUtils.equals(s, "2")) {
                    stringBuffer.append("商城购物可用,");
                }
            }
            // Drops the final comma, so "2" yields only the mall label with no trailing separator.
            // A null or empty useType leaves tv_use_type empty.
            if (stringBuffer.length() > 0) {
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            }
        }

        holder.setText(R.id.tv_use_type,stringBuffer.toString());
        holder.setText(R.id.tv_name, item.name);
        holder.setText(R.id.tv_condition,String.format(getContext().getString(R.string.full_available), String.valueOf(item.reductionLimit)));
        // Start and end are formatted as "yyyy.MM.dd", and 有效 is appended after the filled
        // start_to_finish template.
        holder.setText(R.id.tv_time,String.format(getContext().getString(R.string.start_to_finish),
                TimeUtils.formatTimeLongToText(item.validityStartTime,"yyyy.MM.dd"),
                TimeUtils.formatTimeLongToText(item.validityEndTime,"yyyy.MM.dd")) + "有效");
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Delegates unchanged to BaseQuickAdapter.
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Sizes only the first character of the amount to 11, where true means dp units.
     */
    private SpannableString handlePrice(String str) {
        SpannableString spannableString = new SpannableString(str);
        //更改头字符的大小
        spannableString.setSpan(new AbsoluteSizeSpan(11,true),0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Sizes only the last character, the 折 suffix in the discount text, to 11dp.
     */
    private SpannableString handlePrices(String str) {
        SpannableString spannableString = new SpannableString(str);
        //更改尾部字符的大小
        spannableString.setSpan(new AbsoluteSizeSpan(11,true),spannableString.length()-1,spannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


}
