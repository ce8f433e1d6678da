package com.lemon.apairofdoctors.views.alivideo.widget;

import android.view.Surface;
import android.view.View;

/**
 * 关联播放器和渲染view的接口
 * <br>IRenderView:A common interface for surfaceview / textureview.
 */
public interface IRenderView {
     /**
      * Surface lifecycle events from the render view; the player is told when its drawing surface
      * appears, resizes or goes away.
      */
     interface IRenderCallback {
        void onSurfaceCreate(Surface surface);
        void onSurfaceChanged(int width,int height);
        void onSurfaceDestroyed();
    }

    /**
     * Add a callback to be invoked when the surface state changes.<br>
     * 添加surface状态改变时的回调
     * @param callback  the callback that will be run
     */
    void addRenderCallback(IRenderCallback callback);

    /**
     * The actual SurfaceView or TextureView, so it can be added to a layout.
     */
    View getView();
}
