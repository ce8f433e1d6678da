package com.lemon.apairofdoctors.views.video;

import com.lemon.apairofdoctors.views.alivideo.widget.AliyunRenderView;
import com.lemon.apairofdoctors.views.video_pb.AliVideoPb;

/**
 * {@link AliVideoPlayHelper} for a page of a swipe list that drives its own progress bar: the bar
 * follows playback while the page plays, stops updating while it is paused, and seeks this video
 * when dragged.
 */
public class MovablePlayHelper extends AliVideoPlayHelper {
    private AliVideoPb pb;

    public MovablePlayHelper(AliyunRenderView videoView, int retryTimes) {
        super(videoView, retryTimes);
        setOnProgressChangeListener((progress, bufferedProgress) -> {
            if (pb != null) {
                pb.setProgress(progress, bufferedProgress);
            }
        });
    }

    public void setPb(AliVideoPb pb) {
        this.pb = pb;
        pb.setMediaPlayer(this);
    }

    @Override
    public void resume() {
        super.resume();
        if (pb != null) {
            pb.startProgress();
            pb.invalidate();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (pb != null) {
            pb.stopProgress();
            pb.invalidate();
        }
    }
}
