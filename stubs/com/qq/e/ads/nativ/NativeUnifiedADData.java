// Stand-in for the GDT ad SDK (an ad service; serves no ad): one loaded native ad (never made, as no ad is served).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.listeners.NegativeFeedbackListener;

import java.util.List;

public interface NativeUnifiedADData {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getButtonText();

    String getCTAText();

    int getAdPatternType();

    Object getCustomizeVideo();

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                      List<View> clickableViews, List<View> customClickableViews);

    void bindImageViews(List<View> imageViews, int defaultImageRes);

    void bindCTAViews(List<View> ctaViews);

    void setNativeAdEventListener(NativeADEventListenerWithClickInfo listener);

    void setNegativeFeedbackListener(NegativeFeedbackListener listener);
}
