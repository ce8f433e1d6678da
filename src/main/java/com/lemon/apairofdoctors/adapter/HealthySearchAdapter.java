/*
 * Binds health search results in two layouts chosen by item type: type 0 is a text row, and type 1
 * adds a cover image. Both layouts show the title, the category name and a time that TimeUtils
 * formats from the raw ctime, with null fields shown as empty text. Implementing the load-more and
 * up-fetch modules lets the paging host attach load-more listeners to each list.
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
import com.lemon.apairofdoctors.vo.HealthySearchListVO;

import java.util.List;

public class HealthySearchAdapter extends BaseMultiItemQuickAdapter<HealthySearchListVO, BaseViewHolder> implements LoadMoreModule, UpFetchModule {
    public HealthySearchAdapter(List<HealthySearchListVO> data) {
        super(data);
        //普通文本小项
        addItemType(0, R.layout.item_healthy_search);
        //图片区
        addItemType(1, R.layout.item_healthy_img_search);

    }

    @Override
    protected void convert(BaseViewHolder holder, HealthySearchListVO item) {
        // A view type other than 0 or 1 matches no case, so nothing is bound for it.
        switch (holder.getItemViewType()) {
            case 0:
                holder.setText(R.id.tv_title, item.getTitle() != null ? item.getTitle() : "");
                holder.setText(R.id.tv_type, item.getTname() != null ? item.getTname() : "");
                // Empty text is set when ctime is null or empty, so a reused holder doesn't keep a
                // stale time.
                if (item.getCtime() != null && !item.getCtime().equals("")) {
                    String todayTimeH = TimeUtils.parserTimeText(item.getCtime());
                    holder.setText(R.id.tv_time, todayTimeH);
                } else {
                    holder.setText(R.id.tv_time, "");
                }
                break;
            case 1:
                ImageView item_cover_IV = holder.getView(R.id.iv_cover);
                // The cover is loaded from the raw img value before the text fields are set.
                ImageUtils.loadImage(item.getImg(), item_cover_IV);
                holder.setText(R.id.tv_title, item.getTitle() != null ? item.getTitle() : "");
                holder.setText(R.id.tv_type, item.getTname() != null ? item.getTname() : "");
                if (item.getCtime() != null && !item.getCtime().equals("")) {
                    String todayTimeH = TimeUtils.parserTimeText(item.getCtime());
                    holder.setText(R.id.tv_time, todayTimeH);
                } else {
                    holder.setText(R.id.tv_time, "");
                }
                break;
        }
    }
}
