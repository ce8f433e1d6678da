/*
 * Renders coupon records into item_available_coupons rows for a list that supports load-more and
 * up-fetch. convert formats the face value according to coupon type, then fills the spending
 * threshold, the name, the validity window and the allowed uses. It then wires the tv_use button
 * to the callback set through setItemOnClickInterface. The amount, limit and use-type views are
 * always rewritten on each bind. tv_type and tv_time are written only when their data is present,
 * so a recycled row can keep text from an earlier record.
 */
package com.lemon.apairofdoctors.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.UpFetchModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.TimeUtils;
import com.lemon.apairofdoctors.vo.CouponListVO;

import java.util.Arrays;
import java.util.List;

public class AvailableCouponsAdapter extends BaseQuickAdapter<CouponListVO.RecordsDTO, BaseViewHolder> implements LoadMoreModule, UpFetchModule {
    /**
     * Set through setItemOnClickInterface; the tv_use click handler calls it without a null check,
     * so it must be assigned before any row is tapped.
     */
    private ItemOnClickInterface itemOnClickInterface;

    public AvailableCouponsAdapter(List<CouponListVO.RecordsDTO> data) {
        super(R.layout.item_available_coupons, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponListVO.RecordsDTO item) {
        // Cleared first so that a recycled row does not show the previous coupon's amount when
        // faceMoney is null.
        holder.setText(R.id.tv_amount_of_money, "");
        // Type 1 shows a currency amount; every other type is shown as a discount rate followed by
        // 折.
        if (item.getType() == 1) {
            if (item.getFaceMoney() != null) {
                double value = item.getFaceMoney();
                // Whole amounts drop the fraction, e.g. 20.0 shows as 20 instead of 20.0. A null
                // faceMoney leaves the amount view blank.
                if (value == Math.round(value)) {
                    String s = String.format(getContext().getString(R.string.coin_symbol), String.valueOf(Math.round(item.getFaceMoney())));
                    SpannableString spanString = new SpannableString(s);
                    AbsoluteSizeSpan span = new AbsoluteSizeSpan(18, true);
                    // Enlarges only the first character of the formatted string to 18, and the
                    // true flag makes that size density-independent.
                    spanString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.tv_amount_of_money, spanString);
                } else {
                    // A fractional amount keeps the Double's own string form, e.g. 19.5 prints as
                    // 19.5.
                    String s = String.format(getContext().getString(R.string.coin_symbol), String.valueOf(item.getFaceMoney()));
                    SpannableString spanString = new SpannableString(s);
                    AbsoluteSizeSpan span = new AbsoluteSizeSpan(18, true);
                    spanString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.tv_amount_of_money, spanString);
                }
            }
        } else {
            if (item.getFaceMoney() != null) {
                // e.g. faceMoney 8.5 gives 8.5折; the span below enlarges only the final 折
                // character.
                String s = item.getFaceMoney() + "折";
                SpannableString spanString = new SpannableString(s);
                AbsoluteSizeSpan span = new AbsoluteSizeSpan(18, true);
                spanString.setSpan(span, spanString.length() - 1, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setText(R.id.tv_amount_of_money, spanString);
            }
        }
        // Zero means no spending threshold. A null reductionLimit clears tv_limit.
        if (item.getReductionLimit() != null && item.getReductionLimit() != 0) {
            // e.g. reductionLimit 100 is passed to the full_reduction_limit format as the string
            // 100.
            holder.setText(R.id.tv_limit, String.format(getContext().getString(R.string.full_reduction_limit), String.valueOf(item.getReductionLimit())));
        } else if (item.getReductionLimit() != null && item.getReductionLimit() == 0) {
            holder.setText(R.id.tv_limit, getContext().getString(R.string.unlimited));
        } else {
            holder.setText(R.id.tv_limit, "");
        }
        if (item.getName() != null) {
            holder.setText(R.id.tv_type, item.getName());
        }
        // Both times must be non-empty. Each is parsed as yyyy-MM-dd HH:mm:ss and reprinted as
        // yyyy.MM.dd HH:mm, which keeps the minutes and drops the seconds.
        if (item.getValidityStartTime() != null && !item.getValidityStartTime().equals("") && item.getValidityEndTime() != null && !item.getValidityEndTime().equals("")) {
            holder.setText(R.id.tv_time, String.format(getContext().getString(R.string.start_to_finish),
                    TimeUtils.formatTimeLongToText(TimeUtils.parseDateTextToDate(item.getValidityStartTime(), "yyyy-MM-dd HH:mm:ss").getTime(), "yyyy.MM.dd HH:mm"),
                    TimeUtils.formatTimeLongToText(TimeUtils.parseDateTextToDate(item.getValidityEndTime(), "yyyy-MM-dd HH:mm:ss").getTime(), "yyyy.MM.dd HH:mm")));
        }
        // useType is a comma-separated code list: code 1 adds the consultation-order label, code 2
        // adds the mall-shopping label, and other codes are ignored. e.g. "1,2" yields both labels
        // joined by a comma, and "3" yields an empty string.
        StringBuffer use = new StringBuffer();
        if (!TextUtils.isEmpty(item.useType)) {
            List<String> uses = Arrays.asList(item.useType.split(","));
            for (String str : uses) {
                if (TextUtils.equals(str, "1")) {
                    use.append("咨询订单可用").append(",");
                }
                if (TextUtils.equals(str, "2")) {
                    use.append("商城购物可用").append(",");
                }
            }
            // 去掉末尾多余的逗号
            if (use.length() > 0) {
                use.deleteCharAt(use.length() - 1);
            }
        }
        holder.setText(R.id.tv_use_type, use.toString());
        // A fresh listener is attached on every bind, and it reads holder.getPosition() at click
        // time, so the reported index is the row's position when tapped.
        holder.findView(R.id.tv_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemOnClickInterface.onItemClick(holder.getPosition());
            }
        });
    }

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    /**
     * Callback for the tv_use button; it receives the tapped row's position.
     */
    public interface ItemOnClickInterface {
        void onItemClick(int position);
    }
}
