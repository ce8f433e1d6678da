/*
 * Renders one native ad row in the multi-type home list. convert takes the first ad from the row's
 * HomeVO, fills in the icon, title and description, and picks which media area to show from the
 * ad's pattern type. It then binds clickable, download, image and CTA views to the ad object.
 * setAdListener attaches the feedback, close-button and event callbacks on every bind, and
 * updateAdAction copies the ad's button text into the download button. Every media area's
 * visibility is reset on each bind because view holders are recycled.
 */
package com.lemon.apairofdoctors.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.vo.HomeVO;
import com.qq.e.ads.nativ.NativeADEventListenerWithClickInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页原生自渲染广告视图类型
 */

public class HomeNativeUnifiedAdProvider extends BaseItemProvider<HomeVO> {


    /**
     * Sets only the text. Whether the download button is visible is decided at the end of convert
     * from the CTA text.
     */
    static void updateAdAction(TextView btnDownload, final NativeUnifiedADData ad) {
        btnDownload.setText(ad.getButtonText());

    }

    /**
     * Runs on every convert, so each rebind replaces the listeners on both the ad object and the
     * close view. Only the close button changes the UI; the other callbacks just log.
     */
    private void setAdListener(final BaseViewHolder holder, final NativeUnifiedADData ad) {



        /**
         * NegativeFeedbackListener
         *
         * 监听用户对广告的负反馈
         */
        ad.setNegativeFeedbackListener(new NegativeFeedbackListener() {
            @Override
            public void onComplainSuccess() {
                LogUtil.getInstance().e("onComplainSuccess: ");
            }
        });

        // Closing only hides views. The ad object and the HomeVO item stay in the adapter's data,
        // so the row keeps its slot in the list.
        holder.getView(R.id.iv_break).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Hides both the ad container and the content area; convert makes both visible
               // again on the next bind.
               holder.getView(R.id.native_ad_container).setVisibility(View.GONE);
               holder.getView(R.id.ad_content).setVisibility(View.GONE);
            }
        });

        /*
        setNativeAdEventListener
        设置广告的互动监听回调
         */
        ad.setNativeAdEventListener(new NativeADEventListenerWithClickInfo() {
            @Override
            public void onADExposed() {
                LogUtil.getInstance().e("onADExposed: "+ad.getTitle());
            }

            @Override
            public void onADClicked(View view) {
                LogUtil.getInstance().e("onADClicked: "+ad.getTitle());
                LogUtil.getInstance().e("onADClicked clicked view: " + view);
            }

            @Override
            public void onADError(AdError error) {
                LogUtil.getInstance().e("onADError error code :" + error.getErrorCode()
                        + "  error msg: " + error.getErrorMsg());
            }

            @Override
            public void onADStatusChanged() {
            }
        });
        ad.getAdPatternType();
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_ad_unified;
    }

    @Override
    public void convert(BaseViewHolder holder, HomeVO data) {
        // Only the first ad in the list is ever shown; any further entries are ignored.
        List<NativeUnifiedADData> nativeUnifiedADData = data.nativeUnifiedADData;
        NativeUnifiedADData ad;
        // With a null or empty list the method returns before touching any view, so a recycled
        // holder keeps whatever the previous bind left in it.
        if (nativeUnifiedADData==null||nativeUnifiedADData.size()==0){
            return;
        }else {
            ad = nativeUnifiedADData.get(0);
        }



        // Re-shows both areas, because the close button may have hidden them while this holder was
        // bound to an earlier row.
        holder.getView(R.id.native_ad_container).setVisibility(View.VISIBLE);
        holder.getView(R.id.ad_content).setVisibility(View.VISIBLE);
        String iconUrl = ad.getIconUrl();
        // A null or empty icon URL hides the logo instead of starting an image load.
        if (TextUtils.isEmpty(iconUrl)){
            holder.getView(R.id.img_logo).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.img_logo).setVisibility(View.VISIBLE);
            ImageUtils.loadImage(iconUrl,(ImageView) holder.getView(R.id.img_logo));
        }


        holder.setText(R.id.text_title,ad.getTitle());
        holder.setText(R.id.text_desc,ad.getDesc());


        // Hides every media area first so that only the one chosen below stays visible. For
        // example, a pattern-3 ad bound into a holder that last showed a pattern-1 ad must not
        // leave img_poster on screen.
        holder.getView(R.id.img_poster).setVisibility(View.GONE);
        holder.getView(R.id.gdt_media_view).setVisibility(View.GONE);
        holder.getView(R.id.video_btns_container).setVisibility(View.GONE);
        holder.getView(R.id.native_3img_ad_container).setVisibility(View.GONE);


        // clickableViews and imageViews are filled only by a matching pattern branch.
        // downloadViews always holds exactly btn_download.
        List<View> clickableViews = new ArrayList<>();
        List<View> downloadViews = new ArrayList<>();
        downloadViews.add(holder.getView(R.id.btn_download));
        List<View> imageViews = new ArrayList<>();
        // 单图类型（1、4）使用大图，三图类型（3）使用三图容器
        if (ad.getAdPatternType() == 1
                || ad.getAdPatternType() == 4) {
            holder.getView(R.id.img_poster).setVisibility(View.VISIBLE);
            clickableViews.add(holder.getView(R.id.img_poster));
            imageViews.add(holder.getView(R.id.img_poster));
        } else if (ad.getAdPatternType() == 3) {
            holder.getView(R.id.native_3img_ad_container).setVisibility(View.VISIBLE);
            clickableViews.add(holder.getView(R.id.native_3img_ad_container));
            imageViews.add(holder.getView(R.id.native_ad_container).findViewById(R.id.img_1));
            imageViews.add(holder.getView(R.id.native_ad_container).findViewById(R.id.img_2));
            imageViews.add(holder.getView(R.id.native_ad_container).findViewById(R.id.img_3));
        }
            // The container, clickable views and download views are bound only when
            // getCustomizeVideo returns null. An unmatched pattern type still gets this binding,
            // but with an empty clickable list.
            if (ad.getCustomizeVideo() == null) {
            /**
             * 绑定视图，包括曝光、点击及下载按钮
             */
            ad.bindAdToView(getContext(),
                    (NativeAdContainer) holder.getView(R.id.native_ad_container),
                    null,
                    clickableViews,
                    downloadViews);
        }
        // Skipped for pattern types other than 1, 3 and 4, which leave every image area hidden.
        if (!imageViews.isEmpty()) {
            ad.bindImageViews(imageViews, 0);
        }

        setAdListener(holder, ad);
        updateAdAction((TextView)holder.getView(R.id.btn_download),ad);


        // The CTA button is bound through its own SDK call, separate from the download views
        // passed to bindAdToView.
        List<View> ctaViews = new ArrayList<>();
        ctaViews.add(holder.getView(R.id.btn_cta));
        ad.bindCTAViews(ctaViews);



        String ctaText = ad.getCTAText();
        // Exactly one of the two buttons is shown. INVISIBLE, not GONE, keeps the hidden button's
        // space in the layout, so the row's size does not change between ads with and without CTA
        // text.
        if (!TextUtils.isEmpty(ctaText)){
            holder.setText(R.id.btn_cta,ctaText);
            holder.getView(R.id.btn_cta).setVisibility(View.VISIBLE);
            holder.getView(R.id.btn_download).setVisibility(View.INVISIBLE);
        }else {
            holder.getView(R.id.btn_cta).setVisibility(View.INVISIBLE);
            holder.getView(R.id.btn_download).setVisibility(View.VISIBLE);
        }

    }


    @Override
    public int getItemViewType() {
        // The multi-type adapter routes HomeVO rows whose type is 2 to this provider.
        return 2;
    }
}
