/*
 * Binds expired coupons in a paged list: the amount text by coupon type, the usage labels, the
 * spending limit, the name and the validity range. Unlike the event list, the amount is reset on
 * each bind and the validity range is always formatted from both stored times. Load-more and
 * up-fetch support come from the library's marker interfaces.
 */
package com.lemon.apairofdoctors.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.UpFetchModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.TimeUtils;
import com.lemon.apairofdoctors.vo.CouponListVO;

import java.util.Arrays;
import java.util.List;

public class ExpiredCouponAdapter extends BaseQuickAdapter<CouponListVO.RecordsDTO, BaseViewHolder> implements LoadMoreModule, UpFetchModule {
    public ExpiredCouponAdapter(List data) {
        super(R.layout.item_expired_coupon, data);
    }
    @Override
    protected void convert(BaseViewHolder holder, CouponListVO.RecordsDTO item) {

        // A null face amount leaves the amount blank.
        holder.setText(R.id.tv_amount_of_money, "");
        if (item.getType() == 1) {
            if (item.getFaceMoney()!=null) {
                // A whole amount is printed without decimals: 10.0 rounds to 10 and matches, so
                // the text uses "10"; 10.5 does not match and keeps "10.5".
                if (item.getFaceMoney() == Math.round(item.getFaceMoney())) {
                    String string = String.format(getContext().getString(R.string.coin_symbol),String.valueOf(Math.round(item.getFaceMoney())));
                    SpannableString spannableString = new SpannableString(string);
                    AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(18,true);
                    // The 18 dp span covers only the first character of the formatted string, in
                    // both branches.
                    spannableString.setSpan(absoluteSizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.tv_amount_of_money, spannableString);
                }else{
                    String string = String.format(getContext().getString(R.string.coin_symbol),String.valueOf(item.getFaceMoney()));
                    SpannableString spannableString = new SpannableString(string);
                    AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(18,true);
                    spannableString.setSpan(absoluteSizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.tv_amount_of_money, spannableString);
                }
            }
        } else {
            if (item.getFaceMoney()!=null){
                // Discount coupons append "折" and enlarge that last character; there is no
                // whole-number trimming here, so 9.0 is shown as "9.0折".
                String string = item.getFaceMoney()+"折";
                SpannableString spannableString = new SpannableString(string);
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(18,true);
                spannableString.setSpan(absoluteSizeSpan, spannableString.length()-1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setText(R.id.tv_amount_of_money, spannableString);
            }
        }
        // Same code mapping as the event adapter: codes "1" and "2" add a label and a comma each,
        // others are skipped, and the final comma is dropped, e.g. "2,1" gives the shopping label
        // then the consultation label.
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(item.useType)) {
            List<String> list = Arrays.asList(item.useType.split(","));
            for (String str : list) {
                if (TextUtils.equals(str, "1")) {
                    buffer.append("咨询订单可用,");
                }
                if (TextUtils.equals(str, "2")) {
                    buffer.append("商城购物可用,");
                }
            }
            if (buffer.length() > 0) {
                buffer.deleteCharAt(buffer.length() - 1);
            }
        }
        holder.setText(R.id.tv_use_type, buffer.toString());
        // A zero limit shows the unlimited text. A null limit clears the view.
        if(item.getReductionLimit()!=null && item.getReductionLimit() !=0){
            holder.setText(R.id.tv_limit, String.format(getContext().getString(R.string.full_reduction_limit),String.valueOf(item.getReductionLimit())));
        }else if(item.getReductionLimit()!=null && item.getReductionLimit() ==0){
            holder.setText(R.id.tv_limit, getContext().getString(R.string.unlimited));
        }else{
            holder.setText(R.id.tv_limit, "");
        }
        // A null name leaves the previous row's name in place on a recycled holder.
        if(item.getName() != null){
            holder.setText(R.id.tv_type,item.getName());
        }
        // Both stored times are parsed as "yyyy-MM-dd HH:mm:ss" and reformatted to "yyyy.MM.dd
        // HH:mm" without any empty check, so both fields need a value in that format.
        holder.setText(R.id.tv_time,String.format(getContext().getString(R.string.start_to_finish),TimeUtils.formatTimeLongToText(TimeUtils.parseDateTextToDate(item.getValidityStartTime(), "yyyy-MM-dd HH:mm:ss").getTime(),"yyyy.MM.dd HH:mm"),TimeUtils.formatTimeLongToText(TimeUtils.parseDateTextToDate(item.getValidityEndTime(), "yyyy-MM-dd HH:mm:ss").getTime(),"yyyy.MM.dd HH:mm")));
    }
}
