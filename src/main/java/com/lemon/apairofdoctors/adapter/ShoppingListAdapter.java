/*
 * Binds goods-list records into item_shopping_list rows: the title, the price with a smaller yuan
 * sign, and a theme image sized from the picture's aspect ratio. The first bind stores the
 * computed width and height on the record, and later binds reuse them. LoadMoreModule and
 * UpFetchModule are implemented so the library's paging modules can attach.
 */
package com.lemon.apairofdoctors.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.UpFetchModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.ScreenUtils;
import com.lemon.apairofdoctors.vo.AppGoodsListGoodsVO;

import java.util.List;

public class ShoppingListAdapter extends BaseQuickAdapter<AppGoodsListGoodsVO.RecordsDTO,BaseViewHolder> implements LoadMoreModule, UpFetchModule {
    public ShoppingListAdapter(List<AppGoodsListGoodsVO.RecordsDTO> data) {
        super(R.layout.item_shopping_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppGoodsListGoodsVO.RecordsDTO dto) {

        // When the image is empty or either picture dimension is null, this view is cleared
        // and its height set to wrap content instead of loading a picture.
        ImageView iv_theme = holder.getView(R.id.iv_theme);
        // The span covers index 0 to 1, only the yuan sign, and sets it to 12 dp because the
        // second argument is true. A price of 99 shows "￥99" with only the sign at 12 dp.
        SpannableString span = new SpannableString("￥" + dto.price);
        span.setSpan(new AbsoluteSizeSpan(12,true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.tv_title, dto.productName);//标题
        holder.setText(R.id.tv_money, span);//价格
        //商品图片
        if(!TextUtils.isEmpty(dto.image)&&( dto.picWidth!=null&&dto.picHeight!=null)){
            //从新根加载一次图片 -- 如果对象的 heightImg 不为null就不在执行
            if( dto.heightImg !=null){
                ViewGroup.LayoutParams lp = iv_theme.getLayoutParams();
                lp.height = dto.heightImg;
                iv_theme.setLayoutParams(lp);
                //加载顶部圆角图片
                ImageUtils.loadTopFilletImg(getContext(), dto.image,iv_theme,8,dto.widthImg,dto.heightImg);
            }else{
                double  proportion = 0d; //比例
                //获取 高宽比
                proportion = Double.valueOf((int) dto.picHeight) / Double.valueOf((int) dto.picWidth);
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
                dto.widthImg = imgWidth;
                dto.heightImg = imgHeight;
                //加载顶部圆角图片
                ImageUtils.loadTopFilletImg(getContext(), dto.image,iv_theme,8,imgWidth,imgHeight);
            }
        }else{
            ViewGroup.LayoutParams lp = iv_theme.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            iv_theme.setLayoutParams(lp);
            // Clearing through Glide cancels any load started when this recycled view held an
            // earlier record, so that image cannot arrive after the view is emptied.
            Glide.with(getContext()).clear(iv_theme);
            iv_theme.setImageDrawable(null);
        }
    }
}
