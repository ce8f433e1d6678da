package com.lemon.apairofdoctors.views.video;

import android.view.View;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.alivideo.widget.AliyunRenderView;

/**
 * 视频播放控制器: plays one looping video in an {@link AliyunRenderView} and keeps the views around
 * it in step. The cover shows until the first frame is drawn, the loading view until the video is
 * prepared, and the pause view while paused. Position updates go to the progress listener as
 * fractions of the duration. A failed video is retried up to the given number of times before a
 * toast says it cannot play.
 */
public class AliVideoPlayHelper implements AliPlayer {
    protected final AliyunRenderView videoView;
    private final int retryTimes;
    private int retried;
    private String url;
    private View coverView;
    private View loadingView;
    private View pauseView;
    private OnProgressChangeListener onProgressChangeListener;
    /**
     * True after pause() until resume(): keeps a video that finishes preparing from starting.
     */
    private boolean paused;
    private boolean playing;
    private long bufferedPosition;

    /**
     * @param retryTimes how many times a video that fails is loaded again
     */
    public AliVideoPlayHelper(AliyunRenderView videoView, int retryTimes) {
        this.videoView = videoView;
        this.retryTimes = retryTimes;
        videoView.setLoop(true);
        videoView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                setVisible(loadingView, false);
                if (!paused) {
                    AliVideoPlayHelper.this.videoView.start();
                }
            }
        });
        videoView.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                setVisible(coverView, false);
                setVisible(loadingView, false);
            }
        });
        videoView.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                playing = newState == IPlayer.started;
                setVisible(pauseView, !playing && paused);
            }
        });
        videoView.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                AliVideoPlayHelper.this.onInfo(infoBean);
            }
        });
        videoView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                if (retried < AliVideoPlayHelper.this.retryTimes && url != null) {
                    retried++;
                    AliVideoPlayHelper.this.videoView.setDataSource(url);
                } else {
                    setVisible(loadingView, false);
                    ToastUtil.showShortToast("视频播放失败");
                }
            }
        });
    }

    private void onInfo(InfoBean infoBean) {
        InfoCode code = infoBean.getCode();
        if (code == InfoCode.BufferedPosition) {
            bufferedPosition = infoBean.getExtraValue();
        } else if (code == InfoCode.CurrentPosition && onProgressChangeListener != null) {
            long duration = getVideoDuration();
            if (duration > 0) {
                onProgressChangeListener.onProgressChange((float) infoBean.getExtraValue() / duration,
                        (float) bufferedPosition / duration);
            }
        }
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void startPlay(String url) {
        this.url = url;
        retried = 0;
        bufferedPosition = 0;
        setVisible(coverView, true);
        setVisible(loadingView, true);
        videoView.setDataSource(url);
    }

    public void resume() {
        paused = false;
        setVisible(pauseView, false);
        videoView.start();
    }

    public void pause() {
        paused = true;
        videoView.pause();
        setVisible(pauseView, true);
    }

    public void changePlayingStatus() {
        if (isPlaying()) {
            pause();
        } else {
            resume();
        }
    }

    public void destroy() {
        videoView.release();
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void setProgress(float p) {
        videoView.seekTo((long) (p * getVideoDuration()));
        resume();
    }

    @Override
    public long getVideoDuration() {
        return videoView.getDuration();
    }

    public AliVideoPlayHelper setCoverView(View coverView) {
        this.coverView = coverView;
        return this;
    }

    public AliVideoPlayHelper setLoadingView(View loadingView) {
        this.loadingView = loadingView;
        return this;
    }

    public AliVideoPlayHelper setPauseView(View pauseView) {
        this.pauseView = pauseView;
        setVisible(pauseView, false);
        return this;
    }

    /**
     * Full screen hides the status and navigation bars while the video view is shown.
     */
    public AliVideoPlayHelper setFullScreen(boolean fullScreen) {
        int flags = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        videoView.setSystemUiVisibility(fullScreen ? flags : View.SYSTEM_UI_FLAG_VISIBLE);
        return this;
    }

    public AliVideoPlayHelper setOnProgressChangeListener(OnProgressChangeListener onProgressChangeListener) {
        this.onProgressChangeListener = onProgressChangeListener;
        return this;
    }

    public interface OnProgressChangeListener {
        /**
         * @param progress         played part of the duration, 0..1
         * @param bufferedProgress buffered part of the duration, 0..1
         */
        void onProgressChange(float progress, float bufferedProgress);
    }
}
