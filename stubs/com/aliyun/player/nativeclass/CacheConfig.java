// Stand-in for the Aliyun video player SDK (a native decoder/renderer): on-disk cache settings for played videos.
package com.aliyun.player.nativeclass;

public class CacheConfig {
    public boolean mEnable;
    /** Longest video, in seconds, that is cached. */
    public long mMaxDurationS;
    public String mDir;
    public int mMaxSizeMB;
}
