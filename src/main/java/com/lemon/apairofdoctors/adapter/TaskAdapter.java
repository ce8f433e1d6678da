/*
 * Shows a sectioned gold-coin task list. Header sections print their object when it is a String.
 * Every other section is cast to GoldTaskListVO and shows the name, "+gold", the description and a
 * finish button. The button's selected state and label both follow isFinish.
 */
package com.lemon.apairofdoctors.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.bean.MySection;
import com.lemon.apairofdoctors.vo.GoldTaskListVO;

import java.util.List;

public class TaskAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {
    public TaskAdapter(List<MySection> data) {
        super(R.layout.item_task_head, data);
        setNormalLayout(R.layout.item_gold_coin_task);
        // The finish button is registered for child clicks so the host's child-click listener
        // receives its taps.
        addChildClickViewIds(R.id.tv_finish);
    }

    @Override
    protected void convertHeader(BaseViewHolder baseViewHolder, MySection section) {
        if (section.object instanceof String) {
            baseViewHolder.setText(R.id.tv_header, (String) section.object);
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MySection section) {
        if (!section.isHeader) {
            GoldTaskListVO data = (GoldTaskListVO) section.object;
            baseViewHolder.setText(R.id.tv_title, data.name);
            baseViewHolder.setText(R.id.tv_number, "+" + data.gold);
            baseViewHolder.setText(R.id.tv_content, data.description);
            // A null isFinish counts as unfinished; any nonzero value counts as finished, and the
            // label below uses the same test.
            baseViewHolder.getView(R.id.tv_finish).setSelected(data.isFinish != null && data.isFinish != 0);

            if (data.isFinish != null && data.isFinish != 0) {
                baseViewHolder.setText(R.id.tv_finish, "已完成");
            } else {
                baseViewHolder.setText(R.id.tv_finish, "去完成");
            }
        }
    }
}
