package com.lemon.apairofdoctors.views.video;

/**
 * What a progress bar ({@link com.lemon.apairofdoctors.views.video_pb.AliVideoPb}) needs from the
 * video it controls.
 */
public interface AliPlayer {
    boolean isPlaying();

    /**
     * Seeks to a fraction (0..1) of the duration and plays on.
     */
    void setProgress(float p);

    /**
     * Duration in milliseconds.
     */
    long getVideoDuration();
}
