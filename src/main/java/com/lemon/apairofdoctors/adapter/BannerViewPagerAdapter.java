/*
 * Feeds home banner entries into a pager-style list, loading each banner's photo URL into
 * iv_banner through ImageUtils.loadFilletImg with a corner value of 16.
 */
package com.lemon.apairofdoctors.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.vo.HomeBannerVO;

import java.util.List;

public class BannerViewPagerAdapter extends BaseQuickAdapter<HomeBannerVO, BaseViewHolder> {

    public BannerViewPagerAdapter(List<HomeBannerVO> mList) {
        super(R.layout.item_banner_viewpager, mList);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeBannerVO homeBannerVO) {
        ImageView iv = (ImageView)holder.findView(R.id.iv_banner);
        ImageUtils.loadFilletImg(getContext(),homeBannerVO.getPhotoUrl(),iv, 16);
     }
}
