/*
 * Binds search-result note records into item_search_note rows, filling the title, a formatted like
 * count and its selected state, a theme image sized from the picture's aspect ratio, the avatar,
 * the user name and the doctor title. The first bind of a record works out a display width and
 * height and stores them on the record, and later binds of that record reuse them. A Callback,
 * when set, receives each new item view as its holder is created, which happens before any binding
 * into it. LoadMoreModule and UpFetchModule are implemented so the library's load-more and
 * up-fetch modules can attach to this adapter.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.UpFetchModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DecimalFormatUtils;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.ScreenUtils;
import com.lemon.apairofdoctors.vo.SearchNoteVO;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class SearchNoteAdapter extends BaseQuickAdapter<SearchNoteVO.RecordsDTO, BaseViewHolder> implements LoadMoreModule, UpFetchModule {
    /**
     * Read only in onCreateDefViewHolder, so a callback set after rows already exist does not
     * reach those rows.
     */
    private Callback mCallback;
    public SearchNoteAdapter(List<SearchNoteVO.RecordsDTO> data) {
        super(R.layout.item_search_note,data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, SearchNoteVO.RecordsDTO dto) {
        ImageView iv_badge = holder.findView(R.id.iv_badge);
        ImageUtils.loadDoctorProfession(iv_badge,dto.professionId);

        ImageView iv_theme = holder.findView(R.id.iv_theme);

        //视频播放按钮图标
        ImageView  iv_start= holder.findView(R.id.iv_start);

        // 笔记标题
        if (dto.getTitle() != null) {
            holder.setText(R.id.tv_titlt, dto.getTitle());
        } else {
            holder.setText(R.id.tv_titlt, "");
        }

        // A null or non-positive count shows empty text. Below 10000 the raw number is shown, for
        // example 9999 shows "9999". From 10000 to 999999 the one-decimal value goes into the
        // ten_thousand format string, and from 1000000 up the rounded value goes into the same
        // string.
        if(dto.getZanNum()!=null&&dto.getZanNum()>0){
            if(dto.getZanNum() <10000){
                holder.setText(R.id.tv_fabulous_number,dto.getZanNum().toString());
            }else if(dto.getZanNum()<1000000){
                String value = DecimalFormatUtils.getOneDecimalPlace(dto.getZanNum());
                String string = getContext().getString(R.string.ten_thousand);
                holder.setText(R.id.tv_fabulous_number, String.format(string,value));
            }else{
                String value = DecimalFormatUtils.getRounding(dto.getZanNum());
                String string = getContext().getString(R.string.ten_thousand);
                holder.setText(R.id.tv_fabulous_number, String.format(string,value));
            }
        }else {
            holder.setText(R.id.tv_fabulous_number,"");
        }
        // A null zan status shows the view as not selected.
        if(dto.getZanStatus() != null){
            // The string "0" means not liked and clears the selection; any other non-null status
            // selects the view.
            if(dto.getZanStatus().equals("0")){
                holder.getView(R.id.tv_fabulous_number).setSelected(false);
            }else{
                holder.getView(R.id.tv_fabulous_number).setSelected(true);
            }
        }else{
            holder.getView(R.id.tv_fabulous_number).setSelected(false);
        }
        //相关图片
        if (dto.getType() != null && dto.getType() == 1 && dto.getPhoto() !=null) {
            String[] split = dto.getPhoto().split(",");
            if(split!=null&&split.length!=0&&dto.getPicWidth()!=null&&dto.getPicHeight()!=null){
                //从新根加载一次图片 -- 如果对象的 widghtImg 和 heightImg 不为null就不在执行
                if(dto.getWidghtImg() == null&&dto.getHeightImg() ==null){
                    double proportion = 0d; //比例
                    //获取 高宽比
                    proportion = Double.valueOf((int) dto.getPicHeight()) / Double.valueOf((int) dto.getPicWidth());
                    if( 1.5 < proportion){
                        proportion = 1.5;
                    }
                    //图片宽高
                    int imgWidth = Math.round(ScreenUtils.getScreenWidth(getContext())/2 - 40f);
                    int imgHeight = (int) Math.round( imgWidth * proportion );
                    imgHeight = imgHeight==0?imgWidth:imgHeight; //如果高度为0时将宽度返回
                    ViewGroup.LayoutParams lp = iv_theme.getLayoutParams();
                    lp.height = imgHeight;
                    iv_theme.setLayoutParams(lp);
                    // Storing the size on the record makes the record itself the cache, so
                    // rebinding after a scroll skips the calculation.
                    dto.setWidghtImg(imgWidth);
                    dto.setHeightImg(imgHeight);
                    //加载顶部圆角图片
                    ImageUtils.loadTopFilletImg(getContext(), split[0],iv_theme,8,imgWidth,imgHeight);
                }else{
                    ViewGroup.LayoutParams lp = iv_theme.getLayoutParams();
                    lp.height = dto.getHeightImg();
                    iv_theme.setLayoutParams(lp);
                    //加载顶部圆角图片
                    ImageUtils.loadTopFilletImg(getContext(), split[0],iv_theme,8,dto.getWidghtImg(),dto.getHeightImg());
                }

            }
            //隐藏播放按钮
            iv_start.setVisibility(View.GONE);
        } else if (dto.getCover() != null) {
            //获取封面图
            //如果存在图片宽高
            if (dto.getPicWidth() != null&&dto.getPicHeight() != null) {
               //获取上次计算出来的图片宽高
                if ( dto.getWidghtImg() != null&&dto.getHeightImg() !=null) {
                    ViewGroup.LayoutParams lp = iv_theme.getLayoutParams();
                    lp.height = dto.getHeightImg();
                    iv_theme.setLayoutParams(lp);
                    //加载顶部圆角图片
                    ImageUtils.loadTopFilletImg(getContext(), dto.getCover(),iv_theme,8, dto.getWidghtImg(), dto.getHeightImg());
                }else{
                    double proportion = 0d; //比例
                    //获取 高宽比
                    proportion = Double.valueOf((int) dto.getPicHeight()) / Double.valueOf((int) dto.getPicWidth());
                    if( 1.5 < proportion){
                        proportion = 1.5;
                    }
                    //图片宽高
                    int imgWidth = Math.round(ScreenUtils.getScreenWidth(getContext())/2 - 40f);
                    int imgHeight = (int) Math.round( imgWidth * proportion );
                    imgHeight = imgHeight==0?imgWidth:imgHeight; //如果高度为0时将宽度返回
                    ViewGroup.LayoutParams lp = iv_theme.getLayoutParams();
                    lp.height = imgHeight;
                    iv_theme.setLayoutParams(lp);
                    dto.setWidghtImg(imgWidth);
                    dto.setHeightImg(imgHeight);
                    //加载顶部圆角图片
                    ImageUtils.loadTopFilletImg(getContext(), dto.getCover(),iv_theme,8,imgWidth,imgHeight);
                }
            }
            //显示 笔记为视频
            iv_start.setVisibility(View.VISIBLE);
        }

        //用户头像
        ImageView civ_head_portrait = holder.findView(R.id.civ_head_portrait);

        ImageUtils.loadCircularImg(getContext(),dto.getPhotoUrl(),civ_head_portrait,1);
        //用户名称
        holder.setText(R.id.tv_name, dto.getUserName() != null ? dto.getUserName() : "");
        //用户身份
        holder.setText(R.id.tv_occupation, dto.getDoctorTitle() != null ? dto.getDoctorTitle() : "");
    }

    /**
     * This only builds the library's draggable module for the given adapter.
     */
    @NotNull
    public BaseDraggableModule addDraggableModule(@NotNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseDraggableModule(baseQuickAdapter);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Runs once per created holder, not once per bind, so any work the callback does on the
        // item view is not repeated when the row is rebound.
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);

        Callback callback = mCallback;
        if (callback != null) {
            callback.onItemCreate(holder.itemView);
        }
        return holder;
    }

    /**
     * 提供给外界使用的 回调函数
     */
    public interface Callback {
        /**
         * 获取到 控件
         * @param itemView 新创建的条目视图
         */
        void onItemCreate(View itemView);
    }
}
