// Stand-in for the Aliyun video player SDK (a native decoder/renderer): playback buffering settings.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    /** Milliseconds buffered before playback starts. */
    public int mStartBufferDuration = 500;
    /** Most milliseconds kept buffered. */
    public int mMaxBufferDuration = 50000;
    public boolean mClearFrameWhenStop;
}
