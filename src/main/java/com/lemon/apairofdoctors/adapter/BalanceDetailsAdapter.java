/*
 * Renders wallet transaction records into item_balance_details rows that support load-more.
 * convert picks a sign from the trade type and shows a withdrawal status line for type 2 records
 * only. It also shortens a long bracketed note inside the title, then fills the balance and time.
 * succanderr maps a pay state to the status text and its colour.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DecimalFormatUtils;
import com.lemon.apairofdoctors.vo.WalletRecordListVO;

import java.util.List;

public class BalanceDetailsAdapter extends BaseQuickAdapter<WalletRecordListVO.RecordsDTO, BaseViewHolder> implements LoadMoreModule {

    public BalanceDetailsAdapter(List<WalletRecordListVO.RecordsDTO> mList) {
        super(R.layout.item_balance_details, mList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, WalletRecordListVO.RecordsDTO item) {
        TextView tv = (TextView) holder.getView(R.id.tv_cash_withdrawal_reminder);
        // Types 3, 4 and 5 are credits shown with +, and types 1, 2 and 6 are debits shown with -,
        // with amounts at two decimals. Any other type leaves the amount text and the reminder's
        // visibility as they were on a recycled row.
        if (item.getTradeType() == 4) {
            tv.setVisibility(View.GONE);
            holder.setText(R.id.tv_increase_or_decrease, "+" + DecimalFormatUtils.getTwoDecimal(item.getMoney()));
        } else if (item.getTradeType() == 3) {
            tv.setVisibility(View.GONE);
            holder.setText(R.id.tv_increase_or_decrease, "+" + DecimalFormatUtils.getTwoDecimal(item.getMoney()));
        } else if (item.getTradeType() == 1) {
            tv.setVisibility(View.GONE);
            holder.setText(R.id.tv_increase_or_decrease, "-" + DecimalFormatUtils.getTwoDecimal(item.getMoney()));
        } else if (item.getTradeType() == 2) {
            // A type 2 record shows the reminder only when payState is non-null; with a null
            // state, the reminder's visibility is left unchanged.
            if (item.getPayState() != null) {
                tv.setVisibility(View.VISIBLE);
                succanderr(holder, item.getPayState(), tv);
            }
            holder.setText(R.id.tv_increase_or_decrease, "-" + DecimalFormatUtils.getTwoDecimal(item.getMoney()));
        } else if (item.getTradeType() == 5) {
            tv.setVisibility(View.GONE);
            holder.setText(R.id.tv_increase_or_decrease, "+" + DecimalFormatUtils.getTwoDecimal(item.getMoney()));
        } else if (item.getTradeType() == 6) {
            tv.setVisibility(View.GONE);
            holder.setText(R.id.tv_increase_or_decrease, "-" + DecimalFormatUtils.getTwoDecimal(item.getMoney()));
        }
        String main = item.getTitle();
        // Only the first ( and the first ) are used, and bracketText includes both brackets, e.g.
        // "(abc)" has length 5.
        if (item.getTitle().indexOf("(") != -1 && item.getTitle().indexOf(")") != -1) {
            String bracketText = item.getTitle().substring(item.getTitle().indexOf("("), item.getTitle().indexOf(")") + 1);
            StringBuffer sbormal1 = new StringBuffer(main);
            //判断括号里的字符串是否超过9个字
            if (bracketText.length() > 9) {
                // Keeps the first 9 characters and turns the ninth into an ellipsis, e.g.
                // "(12345678901)" becomes "(1234567…".
                String s1 = bracketText.substring(0, 9);
                StringBuffer sbormal = new StringBuffer(s1);
                sbormal.replace(8, 9, "…");
                // The end index stops before the closing bracket, so it survives:
                // "Withdraw(12345678901)" becomes "Withdraw(1234567…)".
                sbormal1.replace(sbormal1.indexOf("("), sbormal1.indexOf(")"), sbormal.toString());
                String s = sbormal1.toString();
                main = s;
            }
        }
        holder.setText(R.id.tv_effect, main);
        //余额:
        holder.setText(R.id.tv_balance, getContext().getString(R.string.balance) + item.getBalance());
        holder.setText(R.id.tv_time, item.getCreateTime());
    }

    /**
     * Pay states 0 and 3 show in-progress, 1 shows success, and 2 and 4 show failure, each with
     * its own text colour. Any other state leaves the previous text and colour in place.
     */
    private void succanderr(@NonNull BaseViewHolder holder, int code, TextView tv) {
        switch (code) {
            case 0:
            case 3:
                holder.setText(R.id.tv_cash_withdrawal_reminder, getContext().getString(R.string.withdrawal_in_progress));
                tv.setTextColor(getContext().getResources().getColor(R.color.home_fraction));
                break;
            case 1:
                holder.setText(R.id.tv_cash_withdrawal_reminder, getContext().getString(R.string.successful_withdrawal));
                tv.setTextColor(getContext().getResources().getColor(R.color.green_0fcd66));
                break;
            case 4:
            case 2:
                holder.setText(R.id.tv_cash_withdrawal_reminder, getContext().getString(R.string.withdrawal_failure));
                tv.setTextColor(getContext().getResources().getColor(R.color.red));
                break;
        }
    }
}
