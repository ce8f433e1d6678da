/*
 * A base for MVP activities that close with a swipe. It builds a BGASwipeBackHelper that tracks
 * swipes across the whole screen rather than only the left edge, draws a fading shadow and uses a
 * release threshold. A finished swipe and the back key both leave through the helper.
 */
package com.lemon.apairofdoctors.ui.activity.square.note;

import android.os.Bundle;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.base.VIew;

/**
 * 带滑动返回的基础mvp Act
 */

public abstract class BaseSwipeBackAct<V extends VIew, P extends BasePresenter> extends BaseMvpActivity<V, P> implements BGASwipeBackHelper.Delegate {
    /**
     * Created at the start of onCreate; enableSwipeBack and onBackPressed expect it to be
     * non-null.
     */
    protected BGASwipeBackHelper mSwipeBackHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the helper already exists when the base class's onCreate
        // work runs.
        initSwipeBackFinish();
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {

    }

    @Override
    public void onSwipeBackLayoutCancel() {

    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        // A completed swipe finishes the activity through the helper.
        mSwipeBackHelper.swipeBackward();
    }

    private void initSwipeBackFinish() {
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);

        // 设置滑动返回是否可用
        mSwipeBackHelper.setSwipeBackEnable(true);
        // 设置是否仅仅跟踪左侧边缘的滑动返回
        mSwipeBackHelper.setIsOnlyTrackingLeftEdge(false);
        // 设置是否是微信滑动返回样式
        mSwipeBackHelper.setIsWeChatStyle(false);
        // 设置阴影资源 id
        mSwipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow);
        // 设置是否显示滑动返回的阴影效果
        mSwipeBackHelper.setIsNeedShowShadow(true);
        // 设置阴影区域的透明度是否根据滑动的距离渐变
        mSwipeBackHelper.setIsShadowAlphaGradient(true);
        // 设置触发释放后自动滑动返回的阈值
        mSwipeBackHelper.setSwipeBackThreshold(0.3f);
        // 设置底部导航条是否悬浮在内容上
        mSwipeBackHelper.setIsNavigationBarOverlap(false);
    }

    /**
     * 设置能否滑动返回
     * @param enable
     */
    public void enableSwipeBack(boolean enable){
        // Can switch swipe-back off or on again at runtime after the setup in initSwipeBackFinish.
        mSwipeBackHelper.setSwipeBackEnable(enable);
    }

    @Override
    public void onBackPressed() {
        // Back presses during a slide are ignored, so the gesture and the back key cannot both
        // start closing the screen.
        if (mSwipeBackHelper.isSliding()) {
            return;
        }
        mSwipeBackHelper.backward();
    }
}
