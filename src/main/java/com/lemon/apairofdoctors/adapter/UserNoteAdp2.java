/*
 * Lists a user's notes in rows that share the item_user_note layout, and convert shows either the
 * summary-card section or the note-card section according to the entity's itemType. Three fixed
 * summary entities (local drafts, failed audits, under audit) are filled by setLocalInfo and
 * setOtherData. showOtherData moves them to the top of the list and hideOtherData takes them out.
 * addData wraps each fetched note record in an entity and appends it. The showStatus flag gates
 * both the audit badge on note cards and the automatic refresh in setLocalInfo. Counts stored by
 * setOtherData appear only after a later showOtherData run.
 */
package com.lemon.apairofdoctors.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.DecimalFormatUtils;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.ScreenUtils;
import com.lemon.apairofdoctors.utils.ShapeUtils;
import com.lemon.apairofdoctors.views.helper.ViewHelper;
import com.lemon.apairofdoctors.vo.SearchNoteVO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserNoteAdp2 extends BaseQuickAdapter<UserNoteAdp2.UserNoteEntity, UserNoteAdp2.UserNoteVh> implements LoadMoreModule {

    public static int ITEM_TYPE_0 = 0;
    public static int ITEM_TYPE_1 = 1;
    /**
     * When false, audit badges stay hidden and setLocalInfo stores its counts without inserting
     * any summary cards.
     */
    private boolean showStatus;

    public void setShowStatus(boolean showStatus) {
        this.showStatus = showStatus;
    }

    /**
     * Each summary card is a single instance, so showOtherData and hideOtherData can find it with
     * contains and remove. Those compare by identity, since UserNoteEntity does not override
     * equals. The second argument is the otherType that picks the card's text, icon and title.
     */
    private UserNoteEntity localItem = new UserNoteEntity(ITEM_TYPE_0,0);
    private UserNoteEntity failedItem = new UserNoteEntity(ITEM_TYPE_0,1);
    private UserNoteEntity underwayItem = new UserNoteEntity(ITEM_TYPE_0,2);


    public UserNoteAdp2() {
        super(R.layout.item_user_note);
    }

    @Override
    protected void convert(UserNoteVh helper, UserNoteEntity item) {
        // Both sections live in one layout, so each bind must set both visibilities; otherwise a
        // recycled holder would keep the other row kind's section showing.
        if (item.itemType == ITEM_TYPE_0) {
            helper.getView(R.id.item_0).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_1).setVisibility(View.GONE);

            View itemView = helper.itemView;

            helper.setText(R.id.tv_typeName_UserNoteItem0, getOtherTypeName(item.otherType));


            ((TextView)itemView.findViewById(R.id.tv_draftCount_UserNoteItem0))
                    .setText(getOtherTypeContent(item.otherType, item.num));

            helper.setImageResource(R.id.iv_icon, getOtherTypeIcon(item.otherType));


            // The same 8dp radius is used for the cover image and for the translucent backdrop of
            // lly_UserNoteItem0, so their corners match.
            int rounding = DensityUtil.dp2px(8);

            ImageUtils.loadImgByPath(itemView.getContext(), item.coverUrl,
                    ((ImageView) itemView.findViewById(R.id.iv_UserNoteItem0)), rounding);


            itemView.findViewById(R.id.lly_UserNoteItem0)
                    .setBackground(
                            ShapeUtils.createRectangleShape(
                                    Color.parseColor("#88000000"),
                                    rounding));
        } else {
            helper.getView(R.id.item_0).setVisibility(View.GONE);
            helper.getView(R.id.item_1).setVisibility(View.VISIBLE);
            convertNoteItem(helper, item);
            showNoteStatus(helper, item);
        }

    }

    /**
     * Puts num into the sentence chosen by otherType: otherType 1 with num 3 gives "有3篇笔记等待修改".
     * Any value other than 1 or 2 falls to the pending-publish sentence, the same fallback the
     * icon and title helpers use.
     */
    private String getOtherTypeContent(int otherType,int num) {
        if (otherType==1) {
            return "有"+num+"篇笔记等待修改";
        }else if (otherType==2) {
            return "有"+num+"篇笔记审核中";
        }else {
            return "有"+num+"篇笔记待发布";
        }

    }

    /**
     * auditState 0 shows the under-review icon and text, and 2 shows the rejected ones. Any other
     * state clears both and hides the badge, so a recycled holder loses its old badge.
     */
    private void showNoteStatus(UserNoteVh helper, UserNoteEntity item) {
        View examine = helper.getView(R.id.cl_examine);
        if (showStatus) {
            examine.setVisibility(View.VISIBLE);
            ImageView ivExamine = (ImageView) examine.findViewById(R.id.iv_examine);
            TextView tvExamine = examine.findViewById(R.id.tv_examine);
            if (item.itemData.auditState==0){
                ivExamine.setImageResource(R.mipmap.icon3);
                tvExamine.setText(R.string.under_review);
            }else if (item.itemData.auditState==2){
                ivExamine.setImageResource(R.mipmap.icon2);
                tvExamine.setText(R.string.the_audit_was_rejected);
            }else {
                ivExamine.setImageDrawable(null);
                tvExamine.setText(null);
                examine.setVisibility(View.GONE);
            }
        }else {
            examine.setVisibility(View.GONE);
        }
    }




    /**
     * Row model for both row kinds: summary cards use otherType, coverUrl and num and leave
     * itemData null, while note rows carry itemData and are always ITEM_TYPE_1.
     */
    public static class UserNoteEntity implements MultiItemEntity {

        public UserNoteEntity(int itemType, int otherType) {
            this.itemType = itemType;
            this.otherType = otherType;
        }

        public UserNoteEntity(SearchNoteVO.RecordsDTO itemData) {
            this.itemData = itemData;
            this.itemType = ITEM_TYPE_1;
        }

        public SearchNoteVO.RecordsDTO itemData;
        private int itemType = ITEM_TYPE_0;
        public int otherType;
        public String coverUrl;
        public int num;

        @Override
        public int getItemType() {
            return itemType;
        }


        /**
         * True for every ITEM_TYPE_0 entity, meaning all three summary cards and not only the
         * local-draft one; clearData relies on this to keep them.
         */
        public boolean isLocal() {
            return itemType== ITEM_TYPE_0;
        }

        /**
         * Returns -1 for summary cards, which have no record. Otherwise it returns 2 when
         * DataUtils.getLikeStatus accepts the record's zanStatus and 1 when it does not.
         */
        public int getLikeState() {
            if(itemData == null) {
                return -1;
            }

            return DataUtils.getLikeStatus(itemData.getZanStatus()) ? 2: 1;
        }

        public String getItemId() {
            if(itemData == null) {
                return null;
            }

            return itemData.getId();
        }
    }

    public class UserNoteVh extends BaseViewHolder {

        public UserNoteVh(View view) {
            super(view);
        }

    }

    /**
     * Stores the local-draft count and cover. The list is rebuilt here only when showStatus is
     * true; otherwise a later showOtherData call is needed.
     */
    public void setLocalInfo(String coverUrl, int num) {
        localItem.coverUrl = coverUrl;
        localItem.num = num;
        if (showStatus) {
            showOtherData();
        }
    }

    /**
     * Only updates the fields of the failed and under-audit cards; nothing refreshes until
     * showOtherData runs, either directly or through setLocalInfo.
     */
    public void setOtherData(int failedNum, String failedCoverUrl, int underwayNum, String underwayCoverUrl) {
        failedItem.num = failedNum;
        failedItem.coverUrl = failedCoverUrl;
        underwayItem.num = underwayNum;
        underwayItem.coverUrl = underwayCoverUrl;
    }

    /**
     * Wraps each record as an ITEM_TYPE_1 entity and appends them in one batch. The call goes to
     * the base adapter's collection overload, because List<UserNoteEntity> does not match this
     * method's parameter.
     */
    public void addData(List<SearchNoteVO.RecordsDTO> records) {
        List<UserNoteEntity> entities =new ArrayList<>();
        for (SearchNoteVO.RecordsDTO record : records) {
            entities.add(new UserNoteEntity(record));

        }
        addData(entities);
    }

    /**
     * Returns the count last passed to setLocalInfo, or 0 before any call.
     */
    public int getLocalNoteCount() {
        return localItem.num;
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(this);
    }

    /**
     * Removes note rows in place through the iterator and keeps every ITEM_TYPE_0 summary card. No
     * change notification is sent, so the caller must refresh the view.
     */
    public void clearData() {
        List<UserNoteEntity> data = getData();
        if (data.size()==0){
            return;
        }

        Iterator<UserNoteEntity> iterator = data.iterator();
        while (iterator.hasNext()){
            if (!iterator.next().isLocal()){
                iterator.remove();
            }
        }
    }



    @Override
    protected UserNoteVh onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Runs once per created holder, so fixed styling goes here rather than in convert. The
        // like drawable sits on the left of the count, and its drawable state follows the selected
        // state that convertNoteItem sets on that view.
        UserNoteVh holder = super.onCreateDefViewHolder(parent, viewType);
        ViewHelper.setTextColor(holder.itemView, R.id.tv_name, R.color.gray_666);
        ViewHelper.setTextColor(holder.itemView, R.id.tv_occupation, R.color.gray_666);
        ViewHelper.setTextColor(holder.itemView, R.id.tv_fabulous_number, R.color.gray_666);
        TextView tv_fabulous_number = ((TextView) holder.itemView.findViewById(R.id.tv_fabulous_number));
        Drawable drawable = tv_fabulous_number.getResources().getDrawable(
                R.drawable.sel_like_3);
        tv_fabulous_number.setGravity(Gravity.CENTER);
        tv_fabulous_number.setCompoundDrawablesWithIntrinsicBounds(drawable,
                null, null, null);


        return holder;
    }

    /**
     * Uses the same otherType mapping as getOtherTypeContent: 1 is failed, 2 is under audit, and
     * anything else is local draft.
     */
    private int getOtherTypeIcon(int otherType) {

        if (otherType==1) {
            return R.mipmap.ic_audit_failed_big;
        }else if (otherType==2) {
            return R.mipmap.ic_auditing_big;
        }else {
            return R.mipmap.ic_draft_white;
        }
    }

    private int getOtherTypeName(int otherType) {

        if (otherType==1) {
            return R.string.check_failed;
        }else if (otherType==2) {
            return R.string.checking;
        }else {
            return R.string.local_draft;
        }
    }

    /**
     * Inserts each missing card with a nonzero count at index 0, in the order under-audit, failed,
     * local, so a full set ends as local, failed, under-audit from the top. Cards whose count is 0
     * are removed, and the contains checks stop a card from being added twice. For example, counts
     * local 2, failed 0, under-audit 5 with no cards shown leave local above under-audit.
     */
    public void showOtherData() {

        List<UserNoteEntity> data = getData();

       if (!data.contains(underwayItem)&&underwayItem.num!=0) {
           addData(0, underwayItem);
           LogUtil.getInstance().e("显示审核中："+underwayItem.num);
       }

        if (underwayItem.num==0) {
            data.remove(underwayItem);
        }

        if (!data.contains(failedItem)&&failedItem.num!=0) {
            addData(0, failedItem);
        }

        if (!data.contains(localItem)&&localItem.num!=0) {
            addData(0, localItem);
        }

        if (underwayItem.num==0) {
            data.remove(underwayItem);
        }
        if (failedItem.num==0) {
            data.remove(failedItem);
        }
        if (localItem.num==0) {
            data.remove(localItem);
        }
        // data.remove changes the backing list without notifying the adapter, so a full refresh
        // follows.
        notifyDataSetChanged();

    }

    /**
     * Each card is removed through the adapter, and only when it is present in the list.
     */
    public void hideOtherData() {
        List<UserNoteEntity> data = getData();
        if (data.contains(localItem)) {
            remove(localItem);
        }

        if (data.contains(failedItem)) {
            remove(failedItem);
        }

        if (data.contains(underwayItem)) {
            remove(underwayItem);
        }

    }


    private void convertNoteItem(UserNoteVh helper, UserNoteEntity entity) {
        ImageView ivBadge = helper.getView(R.id.iv_badge);
        if (ivBadge != null) {
            ImageUtils.loadDoctorProfession(ivBadge, entity.itemData.professionId);
        }

        SearchNoteVO.RecordsDTO item = entity.itemData;

        ImageView ivTheme = helper.findView(R.id.iv_theme);
        ImageView iv_start = helper.findView(R.id.iv_start);
        // A null title becomes empty text, so a recycled holder does not keep the previous note's
        // title.
        if (item.getTitle() != null) {
            helper.setText(R.id.tv_titlt, item.getTitle());
        } else {
            helper.setText(R.id.tv_titlt, "");
        }


        // Counts below 10000 show as digits, so 9999 stays "9999". Counts from 10000 to 999999 go
        // through getOneDecimalPlace into the ten_thousand template, and larger ones go through
        // getRounding. A null or non-positive count shows "0", which the last step of this method
        // replaces with empty text when the count is null or 0.
        if (item.getZanNum() != null && item.getZanNum() > 0) {
            if (item.getZanNum() < 10000) {
                helper.setText(R.id.tv_fabulous_number, item.getZanNum().toString());
            } else if (item.getZanNum() < 1000000) {
                String num = DecimalFormatUtils.getOneDecimalPlace(item.getZanNum());
                helper.setText(R.id.tv_fabulous_number, String.format(getContext().getString(R.string.ten_thousand), num));
            } else {
                String num = DecimalFormatUtils.getRounding(item.getZanNum());
                helper.setText(R.id.tv_fabulous_number, String.format(getContext().getString(R.string.ten_thousand), num));
            }
        } else {
            helper.setText(R.id.tv_fabulous_number, "0");
        }

        // A zanStatus of "0" or null leaves the count unselected; any other value selects it.
        if (item.getZanStatus() != null) {
            if (item.getZanStatus().equals("0")) {
                helper.getView(R.id.tv_fabulous_number).setSelected(false);
            } else {
                helper.getView(R.id.tv_fabulous_number).setSelected(true);
            }
        } else {
            helper.getView(R.id.tv_fabulous_number).setSelected(false);
        }


        // Picture notes (type 1 with a photo list) size the cover from the first comma-separated
        // photo. Otherwise a non-null cover is shown as a video cover and iv_start is made
        // visible.
        if (item.getType() != null && item.getType() == 1 && item.getPhoto() != null) {
            //图片笔记显示顶部图的大小
            //解析多图中的第一张数据
            String[] photos = item.getPhoto().split(",");
            //判断多图列表和图片的宽高是否存在
            if (photos != null && photos.length != 0 && item.getPicWidth() != null && item.getPicHeight() != null) {
                //判断要显示的封面的长宽是否已经设置过
                if (null == item.getWidghtImg() && null == item.getHeightImg()) {
                    //计算图片的长宽比
                    double ration = (Double.valueOf(item.getPicHeight()) / Double.valueOf(item.getPicWidth()));
                    //判断是否超出设定的范围
                    ration = ration > 1.5 ? 1.5 : ration;
                    //获得半屏宽度减去边距后的显示宽度
                    int width = Math.round(ScreenUtils.getScreenWidth(getContext()) / 2 - 40.0F);
                    //获得当前图片应该显示的高

                    int height = (int) Math.round(width * ration);

                    // With a 1080-wide screen the width is 1080/2 - 40 = 500. An 800x1600 picture
                    // gives ratio 2.0, capped to 1.5, so the height is 750; a 1000x500 picture
                    // gives 0.5 and height 250.
                    ViewGroup.LayoutParams layoutParams = ivTheme.getLayoutParams();
                    layoutParams.height = height;
                    ivTheme.setLayoutParams(layoutParams);

                    // The computed size is cached on the record, so later binds of the same note,
                    // including after recycling, take the else branch instead of recomputing.
                    item.setWidghtImg(width);
                    item.setHeightImg(height);
                    ImageUtils.loadTopFilletImg(getContext(), photos[0], ivTheme, 8, width, height);
                } else {
                    ViewGroup.LayoutParams layoutParams = ivTheme.getLayoutParams();
                    layoutParams.height = item.getHeightImg();
                    ivTheme.setLayoutParams(layoutParams);
                    ImageUtils.loadTopFilletImg(getContext(), photos[0], ivTheme, 8, item.getWidghtImg(), item.getHeightImg());
                }

            }

            iv_start.setVisibility(View.GONE);
        } else if (item.getCover() != null) {
            //视频笔记显示顶部图的大小
            //根据获取到的封面尺寸进行图片显示
            if (item.getPicWidth() != null && item.getPicHeight() != null) {
                // Reuses a size cached by an earlier bind; otherwise the size is computed and
                // cached the same way as for picture notes.
                if (null != item.getWidghtImg() && null != item.getHeightImg()) {
                    //设置封面显示的高
                    ViewGroup.LayoutParams layoutParams = ivTheme.getLayoutParams();
                    layoutParams.height = item.getHeightImg();
                    ivTheme.setLayoutParams(layoutParams);
                    ImageUtils.loadTopFilletImg(getContext(), item.getCover(), ivTheme, 8, item.getWidghtImg(), item.getHeightImg());
                } else {
                    //计算图片的长宽比
                    double ration = (Double.valueOf(item.getPicHeight()) / Double.valueOf(item.getPicWidth()));
                    //判断是否超出设定的范围
                    ration = ration > 1.5 ? 1.5 : ration;
                    //获得半屏宽度减去边距后的显示宽度
                    int width = Math.round(ScreenUtils.getScreenWidth(getContext()) / 2 - 40.0F);
                    //获得当前图片应该显示的高
                    int height = (int) Math.round(width * ration);
                    ViewGroup.LayoutParams layoutParams = ivTheme.getLayoutParams();
                    layoutParams.height = height;
                    ivTheme.setLayoutParams(layoutParams);
                    item.setWidghtImg(width);
                    item.setHeightImg(height);
                    ImageUtils.loadTopFilletImg(getContext(), item.getCover(), ivTheme, 8, width, height);
                }
            }

            iv_start.setVisibility(View.VISIBLE);
        }


        ImageUtils.loadCircularImg(getContext(), item.getPhotoUrl(), (ImageView) helper.findView(R.id.civ_head_portrait));

        helper.setText(R.id.tv_name, item.getName() != null ? item.getName() : "");
        helper.setText(R.id.tv_occupation, item.getDoctorTitle() != null ? item.getDoctorTitle() : "");

        // Runs after the count text is set, so a null or 0 like count ends with empty text rather
        // than "0".
        if (item.getZanNum() == null || item.getZanNum() == 0) {
            helper.setText(R.id.tv_fabulous_number, "");
        }


    }
}
