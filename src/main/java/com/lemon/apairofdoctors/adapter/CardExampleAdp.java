/*
 * Renders certificate example cards with a title, a description and one or two example images. The
 * left image is always set. The right image, its title and its marker are shown only when
 * example_img2_res is non-zero. A boolean on each item switches both title backgrounds and both
 * marker images between a blue theme and a yellow theme.
 */
package com.lemon.apairofdoctors.adapter;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.vo.CardExampleVO;

public class CardExampleAdp extends BaseQuickAdapter<CardExampleVO, BaseViewHolder> {



    public CardExampleAdp(){
        super(R.layout.item_card_example_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardExampleVO item) {
        helper.setText(R.id.tv_title_CardExampleListItem,item.title);
        helper.setText(R.id.tv_desc_CardExampleListItem,item.desc);
        helper.setText(R.id.tv_img1Title_CardExampleListItem,item.img1Title);
        // example_img1_res is a drawable resource id that is set directly, with no check for zero.
        helper.setImageResource(R.id.iv_img1_CardExampleListItem,item.example_img1_res);

        TextView tv_img2Title_CardExampleListItem =  helper.getView(R.id.tv_img2Title_CardExampleListItem);
        ImageView iv_img2_CardExampleListItem =  helper.getView(R.id.iv_img2_CardExampleListItem);
        ImageView iv_img1TitleBottom_CardExampleListItem =  helper.getView(R.id.iv_img1TitleBottom_CardExampleListItem);
        ImageView iv_img2TitleBottom_CardExampleListItem =  helper.getView(R.id.iv_img2TitleBottom_CardExampleListItem);




        // A resource id of 0 means there is no second image. Visibility is set explicitly in both
        // branches so that a recycled row does not keep the other card's state.
        if(item.example_img2_res == 0){
//            左图显示示例图，右图隐藏
            tv_img2Title_CardExampleListItem.setVisibility(View.GONE);
            iv_img2_CardExampleListItem.setVisibility(View.GONE);
            iv_img2TitleBottom_CardExampleListItem.setVisibility(View.GONE);
        }else{
//            显示右图
            tv_img2Title_CardExampleListItem.setVisibility(View.VISIBLE);
            iv_img2_CardExampleListItem.setVisibility(View.VISIBLE);
            iv_img2TitleBottom_CardExampleListItem.setVisibility(View.VISIBLE);

            tv_img2Title_CardExampleListItem.setText(item.img2Title);
            iv_img2_CardExampleListItem.setImageResource(item.example_img2_res);
        }


        TextView tv_img1Title_CardExampleListItem = (TextView)helper.getView(R.id.tv_img1Title_CardExampleListItem);
        // mutate() gives this view its own copy of the drawable, so recolouring one row does not
        // recolour other views that share the same background resource. The cast requires the
        // background to be a GradientDrawable.
        GradientDrawable drawableBatch = (GradientDrawable) tv_img1Title_CardExampleListItem.getBackground().mutate();
        GradientDrawable drawableBatch2 = (GradientDrawable) tv_img2Title_CardExampleListItem.getBackground().mutate();
        Resources resources = helper.itemView.getResources();


        // Both title backgrounds and both markers are recoloured even when the second image is
        // hidden, so the theme is already correct if a recycled row later shows it.
        if(item.img1TitleBgBlueColor){
            drawableBatch.setColor(resources.getColor(R.color.blue_5c9eff));
            drawableBatch2.setColor(resources.getColor(R.color.blue_5c9eff));
            iv_img1TitleBottom_CardExampleListItem.setImageResource(R.mipmap.bg_icon1);
            iv_img2TitleBottom_CardExampleListItem.setImageResource(R.mipmap.bg_icon1);

        }else{
            drawableBatch.setColor(resources.getColor(R.color.yellow_ffb85c));
            drawableBatch2.setColor(resources.getColor(R.color.yellow_ffb85c));
            iv_img1TitleBottom_CardExampleListItem.setImageResource(R.mipmap.bg_icon);
            iv_img2TitleBottom_CardExampleListItem.setImageResource(R.mipmap.bg_icon);

        }


    }
}
