/*
 * Lets the user pick at most two report reasons from a list of strings. A click toggles the tapped
 * string in checkItems, and a toast refuses a third pick. convert marks a row selected when its
 * string is in checkItems.
 */
package com.lemon.apairofdoctors.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.BaseTv;

import java.util.ArrayList;
import java.util.List;

public class ReportTypeAdp extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Selection is stored by string value, so equal strings in the data share one checked state.
     */
    private List<String> checkItems = new ArrayList<>();

    public ReportTypeAdp() {
        super(R.layout.item_report_type);
        setOnItemClickListener((adapter, view, position) -> {
            String item = getData().get(position);
            if (checkItems.contains(item)) {
                checkItems.remove(item);
            } else {
                // With two already checked, a tap on an unchecked row shows a toast and returns
                // before adding or refreshing anything.
                if (checkItems.size() >= 2) {
                    ToastUtil.showShortToast(R.string.report_type_item_max);
                    return;
                }
                checkItems.add(item);
            }
            notifyItemChanged(position);
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ((BaseTv) holder.itemView).setText(item);
        boolean checked = checkItems.contains(item);
        holder.itemView.setSelected(checked);
    }

    /**
     * Returns the adapter's own list, so later taps change what the caller holds.
     */
    public List<String> getCheckedData() {
        return checkItems;
    }
}
