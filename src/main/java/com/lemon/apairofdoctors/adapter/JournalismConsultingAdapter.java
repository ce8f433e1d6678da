/*
 * Binds news search results in two layouts: view type 0 uses a text-only row, and type 1 uses a
 * row with a cover image loaded from the record's first image URL. Which layout a record gets
 * comes from its item type, as BaseMultiItemQuickAdapter reads it. Both layouts fill title, source
 * and publish time, writing an empty string for missing values so recycled rows do not show stale
 * text. The load-more and up-fetch modules provide paging.
 */
package com.lemon.apairofdoctors.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.UpFetchModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.TimeUtils;
import com.lemon.apairofdoctors.vo.JournalismConsultingVO;

import java.util.List;

public class JournalismConsultingAdapter extends BaseMultiItemQuickAdapter<JournalismConsultingVO, BaseViewHolder> implements LoadMoreModule, UpFetchModule {

    public JournalismConsultingAdapter(List<JournalismConsultingVO> data) {
        super(data);
        // Only types 0 and 1 have layouts registered here.
        addItemType(0, R.layout.item_healthy_search);
        addItemType(1, R.layout.item_healthy_img_search);
    }

    @Override
    protected void convert(BaseViewHolder holder, JournalismConsultingVO journalismConsultingVO) {
        switch (holder.getItemViewType()) {
            case 0://普通条目
                holder.setText(R.id.tv_title, (journalismConsultingVO.getTitle() != null) ? journalismConsultingVO.getTitle() : "");
                holder.setText(R.id.tv_type, (journalismConsultingVO.getSource() != null) ? journalismConsultingVO.getSource() : "");
                // A null or empty publish date clears the time; any other value is converted by
                // TimeUtils.parserTimeText.
                if (journalismConsultingVO.getPubDate() != null && !journalismConsultingVO.getPubDate().equals("")) {
                    holder.setText(R.id.tv_time, TimeUtils.parserTimeText(journalismConsultingVO.getPubDate()));
                } else {
                    holder.setText(R.id.tv_time, "");
                }
                break;
            case 1://图片条目
                ImageView imageView = (ImageView) holder.getView(R.id.iv_cover);
                // The cover loads into the view first; title, source and time then follow the same
                // rules as type 0.
                ImageUtils.loadImage(journalismConsultingVO.getFirstImg(), imageView);
                holder.setText(R.id.tv_title, (journalismConsultingVO.getTitle() != null) ? journalismConsultingVO.getTitle() : "");
                holder.setText(R.id.tv_type, (journalismConsultingVO.getSource() != null) ? journalismConsultingVO.getSource() : "");
                if (journalismConsultingVO.getPubDate() != null && !journalismConsultingVO.getPubDate().equals("")) {
                    holder.setText(R.id.tv_time, TimeUtils.parserTimeText(journalismConsultingVO.getPubDate()));
                } else {
                    holder.setText(R.id.tv_time, "");
                }
                break;
        }

    }
}
