/*
 * Binds one evaluation row: rating stars, reviewer name and avatar (or anonymous placeholders),
 * score, time, text, and a nested four-column grid of pictures parsed from a comma-separated URL
 * string. Tapping a picture forwards that row's URL list and the tapped position to the
 * ItemOnClickInterface registered by the caller. The adapter overrides addLoadMoreModule to build
 * a BaseLoadMoreModule for itself.
 */
package com.lemon.apairofdoctors.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.UpFetchModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.TimeUtils;
import com.lemon.apairofdoctors.views.ratingbar.ScaleRatingBar;
import com.lemon.apairofdoctors.vo.EvaluationListVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部评价适配器
 */
public class HomepageEvaluateAdapter extends BaseQuickAdapter<EvaluationListVO.PageDTO.RecordsDTO, BaseViewHolder> implements LoadMoreModule, UpFetchModule {
    public HomepageEvaluateAdapter(List<EvaluationListVO.PageDTO.RecordsDTO> records) {
        super(R.layout.item_homepage_evaluate, records);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluationListVO.PageDTO.RecordsDTO item) {
      /* 评价信息星星*/
        ScaleRatingBar scaleRatingBar = (ScaleRatingBar) helper.findView(R.id.bar_fraction);
        // Star padding and drawables are set again on every bind, before the rating is applied.
        scaleRatingBar.setStarPadding(3);
        scaleRatingBar.setEmptyDrawable(getContext().getDrawable(R.drawable.ic_score_stars_not_lit));
        scaleRatingBar.setFilledDrawable(getContext().getDrawable(R.drawable.ic_score_stars));

        // Only type 0 shows the reviewer's own name and photo; any other type shows the anonymous
        // name and the default head image.
        if (item.type == 0) {
            helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getFromName())?"":item.getFromName());
            if (item.getFromUserType() != null) {
                // A fromUserType of 2 passes 1 as the last loader argument; any other value, or
                // null, passes 0.
                ImageUtils.loadCircularImg(getContext(), item.getFromPhotoUrl(), (ImageView) helper.getView(R.id.civ_head_portrait),
                        item.getFromUserType() == 2 ? 1 : 0);
            } else {
                ImageUtils.loadCircularImg(getContext(), item.getFromPhotoUrl(), (ImageView) helper.getView(R.id.civ_head_portrait),
                        0);
            }
        } else {
            helper.setText(R.id.tv_name, R.string.anonymous);
            ImageUtils.loadCircularImg(getContext(), R.drawable.ic_my_user_head_portrait, (ImageView) helper.getView(R.id.civ_head_portrait));
        }
        if (item.getScore() != null) {
            // The stars show half the score. For example, a score of 8 gives a rating of 4 and the
            // text "8分". A null score leaves the rating and text from the previous bind.
            scaleRatingBar.setRating(Float.valueOf(item.getScore()) / 2);
            helper.setText(R.id.tv_fraction, item.getScore() + "分");
        }
        if (item.getCreateTime() == null || item.getCreateTime().equals("")) {
            helper.setText(R.id.tv_time, "");
        } else {
            helper.setText(R.id.tv_time, TimeUtils.parserTimeText(item.getCreateTime()));
        }
        if (item.getContent() == null || item.getContent().equals("")) {
            helper.setText(R.id.tv_evaluate_txt, getContext().getString(R.string.not_fill_evaluate));
        } else {
            // Newlines are replaced by spaces so the evaluation text shows as one continuous line.
            helper.setText(R.id.tv_evaluate_txt, item.getContent().replaceAll("\n"," "));
        }

        RecyclerView recyclerView= helper.getView(R.id.recycleview);
        // The literal string "null" is treated the same as an empty picture field.
        if (!TextUtils.isEmpty(item.pictureUrl) && !item.pictureUrl.equals("null")) {
            List<String> mList = new ArrayList<>();
            // String.split drops trailing empty strings. So "a.jpg,b.jpg" gives two URLs, but ","
            // gives none, which is how the size check below can be false.
            String[] split = item.pictureUrl.split(",");
            for (int i = 0; i < split.length; i++) {
                mList.add(split[i]);
            }
            if (mList.size() != 0) {
                recyclerView.setVisibility(View.VISIBLE);
                // A new image adapter and a new four-column staggered layout manager are created
                // on each bind, replacing the ones from the holder's previous row.
                HomePageEvaluateImageAdapter adapter = new HomePageEvaluateImageAdapter(mList);
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.setAdapter(adapter);
                //条目点击事件相应
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // The callback receives the mList built in this bind, so each row reports
                        // its own URLs. Taps are ignored until a listener is set.
                        if (itemOnClickInterface!=null){
                            itemOnClickInterface.onItemClick(mList,position);
                        }
                    }
                });
            }else {
                recyclerView.setVisibility(View.GONE);
            }
        }else {
            recyclerView.setVisibility(View.GONE);
        }

    }
    /**
     * Shared by every row's image click handler. It is read at click time, so it can be set after
     * the rows are bound.
     */
    private ItemOnClickInterface itemOnClickInterface;


    public void setItemOnClickInterface( ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Builds a fresh BaseLoadMoreModule tied to this adapter.
        return new BaseLoadMoreModule(this);
    }

    /**
     * Receives the full URL list of the tapped row and the index of the tapped image within it.
     */
    public interface ItemOnClickInterface {
        void onItemClick(List<String> mList, int position);
    }
}
