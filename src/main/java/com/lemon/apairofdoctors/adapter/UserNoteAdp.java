/*
 * Shows a user's notes as a list with load-more, optionally headed by one local draft row.
 * setLocalInfo stores the draft image path and count, then inserts or removes a single shared
 * draft entity at index 0. convert reads those stored values when drawing that row. Note rows wrap
 * SearchNoteVO.RecordsDTO objects. Their cover height is derived from the picture's aspect ratio,
 * capped at 1.5, and the result is cached on the DTO so later binds reuse it.
 */
package com.lemon.apairofdoctors.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DecimalFormatUtils;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.ScreenUtils;
import com.lemon.apairofdoctors.utils.ShapeUtils;
import com.lemon.apairofdoctors.vo.SearchNoteVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class UserNoteAdp
        extends BaseMultiItemQuickAdapter<UserNoteAdp.UserNoteEntity, UserNoteAdp.UserNoteVh>
        implements LoadMoreModule {

    public static int ITEM_TYPE_0 = 0, ITEM_TYPE_1 = 1;

    public UserNoteAdp(){
        addItemType(ITEM_TYPE_0,R.layout.item_user_note_0);    // 笔记草稿item
        addItemType(ITEM_TYPE_1, R.layout.item_search_note);   // 搜索笔记item
        // The same draft entity is reused whenever the draft row is reinserted, so it carries no
        // data of its own.
        localItem = new UserNoteEntity(ITEM_TYPE_0);
    }

    private UserNoteEntity localItem;
    private int localCount;
    private String localImgPath;

    @Override
    protected void convert(UserNoteVh vh, UserNoteEntity item) {
        if (item.itemType == ITEM_TYPE_0){
            // 加载笔记草稿item
            View view = vh.itemView;
            TextView tv_count = view.findViewById(R.id.tv_draftCount_UserNoteItem0);
            tv_count.setText("有"+localCount+"篇笔记待发布");

            // The same 8dp radius rounds both the draft image and the overlay drawn behind the
            // draft text.
            int round = DensityUtil.dp2px(8f);
            ImageView iv = view.findViewById(R.id.iv_UserNoteItem0);
            ImageUtils.loadImgByPath(view.getContext(),localImgPath,iv,round);

            LinearLayout lly = view.findViewById(R.id.lly_UserNoteItem0);
            // ARGB colour with alpha 0x88, a half-transparent black over the draft image.
            int color = Color.parseColor("#88000000");
            Drawable drawable = ShapeUtils.createRectangleShape(color, round);
            lly.setBackground(drawable);

        }else {
            // 加载搜索笔记item
            convertNoteItem(vh,item);
        }
    }

    /**
     * Only index 0 can be a draft row. Every other position is forced to ITEM_TYPE_1 whatever its
     * entity holds. The load-more footer and the empty view keep the types the base adapter gives
     * them, as it asks this only for positions in the data.
     */
    @Override
    protected int getDefItemViewType(int position) {
        List<UserNoteEntity> data = getData();
        int viewType;
        if (position == 0){
            viewType = data.get(position).itemType;
        }else {
            viewType = ITEM_TYPE_1;
        }
        return viewType;
    }

    /**
     * A count of 0 removes the draft entry if it heads the list. Any other count inserts it at
     * index 0, or redraws it there when a draft is already there.
     */
    public void setLocalInfo(String path,int count){
        // Path and count are stored before the list changes, because the insert or redraw triggers
        // a bind that reads them.
        localImgPath = path;
        localCount = count;
        List<UserNoteEntity> data = getData();
        if (count == 0){
            // 移除本地笔记草稿item
            if (data.size() != 0 && data.get(0).itemType == ITEM_TYPE_0){
                removeAt(0);
            }
        }else {
            // 添加本地笔记草稿item
            if (data.size() == 0){
                addData(0,localItem);
            }else {
                if (data.get(0).itemType != ITEM_TYPE_0){
                    addData(0,localItem);
                } else {
                    // Adapter positions count header views first, so data index 0 sits after the
                    // header count.
                    notifyItemChanged(getHeaderLayoutCount());
                }
            }
        }
    }

    /**
     * Wraps each record as a type-1 entity and appends them all in one base addData call.
     */
    public void addData(List<SearchNoteVO.RecordsDTO> list){
        List<UserNoteEntity> data = new ArrayList<>();
        for (SearchNoteVO.RecordsDTO dto : list) {
            UserNoteEntity user = new UserNoteEntity(dto);
            data.add(user);
        }
        addData(data);
    }

    public int getLocalNoteCount(){
        return localCount;
    }

    private void convertNoteItem(UserNoteVh vh, UserNoteEntity item){
        SearchNoteVO.RecordsDTO data = item.itemData;
        ImageView iv_theme = (ImageView) vh.findView(R.id.iv_theme);
        ImageView iv_start = (ImageView) vh.findView(R.id.iv_start);
        if (data.getTitle() != null) {
            vh.setText(R.id.tv_titlt, data.getTitle());
        }

        // A null or non-positive like count shows "0". Below 10000 the raw number is shown. Up to
        // 999999 the getOneDecimalPlace form goes into the ten_thousand string. Larger counts use
        // the getRounding form in the same string.
        if (data.getZanNum() != null && data.getZanNum() > 0) {
            if (data.getZanNum() < 10000) {
                vh.setText(R.id.tv_fabulous_number, data.getZanNum().toString());
            } else if (data.getZanNum() < 1000000) {
                String num = DecimalFormatUtils.getOneDecimalPlace(data.getZanNum());
                vh.setText(R.id.tv_fabulous_number, String.format(getContext().getString(R.string.ten_thousand), num));
            } else {
                String num = DecimalFormatUtils.getRounding(data.getZanNum());
                vh.setText(R.id.tv_fabulous_number, String.format(getContext().getString(R.string.ten_thousand), num));
            }
        } else {
            vh.setText(R.id.tv_fabulous_number, "0");
        }

        // Picture notes (type 1) use the first comma-separated photo as the cover and hide the
        // start icon; other notes use the cover field and show the icon.
        if (data.getType() != null && data.getType() == 1 && data.getPhoto() != null) {
            String[] split = data.getPhoto().split(",");

            if (split != null && split.length != 0) {
                if (data.getPicWidth() != null && data.getPicHeight() != null) {

                    if (data.getWidghtImg() == null && data.getHeightImg() == null) {
                        // Example: a 1000 wide by 2000 high picture gives a ratio of 2.0, capped
                        // to 1.5. On a 1080-wide screen the width is 1080 / 2 - 40 = 500 and the
                        // height is 750.
                        Double wh = Double.valueOf(data.getPicHeight()) / Double.valueOf(data.getPicWidth());

                        if (1.5 < wh) {
                            wh = 1.5;
                        }
                        BigDecimal b = new BigDecimal(ScreenUtils.getScreenWidth(getContext()) / 2 - 40f);
                        long v = Math.round(b.doubleValue());
                        Double clone = wh;
                        BigDecimal number = new BigDecimal(clone);
                        int h = (int) Math.round(number.doubleValue() * v);

                        ViewGroup.LayoutParams layoutParams = iv_theme.getLayoutParams();
                        layoutParams.height = h;
                        iv_theme.setLayoutParams(layoutParams);

                        // Caching the computed size on the DTO lets rebinds skip the calculation
                        // and keep the same height.
                        data.setWidghtImg(((int) v));
                        data.setHeightImg(h);

                        ImageUtils.loadTopFilletImg(getContext(), split[0], iv_theme, 8, (int) v, h);
                    } else {
                        ViewGroup.LayoutParams layoutParams = iv_theme.getLayoutParams();
                        // Cached size from an earlier bind; the layout height is set before
                        // loading so the row has its final size at once.
                        layoutParams.height = data.getHeightImg();
                        iv_theme.setLayoutParams(layoutParams);

                        ImageUtils.loadTopFilletImg(getContext(), split[0], iv_theme, 8, data.getWidghtImg(), data.getHeightImg());
                    }
                }
            }
            iv_start.setVisibility(View.GONE);
        } else {
            if (data.getCover() != null) {

                if (data.getPicWidth() != null && data.getPicHeight() != null) {
                    // Same sizing as the picture branch, with the cached and computed cases
                    // swapped in order.
                    if (data.getWidghtImg() != null && data.getHeightImg() != null) {
                        ViewGroup.LayoutParams layoutParams = iv_theme.getLayoutParams();
                        layoutParams.height = data.getHeightImg();
                        iv_theme.setLayoutParams(layoutParams);

                        ImageUtils.loadTopFilletImg(getContext(), data.getCover(), iv_theme, 8, data.getWidghtImg(), data.getHeightImg());
                    } else {
                        Double wh = Double.valueOf(data.getPicHeight()) / Double.valueOf(data.getPicWidth());

                        if (1.5 < wh) {
                            wh = 1.5;
                        }

                        BigDecimal b = new BigDecimal(ScreenUtils.getScreenWidth(getContext()) / 2 - 40f);
                        long v = Math.round(b.doubleValue());
                        Double clone = wh;
                        BigDecimal number = new BigDecimal(clone);
                        int h = (int) Math.round(number.doubleValue() * v);

                        ViewGroup.LayoutParams layoutParams = iv_theme.getLayoutParams();
                        layoutParams.height = h;
                        iv_theme.setLayoutParams(layoutParams);

                        data.setWidghtImg(((int) v));
                        data.setHeightImg(h);

                        ImageUtils.loadTopFilletImg(getContext(), data.getCover(), iv_theme, 8, (int) v, h);
                    }
                }
                iv_start.setVisibility(View.VISIBLE);
            }
        }

        // The author avatar and the name and title below are shown for both note kinds.
        ImageUtils.loadCircularImg(getContext(), data.getPhotoUrl(), (ImageView) vh.findView(R.id.civ_head_portrait));

        if (data.getUserName() != null) {
            vh.setText(R.id.tv_name, data.getUserName());
        }
        if (data.getDoctorTitle() != null) {
            vh.setText(R.id.tv_occupation, data.getDoctorTitle());
        }
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(this);
    }

    /**
     * Draft entities are built with only a type and hold no record; record entities are always
     * ITEM_TYPE_1.
     */
    public static class UserNoteEntity implements MultiItemEntity {

        private int itemType;   // 0:草稿  1:笔记内容
        private SearchNoteVO.RecordsDTO itemData;

        public UserNoteEntity(int type){
            itemType = type;
        }

        public UserNoteEntity(SearchNoteVO.RecordsDTO data){
            itemType = ITEM_TYPE_1;
            itemData = data;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }

    /**
     * Adds nothing to BaseViewHolder and serves as the holder type named in the adapter's generic
     * parameters.
     */
    public class UserNoteVh extends BaseViewHolder{

        public UserNoteVh(View view){
            super(view);
        }
    }
}
