/*
 * Binds used-coupon rows in a list that supports load-more and up-fetch. Each row shows the face
 * value as cash or as a discount, the spend threshold, the coupon name, the order kinds it applies
 * to and its validity period. The validity times arrive as "yyyy-MM-dd HH:mm:ss" text and are
 * shown as "yyyy.MM.dd HH:mm".
 */
package com.lemon.apairofdoctors.adapter;

import android.text.SpannableString;
import android.text.Spanned;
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

public class CouponUsedAdapter extends BaseQuickAdapter<CouponListVO.RecordsDTO, BaseViewHolder> implements LoadMoreModule, UpFetchModule {
    public CouponUsedAdapter(List data) {
        super(R.layout.item_coupon_used, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CouponListVO.RecordsDTO valid) {

        // 优惠券类型（1满减 2折）
        baseViewHolder.setText(R.id.tv_amount_of_money, "");
        if (valid.getType() == 1) {
            // Type 1 shows a cash amount, and any other type shows a discount. A null face value
            // leaves the amount text blank.
            if (valid.getFaceMoney() != null) {
                //数字是否为整数
                if (valid.getFaceMoney() == Math.round(valid.getFaceMoney()) ) {
                    // A whole value is shown without decimals by passing the rounded long. For
                    // example, 5.0 is shown as "5", while 5.5 fails the equality check and takes
                    // the else branch.
                    String priceStr = String.format(getContext().getString(R.string.coin_symbol), String.valueOf(Math.round(valid.getFaceMoney())));
                    SpannableString price = new SpannableString(priceStr);
                    // Only the first character of the formatted string is enlarged to 18 dip.
                    price.setSpan(new AbsoluteSizeSpan(18, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    baseViewHolder.setText(R.id.tv_amount_of_money, price);
                } else {
                    // A fractional value is printed as is through String.valueOf, so 7.5 is shown
                    // as "7.5".
                    String priceStr = String.format(getContext().getString(R.string.coin_symbol), String.valueOf(valid.getFaceMoney()));
                    SpannableString price = new SpannableString(priceStr);
                    price.setSpan(new AbsoluteSizeSpan(18, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    baseViewHolder.setText(R.id.tv_amount_of_money, price);
                }
            }
        } else {
            if (valid.getFaceMoney() != null) {
                // The Double is concatenated directly, so 8.5 gives "8.5折" and 8.0 gives "8.0折".
                String priceStr = valid.getFaceMoney() + "折";
                SpannableString price = new SpannableString(priceStr);
                // Here the span covers the last character, the "折" unit, rather than the first.
                price.setSpan(new AbsoluteSizeSpan(18, true), price.length() - 1, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                baseViewHolder.setText(R.id.tv_amount_of_money, price);
            }
        }

        // A positive reductionLimit shows the spend threshold, and 0 shows the unlimited text.
        // With null the field is cleared.
        if (valid.getReductionLimit() != null && valid.getReductionLimit() != 0) {
            // A threshold of 100 is substituted into the full_reduction_limit format as the text
            // "100".
            baseViewHolder.setText(R.id.tv_limit, String.format(getContext().getString(R.string.full_reduction_limit), String.valueOf(valid.getReductionLimit())));
        } else if (valid.getReductionLimit() != null && valid.getReductionLimit() == 0) {
            baseViewHolder.setText(R.id.tv_limit, getContext().getString(R.string.unlimited));
        } else {
            baseViewHolder.setText(R.id.tv_limit, "");
        }

        // A null name leaves whatever text the type view already holds.
        if (valid.getName() != null) {
            baseViewHolder.setText(R.id.tv_type, valid.getName());
        }
        StringBuffer stringBuffer = new StringBuffer();
        // useType is a comma-separated code list. Code "1" adds the consultation label, code "2"
        // adds the mall label, and any other code is ignored. For example, "1,2" gives
        // "咨询订单可用,商城购物可用" once the trailing comma is removed.
        if(!TextUtils.isEmpty(valid.useType)){
            List<String> asList = Arrays.asList(valid.useType.split(","));
            for (String useType : asList) {
                if (TextUtils.equals(useType, "1")) {
                    stringBuffer.append("咨询订单可用,");
                }
                if (TextUtils.equals(useType, "2")) {
                    stringBuffer.append("商城购物可用,");
                }
            }
            if (stringBuffer.length() > 0) {
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            }

        }

        // When useType is null or empty, or holds no known code, the buffer stays empty and the
        // field is cleared.
        baseViewHolder.setText(R.id.tv_use_type, stringBuffer.toString());

        // getTime is called directly on each parse result, so both validity times must parse with
        // the given pattern.
        baseViewHolder.setText(R.id.tv_time, String.format(getContext().getString(R.string.start_to_finish),
                TimeUtils.formatTimeLongToText(TimeUtils.parseDateTextToDate(valid.getValidityStartTime(), "yyyy-MM-dd HH:mm:ss").getTime(), "yyyy.MM.dd HH:mm"),
                TimeUtils.formatTimeLongToText(TimeUtils.parseDateTextToDate(valid.getValidityEndTime(), "yyyy-MM-dd HH:mm:ss").getTime(), "yyyy.MM.dd HH:mm")));

    }
}
