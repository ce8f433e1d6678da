/*
 * Binds each coupon in an event list to a card row, choosing the amount text by coupon type, the
 * limit and validity text, the usage labels and which of the use button, expired icon and received
 * icon appear. The shared `start` field, set through `setStart` from outside, picks one of three
 * button layouts for every row; the adapter itself never changes it. Rows are re-bound to recycled
 * holders, so each branch sets the visibility of every view it relies on.
 */
package com.lemon.apairofdoctors.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.TimeUtils;
import com.lemon.apairofdoctors.vo.EventCouPonsListVO;

import java.util.Arrays;
import java.util.List;

public class EventCouponsAdapter extends BaseQuickAdapter<EventCouPonsListVO.ListDTO, BaseViewHolder> {
    public EventCouponsAdapter(List<EventCouPonsListVO.ListDTO> data) {
        super(R.layout.item_event_coupons, data);
    }
    /**
     * Mode shared by all rows: 0 shows every card as not yet claimable, 1 enables claim buttons by
     * `receiveType`, and any other value hides all three action views.
     */
    private int start = 0;
    /**
     * Takes effect on the next bind only, so rows already on screen keep their old layout until
     * they are re-bound.
     */
    public void setStart(Integer start) {
        this.start = start;
    }
    @Override
    protected void convert(BaseViewHolder holder, EventCouPonsListVO.ListDTO item) {
        // Reset first because a recycled holder may still carry a text such as the "come back
        // tomorrow" string set further down.
        holder.setText(R.id.tv_use,"立即使用");
        if (item.getType() == 1) {
            if (item.getFaceMoney()!=null) {
                String string = String.format(getContext().getString(R.string.coin_symbol),String.valueOf(item.getFaceMoney()));
                SpannableString spannableString = new SpannableString(string);
                // The second argument `true` makes the size 18 dp rather than pixels; the span
                // covers only the first character of the formatted text.
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(18,true);
                spannableString.setSpan(absoluteSizeSpan, 0, 1 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setText(R.id.tv_amount_of_money, spannableString);
            } else {
                // Builds the same text as the branch above, with the amount left blank.
                String string = String.format(getContext().getString(R.string.coin_symbol),"");
                SpannableString spannableString = new SpannableString(string);
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(18,true);
                spannableString.setSpan(absoluteSizeSpan, 0, 1 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setText(R.id.tv_amount_of_money, spannableString);
            }
        } else {
            if (item.getFaceMoney()!=null) {
                // Discount coupons show the value followed by "折"; for example 8.5 gives "8.5折",
                // and the span below enlarges only index 3 to 4, the trailing character.
                String string = item.getFaceMoney()+"折";
                SpannableString spannableString = new SpannableString(string);
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(18,true);
                spannableString.setSpan(absoluteSizeSpan, spannableString.length()-1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setText(R.id.tv_amount_of_money, spannableString);
            } else {
                holder.setText(R.id.tv_amount_of_money, "");
            }
        }
        // A zero limit shows the unlimited text. A null limit clears tv_limit.
        if (item.getReductionLimit()!=null && item.getReductionLimit() !=0) {
            holder.setText(R.id.tv_limit, String.format(getContext().getString(R.string.full_reduction_limit),String.valueOf(item.getReductionLimit())));
        } else if (item.getReductionLimit() != null && item.getReductionLimit() ==0 ) {
            holder.setText(R.id.tv_limit,getContext().getString(R.string.unlimited));
        } else {
            holder.setText(R.id.tv_limit, "");
        }
        if (item.getName() != null) {
            holder.setText(R.id.tv_type,item.getName());
        }
        // Validity type 1 has a fixed start and end time; any other type is counted in days from
        // when the coupon is claimed.
        if (item.getValidityType() == 1) {
            if (item.getValidityStartTime() != null && !item.getValidityStartTime().equals("") && item.getValidityEndTime() != null && !item.getValidityEndTime().equals("")) {
                // Both times arrive as "yyyy-MM-dd HH:mm:ss" and are reformatted to "yyyy.MM.dd
                // HH:mm" before being filled into the range string; an empty value for either end
                // clears the text instead.
                holder.setText(R.id.tv_time, String.format(getContext().getString(R.string.start_to_finish),TimeUtils.formatTimeLongToText(TimeUtils.parseDateTextToDate(item.getValidityStartTime(), "yyyy-MM-dd HH:mm:ss").getTime(),"yyyy.MM.dd HH:mm"),TimeUtils.formatTimeLongToText(TimeUtils.parseDateTextToDate(item.getValidityEndTime(), "yyyy-MM-dd HH:mm:ss").getTime(),"yyyy.MM.dd HH:mm")));
            } else {
                holder.setText(R.id.tv_time, "");
            }
        } else {
            // Counts days from claiming, e.g. `validityDay` 7 gives "领取后7天内有效".
            holder.setText(R.id.tv_time, "领取后" + item.getValidityDay() + "天内有效");
        }
        // Builds the usage text from a comma-separated code list: "1" and "2" each add a label
        // plus a comma, unknown codes add nothing, and repeated codes repeat their label. For
        // example "1,2" yields both labels joined by one comma, while "3" yields an empty string.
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
            // Removes only the final trailing comma; the guard skips this step when no code
            // matched.
            if (buffer.length() > 0) {
                buffer.deleteCharAt(buffer.length() - 1);
            }
        }
        holder.setText(R.id.tv_use_type, buffer.toString());
        // A coupon whose validity start time is still in the future is treated the same as mode 0,
        // whatever `start` holds; the early return skips the mode 1 handling below.
        if (start == 0 || (item.getValidityStartTime() != null && TimeUtils.StringToTimestamp(item.getValidityStartTime()) >= System.currentTimeMillis())) {
            holder.getView(R.id.iv_expire).setSelected(false);
            holder.getView(R.id.iv_expire).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_use).setVisibility(View.INVISIBLE);
            holder.getView(R.id.iv_received).setVisibility(View.GONE);
            return;
        }
        if (start == 1) {
            // A positive `surplus` means the coupon can still be issued; zero or less falls
            // through to the selected expired icon instead.
            if (item.getSurplus() > 0) {
                // `getNot()` equal to 0 hides the received badge; any other value shows it.
                if (item.getNot() == 0) {
                    holder.getView(R.id.iv_received).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.iv_received).setVisibility(View.VISIBLE);
                }
                // Receive types 1 and 2 differ only in the button text; both leave the button
                // selected and clickable.
                if(item.getReceiveType() == 1){
                    holder.getView(R.id.tv_use).setSelected(true);
                    holder.getView(R.id.tv_use).setClickable(true);
                    holder.setText(R.id.tv_use, R.string.get_it_now);
                    holder.getView(R.id.iv_expire).setVisibility(View.GONE);
                    holder.getView(R.id.tv_use).setVisibility(View.VISIBLE);
                }else if(item.getReceiveType() == 2){
                    holder.getView(R.id.tv_use).setSelected(true);
                    holder.getView(R.id.tv_use).setClickable(true);
                    holder.setText(R.id.tv_use, R.string.continue_to_receive);
                    holder.getView(R.id.iv_expire).setVisibility(View.GONE);
                    holder.getView(R.id.tv_use).setVisibility(View.VISIBLE);
                }else if(item.getReceiveType() == 3){
                    // Type 3 keeps the button visible but unselected and not clickable, so it
                    // reads as unavailable.
                    holder.getView(R.id.tv_use).setSelected(false);
                    holder.getView(R.id.tv_use).setClickable(false);
                    holder.setText(R.id.tv_use, R.string.come_back_tomorrow);
                    holder.getView(R.id.iv_expire).setVisibility(View.GONE);
                    holder.getView(R.id.tv_use).setVisibility(View.VISIBLE);
                }else{
                    // Unknown receive types hide both the expired icon and the button, keeping the
                    // space with INVISIBLE.
                    holder.getView(R.id.iv_expire).setVisibility(View.GONE);
                    holder.getView(R.id.tv_use).setVisibility(View.INVISIBLE);
                }

            } else {
                // Same layout as the mode 0 case except the expired icon is selected, which lets
                // its drawable show the other state.
                holder.getView(R.id.iv_expire).setSelected(true);
                holder.getView(R.id.iv_expire).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_use).setVisibility(View.INVISIBLE);
                holder.getView(R.id.iv_received).setVisibility(View.GONE);
            }
        } else {
            // INVISIBLE rather than GONE keeps the card's size fixed while all three views are
            // hidden.
            holder.getView(R.id.iv_expire).setVisibility(View.INVISIBLE);
            holder.getView(R.id.tv_use).setVisibility(View.INVISIBLE);
            holder.getView(R.id.iv_received).setVisibility(View.INVISIBLE);
        }
    }
}
