/*
 * Binds each home-page note record into a card: a cover image sized from the note's own picture
 * dimensions, plus title, author avatar, name, doctor title and a like count with its liked state.
 * Type 1 notes take the first entry of the comma-separated photo list as the cover and hide the
 * play icon; type 2 notes use the video cover and show the icon. The card width is half the screen
 * minus 40 px. The computed width and height are stored back on the record, so later rebinds of
 * the same item skip the ratio math. Paging comes from the load-more and up-fetch modules.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.UpFetchModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DecimalFormatUtils;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.ScreenUtils;
import com.lemon.apairofdoctors.vo.HomepageNoteListVO;

import java.util.List;

/**
 * 首页文章列表适配器
 */
public class HomepageNoteAdapter extends BaseQuickAdapter<HomepageNoteListVO.RecordsDTO,BaseViewHolder> implements LoadMoreModule, UpFetchModule {
    public HomepageNoteAdapter(List<HomepageNoteListVO.RecordsDTO> data) {
        super(R.layout.item_homepage_note,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomepageNoteListVO.RecordsDTO item) {
        // The same ImageView serves both note types, and only its height is changed here.
        ImageView imageView=(ImageView)holder.findView(R.id.iv_theme);
        //判定类型
        if(item.getType()!=null&&(item.getType()==1)&&item.getPhoto()!=null){//1.图文类型
            // Only the first URL of the comma-separated photo string is used as the cover.
            String[] img=item.getPhoto().split(",");
            //不为空的情况下
            if(img!=null&&img.length!=0){
                if((img!=null)&&(item.getPicWidth()!=null)&&(item.getPicHeight()!=null)){
                    //判定实体类有没有宽高(加载网络的时候才有用)
                    if((item.getWidghtImg()==null)&&(item.getHeightImg()==null)){
                        //将图片的高和宽、根据你想展示图宽来确定图片高度
                        //比例
                       double scale = (Double.valueOf(item.getPicHeight())) / Double.valueOf(item.getPicWidth());
                        // The height-to-width ratio is capped at 1.5. Example: an 800 x 1600
                        // picture gives 2.0, which becomes 1.5.
                        if (1.5 < scale) {//超过最大值了
                            //目前定位1.5,超过宽度给最大值
                            scale = 1.5;
                        }
                        //计算出图片的宽度,屏幕-间距一次
                        int width = Math.round(ScreenUtils.getScreenWidth(getContext()) / 2 - 40);
                        // With a 1080 px screen the width is 1080 / 2 - 40 = 500 (integer
                        // division), so a capped ratio of 1.5 gives a height of 750.
                        int height = (int)Math.round(width * scale);
                        //修改布局
                        ViewGroup.LayoutParams para = imageView.getLayoutParams();
                        para.height = height;
                        imageView.setLayoutParams(para);
                        item.setWidghtImg(width);//实体类存一下
                        item.setHeightImg(height);
                        // The image is requested at the computed size, so the loaded bitmap
                        // matches the height just set on the view.
                        ImageUtils.loadTopFilletImg(getContext(),img[0],imageView, 8,width,height);
                    }else{
                        //修改布局
                        ViewGroup.LayoutParams para = imageView.getLayoutParams();
                        para.height = item.getHeightImg();
                        imageView.setLayoutParams(para);
                        //展示图片
                        ImageUtils.loadTopFilletImg(getContext(),img[0],imageView, 8,item.getWidghtImg(),item.getHeightImg());
                    }
                }
            }
            holder.findView(R.id.iv_start).setVisibility(View.GONE);
        }else if(item.getType()!=null&&(item.getType()==2)&&(item.getCover()!=null)){//视频类型
            if((item.getPicWidth()!=null)&&(item.getPicHeight()!=null)){
                //判定实体类有没有宽高(加载网络的时候才有用)
                if((item.getWidghtImg()==null)||(item.getHeightImg()==null)) {
                    double scale = (Double.valueOf(item.getPicHeight())) / Double.valueOf(item.getPicWidth());
                    if (1.5 < scale) {//超过最大值了
                        //目前定位1.5,超过宽度给最大值
                        scale = 1.5;
                    }
                    int width = Math.round(ScreenUtils.getScreenWidth(getContext()) / 2 - 40);
                    int height = (int)Math.round(width * scale);
                    //修改布局
                    ViewGroup.LayoutParams para = imageView.getLayoutParams();
                    para.height = height;
                    imageView.setLayoutParams(para);
                    item.setWidghtImg(width);//实体类存一下
                    item.setHeightImg(height);
                    ImageUtils.loadTopFilletImg(getContext(), item.getCover(), imageView, 8, width, height);
                }else{
                    //修改布局
                    ViewGroup.LayoutParams para = imageView.getLayoutParams();
                    para.height = item.getHeightImg();
                    imageView.setLayoutParams(para);
                    ImageUtils.loadTopFilletImg(getContext(), item.getCover(), imageView, 8, item.getWidghtImg(), item.getHeightImg());
                }

            }
            // The play icon marks video notes; image-text notes hide it above.
            holder.findView(R.id.iv_start).setVisibility(View.VISIBLE);
        }
        //标题
        if(item.getTitle()!=null){
            holder.setText(R.id.tv_Titlt,item.getTitle().toString());
        }
        //头像
        ImageUtils.loadCircularImg(getContext(),item.getPhotoUrl(),(ImageView) holder.findView(R.id.civ_head_portrait),1);
        //姓名
        if(item.getUserName()!=null){
            holder.setText(R.id.tv_name,item.getUserName().toString());
        }
        //职位
        if(item.getDoctorTitle()!=null){
            holder.setText(R.id.tv_occupation,item.getDoctorTitle().toString());
        }
        //点赞总数
        if(item.getZanNum()!=null&&item.getZanNum() > 0){
            //小于10000
            if(item.getZanNum() < 10000){
                // Counts below 10000 are shown as the raw number.
                holder.setText(R.id.tv_fabulous_number,item.getZanNum().toString());
            }else if((item.getZanNum() <1000000)){ //小于100W
                // Counts from 10000 up to 999999 are formatted by DecimalFormatUtils with one
                // decimal and dropped into the ten_thousand string resource. Counts of a million
                // or more use the rounded format instead.
                String str=DecimalFormatUtils.getOneDecimalPlace(item.getZanNum()); //保留一位小数
                holder.setText(R.id.tv_fabulous_number,String.format(getContext().getString(R.string.ten_thousand),str));
            }else{
                String str=DecimalFormatUtils.getRounding(item.getZanNum());//保留整数
                holder.setText(R.id.tv_fabulous_number,String.format(getContext().getString(R.string.ten_thousand),str));
            }
        }else{
            // A missing or zero count clears the text, so a recycled view does not keep an old
            // number.
            holder.setText(R.id.tv_fabulous_number,"");
        }
        //0.未点赞 1.已点赞
        if(item.getZanStatus().equals("0")){
            // The selected state gives the count view its liked look. Status "0" leaves it
            // unselected, and any other value selects it.
            holder.getView(R.id.tv_fabulous_number).setSelected(false);
        }else{
            holder.getView(R.id.tv_fabulous_number).setSelected(true);
        }

    }
}
