/*
 * Adapts a list of HomeBannerVO entries to the banner library's BannerAdapter, one image per page.
 * onCreateHolder builds a rounded ImageView for each holder, and onBindView loads the entry's
 * photo URL into it through ImageUtils.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.vo.HomeBannerVO;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class HomeBannerImageAdapter extends BannerAdapter<HomeBannerVO, ImageHolder> {

    public HomeBannerImageAdapter(List<HomeBannerVO> mDatas) {

        super(mDatas);
    }


    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Rounds the image corners with the radius 16 passed to BannerUtils.
        BannerUtils.setBannerRound(imageView,16f);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, HomeBannerVO data, int position, int size) {
        ImageUtils.loadImg(data.getPhotoUrl(),holder.imageView);
    }




}
