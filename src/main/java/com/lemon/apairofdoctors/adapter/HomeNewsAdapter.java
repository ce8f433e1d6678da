/*
 * Binds each news item's title and formatted publication time into the home news row. A missing or
 * empty publication date clears the time instead of being passed to the time parser.
 */
package com.lemon.apairofdoctors.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.TimeUtils;
import com.lemon.apairofdoctors.vo.JournalismConsultingVO;

public class HomeNewsAdapter extends BaseQuickAdapter<JournalismConsultingVO, BaseViewHolder> {

    public HomeNewsAdapter() {
        super(R.layout.item_home_news_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, JournalismConsultingVO item) {
        helper.setText(R.id.tv_content, item.getTitle());
        // The time is cleared explicitly because rows are recycled; otherwise a previous item's
        // time would stay on screen.
        if (item.getPubDate() == null || item.getPubDate().equals("")) {
            helper.setText(R.id.tv_time, "");
        } else {
            helper.setText(R.id.tv_time, TimeUtils.parserTimeText(item.getPubDate()));
        }
    }
}
