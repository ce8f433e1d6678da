/*
 * Staggered grid layout manager that reaches two private library methods by reflection so callers
 * can force a gap check. Both constructors call init to look up these methods and make them
 * accessible. setRv must supply the RecyclerView before invokeCheckForGaps is called.
 * invokeCheckForGaps runs the gap check and, when it reports true, marks the RecyclerView's item
 * decoration insets dirty so they are recomputed.
 */
package com.lemon.apairofdoctors.utils.rvutils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lemon.apairofdoctors.utils.LogUtil;

import java.lang.reflect.Method;

/**
 * Pinterest 布局
 */
public class PBLayoutManager extends StaggeredGridLayoutManager {
    /**
     * Target of the reflective insets call; it stays null until setRv is called.
     */
    private RecyclerView rv;

    public void setRv(RecyclerView rv) {
        this.rv = rv;
    }

    public PBLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    public PBLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);

        init();
    }

    private Method checkForGapsMethod;
    private Method markItemDecorInsetsDirtyMethod;

    /**
     * A failed lookup is logged and stops the rest of init, so a method field can stay null; calls
     * to invokeCheckForGaps then end in its catch block.
     */
    private void init() {
        try {
            checkForGapsMethod = StaggeredGridLayoutManager.class.getDeclaredMethod("checkForGaps");
            checkForGapsMethod.setAccessible(true);

            markItemDecorInsetsDirtyMethod = RecyclerView.class.getDeclaredMethod("markItemDecorInsetsDirty");
            markItemDecorInsetsDirtyMethod.setAccessible(true);
            LogUtil.getInstance().e("初始化结果：" + checkForGapsMethod + "   " + markItemDecorInsetsDirtyMethod);
        } catch (Exception e) {
            LogUtil.getInstance().e("初始化报错：" + e.getMessage());
            e.printStackTrace();
        }
    }


    public void invokeCheckForGaps(){
        try {
            // checkForGaps yields a boolean, unboxed here from the reflective Object result.
            boolean fillGap = (boolean) checkForGapsMethod.invoke(PBLayoutManager.this);
            if (fillGap) {
                // 存在空隙时，标记RecyclerView中Item的装饰insets为脏，使其重新计算
                markItemDecorInsetsDirtyMethod.invoke(rv);
            }
        } catch (Exception e) {
            LogUtil.getInstance().e("异常名：" + e);
            e.printStackTrace();
        }
    }
}
