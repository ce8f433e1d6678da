/*
 * Renders one row per goods attribute and splits that attribute's semicolon-separated values into
 * tappable labels inside a flow layout. A tap stores the label's text in a single selector shared
 * by all rows, reports the attribute name and value through UIBtnInterface, and rebuilds that
 * row's labels so the tapped one shows as selected.
 */
package com.lemon.apairofdoctors.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.flowlayout.FlowLayout;

import java.util.Arrays;
import java.util.List;

public class GoodsSpecificationsAdapter extends BaseQuickAdapter<AppGoodsGetGroupIdVO.AttributesListDTO, BaseViewHolder> {

    /**
     * Shared by every row, so any label in any row whose text equals it is shown selected when
     * that row is bound.
     */
    private String selector = "";

    public GoodsSpecificationsAdapter(List<AppGoodsGetGroupIdVO.AttributesListDTO> data) {
        super(R.layout.item_goods_specifications, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppGoodsGetGroupIdVO.AttributesListDTO item) {
        FlowLayout fl_label = holder.getView(R.id.fl_label);
        holder.setText(R.id.tv_title, item.goodsAttributeName);
        // Example: a value of "red;blue" yields two labels, in that order.
        addLabel(fl_label, Arrays.asList(item.goodsAttributeValue.split(";")), item.goodsAttributeName);
    }

    private void addLabel(FlowLayout fl_label, List<String> tags, String name) {
        // Cleared first so that recycled holders, and rebuilds triggered by a tap, don't stack
        // duplicate labels.
        fl_label.removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            final TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_goods_label_tv, fl_label, false);
            textView.setText(tags.get(i));
            if (TextUtils.equals(tags.get(i), selector)) {
                textView.setSelected(true);
            } else {
                textView.setSelected(false);
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selector = textView.getText().toString();
                    // uiBtnInterface is called without a null check, so it must be set through
                    // setOnBtnClickListener before any tap.
                    uiBtnInterface.OnButtonEvent(name, selector);
                    // Only this row is rebuilt. Other rows keep their old selected label until
                    // they are bound again.
                    addLabel(fl_label, tags, name);
                }
            });

            fl_label.addView(textView);
        }
    }

    public void setOnBtnClickListener(UIBtnInterface uiBtnInterface) {
        this.uiBtnInterface = uiBtnInterface;
    }

    public UIBtnInterface uiBtnInterface;

    public interface UIBtnInterface {
        void OnButtonEvent(String type, String value);
    }
}
