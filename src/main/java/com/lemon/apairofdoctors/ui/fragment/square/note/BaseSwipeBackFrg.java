/*
 * Abstract MVP fragment base that builds and configures a BGASwipeBackHelper for the host activity
 * and passes back presses to it. onCreate sets up the helper before the superclass runs, so
 * mSwipeBackHelper is non-null for the rest of the fragment's life. The class acts as its own
 * helper delegate, and the slide, cancel and executed callbacks are empty hooks.
 */
package com.lemon.apairofdoctors.ui.fragment.square.note;

import android.os.Bundle;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpFragment;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.base.VIew;

/**
 * 支持滑动返回的 Fragment 基类
 */
public abstract class BaseSwipeBackFrg<V extends VIew, P extends BasePresenter> extends BaseMvpFragment<V, P> implements BGASwipeBackHelper.Delegate {
    /**
     * Created in onCreate; onBackPressed dereferences it, so that method must not be reached
     * before onCreate.
     */
    protected BGASwipeBackHelper mSwipeBackHelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        initSwipeBackFinish();
        super.onCreate(savedInstanceState);

    }

    /**
     * 初始化滑动返回。在 super.onCreate(savedInstanceState) 之前调用该方法
     */
    private void initSwipeBackFinish() {
        // Bound to getActivity(), so the fragment must already be attached to an activity when
        // onCreate runs.
        mSwipeBackHelper = new BGASwipeBackHelper(getActivity(), this);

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
     * Always returns true: while a slide is in progress the press is simply consumed, and
     * otherwise the helper's backward() handles leaving the page.
     */
    @Override
    public boolean onBackPressed() {
        // 正在滑动返回的时候取消返回按钮事件
        if (mSwipeBackHelper.isSliding()) {
            return true;
        }

        mSwipeBackHelper.backward();
        return true;
    }



    ///////////////////////////////////////////////////////////////////////////
    // BGASwipeBackHelper.Delegate 相关
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public boolean isSupportSwipeBack() {
        // Tells the helper that this page does not support swipe-back; subclasses can override it
        // to return true.
        return false;
    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {

    }

    @Override
    public void onSwipeBackLayoutCancel() {

    }

    @Override
    public void onSwipeBackLayoutExecuted() {

    }
}
