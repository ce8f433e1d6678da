/*
 * Wraps a MediaMetadataRetriever opened on a local path or, when headers are given, on a remote
 * source with request headers. The path constructor reads duration, width, height and rotation
 * once and keeps the retriever open for getFrameAtTime. If setup throws, it releases the retriever
 * first. destroy releases it for good, and callers that share an instance across threads, as
 * VideoFrameLoader does, lock on it around frame grabs and destroy.
 */
package com.lemon.apairofdoctors.utils.video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.views.helper.TextHelper;

import java.io.File;
import java.util.HashMap;

/**
 * 视频信息
 */

public class VideoInfo {

    /**
     * Set only by the path constructor. It is null after destroy and for instances built from raw
     * dimensions, where getFrameAtTime cannot be used.
     */
    private MediaMetadataRetriever retriever;
    // 视频播放时长 毫秒
    private long duration;
    // 视频宽、高
    private int width;
    private int height;
    // 旋转角度
    private String rotation;

    private void initInfo() {
        // Width and height are the stored values and are not swapped for rotation, which is kept
        // as the raw metadata string.
        duration = TextHelper.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION), 0);
        width = TextHelper.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        height = TextHelper.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

    }

    public VideoInfo(String videoPath, HashMap<String, String> headers) {
        try {
            if (headers == null) {
                retriever = new MediaMetadataRetriever();
                File file = new File(videoPath);
                String path = file.getPath();
                LogUtil.getInstance().e("文件路径：" + path);
                retriever.setDataSource(path);
            } else {
                retriever = new MediaMetadataRetriever();
                // 设置数据源
                retriever.setDataSource(videoPath, headers);
            }

            initInfo();
        } catch (RuntimeException e) {
            destroy();
            throw e;
        }
    }

    /**
     * Holds only size and rotation, with no retriever and a zero duration, for callers that
     * already know the dimensions.
     */
    public VideoInfo(int width, int height, int rotationDegrees) {
        this.width = width;
        this.height = height;
        // Stored as a string to match the metadata form, e.g. 90 becomes "90".
        this.rotation = String.valueOf(rotationDegrees);
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Nulling the field makes a second call do nothing; any Throwable from release is rethrown as
     * is through sneakyThrow.
     */
    public void destroy() {
        try {
            if (retriever != null)
                retriever.release();
            retriever = null;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public Bitmap getFrameAtTime(long timeNs) {
        // The argument is multiplied by 1000 to give the microseconds the retriever expects, so
        // 1500 asks for the frame at or near 1,500,000 microseconds, which is 1.5 seconds.
        return retriever.getFrameAtTime(timeNs * 1000);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getRotation() {
        return rotation;
    }

    @Override
    public String toString() {
        return "VideoInfo{" +
                "duration=" + duration +
                ", width=" + width +
                ", height=" + height +
                ", rotation='" + rotation + '\'' +
                '}';
    }

    /**
     * 视频的宽高比
     */
    public float getRatio() {
        // Returns 0 instead of dividing when either dimension is missing; 1280x720 gives about
        // 1.78.
        if (width == 0 || height == 0) {
            return 0;
        }
        return ((float) width) / height;
    }

    // 原样抛出受检异常，无需声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The RuntimeException return type exists only so callers can write throw
        // sneakyThrow(...); the cast to the erased T lets the original Throwable escape unwrapped.
        throw (T) throwable;
    }
}
