/*
 * Owns one list player and one TextureRenderView. The constructor registers a callback that gives
 * the texture's surface to the player, redraws when the size changes and takes the surface away
 * when the texture is destroyed. The public methods pass straight through to the player: callers
 * set listeners and a source, control playback and finish with release.
 */
package com.lemon.apairofdoctors.views.alivideo.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Video view: one player of the Aliyun SDK and the TextureView it draws into, joined through
 * {@link IRenderView}. The player gets the surface when the texture becomes available and loses
 * it when the texture goes away. Sources are plain URLs.
 */
public class AliyunRenderView extends FrameLayout {
    private final AliListPlayer player;
    private final TextureRenderView renderView;

    public AliyunRenderView(Context context) {
        this(context, null);
    }

    public AliyunRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = AliPlayerFactory.createAliListPlayer(context);
        renderView = new TextureRenderView(context);
        renderView.addRenderCallback(new IRenderView.IRenderCallback() {
            @Override
            public void onSurfaceCreate(Surface surface) {
                // The surface can arrive after playback has begun, so the player is given it and
                // asked to redraw.
                player.setSurface(surface);
                player.redraw();
            }

            @Override
            public void onSurfaceChanged(int width, int height) {
                player.redraw();
            }

            @Override
            public void onSurfaceDestroyed() {
                // The player drops the surface here, before TextureRenderView releases it.
                player.setSurface(null);
            }
        });
        addView(renderView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Makes the URL the current source; the player prepares it and reports onPrepared.
     */
    public void setDataSource(String url) {
        // The URL is also its own uid in the list player, so moveTo(url) selects the entry just
        // added.
        player.addUrl(url, url);
        player.moveTo(url);
    }

    public void setLoop(boolean loop) {
        player.setLoop(loop);
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void stop() {
        player.stop();
    }

    public void seekTo(long position) {
        // Accurate mode seeks to the exact position rather than to a nearby key frame.
        player.seekTo(position, IPlayer.SeekMode.Accurate);
    }

    public long getDuration() {
        return player.getDuration();
    }

    public void release() {
        // The player is stopped before it is released. The field is final and never replaced, so
        // this view cannot play again after release.
        player.stop();
        player.release();
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        player.setOnPreparedListener(listener);
    }

    public void setOnRenderingStartListener(IPlayer.OnRenderingStartListener listener) {
        player.setOnRenderingStartListener(listener);
    }

    public void setOnStateChangedListener(IPlayer.OnStateChangedListener listener) {
        player.setOnStateChangedListener(listener);
    }

    public void setOnInfoListener(IPlayer.OnInfoListener listener) {
        player.setOnInfoListener(listener);
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        player.setOnErrorListener(listener);
    }

    /**
     * TextureView side of {@link IRenderView}: turns texture events into surface callbacks.
     */
    private static class TextureRenderView extends TextureView implements IRenderView, TextureView.SurfaceTextureListener {
        /**
         * Callbacks are kept in the order they were added, and each one gets every later surface
         * event.
         */
        private final List<IRenderCallback> callbacks = new ArrayList<>();
        /**
         * Current surface; it is non-null only between onSurfaceTextureAvailable and
         * onSurfaceTextureDestroyed.
         */
        private Surface surface;

        TextureRenderView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
        }

        @Override
        public void addRenderCallback(IRenderCallback callback) {
            callbacks.add(callback);
            // A callback added after the texture is ready gets the existing surface at once
            // instead of waiting for the next one.
            if (surface != null) {
                callback.onSurfaceCreate(surface);
            }
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            // Each new SurfaceTexture gets a new Surface wrapped around it, and every callback
            // receives that surface.
            surface = new Surface(surfaceTexture);
            for (IRenderCallback callback : callbacks) {
                callback.onSurfaceCreate(surface);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            for (IRenderCallback callback : callbacks) {
                callback.onSurfaceChanged(width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            // Callbacks run before the surface is released, so the player lets go of it first.
            for (IRenderCallback callback : callbacks) {
                callback.onSurfaceDestroyed();
            }
            if (surface != null) {
                surface.release();
                surface = null;
            }
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        }
    }
}
